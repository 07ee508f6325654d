/*
 * Exercises the card ranking and the trick logic that the bot uses. Cards are strings made of
 * suit, rank and a trailing field. The tests set trump, lead and trick fields directly on a fresh
 * GameState, then ask it, or its botPlayer, for a decision.
 */
package card.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class PlayerBotTest {

    private static ArrayList<String> cards(String... c) {
        return new ArrayList<>(Arrays.asList(c));
    }

    /**
     * Seat 2 holds no card of the led suit, so it must trump the jack. The expected card is the
     * trump K-12-1, not the lower trump K-8-1 and not the off-suit cards.
     */
    @Test
    public void voidFollowerTrumpsTheOpponentsJack() {
        GameState g = new GameState();
        g.trumpSuit = "K";
        g.leadSeat = 1;
        g.leadSuit = "S";
        g.trickCards.add("S-11-1");
        g.seatTwoHand.addAll(cards("F-7-1", "K-8-1", "K-12-1", "L-13-1"));
        assertEquals("K-12-1", g.botPlayer.pickCard(2));
    }

    @Test
    public void trickOrderAndPartner() {
        GameState g = new GameState();
        // Strongest to weakest within one suit: 11, 9, 14, 10, 13, 12, 8, 7.
        String[] order = {"S-11-1", "S-9-1", "S-14-1", "S-10-1", "S-13-1", "S-12-1", "S-8-1", "S-7-1"};
        // Each neighbouring pair is checked both ways, so the ranking must be strict, with no ties
        // and no reversals.
        for (int i = 0; i + 1 < order.length; i++) {
            assertTrue(order[i] + " over " + order[i + 1], g.beats(order[i], order[i + 1]));
            assertFalse(g.beats(order[i + 1], order[i]));
        }
        // A card off the lead suit takes nothing until it is a trump.
        assertFalse(g.beats("K-7-1", "S-7-1"));
        g.trumpSuit = "K";
        assertTrue(g.beats("K-7-1", "S-11-1"));

        // Seat 1 led the jack and seat 2 followed low: seat 3 sees its partner winning.
        g.leadSeat = 1;
        g.trickCards.addAll(cards("S-11-1", "S-7-1"));
        assertTrue(g.isPartnerWinning());
        // Once seat 3 has trumped, the trick leader belongs to the side opposite the seat that
        // plays next.
        g.trickCards.add("K-7-1");
        assertTrue(g.isOpponentWinning());
    }
}
