/*
 * Runs one Robolectric test as a plain program: main hands the nested Launch class to JUnitCore,
 * prints the trace of each failure and exits with status 0 only when every test passed. Launch
 * builds LoginActivity, prints its visible texts, lets 4000 ms of fake main-looper time pass, and
 * then follows the chain of screens. It moves to the next screen only while the current one is
 * finishing and has started another, building that one from the recorded intent because
 * Robolectric never launches it by itself.
 */
package com.welritia.twentyninecardgameoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start outside the tests: Robolectric plays the device, launches LoginActivity, lets
 * the main looper run past its hand-over and prints the screen it ends on with the texts it shows.
 * The media host's part (the sound files MediaPlayer opens) is done by MediaHost before the first screen.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void start() throws Exception {
            Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
            print(current);
            // Runs every main-looper task due within 4000 ms of fake time, so a delayed start of
            // the next screen has fired before the loop looks for it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            // Follows each hand-over: a screen that finished for the next one it started.
            Intent next;
            // The assignment only happens when the screen is finishing, because of short-circuit
            // evaluation. A screen that starts another without finishing, or finishes without
            // starting one, ends the walk.
            while (current.isFinishing() && (next = shadowOf(current).getNextStartedActivity()) != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                // Runs only the tasks already due: unlike after the first screen, no fake time
                // passes, so a later screen's delayed hand-over is not followed.
                shadowOf(Looper.getMainLooper()).idle();
                print(current);
            }
        }

        private static void print(Activity activity) {
            System.out.println("Screen: " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            printTexts(activity.getWindow().getDecorView());
        }

        private static void printTexts(View view) {
            // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so
            // texts inside a hidden panel are never printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Newlines are flattened so that each text prints as one indented line; empty
                // texts were filtered out just above.
                System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
