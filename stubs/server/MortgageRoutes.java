// Part of the stand-in for the app's API server: mortgage declarations and report verification.
package server;

class MortgageRoutes {

    static void register(ApiServer s) {
    }
}
