/*
 * Runs one network request on a worker thread and routes the outcome back to its Request. run
 * fetches the response, then hands the Request either the raw response, a parsed result or a
 * NetworkException. Every error is posted to the callback executor, and the response is closed in
 * all cases. The sequence and priority fields give PriorityExecutor its ordering.
 */
package app.network;

import app.network.common.ParsedResponse;
import app.network.common.Priority;
import app.network.common.Request;
import app.network.common.ResponseType;
import app.network.core.ExecutorHolder;
import app.network.core.ExecutorPool;
import app.exception.NetworkException;
import app.network.utils.NetworkUtils;

import okhttp3.Response;

public class RequestTask implements Runnable {

    public final Request request;
    public final int sequence;
    public final Priority priority;

    /**
     * Priority and sequence are copied once, so later changes on the Request do not reorder a task
     * that is already queued.
     */
    public RequestTask(final Request request) {
        this.request = request;
        this.sequence = request.sequence;
        this.priority = request.priority;
    }

    @Override
    public void run() {

        Response response = null;

        try {
            response = HttpClientHelper.fetch(request);

            // A raw-response request gets the response whatever its status code, with no parsing.
            if (request.responseType == ResponseType.OK_HTTP_RESPONSE) {
                // Short circuit processing for OkHttpResponse.
                request.deliverOkHttpResponse(response);
            } else if (response.code() < 400) {
                // Continue processing responses below 400.
                final ParsedResponse parsedResponse = request.parseResponse(response);

                // A parse that sets error takes the error route even though the HTTP call
                // succeeded.
                final boolean isResultOk = parsedResponse.error == null;
                if (isResultOk) {
                    parsedResponse.okHttpResponse = response;
                    request.deliverResponse(parsedResponse);
                } else {
                    deliverError(request, parsedResponse.error);
                }
            } else {
                // Client/Server Error.
                final NetworkException networkError = new NetworkException(response);
                NetworkUtils.fillErrorDetails(networkError, request, response.code());
                deliverError(request, networkError);
            }
        } catch (final Exception e) {
            // Any exception, including a NetworkException from fetch, is wrapped again in a new
            // NetworkException.
            deliverError(request, new NetworkException(e));
        } finally {
            // This also runs after delivery. response is still null when fetch threw.
            NetworkUtils.closeResponse(response, request);
        }
    }

    public final void deliverError(final Request request, final NetworkException networkError) {
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // The error is delivered before finish, both on the callback executor.
                request.deliverError(networkError);
                request.finish();
            }

        };
        ((ExecutorPool) ExecutorHolder.getInstance().executors).callbackExecutor.execute(runnable);
    }

}
