package backend;

/** The backend stand-in's endpoints for brands and their listings (HttpApi.Brand). */
class BrandApi {
    static void register(BackendServer s) {
    }
}
