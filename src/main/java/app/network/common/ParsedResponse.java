/*
 * Carries the outcome of parsing one response. Request.parseResponse fills exactly one of result
 * and error and leaves the other null.
 */
package app.network.common;

import app.exception.NetworkException;

import okhttp3.Response;

/**
 * A parsed body, or the error that parsing it gave.
 */
public class ParsedResponse {

    public final Object result;
    public final NetworkException error;
    public Response okHttpResponse;

    public ParsedResponse(Object result, NetworkException error) {
        this.result = result;
        this.error = error;
    }
}
