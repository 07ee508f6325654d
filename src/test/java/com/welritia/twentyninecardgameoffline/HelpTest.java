/*
 * Drives the Help activity under Robolectric the way the dashboard launches it.
 * helpIntentFromDashboard builds a DashBoard, drains whatever it started during setup, clicks its
 * help icon and returns the intent that click started; open then builds a fresh Help from that
 * intent. Every click that posts delayed work is followed by settle, so page changes and dot
 * updates have run before the assertions. The tests walk the seven pages, check back and close on
 * a first launch, and check the last page's play button against the chip balance.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Runs everything due on the main looper within the next 500 ms of fake clock time, so delayed
     * posts made by a click have fired before the next assertion.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent helpIntentFromDashboard() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        settle();
        // Pops each activity DashBoard started during setup until none is left, so the next
        // getNextStartedActivity returns the one the help icon starts and not an earlier one.
        while (shadowOf(board).getNextStartedActivity() != null) {
        }
        board.helpIcon.performClick();
        return shadowOf(board).getNextStartedActivity();
    }

    private static Help open(Intent intent) {
        Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
        settle();
        return help;
    }

    /**
     * Six next-arrow clicks move from page 0 to page 6, the last of the seven pages the adapter
     * reports.
     */
    private static void toLastPage(Help help) {
        for (int i = 0; i < 6; i++) {
            help.nextArrow.performClick();
            settle();
        }
    }

    /**
     * Reads back which drawable resource the dot at index was created from, which is how the tests
     * tell the current page's blue dot from the black ones.
     */
    private static int dot(Help help, int index) {
        return shadowOf(help.dotViews[index].getBackground()).getCreatedFromResId();
    }

    @Test
    public void pagesFollowTheArrowsAndDotsToTheLastPageThenClose() {
        Help help = open(helpIntentFromDashboard());
        assertEquals(7, help.pager.getAdapter().getCount());
        assertEquals(R.drawable.help_dot_blue, dot(help, 0));
        assertEquals(View.GONE, help.previousArrow.getVisibility());

        toLastPage(help);
        assertEquals(6, help.pager.getCurrentItem());
        assertEquals(R.drawable.help_dot_blue, dot(help, 6));
        assertEquals(R.drawable.help_dot_black, dot(help, 0));
        // On the last page the next arrow is hidden; one previous click goes to page 5 and shows
        // it again.
        assertEquals(View.GONE, help.nextArrow.getVisibility());
        help.previousArrow.performClick();
        assertEquals(5, help.pager.getCurrentItem());
        assertEquals(View.VISIBLE, help.nextArrow.getVisibility());

        help.closeButton.performClick();
        assertTrue(help.isFinishing());
        // Closing leaves message 3534 pending on the dashboard's static handler, both on a normal
        // open and on a first launch.
        assertTrue(DashBoard.uiHandler.hasMessages(3534));
    }

    @Test
    public void onFirstLaunchBackStaysAndCloseTellsTheDashboard() {
        // The same dashboard intent with FirstLaunch set: back is then ignored and only the close
        // button finishes the activity.
        Intent intent = helpIntentFromDashboard().putExtra("FirstLaunch", true);
        Help help = open(intent);
        help.onBackPressed();
        assertFalse(help.isFinishing());
        help.closeButton.performClick();
        assertTrue(help.isFinishing());
        assertTrue(DashBoard.uiHandler.hasMessages(3534));
    }

    @Test
    public void playNowOnTheLastPageStartsAGameOrOffersChips() {
        Intent intent = helpIntentFromDashboard();
        Help help = open(intent);
        toLastPage(help);
        help.pager.findViewById(R.id.help_play).performClick();
        assertEquals("500", help.gameState.bootKey);
        assertEquals(PlayingActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());

        // With 300 chips the play click does not start a game: the same intent reopens Help, the
        // click shows the Out of Chips dialog and Help stays open.
        PreferenceManager.setChips(300);
        Help poor = open(intent);
        toLastPage(poor);
        poor.pager.findViewById(R.id.help_play).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Out of Chips", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertFalse(poor.isFinishing());
    }
}
