/*
 * Drives the daily bonus screen, which the dashboard starts on a new day, and the magic box
 * collector, including their double-pay video paths. Streak preferences are written first, a
 * dashboard is set up to launch the bonus, and the main looper is advanced by fixed times so timed
 * finishes and video callbacks run. Results are read from stored chips, streak preferences, screen
 * labels and the static AppDialogs video flags.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

/** Daily bonus (opened by the dashboard on a new day) and the magic box, with their 2x videos. */
@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {

    /**
     * These flags are static, so a flag left set by an earlier test would change how the next
     * video is handled.
     */
    @Before
    public void clearVideoRequests() {
        AppDialogs.isQuestVideo = false;
        AppDialogs.isDailyBonusVideo = false;
        AppDialogs.isMagicBoxVideo = false;
        AppDialogs.showVideoOnLoad = false;
    }

    /**
     * Advances the looper clock, so delayed posts such as auto-finish and particle animations run.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Drains started intents in order, discarding any for other screens. It returns null once none
     * is left.
     */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    static long chips() {
        return PreferenceManager.getChips();
    }

    /**
     * -1 stands for a key that was never written.
     */
    static int pref(String key) {
        return PreferenceManager.preferences.getInt(key, -1);
    }

    /** Stores the streak as last collected `daysAgo` days ago, then lets the dashboard open the bonus. */
    private DailyBonus3 openBonus(int count, int daysAgo) {
        // The last collection is stored as both day-of-year and day-of-month of a date daysAgo
        // back; the dashboard's new-day check and the bonus's streak check read these.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_YEAR, -daysAgo);
        PreferenceManager.preferences.edit().putInt("DB_COUNT", count)
                .putInt("DB_COLLECT_DAY", last.get(Calendar.DAY_OF_YEAR))
                .putInt("DB_DATE", last.get(Calendar.DAY_OF_MONTH)).apply();
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle(100);
        Intent intent = started(dash, DailyBonus3.class);
        assertNotNull(intent);
        DailyBonus3 bonus = Robolectric.buildActivity(DailyBonus3.class, intent).setup().get();
        idle(100);
        return bonus;
    }

    private static String label(DailyBonus3 bonus, int slot) {
        return bonus.dayLabels[slot].getText().toString();
    }

    @Test
    public void collectAddsTodaysChipsAdvancesStreakAndNextDayShowsNextSlot() {
        // A count of 2 means slots 0 and 1 are done, so slot 2 is today.
        DailyBonus3 bonus = openBonus(2, 1);
        assertEquals("Collected", label(bonus, 1));
        assertEquals("Today", label(bonus, 2));
        assertEquals("Tomorrow", label(bonus, 3));
        long before = chips();

        bonus.collectButton.performClick();

        // Slot 2 pays 500 chips, and the count moves to 3. The screen finishes on its own within 2
        // s.
        assertEquals(before + 500, chips());
        assertEquals(3, pref("DB_COUNT"));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), pref("DB_COLLECT_DAY"));
        idle(2000);
        assertTrue(bonus.isFinishing());

        // A day later the dashboard opens it again on day 4.
        bonus = openBonus(pref("DB_COUNT"), 1);
        assertEquals("Today", label(bonus, 3));
        // Slot 3 is worth 1,000.
        assertEquals(1000, bonus.chipValue);
    }

    @Test
    public void seventhDayWrapsToDayOneAndMissedDayResetsStreak() {
        // Count 6 puts today at the last slot, so the wrapped first slot is labelled Tomorrow.
        DailyBonus3 bonus = openBonus(6, 1);
        assertEquals("Tomorrow", label(bonus, 0));
        long before = chips();
        bonus.collectButton.performClick();
        // The last slot pays 2,500 and the count wraps to 0.
        assertEquals(before + 2500, chips());
        assertEquals(0, pref("DB_COUNT"));

        // Three days since the last collection breaks the streak. Count 4 resets to 0, and slot 0
        // pays 100.
        bonus = openBonus(4, 3);
        assertEquals(0, pref("DB_COUNT"));
        assertEquals("Today", label(bonus, 0));
        before = chips();
        bonus.collectButton.performClick();
        assertEquals(before + 100, chips());
        assertEquals(1, pref("DB_COUNT"));
    }

    @Test
    public void doubleBonusThroughVideoPaysTwiceTodaysChips() {
        // Slot 3 is worth 1,000; the 2x path pays 2,000 and advances the streak like a normal
        // collect.
        DailyBonus3 bonus = openBonus(3, 1);
        assertEquals(View.VISIBLE, bonus.collect2xButton.getVisibility());
        long before = chips();

        bonus.collect2xButton.performClick();
        idle(200);

        assertEquals(before + 2000, chips());
        assertEquals(4, pref("DB_COUNT"));
        // The flag is cleared once the video reward is handled.
        assertFalse(AppDialogs.isDailyBonusVideo);
    }

    /**
     * A dashboard is set up first; then the box opens as the table starts it, with its claimChip
     * extra.
     */
    private MagicBoxCollector openMagicBox(long claimChip) {
        Robolectric.buildActivity(DashBoard.class).setup();
        idle(100);
        // As the table's magic-box panel opens it.
        Intent intent = new Intent(PreferenceManager.appContext, MagicBoxCollector.class).putExtra("claimChip", claimChip);
        MagicBoxCollector box = Robolectric.buildActivity(MagicBoxCollector.class, intent).setup().get();
        idle(100);
        return box;
    }

    @Test
    public void magicBoxCollectAddsChipsAtOnceThenFliesChipsAndCloses() {
        MagicBoxCollector box = openMagicBox(400);
        long before = chips();

        // Chips are credited on the click itself, before any animation.
        box.ivCollectBg.performClick();

        assertEquals(before + 400, chips());
        // Back is ignored while the chips fly. After 3 s the last particle, index 14, is hidden,
        // back is allowed and the screen finishes.
        box.onBackPressed();
        assertFalse(box.isFinishing());
        idle(3000);
        assertEquals(View.INVISIBLE, box.particles[14].getVisibility());
        assertTrue(box.backAllowed);
        assertTrue(box.isFinishing());
    }

    @Test
    public void magicBoxDoubleThroughVideoPaysTwice() {
        MagicBoxCollector box = openMagicBox(200);
        // A 200 claim doubles to 400 through the video.
        assertEquals(View.VISIBLE, box.btncollect2x.getVisibility());
        long before = chips();

        box.btncollect2x.performClick();
        idle(100);

        assertEquals(before + 400, chips());
        assertFalse(AppDialogs.isMagicBoxVideo);
    }
}
