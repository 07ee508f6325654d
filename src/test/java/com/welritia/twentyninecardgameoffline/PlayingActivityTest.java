/*
 * Plays the 29 card table under Robolectric through the TableTaps helpers, each test opening
 * PlayingActivity with a chip balance and boot set first, the way the boot picker does. setUp
 * calls landscapeAndInFront before every test. Tests advance a running deal with playUntil, whose
 * null result they take as the wanted state having been reached, and move the fake clock with
 * idle. They cover card dimming and the follow-suit rule, the prompt to open the trump, the menu,
 * info and quit dialogs, the avatar shortcut, the background turn notification and the magic box
 * countdown.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.welritia.twentyninecardgameoffline.TableTaps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.AppDialogs;
import card.bot.GameState;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {

    /**
     * Application context used to build intents and to reach system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        landscapeAndInFront();
    }

    // As PlayOnTable does: the boot goes into AppDialogs.bootKey and the table opens.
    private PlayingActivity openTable(long chips, String boot) {
        PreferenceManager.setChips(chips);
        // The boot is written to the AppDialogs singleton before the activity is built, and later
        // shows in the table information dialog.
        AppDialogs.getInstance().bootKey = boot;
        return Robolectric.buildActivity(PlayingActivity.class,
                new Intent(context, PlayingActivity.class)).setup().get();
    }

    /**
     * True when any card in hand is of the suit led in the current trick, as isLed decides for the
     * table.
     */
    private static boolean holdsLead(PlayingActivity table) {
        return table.gameState.handCards.stream().anyMatch(card -> isLed(table, card));
    }

    @Test
    public void aHandHoldingTheLedSuitThrowsOnlyThatSuit() {
        PlayingActivity table = null;
        boolean found = false;
        // The player's turn after a lead, with cards of the led suit and others in hand.
        for (int game = 0; game < 5 && !found; game++) {
            // Each attempt opens a fresh table, because a deal can pass without the wanted state;
            // up to five deals are tried. The state is: the player's turn, not leading, a trick
            // already started, and a hand that mixes led-suit cards with others.
            table = openTable(5000, "100");
            found = playUntil(table, t -> t.isMyTurn && !t.leadPlayed && !t.gameState.trickCards.isEmpty()
                    && holdsLead(t) && !t.gameState.handCards.stream().allMatch(card -> isLed(t, card))) == null;
        }
        assertTrue(found);
        // hand is the same list object as gameState.handCards, not a copy, so later reads see what
        // the taps did to it.
        List<String> hand = table.gameState.handCards;
        // Compared by equality with each card view's filter; two PorterDuffColorFilter objects are
        // equal when color and mode match.
        PorterDuffColorFilter dim = new PorterDuffColorFilter(table.dimColor, PorterDuff.Mode.SRC_ATOP);
        // off and on end as the index of the last non-led and last led card; the search condition
        // guarantees both get set.
        int off = -1;
        int on = -1;
        for (int i = 0; i < hand.size(); i++) {
            boolean led = isLed(table, hand.get(i));
            // Every card not of the led suit is dimmed and every led-suit card is not; the card's
            // own string is the failure message.
            assertEquals(hand.get(i), !led, dim.equals(table.cardViews[i].getColorFilter()));
            if (led) {
                on = i;
            } else {
                off = i;
            }
        }
        String offCard = hand.get(off);
        // Tapping a dimmed card does nothing: it stays in hand and the turn stays with the player.
        tap(table, off);
        assertTrue(hand.contains(offCard));
        assertTrue(table.isMyTurn);
        // The off tap left the hand unchanged, so on still points to a led-suit card.
        String onCard = hand.get(on);
        tap(table, on);
        assertFalse(hand.contains(onCard));
        assertTrue(table.gameState.trickCards.contains(onCard));
    }

    @Test
    public void withoutTheLedSuitThePlayerIsAskedToOpenTheTrump() {
        // false while the first prompt is answered with cancelButton; set true afterwards, so the
        // second prompt is answered with confirmButton and ends the test.
        boolean saidNo = false;
        // About one deal in four asks the player.
        for (int game = 0; game < 40; game++) {
            // Forty fresh deals are allowed for the prompt to show twice, once per answer.
            PlayingActivity table = openTable(5000, "100");
            GameState state = table.gameState;
            // Each pass plays until openHukumLayout shows; a non-null result means the deal went
            // on without it and the next game starts.
            while (playUntil(table, t -> shown(t.openHukumLayout)) == null) {
                assertEquals("N", state.hukam);
                assertTrue(table.isMyTurn);
                assertFalse(holdsLead(table));
                List<String> before = new ArrayList<>(state.handCards);
                // 1100 ms puts more than a second between this click and the last; the 3000 ms
                // afterwards lets the answer's delayed steps run.
                idle(1100);
                (saidNo ? table.confirmButton : table.cancelButton).performClick();
                idle(3000);
                assertFalse(shown(table.openHukumLayout));
                // No card goes for the player: the hand keeps its cards (a bidder gets the hidden one back).
                assertTrue(state.handCards.containsAll(before));
                assertTrue(table.isMyTurn);
                // After confirm the trump becomes the suit of hukamCard; after cancel it stays
                // "N".
                assertEquals(saidNo ? state.getSuit(state.hukamCard) : "N", state.hukam);
                // A copy, so the card thrown next can be found even as the live hand list changes.
                List<String> held = new ArrayList<>(state.handCards);
                playCard(table);
                idle(100);
                assertFalse(table.isMyTurn);
                // A card left the hand (a bidder's trump thrown after No opens the hukam and takes the hidden card back).
                assertFalse(state.handCards.containsAll(held));
                if (saidNo) {
                    assertTrue(shown(table.hukumIcon));
                    return;
                }
                saidNo = true;
            }
        }
        fail("the player was never asked to open the trump");
    }

    @Test
    public void theSettingsMenuSwitchesSoundAndVibrateAndTheQuitDialogLeavesTheTable() {
        PreferenceManager.setSound(true);
        PreferenceManager.setVibrate(true);
        PlayingActivity table = openTable(5000, "100");
        // The menu button works once the cards are dealt.
        idle(3000);
        assertTrue(table.backButton.isEnabled());
        // The back button opens settingsDialog; its sound check box starts checked because the
        // preference was set true above.
        table.backButton.performClick();
        assertTrue(table.settingsDialog.isShowing());
        assertTrue(table.soundCheckBox.isChecked());

        // Each check box click writes its preference at once and swaps the matching icon's
        // drawable.
        table.soundCheckBox.performClick();
        table.vibrateCheckBox.performClick();
        assertFalse(PreferenceManager.isSound());
        assertFalse(PreferenceManager.isVibrate());
        assertEquals(R.drawable.icn_soundoffpng, shadowOf(table.soundIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icnvibrateoff, shadowOf(table.vibrateIcon.getDrawable()).getCreatedFromResId());
        table.soundCheckBox.performClick();
        assertTrue(PreferenceManager.isSound());
        assertEquals(R.drawable.icn_sound, shadowOf(table.soundIcon.getDrawable()).getCreatedFromResId());

        // The table information shows the boot the table was opened with.
        idle(1100);
        table.tableInfoText.performClick();
        assertTrue(table.tableInfoDialog.isShowing());
        // The message is ": " followed by the boot, here "100".
        assertEquals(": 100", ((TextView) table.tableInfoDialog.findViewById(R.id.message)).getText().toString());

        // No keeps the player at the table, Yes leaves it.
        idle(1100);
        table.exitText.performClick();
        assertTrue(table.quitDialog.isShowing());
        table.dialogNegativeButton.performClick();
        assertFalse(table.quitDialog.isShowing());
        assertFalse(table.isFinishing());
        idle(1100);
        // exitIcon opens the same quitDialog as exitText; this time the positive button finishes
        // the table.
        table.exitIcon.performClick();
        table.dialogPositiveButton.performClick();
        assertTrue(table.isFinishing());
    }

    @Test
    public void theAvatarOpensTheProfileAndBackDoesNotLeave() {
        PlayingActivity table = openTable(5000, "100");
        idle(1100);
        table.bottomUserImage.performClick();
        Intent profile = shadowOf(table).getNextStartedActivity();
        assertEquals(ProfileScreen.class.getName(), profile.getComponent().getClassName());
        // MyProfile is set true, so the profile opens as the player's own.
        assertTrue(profile.getBooleanExtra("MyProfile", false));

        table.onBackPressed();
        assertFalse(table.isFinishing());
    }

    @Test
    public void theHumansTurnIsNotifiedWhileTheAppIsInTheBackground() {
        // Called before the table opens, so the first turn arrives while the app is taken to be in
        // the background.
        inBackground();
        PlayingActivity table = openTable(5000, "100");
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls in 250 ms steps, at most 40 of them (ten seconds), stopping early once trumpPanel
        // shows.
        for (int step = 0; step < 40 && !shown(table.trumpPanel); step++) {
            idle(250);
        }
        // The first bid is the human's: the bid panel opens and the turn is notified.
        assertTrue(shown(table.bidSelectionLayout));
        // Exactly one notification is posted, and its text is "Take your turn...".
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Take your turn...", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void theMagicBoxOpensTheCollectorWithItsChipsOnceTheCountdownHasRun() {
        PreferenceManager.setChips(5000);
        // A count of 1 makes the next claim index 1 of chipValues, the 200 box checked below.
        PreferenceManager.setPlayingBonusCollectCount(1);
        AppDialogs.getInstance().bootKey = "100";
        ActivityController<PlayingActivity> controller = Robolectric.buildActivity(PlayingActivity.class,
                new Intent(context, PlayingActivity.class)).setup();
        PlayingActivity table = controller.get();

        // While it counts down, a tap only opens the list of boxes.
        View box = table.findViewById(R.id.frm_timer);
        box.performClick();
        assertTrue(shown(table.timerListLayout));
        // Two minutes plus one second of fake time run the countdown out, after which the timer
        // text reads Collect.
        idle(2 * 60 * 1000 + 1000);
        assertEquals("Collect", table.bonusTimerText.getText().toString());

        box.performClick();
        Intent collector = null;
        // Drains every started activity and keeps the MagicBoxCollector one, since the table may
        // have started others before it.
        for (Intent next = shadowOf(table).getNextStartedActivity(); next != null;
                next = shadowOf(table).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(MagicBoxCollector.class.getName())) {
                collector = next;
            }
        }
        assertNotNull("the magic box opens its collector", collector);
        // The second box of chipValues {100, 200, 400, 800}.
        assertEquals(200, collector.getLongExtra("claimChip", 0));

        // Collecting there pays the box, and the table marks it and counts down to the third.
        MagicBoxCollector boxScreen = Robolectric.buildActivity(MagicBoxCollector.class, collector).setup().get();
        idle(100);
        boxScreen.ivCollectBg.performClick();
        idle(100);
        // 5000 + 200 claimed - 100 = 5100 chips.
        assertEquals(5200 - 100, PreferenceManager.getChips());
        // The collect count moves from 1 to 2, and the second status label is the one marked.
        assertEquals(2, PreferenceManager.getPlayingBonusCollectCount());
        assertEquals("Collected", table.bonusStatusLabels[1].getText().toString());
        assertFalse(table.timerFinished);
    }
}
