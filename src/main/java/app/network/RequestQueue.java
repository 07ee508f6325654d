/*
 * Process-wide holder for the set of active requests and a counter, created on the first
 * getInstance call under a class lock.
 */
package app.network;

import app.network.common.Request;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    public static RequestQueue instance;

    /**
     * The set is backed by a ConcurrentHashMap, so threads can add and remove requests without
     * their own locking.
     */
    public final Set<Request> requests = Collections.newSetFromMap(new ConcurrentHashMap<Request, Boolean>());
    public AtomicInteger count = new AtomicInteger();


    public static RequestQueue getInstance() {
        if (instance == null) {
            synchronized (RequestQueue.class) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

}
