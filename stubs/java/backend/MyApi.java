package backend;

/** The backend stand-in's endpoints for the my screens (HttpApi.Address, Scope, Collect lists, Farm, Exp, Invite, Other.suggest, Info). */
class MyApi {
    static void register(BackendServer s) {
    }
}
