// Part of the stand-in for the app's API server: industrial real-estate enquiries.
package server;

class IndustryRoutes {

    static void register(ApiServer s) {
    }
}
