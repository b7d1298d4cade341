// Part of the stand-in for the app's API server: news sections and items.
package server;

class NewsRoutes {

    static void register(ApiServer s) {
    }
}
