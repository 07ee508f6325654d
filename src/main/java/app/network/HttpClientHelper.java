/*
 * Performs blocking GET requests with one shared OkHttp client and records network usage. fetch
 * copies the URL and headers from the app's Request, stores the Call on that Request, and executes
 * it on the calling thread. For responses not taken from cache, it reports size and time to
 * TrafficMonitor and NetworkUtils. The open Response goes back to the caller, who must close it.
 */
package app.network;

import android.net.TrafficStats;

import app.network.common.Request;
import app.network.common.TrafficMonitor;
import app.exception.NetworkException;
import app.network.utils.NetworkUtils;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public final class HttpClientHelper {

    public static OkHttpClient client;

    static {
        // The field is still null when the class loads, so this always builds the client, with 60
        // s connect, read and write timeouts.
        OkHttpClient current = client;
        if (current == null) {
            OkHttpClient defaultClient = new OkHttpClient();
            OkHttpClient.Builder builder = defaultClient.newBuilder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(60L, unit);
            builder.readTimeout(60L, unit);
            builder.writeTimeout(60L, unit);
            current = builder.build();
        }
        client = current;
    }


    /**
     * Each name in the header map maps to a list of values. Every value becomes its own trimmed
     * header line, and a null list adds nothing.
     */
    public static void addHeaders(final okhttp3.Request.Builder builder, final Request request) {
        final String userAgent = request.userAgent;
        if (userAgent != null) {
            builder.addHeader("User-Agent", userAgent);
        }

        final ArrayList<String> namesAndValues = new ArrayList<>(20);
        // If reading the map fails, for example on a non-String entry, the error is printed and
        // the pairs gathered up to that point are still used.
        try {
            final HashMap headers = request.headers;
            if (headers != null) {
                for (final Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    final String name = (String) entry.getKey();
                    final List values = (List) entry.getValue();
                    if (values != null) {
                        for (String value : (List<String>) values) {
                            namesAndValues.add(name);
                            namesAndValues.add(value.trim());
                        }
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        final String[] namesAndValuesArray = namesAndValues.toArray(new String[namesAndValues.size()]);
        final Headers.Builder headerBuilder = new Headers.Builder();
        // Names and values alternate in the array, so the loop steps by 2: entries 0 and 1 form
        // the first header, 2 and 3 the second.
        for (int index = 0; index < namesAndValuesArray.length; index += 2) {
            headerBuilder.add(namesAndValuesArray[index], namesAndValuesArray[index + 1]);
        }
        // headers() replaces every header on the builder, including the User-Agent added at the
        // top, so the block below adds it back.
        builder.headers(headerBuilder.build());

        final String agent = request.userAgent;
        if (agent != null) {
            // The check ignores case, so a map entry named user-agent wins and the userAgent field
            // is not added.
            final Set<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            int size = namesAndValuesArray.length / 2;
            for (int index = 0; index < size; index++) {
                headerNames.add(namesAndValuesArray[index * 2]);
            }
            final Set<String> set = Collections.unmodifiableSet(headerNames);
            if (!set.contains("User-Agent")) {
                builder.addHeader("User-Agent", agent);
            }
        }

    }

    public static Response fetch(final Request request) throws NetworkException {
        try {
            final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

            builder.url(request.getUrl());
            // Add headers.
            addHeaders(builder, request);

            builder.get();
            request.call = client.newCall(builder.build());

            final long beforeRequest = System.currentTimeMillis();
            // getTotalRxBytes counts everything the device receives, so other traffic during the
            // call is included in the measured size.
            final long beforeRxBytes = TrafficStats.getTotalRxBytes();

            final Response response = request.call.execute();

            final long afterRequest = System.currentTimeMillis();

            final long timeTaken = afterRequest - beforeRequest;

            if (response.cacheResponse() == null) {
                final long afterRxBytes = TrafficStats.getTotalRxBytes();
                // Prefer the measured traffic, fall back to the body length when stats are unsupported.
                long responseSize;
                if (beforeRxBytes != TrafficStats.UNSUPPORTED && afterRxBytes != TrafficStats.UNSUPPORTED) {
                    responseSize = afterRxBytes - beforeRxBytes;
                } else {
                    // contentLength is -1 when the length is unknown, and that value is recorded
                    // as it is.
                    responseSize = response.body().contentLength();
                }
                TrafficMonitor.getInstance().record(responseSize, timeTaken);

                NetworkUtils.dispatchTransfer(null, timeTaken, -1, response.body().contentLength(), false);
            }


            return response;
        } catch (final IOException e) {
            // Only IOException is wrapped here; unchecked exceptions pass through unchanged.
            throw new NetworkException(e);
        }
    }

}
