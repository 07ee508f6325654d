/*
 * Holds the mutable state of one round and the card queries a bot needs, all working on card
 * strings split at '-' into suit and face. getRank and getPoints turn faces into the game's order
 * and points. beats and winningIndex decide the trick's winner from trickCards, leadSeat and
 * trumpSuit. Each has/get helper pair searches a hand, and the has form only tests the get form
 * for null. Many fields name the same objects, so lists and arrays must be changed in place, never
 * reassigned, or the other names go stale.
 */
package card.bot;

import java.util.ArrayList;

/**
 * The state of one round of 29 that the table and its PlayerBot share by reference. Cards are
 * strings "SUIT-RANK-1" with suits S, F, K, L and ranks 7..14 (11 is the jack, 14 the ace). The
 * game's order is J, 9, A, 10, K, Q, 8, 7 and only J (3), 9 (2), A (1) and 10 (1) carry points.
 * Seats run 1..4 in playing order; 1 and 3 are partners, as are 2 and 4.
 */
public class GameState {

    /** Set once the trump suit has been opened this round. */
    public static boolean hukamOpened = false;
    /** Cleared when the human plays, so the next turn may begin. */
    public static boolean turnLocked = false;

    public int seatOne = 1;
    public int seatTwo = 2;
    public int seatThree = 3;
    public int seatFour = 4;

    /** One hand per seat, hands[1]..hands[4]; the names below are the same lists. */
    @SuppressWarnings("unchecked")
    public final ArrayList<String>[] hands = new ArrayList[]{null, new ArrayList<String>(),
            new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};

    // Seat 1, the human at the bottom.
    public ArrayList<String> seatOneHand = hands[1], seatOneCards = hands[1], myCards = hands[1],
            userCards = hands[1], playerCards = hands[1], handCards = hands[1], bottomCards = hands[1],
            bottomHandCards = hands[1], bottomHand = hands[1];
    // Seat 2, left.
    public ArrayList<String> seatTwoHand = hands[2], seatTwoCards = hands[2], seat2Cards = hands[2],
            secondPlayerCards = hands[2], leftCards = hands[2], leftHandCards = hands[2], leftHand = hands[2];
    // Seat 3, the partner (posRight, drawn at the top of the screen).
    public ArrayList<String> seatThreeHand = hands[3], seatThreeCards = hands[3], seat3Cards = hands[3],
            thirdPlayerCards = hands[3], rightCards = hands[3], rightHandCards = hands[3], rightHand = hands[3];
    // Seat 4 (posTop, drawn at the right of the screen).
    public ArrayList<String> seatFourHand = hands[4], seatFourCards = hands[4], seat4Cards = hands[4],
            fourthPlayerCards = hands[4], topCards = hands[4], topHandCards = hands[4], topHand = hands[4];

    public ArrayList<String> deck = new ArrayList<>();
    /** The current trick in playing order from leadSeat. */
    public ArrayList<String> trickCards = new ArrayList<>();
    /**
     * Same list object as trickCards, so either name reads and changes the one trick.
     */
    public ArrayList<String> tableCards = trickCards;
    /** One entry per card thrown in this trick; four mean the trick is complete. */
    public ArrayList<String> players = new ArrayList<>();
    /** Every card played this round, the current trick included once it is taken. */
    public ArrayList<String> playedCards = new ArrayList<>();
    /** The cards the human's hand shows (the first four before the second deal). */
    public ArrayList<String> selectedCards = new ArrayList<>();
    /** The bidder's first four cards, one of which becomes the hidden trump. */
    public ArrayList<String> trumpOptions = selectedCards;

    /**
     * "N" marks no suit, and beats treats a trumpSuit of "N" as no trump at all.
     */
    public String leadSuit = "N";
    /**
     * beats and getSmallestCard read only trumpSuit, never hukam or hukamSuit, so the trump must
     * be set here for them to use it.
     */
    public String trumpSuit = "N";
    public String hukam = "N";
    public String hukamSuit = "N";
    public String callSuit = "N";
    /** The bidder's hidden trump card; a bot leading before trump is open keeps off its suit. */
    public String hukamCard = "N";
    public String currentCard = "N";
    public String lastPlayedCard = "N";
    /** Suits findTrickWinner is asked about: the trump and the lead suit of the trick. */
    public String trickTrumpSuit = "N";
    public String trickLeadSuit = "N";

