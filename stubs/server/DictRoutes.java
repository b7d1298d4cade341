// Part of the stand-in for the app's API server: the dictionaries of api/DictApi and the valuation dictionaries of api/EvalApi.
package server;

class DictRoutes {

    static void register(ApiServer s) {
    }
}
