package backend;

/** The backend stand-in's endpoints for jobs and resumes (HttpApi.Work). */
class WorkApi {
    static void register(BackendServer s) {
    }
}
