/*
 * Checks the quest screen after one watched video. Before each test a DashBoard is built with both
 * video flags cleared, its spinner background is clicked, and the watched-video count must read 1.
 * openQuests clicks the leaderboard view and builds ActivityQuestAchivement from the intent the
 * dashboard started, found with DailyBonusTest.started. Chip totals and claim counters are read
 * back through the DailyBonusTest helpers, so every claim is checked both on screen and in the
 * stored values.
 */
package com.welritia.twentyninecardgameoffline;

import static com.welritia.twentyninecardgameoffline.DailyBonusTest.chips;
import static com.welritia.twentyninecardgameoffline.DailyBonusTest.idle;
import static com.welritia.twentyninecardgameoffline.DailyBonusTest.pref;
import static com.welritia.twentyninecardgameoffline.DailyBonusTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

/** Daily quests and lifetime achievements, opened from the dashboard after watching a video there. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {
    private DashBoard dash;

    @Before
    public void watchVideoOnDashboard() {
        // Both flags are static, so they are set here and not left to whatever an earlier test
        // wrote.
        AppDialogs.isQuestVideo = false;
        AppDialogs.showVideoOnLoad = false;
        dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle(100);
        dash.findViewById(R.id.sppiner_bg).performClick();
        idle(100);
        assertEquals(1, PreferenceManager.getQuestWatchVideo());
    }

    private ActivityQuestAchivement openQuests() {
        dash.findViewById(R.id.da_leaderboard).performClick();
        ActivityQuestAchivement quests = Robolectric.buildActivity(ActivityQuestAchivement.class,
                started(dash, ActivityQuestAchivement.class)).setup().get();
        idle(100);
        return quests;
    }

    /** Rows follow the task ids: 0 = games won, 1 = videos watched, 2 = shares. */
    private static View row(ActivityQuestAchivement quests, int index, int id) {
        // The grid's child at index, then the view with id inside that row.
        return quests.questGrid.getChildAt(index).findViewById(id);
    }

    private static String progress(ActivityQuestAchivement quests, int index) {
        return ((TextView) row(quests, index, R.id.tvcomplete)).getText().toString();
    }

    @Test
    public void claimsCompletedDailyQuestAndLifetimeStageButNotIncompleteOne() {
        ActivityQuestAchivement quests = openQuests();
        assertEquals("Watch 1 Of 1", progress(quests, 1));
        long before = chips();

        View winClaim = row(quests, 0, R.id.btnclaim);
        // The games-won quest is not complete, so its claim is disabled and a click on it pays
        // nothing.
        assertFalse(winClaim.isEnabled());
        winClaim.performClick();
        assertEquals(before, chips());

        row(quests, 1, R.id.btnclaim).performClick();
        idle(100);
        // The daily video claim pays 300, records one claim, moves the row to the next target "0
        // Of 3" and disables the button.
        assertEquals(before + 300, chips());
        assertEquals(1, pref("quest_video_calim_today"));
        assertEquals("Watch 0 Of 3", progress(quests, 1));
        assertFalse(row(quests, 1, R.id.btnclaim).isEnabled());

        // The second tab lists lifetime achievements; the same video row reads "1 Of 1" there,
        // because the daily claim did not reset the lifetime count.
        quests.tabSecond.performClick();
        idle(100);
        assertEquals("Watch 1 Of 1", progress(quests, 1));
        row(quests, 1, R.id.btnclaim).performClick();
        idle(100);
        assertEquals(before + 300 + 1000, chips());
        assertEquals(1, pref("quest_video_calim_life"));
        // The lifetime stage pays 1000, for before + 1300 in all, and the next stage needs 10
        // videos with 1 already counted.
        assertEquals("Watch 1 Of 10", progress(quests, 1));
    }

    @Test
    public void doubleClaimThroughVideoPaysTwice() {
        ActivityQuestAchivement quests = openQuests();
        long before = chips();

        // The 2x button pays 600, twice the daily 300, records the claim and leaves isQuestVideo
        // false once done.
        row(quests, 1, R.id.btnclaim2x).performClick();
        idle(100);

        assertEquals(before + 600, chips());
        assertEquals(1, pref("quest_video_calim_today"));
        assertFalse(AppDialogs.isQuestVideo);
    }
}
