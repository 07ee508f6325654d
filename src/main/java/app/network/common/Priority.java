/*
 * Ranks queued requests, so reordering or adding constants changes which requests run first.
 */
package app.network.common;

/**
 * Order of a request in the executor's queue: a later constant runs first.
 */
public enum Priority {
    MEDIUM,
    IMMEDIATE
}
