/*
 * Request calls onResponse on the main thread and onError on whatever thread calls deliverError.
 */
package app.network.interfaces;

import app.exception.NetworkException;

import org.json.JSONObject;

/**
 * Receives a JSON request's answer or its error; a caller may ignore either.
 */
public interface JsonObjectListener {

    default void onResponse(JSONObject response) {
    }

    default void onError(NetworkException error) {
    }
}
