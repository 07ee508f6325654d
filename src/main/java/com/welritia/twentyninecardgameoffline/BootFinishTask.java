/*
 * Deals the cards by running a DealCardsRunnable on the calling thread, but only while the
 * activity is not finishing, so a closing screen is never dealt to.
 */
package com.welritia.twentyninecardgameoffline;

import app.callbacks.DealCardsRunnable;

/**
 * Runs when the boot chips have reached the middle of the table: the cards are dealt.
 */
public final class BootFinishTask implements Runnable {
    public final PlayingActivity activity;

    public BootFinishTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            new DealCardsRunnable(activity).run();
        }
    }
}
