/*
 * Selects the delivery path a request takes. NetworkUtils.closeResponse leaves OK_HTTP_RESPONSE
 * responses open.
 */
package app.network.common;

/**
 * What a request hands its listener: the body parsed as a JSON object, or the raw response.
 */
public enum ResponseType {
    JSON_OBJECT,
    OK_HTTP_RESPONSE
}
