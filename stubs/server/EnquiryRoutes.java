// Part of the stand-in for the app's API server: house-price enquiries and their history.
package server;

class EnquiryRoutes {

    static void register(ApiServer s) {
    }
}
