/*
 * Runnable that builds a ShowDealerMarkerRunnable and runs it in the same call, so the marker
 * update and the deal both happen inside this run.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * After the deal: the dealer's marker is set and the human's first four cards are shown.
 */
public final class UiThreadTask implements Runnable {
    public final PlayingActivity activity;

    public UiThreadTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ShowDealerMarkerRunnable(activity).run();
    }
}
