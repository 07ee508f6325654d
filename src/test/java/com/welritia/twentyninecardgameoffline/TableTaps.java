/*
 * Static helpers shared by the table tests: they advance the fake main looper, set the screen size
 * in AppDialogs, fake the host's process state, and play a table automatically. playUntil polls
 * every 250 ms of fake time. At each step it checks the caller's predicate, then any started
 * GameStatus, then whichever bid, trump or card panel is showing, acting on only one per step.
 * bid, playCard and tap read the table's public views and gameState, so they depend on those
 * staying in step with the screen.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import app.dialogs.AppDialogs;

/** The table tests' player: plays the table by taps as a person does. */
final class TableTaps {

    private TableTaps() {
    }

    static void idle() {
        // Past the screens' 1000 ms click debounce.
        idle(2000);
    }

    static void idle(long millis) {
        // idleFor runs every task, delayed ones included, that falls due within this span of fake
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    // A landscape screen; the host reports the app's process in front, as a device does while the table shows.
    static void landscapeAndInFront() {
        // These static fields are written directly; no configuration change reaches the
        // activities.
        AppDialogs.screenHeight = 1280;
        AppDialogs.screenWidth = 720;
    }

    // The app has gone to the background: a device still lists its own task, but its process is no longer in front.
    static void inBackground() {
        Context context = RuntimeEnvironment.getApplication();
        // One task topped by the table and one process whose importance is CACHED stand for an app
        // still listed by the host but no longer in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, PlayingActivity.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), new String[]{context.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ShadowActivityManager host = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // These replace any task and process lists set before.
        host.setTasks(Collections.singletonList(task));
        host.setProcesses(Collections.singletonList(process));
    }

    static boolean isLed(PlayingActivity table, String card) {
        // Cards are strings that start with their suit and a dash, so a card follows the lead when
        // it starts with leadSuit plus "-".
        return card.startsWith(table.gameState.leadSuit + "-");
    }

    // The human bids the lowest bid still open at each turn, and passes when none is.
    static void bid(PlayingActivity table) {
        // 1100 ms is longer than the 1000 ms click debounce, so the bid click is not swallowed.
        idle(1100);
        for (Button button : new Button[]{table.bidButton16, table.bidButton17, table.bidButton18,
                table.bidButton19, table.bidButton20}) {
            // The buttons are tried from 16 up, so the first clickable one is the lowest bid still
            // open.
            if (button.isClickable()) {
                button.performClick();
                return;
            }
        }
        table.passButton.performClick();
    }

    // A card of the led suit when the hand holds one, else the first card the hand lets go.
    static void playCard(PlayingActivity table) {
        List<String> hand = table.gameState.handCards;
        int choice = -1;
        for (int i = 0; i < hand.size(); i++) {
            // cardViews shares its indexes with handCards. Example: with enabled cards at 1 and 3
            // and only card 3 of the led suit, card 3 is played; with neither led, card 1 is.
            if (!table.cardViews[i].isEnabled()) {
                continue;
            }
            if (choice < 0) {
                choice = i;
            }
            if (isLed(table, hand.get(i))) {
                choice = i;
                break;
            }
        }
        // The assert fails when every card view is disabled.
        assertTrue("the hand has a card to play", choice >= 0);
        tap(table, choice);
    }

    // The first tap lifts the card, the second throws it.
    static void tap(PlayingActivity table, int index) {
        table.cardViews[index].performClick();
        idle(100);
        table.cardViews[index].performClick();
        idle(100);
    }

    /** Plays by taps until the check holds (null) or the game opens GameStatus (its intent). */
    static Intent playUntil(PlayingActivity table, Predicate<PlayingActivity> check) {
        // 4000 steps of 250 ms allow about 1000 s of fake time before the table is declared
        // stalled.
        for (int step = 0; step < 4000; step++) {
            idle(250);
            if (check.test(table)) {
                return null;
            }
            // Each step takes one recorded intent. One that is not GameStatus is dropped, so the
            // caller never sees it.
            Intent next = shadowOf(table).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(GameStatus.class.getName())) {
                return next;
            } else if (shown(table.trumpPanel) && shown(table.bidSelectionLayout)) {
                bid(table);
            } else if (shown(table.cardPanelLeft)) {
                // The human won the bid and hides the third of its first four cards as trump.
                idle(1100);
                table.bidSlot2.performClick();
            } else if (shown(table.openHukumLayout)) {
                // With no card of the led suit the player asks for the trump.
                idle(1100);
                table.confirmButton.performClick();
            } else if (table.isMyTurn && !table.leadPlayed) {
                playCard(table);
            }
        }
        fail("the table stalled");
        // fail always throws, so this return is never reached.
        return null;
    }
}
