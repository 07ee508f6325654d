/*
 * Drives the main dashboard: its profile display, navigation, Play Now boot choice, video rewards,
 * remote banners, daily bonus launch, handler messages and server ping. Each test sets preferences
 * or network state, sets up a DashBoard and idles the main looper. It then clicks views and checks
 * started intents, dialogs and preferences. DashBoard.gameState and uiHandler are static and
 * shared across tests, so the After step resets the remote app list and jsonItems. Handler
 * messages are sent by number and reach the open dashboard.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.dialogs.AppDialogs;
import app.network.RequestQueue;
import app.dialogs.RemoteConfigManager;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    private DashBoard open() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        return board;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clearing networks and the active network info makes the app's connectivity checks see no
     * connection.
     */
    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent; null once none are left.
     */
    private static Intent next(DashBoard board) {
        return shadowOf(board).getNextStartedActivity();
    }

    @After
    public void resetDefaults() {
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(
                Collections.<String, Object>singletonMap("other_apps_ad", "{\"apps\":[]}"));
        DashBoard.gameState.jsonItems = null;
    }

    @Test
    public void showsPlayerNameChipsAndAvatar() {
        // Name, chips and avatar are stored under the keys the dashboard reads on setup.
        PreferenceManager.preferences.edit().putString("USER_NAME", "Asha").putLong("CHIPS", 1234567L)
                .putInt("AVATR_IMAGE", R.drawable.avatar3).apply();
        DashBoard board = open();
        assertEquals("Asha", board.profileName.getText().toString());
        assertEquals(PreferenceManager.formatCompact(1234567L), board.chipsText.getText().toString());
        assertNotNull(board.profileImage.getDrawable());
    }

    @Test
    public void playNowPicksTheBootOfTheChipsBand() {
        PreferenceManager.setChips(30000);
        DashBoard board = open();
        board.playNowButton.performClick();
        // 30,000 chips: band 21,000-45,000; 9,500 is the highest boot they cover three times.
        assertEquals("9500", DashBoard.gameState.bootKey);
        // The chosen band also sets the table level flag, and Play Now goes straight to the game
        // screen.
        assertEquals("Talented", DashBoard.gameState.ackFlag);
        assertEquals(PlayingActivity.class.getName(), next(board).getComponent().getClassName());
    }

    @Test
    public void playNowWithoutEnoughChipsOffersToBuy() {
        // 500 chips cover no boot, so no game starts and the out-of-chips dialog offers a
        // purchase.
        PreferenceManager.setChips(500);
        DashBoard board = open();
        board.playNowButton.performClick();
        assertNull(next(board));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Chips", text(dialog, R.id.txt_title));
        assertEquals("Buy Chips", text(dialog, R.id.btn_buy));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        DashBoard board = open();
        // Drains intents started while opening, such as a bonus screen, so each check below reads
        // only its own click's intent.
        while (next(board) != null) {
        }
        board.settingsIcon.performClick();
        assertEquals(Setting.class.getName(), next(board).getComponent().getClassName());
        board.helpIcon.performClick();
        assertEquals(Help.class.getName(), next(board).getComponent().getClassName());
        board.topMenuButton.performClick();
        Intent profile = next(board);
        assertEquals(ProfileScreen.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("MyProfile", false));
        board.chipsText.performClick();
        Intent buy = next(board);
        assertEquals(BuyChips.class.getName(), buy.getComponent().getClassName());
        // Defaulting to true makes the check prove the extra was set to false.
        assertFalse(buy.getBooleanExtra("IsFromPlaying", true));
        board.removeAdsText.performClick();
        assertEquals(BuyChips.class.getName(), next(board).getComponent().getClassName());
        board.playOnTableButton.performClick();
        assertEquals(PlayOnTable.class.getName(), next(board).getComponent().getClassName());
        board.leaderboardIcon.performClick();
        Intent quests = next(board);
        assertEquals(ActivityQuestAchivement.class.getName(), quests.getComponent().getClassName());
        assertTrue(quests.getBooleanExtra("quest", false));
    }

    @Test
    public void shareRateAndMoreGamesOpenTheStore() {
        DashBoard board = open();
        while (next(board) != null) {
        }
        board.shareIcon.performClick();
        Intent share = next(board);
        // Share goes through a chooser that wraps a send intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        board.rateIcon.performClick();
        // Rate opens the store page for this package; more games opens the developer page.
        assertTrue(next(board).getData().toString().contains("details?id=" + board.getPackageName()));
        board.moreGamesText.performClick();
        assertTrue(next(board).getData().toString().contains("/store/apps/dev"));
    }

    @Test
    public void offlineShareSaysNoInternet() {
        DashBoard board = open();
        while (next(board) != null) {
        }
        // Going offline after setup keeps the open step itself unaffected.
        offline();
        board.shareIcon.performClick();
        assertNull(next(board));
        assertTrue(AppDialogs.infoDialog.isShowing());
        assertEquals("No Internet Available", text(AppDialogs.infoDialog, R.id.txt_title));
    }

    @Test
    public void freeChipsVideoAddsTheVideoChips() {
        PreferenceManager.setChips(10000);
        DashBoard board = open();
        // Watching a video also counts toward the watch-video quest.
        int watched = PreferenceManager.getQuestWatchVideo();
        board.spinnerBackground.performClick();
        idle();
        assertEquals(10000 + PreferenceManager.getVideoChips(), PreferenceManager.getChips());
        assertEquals(watched + 1, PreferenceManager.getQuestWatchVideo());
        assertTrue(board.freeChipsDialog.isShowing());
        assertEquals(String.valueOf(PreferenceManager.getVideoChips()), text(board.freeChipsDialog, R.id.chips_text));
    }

    @Test
    public void aVideoStillLoadingPlaysOnceLoaded() {
        // The first click uses the preloaded video.
        DashBoard board = open();
        board.spinnerBackground.performClick();
        long chips = PreferenceManager.getChips();
        // The first video was used up; the next one is only requested by this click.
        board.spinnerBackground.performClick();
        // Until the new video loads, a Please wait dialog shows. Idling lets it load, which closes
        // the wait and pays the video chips.
        Dialog wait = AppDialogs.loadingDialog;
        assertEquals("Please wait", text(wait, R.id.txt_title));
        idle();
        assertFalse(wait.isShowing());
        assertEquals(chips + PreferenceManager.getVideoChips(), PreferenceManager.getChips());
    }

    @Test
    public void backAsksBeforeLeaving() {
        DashBoard board = open();
        // On the exit dialog, btn_buy stays and only dismisses; btn_free closes the dashboard.
        board.onBackPressed();
        assertTrue(board.nativeDialog.isShowing());
        assertEquals("Exit Game", text(board.nativeDialog, R.id.txt_title));
        board.nativeDialog.findViewById(R.id.btn_buy).performClick();
        assertFalse(board.nativeDialog.isShowing());
        assertFalse(board.isFinishing());
        board.onBackPressed();
        board.nativeDialog.findViewById(R.id.btn_free).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void remoteAppsShowABannerThatIsShownOnce() throws Exception {
        // One app entry with a banner from a bundled resource, so no network is needed to load the
        // image.
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(Collections.<String, Object>singletonMap("other_apps_ad",
                "{\"apps\":[{\"packageName\":\"com.example.cards\",\"bannerUrl\":\"android.resource://com.welritia.twentyninecardgameoffline/drawable/banner\"}]}"));
        // The device creates the image loader's provider, as it does for every app.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Setting up LoginActivity performs the config read that fills the dashboard's app items.
        Robolectric.buildActivity(LoginActivity.class).setup();
        idle();
        DashBoard board = open();
        assertTrue(board.bannerDialog.isShowing());
        board.bannerDialog.findViewById(R.id.banner).performClick();
        assertFalse(board.bannerDialog.isShowing());
        // The clicked app's package is recorded as shown, which keeps it out of later reads.
        assertTrue(PreferenceManager.preferences.getString("showedbannerids", "").contains("com.example.cards"));
        // The next config read leaves the app out.
        Robolectric.buildActivity(LoginActivity.class).setup();
        idle();
        assertEquals(0, DashBoard.gameState.jsonItems.length());
    }

    @Test
    public void aNewDayOffersTheDailyBonus() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Any day-of-month other than today counts as a new day. On the 1st, 2 is used, because 0
        // is not a day.
        PreferenceManager.preferences.edit().putInt("DB_DATE", today == 1 ? 2 : today - 1).apply();
        DashBoard board = open();
        Intent bonus = next(board);
        assertEquals(DailyBonus3.class.getName(), bonus.getComponent().getClassName());
        // A plain new day launches the bonus with 0 pending chips.
        assertEquals(0, bonus.getIntExtra("PendingChips", -1));
    }

    @Test
    public void collectedBonusShowsDailyRewardsAndRecordsToday() {
        // Async work runs inline, so today's record is written before the next dashboard opens.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DashBoard board = open();
        // Message 2049 carries the collected amount in arg1 and shows the rewards dialog.
        Message msg = Message.obtain(DashBoard.uiHandler, 2049);
        msg.arg1 = 2500;
        msg.sendToTarget();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Daily Rewards", text(dialog, R.id.title));
        assertTrue(text(dialog, R.id.message).startsWith("You have collected 2500 Chips."));
        // Today is recorded, so a dashboard opened with another bonus day no longer offers type 0.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PreferenceManager.preferences.edit().putInt("DB_DATE", today == 1 ? 2 : today - 1).apply();
        DashBoard again = open();
        // The second launch passes 10,000 pending chips.
        assertEquals(10000, next(again).getIntExtra("PendingChips", -1));
    }

    @Test
    public void handlerShowsClaimAndRateDialogs() {
        DashBoard board = open();
        // Message 2052 carries the amount as a string; the dialog shows it with digit grouping and
        // a trailing space.
        DashBoard.uiHandler.obtainMessage(2052, "1500").sendToTarget();
        idle();
        assertEquals("Claimed", text(board.claimDialog, R.id.txt_title));
        assertEquals("1,500 Chips Added ", text(board.claimDialog, R.id.txt_message));
        // Message 3535 shows the rate dialog. btn_free opens this app's store page but does not
        // mark the app as rated.
        DashBoard.uiHandler.sendEmptyMessage(3535);
        idle();
        Dialog rate = DashBoard.gameState.rateDialog;
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_free).performClick();
        assertFalse(PreferenceManager.isRated());
        assertTrue(next(board).getData().toString().contains(board.getPackageName()));
    }

    @Test
    public void resumePingsTheServerOnlyOnline() throws Exception {
        // The server address points at this machine, so the test serves it and sees the ping arrive.
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address));
        // A local server on the configured host and port records each request path and answers
        // with an empty JSON object.
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
            // The ping is sent off the test thread, so this waits up to 10 s for it to arrive.
            assertEquals("/offlinegame?det=android&game_name=29cardgame", asked.poll(10, TimeUnit.SECONDS));
            // The request queue's counter shows that resuming while offline sends nothing.
            AtomicInteger sent = RequestQueue.getInstance().count;
            int before = sent.get();
            offline();
            controller.pause().resume();
            assertEquals(before, sent.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void helpBackShowsTheTooltipOnce() {
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
        DashBoard board = controller.get();
        // Message 3534 marks the tooltip as pending. The next resume uses it up, and after 6 s
        // TOOL_TIP is stored as false so it is not shown again.
        DashBoard.uiHandler.sendEmptyMessage(3534);
        idle();
        assertTrue(board.tooltipPending);
        controller.pause().resume();
        assertFalse(board.tooltipPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(PreferenceManager.preferences.getBoolean("TOOL_TIP", true));
    }
}
