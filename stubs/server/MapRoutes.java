// Part of the stand-in for the app's API server: the map's POI tabs, risk levels and heat map, and the community lists in bounds or around a point.
package server;

class MapRoutes {

    static void register(ApiServer s) {
    }
}
