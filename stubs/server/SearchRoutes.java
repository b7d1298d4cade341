// Part of the stand-in for the app's API server: search (map/region, hot searches).
package server;

class SearchRoutes {

    static void register(ApiServer s) {
    }
}
