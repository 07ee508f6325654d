/*
 * Abstract base for timed tasks of the table screen. Subclasses supply run, and the activity
 * reference is fixed at construction.
 */
package com.welritia.twentyninecardgameoffline;

import java.util.TimerTask;

/**
 * A TimerTask of the table screen that keeps the activity it works for, so the UI work it posts
 * can reach the table's views.
 */
public abstract class PlayingActivityTimerTask extends TimerTask {
    public final PlayingActivity playingActivity;

    public PlayingActivityTimerTask(PlayingActivity playingActivity) {
        this.playingActivity = playingActivity;
    }
}
