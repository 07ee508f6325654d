/*
 * Lazily creates, under the class lock, the single holder whose ExecutorPool every request and
 * callback in the process shares.
 */
package app.network.core;

/**
 * Holds the one ExecutorPool of the process.
 */
public class ExecutorHolder {

    public static ExecutorHolder instance;

    public final ExecutorPool executors = new ExecutorPool();

    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }
}
