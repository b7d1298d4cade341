// Part of the stand-in for the app's API server: manual valuation orders, uploads of their documents, to-dos and dispatch.
package server;

class OrderRoutes {

    static void register(ApiServer s) {
    }
}
