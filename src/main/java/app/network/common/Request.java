/*
 * Describes one GET request built from a GetBuilder and carries it from parsing to delivery. The
 * body is parsed into a ParsedResponse. Then deliverResponse or deliverOkHttpResponse posts the
 * hand-off to the main-thread callback executor, and both end by calling finish. finish drops the
 * request from the RequestQueue singleton's requests collection. The constructor does not set the
 * listener, response type, call or future fields.
 */
package app.network.common;

import app.exception.NetworkException;
import app.network.RequestQueue;
import app.network.core.ExecutorHolder;
import app.network.interfaces.JsonObjectListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One GET request: where it goes, how it is ordered, and whom its answer is handed to.
 */
public class Request {

    public final String url;
    public final Object tag;
    public Priority priority;
    public int sequence;
    public ResponseType responseType;
    public JsonObjectListener jsonObjectListener;
    public String userAgent;
    public HashMap<String, List<String>> headers;
    public Call call;
    public Future<?> future;

    public Request(GetBuilder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.priority = builder.priority;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the whole body as a string and parses it as one JSON object. Any failure, such as a
     * null body or text that is not a JSON object, is wrapped in a NetworkException rather than
     * thrown.
     */
    public ParsedResponse parseResponse(Response response) {
        try {
            return new ParsedResponse(new JSONObject(response.body().string()), null);
        } catch (Exception e) {
            return new ParsedResponse(null, new NetworkException(e));
        }
    }

    /** Hands the parsed body to the listener on the main thread. */
    public void deliverResponse(final ParsedResponse response) {
        ExecutorHolder.getInstance().executors.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (jsonObjectListener != null) {
                    jsonObjectListener.onResponse((JSONObject) response.result);
                }
                // finish runs on the main thread after the listener returns, so the request stays
                // in the queue until its answer has been handed over.
                finish();
            }
        });
    }

    /** No listener takes a raw response, so it is closed. */
    public void deliverOkHttpResponse(final Response response) {
        ExecutorHolder.getInstance().executors.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                response.close();
                finish();
            }
        });
    }

    /**
     * Unlike the two deliver methods, this calls the listener on the caller's own thread and does
     * not call finish.
     */
    public void deliverError(NetworkException error) {
        if (jsonObjectListener != null) {
            jsonObjectListener.onError(error);
        }
    }

    public void finish() {
        RequestQueue.getInstance().requests.remove(this);
    }

    public static class GetBuilder {
        public final String url;
        public Object tag;
        public Priority priority = Priority.MEDIUM;

        public GetBuilder(String url) {
            this.url = url;
        }
    }
}
