package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class TableAndResultTest {

    private final List<Message> toGame = new ArrayList<>();
    private final List<Message> toLobby = new ArrayList<>();
    private final AppDialogs state = AppDialogs.getInstance();

    @Before
    public void landscape() {
        AppDialogs.screenHeight = 1280;
        AppDialogs.screenWidth = 720;
    }

    private static void idle() {
        // Past the screens' 1000 ms click debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Handler recorder(final List<Message> into) {
        return new Handler(Looper.getMainLooper(), msg -> {
            into.add(Message.obtain(msg));
            return true;
        });
    }

    private PlayOnTable tablesFromDashboard() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        while (next(board) != null) {
        }
        board.playOnTableButton.performClick();
        Intent intent = next(board);
        assertEquals(PlayOnTable.class.getName(), intent.getComponent().getClassName());
        PlayOnTable table = Robolectric.buildActivity(PlayOnTable.class, intent).setup().get();
        idle();
        return table;
    }

    private static View row(PlayOnTable table, int position) {
        GridView grid = table.tableList;
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The round as the game sends it: I won a 500 boot with partner Bruce, who bid 17. */
    private static String round() throws Exception {
        JSONObject me = new JSONObject().put("chips", 1000).put("isComp", 0).put("cnt", 5).put("s_no", 1)
                .put("name", "Asha Rao").put("pp", 0).put("isRobot", false).put("bid", 0);
        JSONObject partner = new JSONObject().put("chips", 1000).put("isComp", 0).put("cnt", 3).put("s_no", 3)
                .put("name", "Bruce").put("pp", 3).put("isRobot", true).put("bid", 17);
        JSONObject left = new JSONObject().put("chips", -500).put("isComp", 0).put("cnt", 1).put("s_no", 2)
                .put("name", "Sam").put("pp", 0).put("isRobot", true).put("bid", 0);
        JSONObject right = new JSONObject().put("chips", -500).put("isComp", 0).put("cnt", 0).put("s_no", 4)
                .put("name", "Kensly").put("pp", 1).put("isRobot", true).put("bid", 0);
        JSONObject data = new JSONObject().put("time", 10000).put("bidder", 3).put("bid", 17).put("lw", 17)
                .put("C", new JSONObject())
                .put("W", new JSONObject().put("users", new JSONArray().put(me).put(partner)))
                .put("L", new JSONObject().put("users", new JSONArray().put(left).put(right)));
        return new JSONObject().put("data", data).toString();
    }

    private GameStatus result(boolean won) throws Exception {
        Intent intent = new Intent().putExtra("DATA", round()).putExtra("Player", 4).putExtra("GameOn", true)
                .putExtra("isShowDoublePay", false).putExtra("isMeWinner", won);
        GameStatus status = Robolectric.buildActivity(GameStatus.class, intent).setup().get();
        idle();
        return status;
    }

    @Test
    public void pickingATableStartsTheGameAtTheBootTheChipsAllow() {
        PreferenceManager.setChips(16000);
        PlayOnTable table = tablesFromDashboard();
        assertEquals(8, table.tableList.getAdapter().getCount());
        View rookie = row(table, 1);
        assertEquals("Rookie", ((TextView) rookie.findViewById(R.id.name)).getText().toString());
        assertEquals(state.chipRanges[1], ((TextView) rookie.findViewById(R.id.value)).getText().toString());

        rookie.performClick();
        // 16000 chips cover 5000 three times but not 6000.
        assertEquals("5000", state.bootKey);
        assertEquals("Rookie", state.ackFlag);
        assertEquals(PlayingActivity.class.getName(), next(table).getComponent().getClassName());
        assertTrue(table.isFinishing());
        // The rows keep their ranges once the boot has changed.
        assertEquals(state.chipRanges[2], ((TextView) row(table, 2).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void aTableAboveTheChipsOffersTheStore() {
        PreferenceManager.setChips(8999);
        PlayOnTable table = tablesFromDashboard();
        row(table, 1).findViewById(R.id.select).performClick();
        assertNull(next(table));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Out of Chips", text(dialog, R.id.txt_title));
        dialog.findViewById(R.id.btn_buy).performClick();
        assertEquals(BuyChips.class.getName(), next(table).getComponent().getClassName());
    }

    @Test
    public void theResultShowsWinnersLosersAndChips() throws Exception {
        GameStatus status = result(true);
        assertEquals("Asha R.", status.playerSlot0.nameView.getText().toString());
        assertEquals("Bruce", status.playerSlot1.nameView.getText().toString());
        assertEquals("Sam", status.playerSlot2.nameView.getText().toString());
        assertEquals("Kensly", status.playerSlot3.nameView.getText().toString());
        assertEquals(PreferenceManager.formatCompact(1000), status.playerSlot0.scoreView.getText().toString());
        assertEquals(PreferenceManager.formatCompact(-500), status.playerSlot3.scoreView.getText().toString());
        assertEquals("5", status.playerSlot0.handView.getText().toString());
        // The bid shows on the bidder's card only.
        assertEquals("17", status.playerSlot1.bidView.getText().toString());
        assertEquals("0", status.playerSlot0.bidView.getText().toString());
        assertEquals(AppDialogs.image[3], resId(status.playerSlot1.avatar));
        assertEquals(R.drawable.green, resId(status.playerSlot0.progressRing));
        assertEquals(R.drawable.red, resId(status.playerSlot3.progressRing));
        // Laid out on the long side: the 350-high table band sits 190 px down on a 720 px height.
        FrameLayout.LayoutParams band = (FrameLayout.LayoutParams) status.tableBackground.getLayoutParams();
        assertEquals(350, band.height);
        assertEquals(190, band.topMargin);
    }

    @Test
    public void theResultHandlerIsRegisteredForTheVideoOffer() throws Exception {
        GameStatus status = result(false);
        GameStatus.tableHandler.sendEmptyMessage(2212);
        idle();
        assertEquals("Reward Bonus", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
        // A loaded video shows the offer while the remote switch is on; a closed one hides it.
        state.enabled = true;
        GameStatus.tableHandler.sendEmptyMessage(1212);
        idle();
        state.enabled = false;
        assertEquals(View.VISIBLE, status.videoAdsLayout.getVisibility());
        GameStatus.tableHandler.sendEmptyMessage(4567);
        idle();
        assertEquals(View.GONE, status.videoAdsLayout.getVisibility());
    }

    @Test
    public void theRatePromptFollowsOnlyAWinAfterTheThirdGame() throws Exception {
        state.levelIndex = 3;
        result(false);
        assertEquals(3, state.levelIndex);
        result(true);
        assertEquals(0, state.levelIndex);
        assertEquals("Love This Game?", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
    }

    @Test
    public void continueStartsTheNextGameAtTheBootOfTheChipsBand() throws Exception {
        PreferenceManager.setChips(30000);
        state.bootKey = "500";
        PlayingActivity.uiHandler = recorder(toGame);
        GameStatus status = result(true);
        status.continueButton.performClick();
        idle();
        assertEquals("9500", state.bootKey);
        assertEquals("Talented", state.ackFlag);
        assertEquals(1, toGame.size());
        assertEquals(1017, toGame.get(0).what);
        assertEquals("GS", ((JSONObject) toGame.get(0).obj).getString("en"));
        assertTrue(status.isFinishing());
    }

    @Test
    public void continueWithoutChipsForTheBootOffersTheStore() throws Exception {
        PreferenceManager.setChips(400);
        state.bootKey = "500";
        PlayingActivity.uiHandler = recorder(toGame);
        GameStatus status = result(false);
        status.continueButton.performClick();
        idle();
        assertTrue(toGame.isEmpty());
        assertFalse(status.isFinishing());
        assertEquals("Out of Chips", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
    }

    @Test
    public void leavingTellsLobbyAndGameAndShowsTheChipsWon() throws Exception {
        AppDialogs.initialized = true;
        state.ready = false;
        state.lastTime = 10000;
        PreferenceManager.setChips(10500);
        PlayingActivity.uiHandler = recorder(toGame);
        DashBoard.uiHandler = recorder(toLobby);
        GameStatus status = result(true);
        status.backButton.performClick();
        idle();
        assertTrue(state.ready);
        assertEquals(30086, toLobby.get(0).what);
        assertEquals(2009, toGame.get(0).what);
        Intent popup = next(status);
        assertEquals(LosWin_Screen.class.getName(), popup.getComponent().getClassName());
        assertEquals(-500L, popup.getLongExtra("chips", 0));
        assertTrue(status.isFinishing());
    }

    @Test
    public void theWonLostPopupShowsTheAmountAndItsButtonsLeave() {
        Intent lost = new Intent().putExtra("chips", 2500L);
        LosWin_Screen screen = Robolectric.buildActivity(LosWin_Screen.class, lost).setup().get();
        assertEquals("You Lost Chips", screen.titleText.getText().toString());
        assertEquals(PreferenceManager.formatNumber("2500"), screen.betAmountText.getText().toString());
        DashBoard.uiHandler = recorder(toLobby);
        screen.closeButton.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(toLobby.isEmpty());

        // Spin now sends the lobby 6565, which works its chip spinner.
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        AppDialogs.videoRequested = false;
        Intent won = new Intent().putExtra("chips", -1500L);
        screen = Robolectric.buildActivity(LosWin_Screen.class, won).setup().get();
        assertEquals("You Won Chips", screen.titleText.getText().toString());
        assertEquals(PreferenceManager.formatNumber("1500"), screen.betAmountText.getText().toString());
        screen.spinNowImage.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(AppDialogs.videoRequested);
        assertFalse(board.isFinishing());
    }

    @Test
    public void theTutorialSampleRingsBothLosersRed() {
        Intent intent = new Intent().putExtra("Tutorial", true);
        GameStatus status = Robolectric.buildActivity(GameStatus.class, intent).setup().get();
        idle();
        assertEquals(R.drawable.red, resId(status.playerSlot2.progressRing));
        assertEquals(R.drawable.red, resId(status.playerSlot3.progressRing));
    }
}
