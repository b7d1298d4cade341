// Part of the stand-in for the app's API server: valuation and enquiry statistics.
package server;

class EvalStatisticsRoutes {

    static void register(ApiServer s) {
    }
}
