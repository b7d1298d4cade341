// Part of the stand-in for the app's API server: smart valuations, their reports and history.
package server;

class IntelEvalRoutes {

    static void register(ApiServer s) {
    }
}
