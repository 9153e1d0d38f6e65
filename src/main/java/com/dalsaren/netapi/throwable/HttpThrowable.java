package com.dalsaren.netapi.throwable;

/**
 * A failed request as the screens see it: a code (an HTTP status, a server code or one of
 * ThrowableHandler's codes) and a message to show the user.
 */
public class HttpThrowable extends Exception {
    public final int code;
    public final String message;

    public HttpThrowable(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
