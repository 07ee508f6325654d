package app.exception;

import g.b0;

public class NetworkException extends Exception {

	public b0 response;

	public NetworkException(b0 response) {
		this.response = response;
	}

	public NetworkException(Throwable cause) {
		super(cause);
	}

}
