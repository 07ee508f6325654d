/*
 * Keeps one process-wide running mean of download speed in kilobits per second, updated under the
 * instance lock.
 */
package app.network.common;

/**
 * Running average of the download bandwidth, from each response's size and time.
 */
public class TrafficMonitor {

    public static TrafficMonitor instance;

    public double averageKbps;
    public int samples;

    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    public synchronized void record(long bytes, long timeMillis) {
        // Empty or zero-time transfers are dropped, so they neither divide by zero nor count as
        // samples.
        if (bytes <= 0 || timeMillis <= 0) {
            return;
        }
        // Bits per millisecond are kilobits per second.
        double kbps = bytes * 8.0 / timeMillis;
        // Each sample weighs the same. After 100 and then 300 kbps the mean is (100 × 1 + 300) / 2
        // = 200.
        averageKbps = (averageKbps * samples + kbps) / (samples + 1);
        samples++;
    }
}