    /**
     * seatAt counts positions in trickCards from leadSeat, so leadSeat must be the seat whose card
     * is first.
     */
    public int leadSeat = 1;
    public int turnSeat = 1;
    public int currentTurn = 1;
    public int currentSeat = 1;
    public int currentPlayer = 1;
    public int firstLeadSeat = 1;
    public int lastWinner = 0;
    public int removeIndex = 0;
    public int dealCount = 0;
    public boolean suitRequested = false;

    public ArrayList<Integer> passedSeats = new ArrayList<>();
    public ArrayList<String> bidRecords = new ArrayList<>();
    public ArrayList<String> teamOneCards = new ArrayList<>();
    public ArrayList<String> teamTwoCards = new ArrayList<>();
    public ArrayList<String> wonCards = new ArrayList<>();
    public ArrayList<String> discardedCards = new ArrayList<>();
    public ArrayList<String> outerScores = new ArrayList<>();

    /** Per seat, the suits (K, L, F, S) it has shown to be void in. */
    public final boolean[] seatOneSuitFlags = new boolean[4], seat1MissingSuits = seatOneSuitFlags;
    public final boolean[] seatTwoSuitFlags = new boolean[4], seat2MissingSuits = seatTwoSuitFlags;
    public final boolean[] seatThreeSuitFlags = new boolean[4], seat3MissingSuits = seatThreeSuitFlags;
    public final boolean[] seatFourSuitFlags = new boolean[4], seat4MissingSuits = seatFourSuitFlags;

    /**
     * Field initializers run top to bottom, so the bot is built after every list above exists, and
     * it holds this same state.
     */
    public final PlayerBot botPlayer = new PlayerBot(this);

    /** Replaces a seat's cards in place, so every name of that hand sees them. */
    public void setHand(int seat, ArrayList<String> cards) {
        // The copy is skipped when given the hand itself, since clearing it would empty the
        // source. Otherwise the copy is taken before clear, so cards that share storage with the
        // hand are kept.
        if (cards != hands[seat]) {
            ArrayList<String> copy = new ArrayList<>(cards);
            hands[seat].clear();
            hands[seat].addAll(copy);
        }
    }

    public String getSuit(String card) {
        // The text before the first '-'. The placeholders "N" and "N-0-0" both give "N".
        return card.split("-")[0];
    }

    public String suitOf(String card) {
        return getSuit(card);
    }

    /**
     * A card string with no face part, or face 0, gets 0 from both getRank and getPoints.
     */
    private static int face(String card) {
        String[] parts = card.split("-");
        return parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
    }

    /**
     * The card's place in the game's order as a number: 7, 8, Q, K give 6..9, the ten keeps 10,
     * then A 11, 9 12, J 13.
     */
    public int getRank(String card) {
        return rankValue(face(card));
    }

    /**
     * Any face outside 7..14 maps to 0, below every real card. For example, rankValue(14) is 11,
     * which puts the ace between the ten and the nine.
     */
    static int rankValue(int face) {
        switch (face) {
            case 7: return 6;
            case 8: return 7;
            case 12: return 8;
            case 13: return 9;
            case 10: return 10;
            case 14: return 11;
            case 9: return 12;
            case 11: return 13;
            default: return 0;
        }
    }

    /**
     * Over the 32 cards of four suits with faces 7..14, the points add up to 4 × (3 + 2 + 1 + 1) =
     * 28.
     */
    public static int getPoints(String card) {
        switch (face(card)) {
            case 11: return 3;
            case 9: return 2;
            case 14:
            case 10: return 1;
            default: return 0;
        }
    }

    /** True when a would take b: a higher card of b's suit, or a trump over a non-trump. */
    public boolean beats(String a, String b) {
        // Across suits only a trump wins. With trump S, S-7-1 beats K-11-1, but K-11-1 never beats
        // S-7-1, and a non-trump of another suit beats nothing.
        if (getSuit(a).equals(getSuit(b))) {
            return getRank(a) > getRank(b);
        }
        return !trumpSuit.equals("N") && getSuit(a).equals(trumpSuit);
    }

