package app.response;

/** Handles the responses of requests made with it; callers only create and pass it. */
public interface ResponseHandler {
}
