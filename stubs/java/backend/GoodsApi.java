package backend;

/** The backend stand-in's endpoints for services, shops, collecting them and reading evaluations (HttpApi.Server, Store, Collect, Evaluation). */
class GoodsApi {
    static void register(BackendServer s) {
    }
}