    public boolean hasSuit(ArrayList<String> l, String suit) {
        for (String c : l) {
            if (getSuit(c).equals(suit)) return true;
        }
        return false;
    }

    public boolean hasCard(ArrayList<String> l, String suit, String rank) {
        return getCard(l, suit, rank) != null;
    }

    /** The card of that suit and face rank ("11" is the jack), or null. */
    public String getCard(ArrayList<String> l, String suit, String rank) {
        for (String c : l) {
            // rank is parsed as a face number, so it must be numeric. getCardAbove instead reads
            // its rank as an order value.
            if (getSuit(c).equals(suit) && face(c) == Integer.parseInt(rank)) return c;
        }
        return null;
    }

    public boolean hasRank(ArrayList<String> l, int rank) {
        return getRankCard(l, rank) != null;
    }

    /** The first card of that face rank in any suit, or null. */
    public String getRankCard(ArrayList<String> l, int rank) {
        for (String c : l) {
            if (face(c) == rank) return c;
        }
        return null;
    }

    public boolean hasCardAbove(ArrayList<String> l, String suit, String rank) {
        return getCardAbove(l, suit, rank) != null;
    }

    /** The lowest card of suit whose rank (as getRank counts) is above the given one, or null. */
    public String getCardAbove(ArrayList<String> l, String suit, String rank) {
        // limit is an order value from getRank, not a face. With rank "10", only A (11), 9 (12)
        // and J (13) pass, and the ace, the lowest of them, is returned.
        int limit = Integer.parseInt(rank);
        String best = null;
        for (String c : l) {
            if (getSuit(c).equals(suit) && getRank(c) > limit && (best == null || getRank(c) < getRank(best))) {
                best = c;
            }
        }
        return best;
    }

    /** The highest card of suit in l, or "N-0-0" (ranked below every card) when l has none. */
    public String getLargestOfSuit(ArrayList<String> l, String suit) {
        String best = null;
        for (String c : l) {
            if (getSuit(c).equals(suit) && (best == null || getRank(c) > getRank(best))) best = c;
        }
        return best == null ? "N-0-0" : best;
    }

    /** The lowest card of suit in l, or else the lowest card of l. */
    public String getSmallestOfSuit(ArrayList<String> l, String suit) {
        String best = null;
        for (String c : l) {
            if (getSuit(c).equals(suit) && (best == null || getRank(c) < getRank(best))) best = c;
        }
        return best == null ? getSmallestCard(l) : best;
    }

    /** The lowest card in l, keeping trumps when another card is as low; "N-0-0" for none. */
    public String getSmallestCard(ArrayList<String> l) {
        String best = null;
        for (String c : l) {
            // Equal order values can only come from different suits, and a trump best is replaced.
            // So with trump S and the cards K-7-1 and S-7-1 in either order, the result is K-7-1.
            if (best == null || getRank(c) < getRank(best)
                    || (getRank(c) == getRank(best) && getSuit(best).equals(trumpSuit))) {
                best = c;
            }
        }
        return best == null ? "N-0-0" : best;
    }

    public boolean hasStrongCard(ArrayList<String> l, String suit) {
        for (String c : l) {
            if (getSuit(c).equals(suit) && getPoints(c) > 0) return true;
        }
        return false;
    }

    /** The highest card of suit (a point card when hasStrongCard), or the lowest card of l. */
    public String getStrongCard(ArrayList<String> l, String suit) {
        // A held suit with no point cards still gives its highest card.
        return hasSuit(l, suit) ? getLargestOfSuit(l, suit) : getSmallestCard(l);
    }

    public boolean hasWinningCard(ArrayList<String> l) {
        return getWinningCard(l) != null;
    }

