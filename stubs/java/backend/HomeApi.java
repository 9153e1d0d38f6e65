package backend;

/** The backend stand-in's endpoints for home tab and search (HttpApi.Home, Search). */
class HomeApi {
    static void register(BackendServer s) {
    }
}
