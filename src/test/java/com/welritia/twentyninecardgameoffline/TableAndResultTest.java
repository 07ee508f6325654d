/*
 * Robolectric tests that walk the lobby, the table list, a playing table and the result screens,
 * and check what each shows and which screen it starts next. Robolectric only records started
 * activities, so the helpers build each following screen from the intent the previous one queued.
 * TableTaps advances the fake main looper and plays a table by taps. The tests share state through
 * the AppDialogs singleton (bootKey, ackFlag, levelIndex, ready, videoRequested) and the chips
 * held by PreferenceManager, both of which carry over from one screen to the next and are set or
 * read directly by the asserts. setUp fixes the screen size before each test.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.welritia.twentyninecardgameoffline.TableTaps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.PlayerCardView;
import app.dialogs.AppDialogs;
import card.bot.GameState;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class TableAndResultTest {

    private final AppDialogs state = AppDialogs.getInstance();

    @Before
    public void setUp() {
        landscapeAndInFront();
    }

    /**
     * Takes the next recorded intent off the activity's queue, or returns null when none is left,
     * so each call consumes one intent.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private DashBoard lobby() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        // The empty loop drains every intent the lobby started on setup, so a later next(board)
        // sees only what the test itself triggers.
        while (next(board) != null) {
        }
        return board;
    }

    private PlayOnTable tablesFromDashboard() {
        DashBoard board = lobby();
        board.playOnTableButton.performClick();
        Intent intent = next(board);
        assertEquals(PlayOnTable.class.getName(), intent.getComponent().getClassName());
        PlayOnTable table = Robolectric.buildActivity(PlayOnTable.class, intent).setup().get();
        idle();
        return table;
    }

    private static View row(PlayOnTable table, int position) {
        GridView grid = table.tableList;
        // Builds a fresh row straight from the adapter with no recycled view. The test then clicks
        // this row rather than a laid-out child of the grid.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The first table of PlayOnTable, opened with these chips. */
    private PlayingActivity openTable(long chips) {
        // The chips are set before the lobby is built, so the table list and the boot choice read
        // this amount.
        PreferenceManager.setChips(chips);
        PlayOnTable tables = tablesFromDashboard();
        row(tables, 0).performClick();
        PlayingActivity table = Robolectric.buildActivity(PlayingActivity.class, next(tables)).setup().get();
        // Only 100 ms of fake time pass, so the table is returned just after it starts.
        idle(100);
        return table;
    }

    /** Plays the table's game by taps until it opens GameStatus, noting what the magic box shows. */
    private static Intent playToResult(PlayingActivity table, Set<String> box) {
        // The check always answers false, so playUntil returns only the GameStatus intent, or
        // fails. Meanwhile the set gathers each distinct text the bonus timer showed at every
        // step.
        return playUntil(table, t -> {
            box.add(t.bonusTimerText.getText().toString());
            return false;
        });
    }

    /**
     * The result of a game as the table hands it to GameStatus: every seat carries the name the table
     * showed, and the seats' counts add up to the points of the cards played.
     */
    private static JSONObject checkedResult(PlayingActivity table, Intent status) throws Exception {
        JSONObject data = new JSONObject(status.getStringExtra("DATA")).getJSONObject("data");
        // Index 0 is null because s_no runs from 1 to 4: seat 1 is the bottom (the player), then
        // left, top and right.
        TextView[] names = {null, table.bottomUserName, table.leftUserName, table.topUserName, table.rightUserName};
        int counted = 0;
        int ours = 0;
        for (String side : new String[]{"W", "L"}) {
            JSONArray users = data.getJSONObject(side).getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                assertNotEquals("", user.getString("name"));
                assertEquals(names[user.getInt("s_no")].getText().toString(), user.getString("name"));
                counted += user.getInt("cnt");
                // Odd seats (1 and 3) are summed as the player's side; counted holds the total
                // over both sides.
                ours += user.getInt("s_no") % 2 == 1 ? user.getInt("cnt") : 0;
            }
        }
        // The bidder's side wins when it made its bid; seats 1 and 3 are the player's side.
        boolean bidderIsUs = data.getInt("bidder") % 2 == 1;
        // Example: with bidder 3 and bid 17, ours 18 makes the bid, so isMeWinner must be true; if
        // ours were 16, the bid fails and it must be false.
        boolean bidMade = (bidderIsUs ? ours : counted - ours) >= data.getInt("bid");
        // The default is the opposite of the expected value, so a missing isMeWinner extra fails
        // the assert.
        assertEquals(bidderIsUs == bidMade, status.getBooleanExtra("isMeWinner", !(bidderIsUs == bidMade)));
        List<String> played = table.gameState.playedCards;
        // Only whole tricks of four cards are ever recorded.
        assertEquals(0, played.size() % 4);
        // The last trick of a full round is worth one point more.
        int points = played.size() == 32 ? 1 : 0;
        for (String card : played) {
            points += GameState.getPoints(card);
        }
        // The seats' counts must equal the card points, including the extra point on a full
        // 32-card round.
        assertEquals(points, counted);
        return data;
    }

    /** The round as the game sends it: I won a 500 boot with partner Bruce, who bid 17. */
    private static String round() throws Exception {
        // The winners are listed seat 1 first, then seat 3, which is the order the result screen's
        // slots 0 and 1 follow. The four cnt values are not checked against any cards here.
        JSONObject me = new JSONObject().put("chips", 1000).put("isComp", 0).put("cnt", 5).put("s_no", 1)
                .put("name", "Asha Rao").put("pp", 0).put("isRobot", false).put("bid", 0);
        // pp 3 on this seat is what the avatar assert expects to appear as AppDialogs.image[3].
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
        // DATA carries the JSON string, and isMeWinner comes from the argument, so one round
        // serves both a won and a lost result.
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
        // The list offers eight tables; row 1 is checked for its name and for its label from
        // AppDialogs.chipRanges.
        assertEquals(8, table.tableList.getAdapter().getCount());
        View rookie = row(table, 1);
        assertEquals("Rookie", ((TextView) rookie.findViewById(R.id.name)).getText().toString());
        assertEquals(state.chipRanges[1], ((TextView) rookie.findViewById(R.id.value)).getText().toString());

        // Clicking the whole row selects the table and sets the shared boot and table name.
        rookie.performClick();
        // 16000 chips cover 5000 three times but not 6000.
        assertEquals("5000", state.bootKey);
        assertEquals("Rookie", state.ackFlag);
        assertEquals(PlayingActivity.class.getName(), next(table).getComponent().getClassName());
        // The table list closes itself once it starts the game.
        assertTrue(table.isFinishing());
        // The rows keep their ranges once the boot has changed.
        assertEquals(state.chipRanges[2], ((TextView) row(table, 2).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void aTableAboveTheChipsOffersTheStore() {
        // 8999 chips are too few for the Rookie row, unlike 16000 in the test above.
        PreferenceManager.setChips(8999);
        PlayOnTable table = tablesFromDashboard();
        // This test clicks the row's select button rather than the row itself.
        row(table, 1).findViewById(R.id.select).performClick();
        // Nothing is started until the player chooses the store in the dialog.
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
        // A two-word name is shown with its surname cut to an initial, while a one-word name stays
        // whole.
        assertEquals("Asha R.", status.playerSlot0.nameView.getText().toString());
        assertEquals("Bruce", status.playerSlot1.nameView.getText().toString());
        assertEquals("Sam", status.playerSlot2.nameView.getText().toString());
        assertEquals("Kensly", status.playerSlot3.nameView.getText().toString());
        // Chip amounts, negative ones included, go through formatCompact.
        assertEquals(PreferenceManager.formatCompact(1000), status.playerSlot0.scoreView.getText().toString());
        assertEquals(PreferenceManager.formatCompact(-500), status.playerSlot3.scoreView.getText().toString());
        assertEquals("5", status.playerSlot0.handView.getText().toString());
        // The bid shows on the bidder's card only.
        assertEquals("17", status.playerSlot1.bidView.getText().toString());
        assertEquals("0", status.playerSlot0.bidView.getText().toString());
        assertEquals(AppDialogs.image[3], resId(status.playerSlot1.avatar));
        // Winners get a green ring and losers a red one.
        assertEquals(R.drawable.green, resId(status.playerSlot0.progressRing));
        assertEquals(R.drawable.red, resId(status.playerSlot3.progressRing));
        // Laid out on the long side: the 350-high table band sits 190 px down on a 720 px height.
        FrameLayout.LayoutParams band = (FrameLayout.LayoutParams) status.tableBackground.getLayoutParams();
        assertEquals(350, band.height);
        assertEquals(190, band.topMargin);
    }

    @Test
    public void theResultScreensVideoOfferPays() throws Exception {
        // The lobby reads the remote config and loads the video.
        lobby();
        PreferenceManager.setChips(3000);
        GameStatus status = result(false);
        // A lost result offers the video. Clicking it credits getVideoChips on top of the 3000
        // once the looper has run.
        assertEquals(View.VISIBLE, status.videoAdsLayout.getVisibility());
        status.videoAdsLayout.performClick();
        idle();
        assertEquals(3000 + PreferenceManager.getVideoChips(), PreferenceManager.getChips());
    }

    @Test
    public void theRatePromptFollowsOnlyAWinAfterTheThirdGame() throws Exception {
        // A loss at level 3 leaves the count alone. A win at 3 resets it to 0 and shows the rate
        // prompt.
        state.levelIndex = 3;
        result(false);
        assertEquals(3, state.levelIndex);
        result(true);
        assertEquals(0, state.levelIndex);
        assertEquals("Love This Game?", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
    }

    @Test
    public void twoGamesInARowThroughContinueWhileTheMagicBoxCountsDown() throws Exception {
        PreferenceManager.setPlayingBonusCollectCount(0);
        PlayingActivity table = openTable(30000);
        Set<String> box = new HashSet<>();
        Intent first = playToResult(table, box);
        checkedResult(table, first);
        // The magic box counted down while the first game was played: it showed its seconds.
        int ticks = 0;
        for (String shown : box) {
            // The set keeps only distinct texts, so reaching 20 matches means the box showed at
            // least 20 different seconds.
            ticks += shown.matches("00:[0-5][0-9]") ? 1 : 0;
        }
        assertTrue(box.toString(), ticks >= 20);

        GameStatus status = Robolectric.buildActivity(GameStatus.class, first).setup().get();
        idle();
        // The chips are read after the first result and before Continue, as the base for the
        // second game's payout.
        long chips = PreferenceManager.getChips();
        status.continueButton.performClick();
        assertTrue(status.isFinishing());
        // The boot is read after the click because Continue is what picks it.
        long boot = Long.parseLong(state.bootKey);

        // The same PlayingActivity plays on after Continue; it is not rebuilt, and the same set
        // keeps collecting.
        Intent second = playToResult(table, box);
        JSONObject data = checkedResult(table, second);
        // Continue picked the boot of the chips' band and the table played the second game at it:
        // the boot was taken and a winner is paid two boots.
        boolean won = second.getBooleanExtra("isMeWinner", false);
        // Example: with a boot of 5000, a win leaves chips plus 5000 (one boot taken, two paid
        // back) and a loss leaves chips minus 5000.
        assertEquals(won ? chips + boot : chips - boot, PreferenceManager.getChips());
        // The winners' list starts with the lower seat: seat 1 when the player's side won, seat 2
        // when it lost.
        assertEquals(won ? 1 : 2, data.getJSONObject("W").getJSONArray("users").getJSONObject(0).getInt("s_no"));

        status = Robolectric.buildActivity(GameStatus.class, second).setup().get();
        idle();
        PlayerCardView[] slots = {status.playerSlot0, status.playerSlot1, status.playerSlot2, status.playerSlot3};
        for (int i = 0; i < 4; i++) {
            // Slots follow W's two users, then L's two, in list order.
            JSONObject user = data.getJSONObject(i < 2 ? "W" : "L").getJSONArray("users").getJSONObject(i % 2);
            assertEquals(PreferenceManager.shortenName(user.getString("name")), slots[i].nameView.getText().toString());
        }
    }

    @Test
    public void continueAtExactly500ChipsIsOutOfChips() throws Exception {
        // With 2000 chips the first table is opened at a boot of 500.
        PlayingActivity table = openTable(2000);
        // The game was lost down to 500 chips at a boot of 500.
        assertEquals("500", state.bootKey);
        PreferenceManager.setChips(500);
        GameStatus status = result(false);
        status.continueButton.performClick();
        // 10 s of fake time give the table every chance to deal another game if it were going to.
        idle(10000);
        assertFalse(status.isFinishing());
        assertEquals("Out of Chips", text(ShadowDialog.getLatestDialog(), R.id.txt_title));
        // The table deals no next game and takes no boot.
        assertEquals(500, PreferenceManager.getChips());
        assertFalse(table.bottomBidLabel.getText().toString().startsWith("New game starts"));
    }

    @Test
    public void leavingClosesTheTableAndShowsTheChipsWon() throws Exception {
        PlayingActivity table = openTable(10000);
        assertFalse(state.ready);
        // The chips are set to 10500, 500 above the 10000 the table opened with.
        PreferenceManager.setChips(10500);
        GameStatus status = result(true);
        status.backButton.performClick();
        idle();
        // The lobby is told to be ready again and the table closes.
        assertTrue(state.ready);
        assertTrue(table.isFinishing());
        Intent popup = next(status);
        assertEquals(LosWin_Screen.class.getName(), popup.getComponent().getClassName());
        // The popup gets the start chips minus the end chips: 10000 - 10500 = -500, and a negative
        // amount means chips won.
        assertEquals(-500L, popup.getLongExtra("chips", 0));
        assertTrue(status.isFinishing());
    }

    @Test
    public void theWonLostPopupShowsTheAmountAndItsButtonsLeave() {
        DashBoard board = lobby();
        // Reset first, because this is shared static state; closing must leave it false and Spin
        // Now must set it.
        AppDialogs.videoRequested = false;
        // A positive amount is shown as a loss, with the sign kept out of the displayed number.
        Intent lost = new Intent().putExtra("chips", 2500L);
        LosWin_Screen screen = Robolectric.buildActivity(LosWin_Screen.class, lost).setup().get();
        assertEquals("You Lost Chips", screen.titleText.getText().toString());
        assertEquals(PreferenceManager.formatNumber("2500"), screen.betAmountText.getText().toString());
        screen.closeButton.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertFalse(AppDialogs.videoRequested);

        // Spin now sends the lobby 6565, which works its chip spinner.
        Intent won = new Intent().putExtra("chips", -1500L);
        screen = Robolectric.buildActivity(LosWin_Screen.class, won).setup().get();
        assertEquals("You Won Chips", screen.titleText.getText().toString());
        assertEquals(PreferenceManager.formatNumber("1500"), screen.betAmountText.getText().toString());
        screen.spinNowImage.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(AppDialogs.videoRequested);
        // The lobby stays open beneath the popup.
        assertFalse(board.isFinishing());
    }

    @Test
    public void theTutorialSampleRingsBothLosersRed() {
        // With only the Tutorial flag and no DATA, the result screen shows its own sample round.
        Intent intent = new Intent().putExtra("Tutorial", true);
        GameStatus status = Robolectric.buildActivity(GameStatus.class, intent).setup().get();
        idle();
        assertEquals(R.drawable.red, resId(status.playerSlot2.progressRing));
        assertEquals(R.drawable.red, resId(status.playerSlot3.progressRing));
    }
}
