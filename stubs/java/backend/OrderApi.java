package backend;

/** The backend stand-in's endpoints for orders, payment parameters, refunds and evaluating (HttpApi.Order, Pay, Refund, Evaluation). */
class OrderApi {
    static void register(BackendServer s) {
    }
}
