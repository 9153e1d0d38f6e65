package backend;

/** The backend stand-in's endpoints for the community (HttpApi.Circles). */
class CirclesApi {
    static void register(BackendServer s) {
    }
}
