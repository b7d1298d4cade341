// Part of the stand-in for the app's API server: a community's detail, facilities and images.
package server;

class CommunityRoutes {

    static void register(ApiServer s) {
    }
}
