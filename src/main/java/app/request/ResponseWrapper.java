/*
 * A BodyParser that keeps the g_2 source passed to its constructor.
 */
package app.request;

import app.network.interfaces.BodyParser;

import d.d.e.g_2;

public final class ResponseWrapper extends BodyParser {

	public ResponseWrapper(g_2 source) {
		this.source = source;
	}

	public final g_2 source;
}
