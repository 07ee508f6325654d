package app.network.interfaces;

/**
 * Base of the parsers that turn a response body into an object.
 */
public abstract class BodyParser {
}
