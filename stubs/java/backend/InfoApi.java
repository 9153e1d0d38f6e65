package backend;

/** The backend stand-in's endpoints for articles, deals, examples, new breeds, standards, experts and courses (HttpApi.Article, Home.trade/example, NewBreed, Standard, Expert). */
class InfoApi {
    static void register(BackendServer s) {
    }
}