    /** A card that no unplayed card of its suit outranks, the highest such; null when none. */
    public String getWinningCard(ArrayList<String> l) {
        String best = null;
        for (String c : l) {
            boolean master = true;
            // c stays master only while every higher face of its suit is in l or already gone. For
            // example, S-9-1 (12) is master only if S-11-1 (13) is held or played.
            for (int f = 7; f <= 14 && master; f++) {
                String other = getSuit(c) + "-" + f + "-1";
                if (rankValue(f) > getRank(c) && !l.contains(other) && isCardRemaining(getSuit(c), "" + f)) {
                    master = false;
                }
            }
            // Among several masters, the highest by order value wins, whatever its suit.
            if (master && (best == null || getRank(c) > getRank(best))) best = c;
        }
        return best;
    }

    /** The lowest card not of suit, or the lowest card when all are of suit. */
    public String getCardOutsideSuit(ArrayList<String> l, String suit) {
        ArrayList<String> others = new ArrayList<>();
        for (String c : l) {
            if (!getSuit(c).equals(suit)) others.add(c);
        }
        // An empty l falls through to getSmallestCard and gets "N-0-0".
        return getSmallestCard(others.isEmpty() ? l : others);
    }

    /** The suit to throw away from: that of the lowest card. */
    public String getDiscardSuit(ArrayList<String> l) {
        // An empty hand gives "N", the suit of "N-0-0".
        return getSuit(getSmallestCard(l));
    }

    public String getFallbackCard(ArrayList<String> l) {
        return getSmallestCard(l);
    }

    /** The seat that plays the index-th card of the trick. */
    private int seatAt(int index) {
        // Wraps past seat 4. With leadSeat 3, index 2 gives (3 − 1 + 2) % 4 + 1 = 1.
        return (leadSeat - 1 + index) % 4 + 1;
    }

    /** Index in trickCards of the card now taking the trick, -1 for an empty trick. */
    private int winningIndex() {
        int best = -1;
        for (int i = 0; i < trickCards.size(); i++) {
            // The first card stands until a later one beats the card then winning. So a non-trump
            // of another suit never takes over, even at a higher order value.
            if (best == -1 || beats(trickCards.get(i), trickCards.get(best))) best = i;
        }
        return best;
    }

    public int getWinningRank() {
        int i = winningIndex();
        // An empty trick gives 0, below every card.
        return i < 0 ? 0 : getRank(trickCards.get(i));
    }

    public boolean isPartnerWinning() {
        int i = winningIndex();
        // seatAt(size) is the seat about to play, and its partner sits two seats on. With leadSeat
        // 1 and two cards played, seat 3 is to play; if seat 1's card leads, (1 − 3 + 4) % 4 = 2.
        return i >= 0 && (seatAt(i) - seatAt(trickCards.size()) + 4) % 4 == 2;
    }

    public boolean isOpponentWinning() {
        int i = winningIndex();
        // Both this and isPartnerWinning are false on an empty trick.
        return i >= 0 && !isPartnerWinning();
    }

    /** True once the second four cards of the round have been dealt. */
    public boolean isSecondDeal() {
        return dealCount > 1;
    }

    /** True while that card (face rank) is neither played this round nor on the table. */
    public boolean isCardRemaining(String suit, String rank) {
        String card = suit + "-" + rank + "-1";
        // Only the -1 form of the card is looked for, in both lists.
        return !playedCards.contains(card) && !trickCards.contains(card);
    }

    /** The suit a bot bidder names as trump: its longest suit, the stronger one on a tie. */
    public String selectTrumpSuit(ArrayList<String> hand) {
        String best = "N";
        int bestCount = 0, bestStrength = 0;
        // Suits are tried in S, F, K, L order, and a full tie keeps the earlier suit. An empty
        // hand returns "N".
        for (String suit : new String[]{"S", "F", "K", "L"}) {
            int count = 0, strength = 0;
            for (String c : hand) {
                if (getSuit(c).equals(suit)) {
                    count++;
                    strength += getRank(c);
                }
            }
            // Take S-11-1, S-7-1, K-14-1 and K-9-1: both suits have two cards, but K's 11 + 12 =
            // 23 beats S's 13 + 6 = 19, so K is named.
            if (count > bestCount || (count == bestCount && strength > bestStrength)) {
                best = suit;
                bestCount = count;
                bestStrength = strength;
            }
        }
        return best;
    }
}
