/*
 * Reports a failed network call, holding either the error Response or the cause; errorCode and
 * errorBody start unset.
 */
package app.exception;

import okhttp3.Response;

public class NetworkException extends Exception {

	public Response response;
	public int errorCode;
	public String errorBody;

	public NetworkException(Response response) {
		this.response = response;
	}

	public NetworkException(Throwable cause) {
		super(cause);
	}

}
