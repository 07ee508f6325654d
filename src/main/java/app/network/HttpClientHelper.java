package app.network;

import android.net.TrafficStats;

import app.network.common.Request;
import app.network.common.TrafficMonitor;
import app.exception.NetworkException;
import app.network.utils.NetworkUtils;

import g.b0;
import g.r;
import g.v;
import g.x;
import g.y;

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

    public static v client;

    static {
        v current = client;
        if (current == null) {
            v defaultClient = new v(new v.b_2());
            v.b_2 builder = new v.b_2(defaultClient);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.y = g.g0.c_2.c("timeout", 60L, unit);
            builder.z = g.g0.c_2.c("timeout", 60L, unit);
            builder.A = g.g0.c_2.c("timeout", 60L, unit);
            current = new v(builder);
        }
        client = current;
    }


    public static void addHeaders(final y.a builder, final Request request) {
        final String userAgent = request.userAgent;
        if (userAgent != null) {
            builder.c.a("User-Agent", userAgent);
        }

        final ArrayList<String> namesAndValues = new ArrayList<>(20);
        try {
            final HashMap headers = request.headers;
            if (headers != null) {
                for (final Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    final String name = (String) entry.getKey();
                    final List values = (List) entry.getValue();
                    if (values != null) {
                        for (String value : (List<String>) values) {
                            r.a(name);
                            r.b(value, name);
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
        final r.a headerBuilder = new r.a();
        Collections.addAll(headerBuilder.a, namesAndValuesArray);
        builder.c = headerBuilder;

        final String agent = request.userAgent;
        if (agent != null) {
            final Set<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            int size = namesAndValuesArray.length / 2;
            for (int index = 0; index < size; index++) {
                headerNames.add(namesAndValuesArray[index * 2]);
            }
            final Set<String> set = Collections.unmodifiableSet(headerNames);
            if (!set.contains("User-Agent")) {
                builder.c.a("User-Agent", agent);
            }
        }

    }

    public static b0 fetch(final Request request) throws NetworkException {
        try {
            final y.a builder = new y.a();

            builder.f(request.getUrl());
            // Add headers.
            addHeaders(builder, request);

            builder.e("GET", null);
            request.call = client.a(builder.a());

            final long beforeRequest = System.currentTimeMillis();
            final long beforeRxBytes = TrafficStats.getTotalRxBytes();

            final b0 response = ((x) request.call).a();

            final long afterRequest = System.currentTimeMillis();

            final long timeTaken = afterRequest - beforeRequest;

            if (response.j == null) {
                final long afterRxBytes = TrafficStats.getTotalRxBytes();
                // Prefer the measured traffic, fall back to the body length when stats are unsupported.
                long responseSize;
                if (beforeRxBytes != TrafficStats.UNSUPPORTED && afterRxBytes != TrafficStats.UNSUPPORTED) {
                    responseSize = afterRxBytes - beforeRxBytes;
                } else {
                    responseSize = response.h.h();
                }
                TrafficMonitor.getInstance().record(responseSize, timeTaken);

                NetworkUtils.dispatchTransfer(null, timeTaken, -1, response.h.h(), false);
            }


            return response;
        } catch (final IOException e) {
            throw new NetworkException(e);
        }
    }

}
