/*
 * Static helpers used around a request's response. They post transfer figures to the main thread,
 * copy a server's status code and body onto an error, and close responses that no listener will
 * take.
 */
package app.network.utils;

import app.exception.NetworkException;
import app.network.common.Request;
import app.network.common.ResponseType;
import app.network.core.ExecutorHolder;
import app.network.interfaces.TransferListener;
import app.task.ProgressTask;

import okhttp3.Response;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Tells the listener, on the main thread, what a transfer moved and how long it took. */
    public static void dispatchTransfer(TransferListener listener, long elapsedTime, long txBytes, long rxBytes,
                                        boolean completed) {
        // The values are passed on in rxBytes, txBytes, elapsedTime order, which differs from this
        // method's own parameter order.
        ExecutorHolder.getInstance().executors.callbackExecutor.execute(
                new ProgressTask(listener, rxBytes, txBytes, elapsedTime, completed));
    }

    /** Records the server's status code and body on the error. */
    public static void fillErrorDetails(NetworkException error, Request request, int code) {
        error.errorCode = code;
        try {
            if (error.response != null && error.response.body() != null) {
                // Reading the body consumes it. If the read fails, the failure is only printed and
                // errorBody keeps its old value, while errorCode has already been set.
                error.errorBody = error.response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A raw response belongs to its listener; any other is closed here. */
    public static void closeResponse(Response response, Request request) {
        // Responses meant for a raw-response listener stay open because deliverOkHttpResponse
        // closes them later. A null response or body is skipped.
        if (request.responseType != ResponseType.OK_HTTP_RESPONSE && response != null && response.body() != null) {
            response.close();
        }
    }
}
