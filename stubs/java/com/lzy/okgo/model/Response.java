// Stand-in for the OkGo HTTP library (com.lzy.okgo), written from the app's callers, not from the
// library's code.
package com.lzy.okgo.model;

/** A request's outcome: the body, and for an error the cause. */
public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final boolean successful;

    private Response(T body, Throwable exception, boolean successful) {
        this.body = body;
        this.exception = exception;
        this.successful = successful;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null, true);
    }

    /** body is the error's body (for strings the server's error text) or null. */
    public static <T> Response<T> error(T body, Throwable exception) {
        return new Response<>(body, exception, false);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
