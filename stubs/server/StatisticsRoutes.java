// Part of the stand-in for the app's API server: the price and rent indicators, series and rankings of cities, districts, towns and communities.
package server;

class StatisticsRoutes {

    static void register(ApiServer s) {
    }
}
