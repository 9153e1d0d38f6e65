package backend;

/** The backend stand-in's endpoints, one class per part of the app. */
class Apis {
    static void register(BackendServer s) {
        AccountApi.register(s);
        HomeApi.register(s);
        GoodsApi.register(s);
        OrderApi.register(s);
        MyApi.register(s);
        BrandApi.register(s);
        CirclesApi.register(s);
        InfoApi.register(s);
        WorkApi.register(s);
    }
}
