// Part of the stand-in for the app's API server: the home dashboard (org region, to-do count).
package server;

class HomeRoutes {

    static void register(ApiServer s) {
    }
}
