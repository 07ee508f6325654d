package card.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.junit.Test;

public class PlayerBotTest {

    private static ArrayList<String> cards(String... c) {
        return new ArrayList<>(Arrays.asList(c));
    }

    /** Four bots play a whole round; every card must follow the lead suit whenever the hand can. */
    private static void playRound(long seed, String trump, int deals) {
        GameState g = new GameState();
        ArrayList<String> deck = new ArrayList<>();
        for (String s : new String[]{"S", "F", "K", "L"}) {
            for (int r = 7; r <= 14; r++) deck.add(s + "-" + r + "-1");
        }
        Collections.shuffle(deck, new Random(seed));
        for (int i = 0; i < 32; i++) g.hands[i % 4 + 1].add(deck.get(i));
        g.trumpSuit = trump;
        g.dealCount = deals;
        int leader = 1;
        for (int trick = 0; trick < 8; trick++) {
            g.leadSeat = leader;
            g.leadSuit = "N";
            for (int i = 0; i < 4; i++) {
                int seat = (leader - 1 + i) % 4 + 1;
                ArrayList<String> hand = g.hands[seat];
                String card = g.botPlayer.chooseCard(seat);
                assertTrue(seat + " plays " + card + " from " + hand, hand.contains(card));
                if (i > 0 && g.hasSuit(hand, g.leadSuit)) {
                    assertEquals("seat " + seat + " must follow " + g.leadSuit + " from " + hand,
                            g.leadSuit, g.getSuit(card));
                }
                if (i == 0) g.leadSuit = g.getSuit(card);
                hand.remove(card);
                g.trickCards.add(card);
            }
            int best = 0;
            for (int i = 1; i < 4; i++) {
                if (g.beats(g.trickCards.get(i), g.trickCards.get(best))) best = i;
            }
            leader = (leader - 1 + best) % 4 + 1;
            g.playedCards.addAll(g.trickCards);
            g.trickCards.clear();
        }
        assertEquals(32, g.playedCards.size());
    }

    @Test
    public void botsFollowSuitThroughWholeRounds() {
        for (long seed = 1; seed <= 40; seed++) {
            playRound(seed, "N", (int) seed % 3);
            playRound(seed, "K", (int) seed % 3);
        }
    }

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
    public void trickOrderAndPoints() {
        GameState g = new GameState();
        String[] order = {"S-11-1", "S-9-1", "S-14-1", "S-10-1", "S-13-1", "S-12-1", "S-8-1", "S-7-1"};
        for (int i = 0; i + 1 < order.length; i++) {
            assertTrue(order[i] + " over " + order[i + 1], g.beats(order[i], order[i + 1]));
            assertFalse(g.beats(order[i + 1], order[i]));
        }
        // A card off the lead suit takes nothing until it is a trump.
        assertFalse(g.beats("K-7-1", "S-7-1"));
        g.trumpSuit = "K";
        assertTrue(g.beats("K-7-1", "S-11-1"));

        int total = 0;
        for (String s : new String[]{"S", "F", "K", "L"}) {
            for (int r = 7; r <= 14; r++) total += GameState.getPoints(s + "-" + r + "-1");
        }
        assertEquals(28, total);
        assertEquals(3, GameState.getPoints("F-11-1"));
        assertEquals(2, GameState.getPoints("F-9-1"));

        // Seat 1 led the jack and seat 2 followed low: seat 3 sees its partner winning.
        g.leadSeat = 1;
        g.trickCards.addAll(cards("S-11-1", "S-7-1"));
        assertTrue(g.isPartnerWinning());
        g.trickCards.add("K-7-1");
        assertTrue(g.isOpponentWinning());
    }
}
