/*
 * Chooses the card string that a computer player puts on the table in a four-seat trick game,
 * reading and updating a shared GameState. pickCard works out where the asking seat sits after the
 * lead seat and hands its hand to one of four pickers: pickLeadCard when it leads, pickFollowCard
 * when it plays second, pickLastSeatCard when it plays third and pickTrumpCard when it plays
 * fourth. Before the second and third plays, per-suit flags kept on the bot are merged from the
 * seat's own flag array, and a second player may re-randomize them after checking the next seat's
 * array. Those flags then steer which high ranks the third and fourth plays prefer. Each picker
 * that meets a pending GameState.suitRequested clears it before choosing.
 */
package card.bot;

import java.util.ArrayList;
import java.util.Random;

public class PlayerBot {
    /**
     * Shared game state that the bot reads for seats, hands, suits and the cards on the table. The
     * pickers also write to it by clearing suitRequested, so a request set elsewhere on this
     * object is used up by the next picker that sees it.
     */
    public GameState game;

    // TODO: these variables should be better off in maybe an enum class?
    public boolean kSuitFlag = false;
    /**
     * This flag, kSuitFlag above and the two below each belong to one suit code (K, L, S, F).
     * While a flag is false, the second-deal and tens branches of pickTrumpCard and
     * pickLastSeatCard may prefer that suit's 11, 10, 14 and 9. mergeSuitFlags only turns flags
     * on, randomizeSuitFlags sets all four to one random value, and no other shown code resets
     * them, so their values carry over from one pick to the next.
     */
    public boolean lSuitFlag = false;
    public boolean sSuitFlag = false;
    public boolean fSuitFlag = false;

    /**
     * Keeps a reference to the given GameState rather than a copy, so each later pick sees the
     * table as it stands at call time; all four suit flags start false.
     */
    public PlayerBot(GameState gsObj) {
        this.game = gsObj;
    }

    /**
     * Draws a single random boolean and writes it to all four flags, so afterwards either every
     * suit is flagged or none is. A new Random is created on each call.
     */
    public final void randomizeSuitFlags() {
        boolean status = new Random().nextBoolean();
        this.kSuitFlag = status;
        this.lSuitFlag = status;
        this.sSuitFlag = status;
        this.fSuitFlag = status;
    }

    /** The card the seat plays next (the activity's name for pickCard). */
    public String chooseCard(int seat) {
        return pickCard(seat);
    }

    /**
     * Maps the asking seat's position, counted from game.leadSeat, to a picker. Taking seats in
     * the cycle one, two, three, four, the leader calls pickLeadCard, the next seat
     * pickFollowCard, the one after that pickLastSeatCard and the seat just before the leader
     * pickTrumpCard. For example, seatThree with leadSeat seatTwo plays second: it merges
     * seatThreeSuitFlags, checks seatFourSuitFlags for the lead suit and then calls pickFollowCard
     * with seatThreeHand.
     */
    public String pickCard(int playerLocation) {
        // Returned unchanged when playerLocation matches none of the four seats, or leadSeat
        // matches none of them for that seat, so a caller can receive the string "N" instead of a
        // card.
        String pickedCard = "N";

        if (playerLocation == game.seatOne) {
            if (game.leadSeat == game.seatOne) {
                pickedCard = pickLeadCard(game.seatOneHand);
            } else if (game.leadSeat == game.seatTwo) {
                pickedCard = pickTrumpCard(game.seatOneHand);
            } else if (game.leadSeat == game.seatThree) {
                // Third to play: this seat's flags are folded into the bot's flags before
                // pickLastSeatCard reads them.
                mergeSuitFlags(game.seatOneSuitFlags);
                pickedCard = pickLastSeatCard(game.seatOneHand);
            } else if (game.leadSeat == game.seatFour) {
                // Second to play: this seat's flags are merged first. If seat two, the next to
                // play, has the lead suit flagged, all four bot flags are then replaced with one
                // random value. pickFollowCard does not read the flags itself, so the result only
                // matters for later picks.
                mergeSuitFlags(game.seatOneSuitFlags);
                if (isSuitFlagged(game.seatTwoSuitFlags)) {
                    randomizeSuitFlags();
                }

                pickedCard = pickFollowCard(game.seatOneHand);
            }
        } else if (playerLocation == game.seatTwo) {
            if (game.leadSeat == game.seatOne) {
                // The same second-play pattern as seat one, with seat three as the next seat
                // checked.
                mergeSuitFlags(game.seatTwoSuitFlags);
                if (isSuitFlagged(game.seatThreeSuitFlags)) {
                    randomizeSuitFlags();
                }

                pickedCard = pickFollowCard(game.seatTwoHand);
            } else if (game.leadSeat == game.seatTwo) {
                pickedCard = pickLeadCard(game.seatTwoHand);
            } else if (game.leadSeat == game.seatThree) {
                pickedCard = pickTrumpCard(game.seatTwoHand);
            } else if (game.leadSeat == game.seatFour) {
                mergeSuitFlags(game.seatTwoSuitFlags);
                pickedCard = pickLastSeatCard(game.seatTwoHand);
            }
        } else if (playerLocation == game.seatThree) {
            if (game.leadSeat == game.seatOne) {
                mergeSuitFlags(game.seatThreeSuitFlags);
                pickedCard = pickLastSeatCard(game.seatThreeHand);
            } else if (game.leadSeat == game.seatTwo) {
                mergeSuitFlags(game.seatThreeSuitFlags);
                if (isSuitFlagged(game.seatFourSuitFlags)) {
                    randomizeSuitFlags();
                }

                pickedCard = pickFollowCard(game.seatThreeHand);
            } else if (game.leadSeat == game.seatThree) {
                pickedCard = pickLeadCard(game.seatThreeHand);
            } else if (game.leadSeat == game.seatFour) {
                pickedCard = pickTrumpCard(game.seatThreeHand);
            }
        } else if (playerLocation == game.seatFour) {
            if (game.leadSeat == game.seatTwo) {
                mergeSuitFlags(game.seatFourSuitFlags);
                pickedCard = pickLastSeatCard(game.seatFourHand);
            } else if (game.leadSeat == game.seatThree) {
                mergeSuitFlags(game.seatFourSuitFlags);
                // The cycle wraps: after seat four, the next seat to play is seat one.
                if (isSuitFlagged(game.seatOneSuitFlags)) {
                    randomizeSuitFlags();
                }

                pickedCard = pickFollowCard(game.seatFourHand);
            } else if (game.leadSeat == game.seatFour) {
                pickedCard = pickLeadCard(game.seatFourHand);
            } else if (game.leadSeat == game.seatOne) {
                pickedCard = pickTrumpCard(game.seatFourHand);
            }
        }

        return pickedCard;
    }

    /**
     * Leads a card. When trumpSuit is "N", a choice that shares the suit of the hidden hukam card is
     * swapped for a card outside that suit. Otherwise a winning card comes first, then a strong
     * trump, then the smallest trump.
     */
    public final String pickLeadCard(ArrayList<String> l) {

        // Assigned on each of the four paths below, so the method has no default result of its
        // own.
        String MaxCard;

        // A trumpSuit of "N" selects the first branch, where the leader only steers away from the
        // hukam card's suit. Any other value is treated as a suit code and used for the
        // strong-card and smallest-of-suit fallbacks.
        if (game.trumpSuit.equals("N")) {
            if (game.hasWinningCard(l)) {
                MaxCard = game.getWinningCard(l);
                // The same check appears in both branches, so neither the winning card nor the
                // smallest card can lead the hukam card suit.
                if ((game.getSuit(MaxCard)).equals(game.getSuit(game.hukamCard))) {
                    MaxCard = game.getCardOutsideSuit(l, game.getSuit(game.hukamCard));
                }
            } else {
                MaxCard = game.getSmallestCard(l);
                if ((game.getSuit(MaxCard)).equals(game.getSuit(game.hukamCard))) {
                    MaxCard = game.getCardOutsideSuit(l, game.getSuit(game.hukamCard));
                }
            }
        } else {
            // With a trump set, a winning card is led whether or not it is a trump; the trump
            // fallbacks apply only when there is no winning card.
            if (game.hasWinningCard(l)) {
                MaxCard = game.getWinningCard(l);
            } else {
                if (game.hasStrongCard(l, game.trumpSuit)) {
                    MaxCard = game.getStrongCard(l, game.trumpSuit);
                } else {
                    // Otherwise play the smallest trump
                    MaxCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }
            }
        }

        return MaxCard;
    }

    /**
     * Picks the fourth card of a trick (see pickCard). A pending suit request is handled first and
     * cleared. Otherwise the choice depends on whether l holds the lead suit, on isSecondDeal, on
     * trumpSuit and on whether the partner or an opponent is winning.
     */
    public final String pickTrumpCard(ArrayList<String> l) {
        // l.get(0) throws IndexOutOfBoundsException on an empty hand, so l must hold at least one
        // card. This start value is returned only if no branch below assigns.
        String smCard = l.get(0);   // dump value

        if (game.suitRequested) {
            // Cleared before choosing, so the request is honoured by one pick only; the next
            // picker to run sees false and plays normally.
            game.suitRequested = false;

            // Try for an 11 first
            if (game.hasSuit(l, game.trumpSuit)) {
                // Order: the trump 11 if held; otherwise the bot's own largest trump if it
                // outranks the largest trump in game.trickCards; otherwise the smallest trump.
                // Example: the table's best trump has rank 9 and the bot's best has rank 14; 9 <
                // 14, so the 14 is played.
                if (game.hasCard(l, game.trumpSuit, "11")) {
                    smCard = game.getCard(l, game.trumpSuit, "11");
                }
                else if (game.getRank(game.getLargestOfSuit(game.trickCards, game.trumpSuit)) < game.getRank(game.getLargestOfSuit(l, game.trumpSuit))) {
                    // Own largest trump beats the largest trump on the table
                    smCard = game.getLargestOfSuit(l, game.trumpSuit);
                }
                else {
                    smCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }
            } else {
                // Else give a smallest card of choice
                smCard = game.getSmallestCard(l);
            }
        } else {
            // Player can follow the lead suit
            if (game.hasSuit(l, game.leadSuit)) {
                // In the second deal a follower gives its 11, 10, 14 or 9 of the lead suit, taking
                // the first one found in that order. If it holds none of these, the smallest
                // lead-suit card is played.
                if (game.isSecondDeal()) {
                    // If a 11 is available prefer playing that
                    if (game.hasCard(l, game.leadSuit, "11")) {
                        smCard = game.getCard(l, game.leadSuit, "11");
                    } else if (game.hasCard(l, game.leadSuit, "10")) {
                        smCard = game.getCard(l, game.leadSuit, "10");
                    } else if (game.hasCard(l, game.leadSuit, "14")) {
                        smCard = game.getCard(l, game.leadSuit, "14");
                    }
                    else if (game.hasCard(l, game.leadSuit, "9")) {
                        smCard = game.getCard(l, game.leadSuit, "9");
                    } else {
                        if (game.leadSuit.equals("K") && kSuitFlag == false) {
                            if (game.hasCard(l, game.leadSuit, "11")) {
                                smCard = game.getCard(l, game.leadSuit, "11");
                            } else if (game.hasCard(l, game.leadSuit, "10")) {
                                smCard = game.getCard(l, game.leadSuit, "10");
                            } else if (game.hasCard(l, game.leadSuit, "14")) {
                                smCard = game.getCard(l, game.leadSuit, "14");
                            } else if (game.hasCard(l, game.leadSuit, "9")) {
                                smCard = game.getCard(l, game.leadSuit, "9");
                            } else {
                                smCard = game.getSmallestOfSuit(l, game.leadSuit);
                            }
                        } else if (game.leadSuit.equals("L") && lSuitFlag == false) {
                            if (game.hasCard(l, game.leadSuit, "11")) {
                                smCard = game.getCard(l, game.leadSuit, "11");
                            } else if (game.hasCard(l, game.leadSuit, "10")) {
                                smCard = game.getCard(l, game.leadSuit, "10");
                            } else if (game.hasCard(l, game.leadSuit, "14")) {
                                smCard = game.getCard(l, game.leadSuit, "14");
                            } else if (game.hasCard(l, game.leadSuit, "9")) {
                                smCard = game.getCard(l, game.leadSuit, "9");
                            } else {
                                smCard = game.getSmallestOfSuit(l, game.leadSuit);
                            }
                        } else if (game.leadSuit.equals("F") && fSuitFlag == false) {
                            if (game.hasCard(l, game.leadSuit, "11")) {
                                smCard = game.getCard(l, game.leadSuit, "11");
                            } else if (game.hasCard(l, game.leadSuit, "10")) {
                                smCard = game.getCard(l, game.leadSuit, "10");
                            } else if (game.hasCard(l, game.leadSuit, "14")) {
                                smCard = game.getCard(l, game.leadSuit, "14");
                            } else if (game.hasCard(l, game.leadSuit, "9")) {
                                smCard = game.getCard(l, game.leadSuit, "9");
                            } else {
                                smCard = game.getSmallestOfSuit(l, game.leadSuit);
                            }
                        } else if (game.leadSuit.equals("S") && sSuitFlag == false) {
                            if (game.hasCard(l, game.leadSuit, "11")) {
                                smCard = game.getCard(l, game.leadSuit, "11");
                            } else if (game.hasCard(l, game.leadSuit, "10")) {
                                smCard = game.getCard(l, game.leadSuit, "10");
                            } else if (game.hasCard(l, game.leadSuit, "14")) {
                                smCard = game.getCard(l, game.leadSuit, "14");
                            } else if (game.hasCard(l, game.leadSuit, "9")) {
                                smCard = game.getCard(l, game.leadSuit, "9");
                            } else {
                                smCard = game.getSmallestOfSuit(l, game.leadSuit);
                            }
                        } else {
                        	smCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    }
                }
                else {
                    // In a no-trump first deal, the bot beats the current winning rank in the lead
                    // suit if it can, and otherwise gives the smallest lead-suit card. "" + turns
                    // the rank into a string, so getCardAbove receives, for example, "12" for rank
                    // 12.
                    if (game.trumpSuit.equals("N")) {
                        if (game.hasCardAbove(l, game.leadSuit, "" + game.getWinningRank())) {
                        	smCard = game.getCardAbove(l, game.leadSuit, "" + game.getWinningRank());
                        } else {
                        	smCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    }
                    else {
                        // Partner ahead: a lead suit that is not trump gets the smallest card.
                        // When the lead suit is trump, the 11 still goes in if held.
                        if (game.isPartnerWinning()) {
                            if (!game.trumpSuit.equals(game.leadSuit)) {
                            	smCard = game.getSmallestOfSuit(l, game.leadSuit);
                            } else {
                                if (game.hasCard(l, game.leadSuit, "11")) {
                                	smCard = game.getCard(l, game.leadSuit, "11");
                                } else {
                                    smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                }
                            }
                        } else {
                            // Partner not ahead: an 11 of the lead suit is played at once, before
                            // the opponent check.
                            if (game.hasCard(l, game.leadSuit, "11")) {
                            	smCard = game.getCard(l, game.leadSuit, "11");
                            } else {
                                if (game.isOpponentWinning()) {
                                    // Beat the winning rank if possible
                                    if (game.hasCardAbove(l, game.leadSuit, "" + game.getWinningRank())) {
                                    	smCard = game.getCardAbove(l, game.leadSuit, "" + game.getWinningRank());
                                    } else {
                                        smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                    }
                                } else {
                                    // Largest lead suit card on the table is below 10
                                    if (game.getRank(game.getLargestOfSuit(game.trickCards, game.leadSuit)) < 10) {
                                        // Only lead-suit cards are checked. The test is a
                                        // substring match on the card string, the same way the
                                        // table checks in this class use contains.
                                        boolean hasLeadSuitTen = false;
                                        for (int i = 0; i < l.size(); i++) {
                                            if (game.getSuit(l.get(i)).equals(game.leadSuit)) {
                                                if (l.get(i).contains("10")) {
                                                    hasLeadSuitTen = true;
                                                    break;
                                                }
                                            }
                                        }

                                        // The bot holds the lead-suit 10 while the table's best
                                        // card ranks under 10. For an unflagged lead suit it plays
                                        // the 10, then the 14, then the 9, then the smallest; a
                                        // flagged suit goes straight to the smallest.
                                        if (hasLeadSuitTen) {
                                            if (game.leadSuit.equals("K") && kSuitFlag == false) {
                                                if (game.hasCard(l, game.leadSuit, "10")) {
                                                	smCard = game.getCard(l, game.leadSuit, "10");
                                                } else if (game.hasCard(l, game.leadSuit, "14")) {
                                                	smCard = game.getCard(l, game.leadSuit, "14");
                                                } else if (game.hasCard(l, game.leadSuit, "9")) {
                                                	smCard = game.getCard(l, game.leadSuit, "9");
                                                } else {
                                                	smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                                }
                                            } else if (game.leadSuit.equals("L") && lSuitFlag == false) {
                                                if (game.hasCard(l, game.leadSuit, "10")) {
                                                	smCard = game.getCard(l, game.leadSuit, "10");
                                                } else if (game.hasCard(l, game.leadSuit, "14")) {
                                                	smCard = game.getCard(l, game.leadSuit, "14");
                                                } else if (game.hasCard(l, game.leadSuit, "9")) {
                                                	smCard = game.getCard(l, game.leadSuit, "9");
                                                } else {
                                                	smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                                }
                                            } else if (game.leadSuit.equals("F") && fSuitFlag == false) {
                                                if (game.hasCard(l, game.leadSuit, "10")) {
                                                	smCard = game.getCard(l, game.leadSuit, "10");
                                                } else if (game.hasCard(l, game.leadSuit, "14")) {
                                                	smCard = game.getCard(l, game.leadSuit, "14");
                                                } else if (game.hasCard(l, game.leadSuit, "9")) {
                                                	smCard = game.getCard(l, game.leadSuit, "9");
                                                } else {
                                                	smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                                }
                                            } else if (game.leadSuit.equals("S") && sSuitFlag == false) {
                                                if (game.hasCard(l, game.leadSuit, "10")) {
                                                    smCard = game.getCard(l, game.leadSuit, "10");
                                                } else if (game.hasCard(l, game.leadSuit, "14")) {
                                                    smCard = game.getCard(l, game.leadSuit, "14");
                                                } else if (game.hasCard(l, game.leadSuit, "9")) {
                                                    smCard = game.getCard(l, game.leadSuit, "9");
                                                } else {
                                                    smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                                }
                                            } else {
                                                smCard = game.getSmallestOfSuit(l, game.leadSuit);
                                            }
                                        } else {
                                            // Default move
                                            smCard = game.getSmallestOfSuit(l, game.leadSuit);

                                            // If that card is a 10, play a card above 11 when one exists
                                            if (smCard.contains("10")) {
                                                if (game.hasCardAbove(l, game.leadSuit, "11")) {
                                                    smCard = game.getCardAbove(l, game.leadSuit, "11");
                                                }
                                            }
                                        }
                                    } else {
                                        // Default move
                                        smCard = game.getSmallestOfSuit(l, game.leadSuit);

                                        // If that card is a 10, play a card above 11 when one exists
                                        if (smCard.contains("10")) {
                                            if (game.hasCardAbove(l, game.leadSuit, "11")) {
                                                smCard = game.getCardAbove(l, game.leadSuit, "11");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (game.isSecondDeal()) {
                // Could not follow suit
                if (game.leadSuit.equals("K") && kSuitFlag == false) {
                    // Cannot follow in the second deal. For an unflagged lead suit the whole hand
                    // is searched by rank, whatever the card's suit, in the order 11, 10, 14, 9.
                    // If none of these is held, or if the lead suit is flagged, the bot falls to
                    // game.getStrongCard for the trump suit.
                    if (game.hasRank(l, 11)) {
                        smCard = game.getRankCard(l, 11);
                    } else if (game.hasRank(l, 10)) {
                        smCard = game.getRankCard(l, 10);
                    } else if (game.hasRank(l, 14)) {
                        smCard = game.getRankCard(l, 14);
                    } else if (game.hasRank(l, 9)) {
                        smCard = game.getRankCard(l, 9);
                    } else {
                        smCard = game.getStrongCard(l, game.trumpSuit);
                    }
                } else if (game.leadSuit.equals("L") && lSuitFlag == false) {
                    if (game.hasRank(l, 11)) {
                        smCard = game.getRankCard(l, 11);
                    } else if (game.hasRank(l, 10)) {
                        smCard = game.getRankCard(l, 10);
                    } else if (game.hasRank(l, 14)) {
                        smCard = game.getRankCard(l, 14);
                    } else if (game.hasRank(l, 9)) {
                        smCard = game.getRankCard(l, 9);
                    } else {
                        smCard = game.getStrongCard(l, game.trumpSuit);
                    }
                } else if (game.leadSuit.equals("F") && fSuitFlag == false) {
                    if (game.hasRank(l, 11)) {
                        smCard = game.getRankCard(l, 11);
                    } else if (game.hasRank(l, 10)) {
                        smCard = game.getRankCard(l, 10);
                    } else if (game.hasRank(l, 14)) {
                        smCard = game.getRankCard(l, 14);
                    } else if (game.hasRank(l, 9)) {
                        smCard = game.getRankCard(l, 9);
                    } else {
                        smCard = game.getStrongCard(l, game.trumpSuit);
                    }
                } else if (game.leadSuit.equals("S") && sSuitFlag == false) {
                    if (game.hasRank(l, 11)) {
                        smCard = game.getRankCard(l, 11);
                    } else if (game.hasRank(l, 10)) {
                        smCard = game.getRankCard(l, 10);
                    } else if (game.hasRank(l, 14)) {
                        smCard = game.getRankCard(l, 14);
                    } else if (game.hasRank(l, 9)) {
                        smCard = game.getRankCard(l, 9);
                    } else {
                        smCard = game.getStrongCard(l, game.trumpSuit);
                    }
                } else {
                    smCard = game.getStrongCard(l, game.trumpSuit);
                }
            } else if (game.hasSuit(l, game.trumpSuit)) {
                // Could not follow suit, but holds trumps
                if (game.hasCard(l, game.trumpSuit, "11")) {
                    // Cannot follow but holds trumps: the trump 11 is played first, whoever is
                    // winning.
                    smCard = game.getCard(l, game.trumpSuit, "11");
                } else if (game.isPartnerWinning()) {
                    // Look for a 10 among the cards on the table
                    boolean tenOnTable = false;
                    // Any card on the table whose string contains "10", in any suit, sets the
                    // flag.
                    for (int i = 0; i < game.trickCards.size(); i++) {
                        if (game.trickCards.get(i).contains("10")) {
                            tenOnTable = true;
                            break;
                        }
                    }

                    // A 10 is on the table and the partner is ahead, so the bot tries to overtrump
                    // the table's largest trump. For example, if that trump ranks 12, a trump
                    // above "12" is sought; if none is held, the smallest card of the whole hand
                    // is given.
                    if (tenOnTable) {
                        String maxCard = game.getLargestOfSuit(game.trickCards, game.trumpSuit);
                        if (game.hasCardAbove(l, game.trumpSuit, "" + game.getRank(maxCard))) {
                            smCard = game.getCardAbove(l, game.trumpSuit, "" + game.getRank(maxCard));
                        } else {
                            smCard = game.getSmallestCard(l);
                        }
                    } else if (game.hasCard(l, game.leadSuit, "11")) {
                        smCard = game.getCard(l, game.leadSuit, "11");
                    } else {
                        // Nothing high to get rid of, so give smallest available if partner is winning
                        smCard = game.getSmallestCard(l);
                    }
                } else if (game.hasCard(l, game.trumpSuit, "11")) {
                    smCard = game.getCard(l, game.trumpSuit, "11");
                } else if (game.hasCard(l, game.trumpSuit, "10")) {
                    // Trumps are tried in the order 10, 14, 9, and then the smallest trump.
                    smCard = game.getCard(l, game.trumpSuit, "10");
                } else if (game.hasCard(l, game.trumpSuit, "14")) {
                    smCard = game.getCard(l, game.trumpSuit, "14");
                } else if (game.hasCard(l, game.trumpSuit, "9")) {
                    smCard = game.getCard(l, game.trumpSuit, "9");
                } else if (game.hasSuit(l, game.trumpSuit)) {
                    smCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }

            } else {
                // Neither the lead suit nor a trump is held, and it is not the second deal: the
                // smallest card is discarded.
                smCard = game.getSmallestCard(l);
            }
        }
        return smCard;
    }

    /**
     * Picks the second card of a trick. It reads trickCards.get(0), the led card, when following
     * suit without an 11 and when ruffing a card outside trumps; an empty trickCards list throws
     * IndexOutOfBoundsException there. The bot's suit flags are not read here.
     */
    public final String pickFollowCard(ArrayList<String> l) {
        String smCard;

        // Suit requested by partner
        if (game.suitRequested) {
            // The request is used up the same way as in pickTrumpCard: it is cleared before the
            // choice.
            game.suitRequested = false;

            // For a requested trump the bot plays the trump 11 if held, else its smallest trump,
            // else the smallest card of the hand.
            if (game.hasSuit(l, game.trumpSuit)) {
                if (game.hasCard(l, game.trumpSuit, "11")) {
                    smCard = game.getCard(l, game.trumpSuit, "11");
                } else {
                    smCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }
            } else {
                // Else give a smallest card of choice
                smCard = game.getSmallestCard(l);
            }
        } else {
            // Player can follow the lead suit
            if (game.hasSuit(l, game.leadSuit)) {
                // Look for an 11 of the lead suit
                boolean hasEleven = false;
                // Both tests are substring matches on the card string, so a card counts when it
                // contains the lead-suit code and "11" anywhere in it.
                for (int i = 0; i < l.size(); i++) {
                    if (l.get(i).contains(game.leadSuit) && l.get(i).contains("11")) {
                        hasEleven = true;
                        break;
                    }
                }

                if (hasEleven) {
                    // l.get(0) is only a start value. The loop below finds the same card the first
                    // loop found and stops on it.
                    smCard = l.get(0);
                    for (int i = 0; i < l.size(); i++) {
                        if (l.get(i).contains(game.leadSuit) && l.get(i).contains("11")) {
                            smCard = l.get(i);
                            break;
                        }
                    }
                } else {
                    // No 11, so the bot plays high only if it wins. If game.beats says its largest
                    // lead-suit card beats the led card, that card stays. Otherwise the smallest
                    // lead-suit card is given so the high card is kept.
                    smCard = game.getLargestOfSuit(l, game.leadSuit);
                    // If the largest card does not beat the first card played, play the smallest in suit
                    if (!game.beats(smCard, game.trickCards.get(0))) {
                        smCard = game.getSmallestOfSuit(l, game.leadSuit);
                    }
                }
            } else {
                //could not follow suit
                if (game.trumpSuit.equals("N")) {
                    // No trump in play: game.getDiscardSuit chooses a suit from l, and the
                    // smallest card of that suit is dropped.
                    String discardSuit = game.getDiscardSuit(l);
                    smCard = game.getSmallestOfSuit(l, discardSuit); // drop Smallest card
                } else {
                    // Trump was led but the bot holds none: the smallest card goes.
                    if (game.leadSuit.equals(game.trumpSuit)) {
                        // Just dump the smallest card
                        smCard = game.getSmallestCard(l);
                    } else if (game.hasSuit(l, game.trumpSuit)) {
                        // If the led card's string contains 11, 9, 14 or 10, the bot ruffs with
                        // its largest trump. Otherwise it prefers the trump 11, and without it the
                        // largest trump is used as well.
                        if ((game.trickCards.get(0).contains("11")) || (game.trickCards.get(0).contains("9")) ||
                                (game.trickCards.get(0).contains("14")) || (game.trickCards.get(0).contains("10"))) {
                            smCard = game.getLargestOfSuit(l, game.trumpSuit);
                        } else if (game.hasCard(l, game.trumpSuit, "11")) {
                            smCard = game.getCard(l, game.trumpSuit, "11");
                        } else {
                            smCard = game.getLargestOfSuit(l, game.trumpSuit);
                        }
                    } else {
                        smCard = game.getSmallestCard(l);
                    }
                }
            }
        }
        return smCard;
    }

    /**
     * Picks the third card of a trick. minCard starts as null and the branches below assign it.
     * The reads of trickCards.get(0) need the led card on the table. The bot's suit flags, merged
     * in pickCard just before this call, limit the second-deal rank choices when the bot cannot
     * follow a trump lead.
     */
    public final String pickLastSeatCard(ArrayList<String> l) {
        String minCard = null;

        // Suit requested by partner
        if (game.suitRequested) {
            game.suitRequested = false;

            // Try for a 11, 9, 14 or 10 first, otherwise give the smallest
            if (game.hasSuit(l, game.trumpSuit)) {
                // For a requested trump the order here is 11, 9, 14, 10 and then the smallest
                // trump. This differs from the 11, 10, 14, 9 order that pickTrumpCard uses when it
                // holds trumps but cannot follow.
                if (game.hasCard(l, game.trumpSuit, "11")) {
                    minCard = game.getCard(l, game.trumpSuit, "11");
                } else if (game.hasCard(l, game.trumpSuit, "9")) {
                    minCard = game.getCard(l, game.trumpSuit, "9");
                } else if (game.hasCard(l, game.trumpSuit, "14")) {
                    minCard = game.getCard(l, game.trumpSuit, "14");
                } else if (game.hasCard(l, game.trumpSuit, "10")) {
                    minCard = game.getCard(l, game.trumpSuit, "10");
                } else {
                    minCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }
            } else {
                // Else give a smallest card of choice
                minCard = game.getSmallestCard(l);
            }

        } else if (game.hasSuit(l, game.leadSuit)) {
            // Player can follow the lead suit

            if (game.leadSuit.equals(game.trumpSuit)) {
                // Trump was led and the bot can follow: in the second deal its largest trump goes
                // in.
                if (game.isSecondDeal()) {
                    minCard = game.getLargestOfSuit(l, game.trumpSuit);
                } else {
                    if (game.isSecondDeal()) {
                        if (game.trickCards.get(0).contains("10")) {
                            if (game.hasCard(l, game.leadSuit, "11")) {
                                minCard = game.getCard(l, game.leadSuit, "11");
                            } else {
                                minCard = game.getLargestOfSuit(l, game.leadSuit);
                            }
                        } else {
                            minCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    } else {
                        // First deal: a led card containing "10" is answered with the largest
                        // lead-suit card, and any other led card with the smallest.
                        if (game.trickCards.get(0).contains("10")) {
                            minCard = game.getLargestOfSuit(l, game.leadSuit);
                        } else {
                            minCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    }
                }
            } else if (game.hasCard(l, game.leadSuit, "11")) {
                // Lead suit other than trump: the 11 is played whenever it is held, before the
                // deal or the current winner is considered.
                minCard = game.getCard(l, game.leadSuit, "11");
            } else if (game.isSecondDeal()) {
                // Second deal without the 11. Over a led 10 the bot plays its 14 if held, else its
                // largest lead-suit card. Over a led 11 it plays its largest. Over anything else
                // it plays its smallest.
                if (game.trickCards.get(0).contains("10")) {
                    if (game.hasCard(l, game.leadSuit, "14")) {
                        minCard = game.getCard(l, game.leadSuit, "14");
                    } else {
                        minCard = game.getLargestOfSuit(l, game.leadSuit);
                    }
                } else if (game.trickCards.get(0).contains("11")) {
                    minCard = game.getLargestOfSuit(l, game.leadSuit);
                } else {
                    minCard = game.getSmallestOfSuit(l, game.leadSuit);
                }

            } else if (game.isPartnerWinning()) {
                // Partner winning in the first deal: the smallest lead-suit card is given.
                minCard = game.getSmallestOfSuit(l, game.leadSuit);
            } else {
                // Someone other than the partner is ahead. When any lead-suit card can beat the
                // winning rank, the largest lead-suit card is played, not the lowest card that
                // would still beat it.
                if (game.hasCardAbove(l, game.leadSuit, "" + game.getWinningRank())) {
                    String spreadCard = game.getLargestOfSuit(l, game.leadSuit);
                    minCard = spreadCard;
                } else {
                    minCard = game.getSmallestOfSuit(l, game.leadSuit);
                }
            }
        } else {
            // Could not follow suit
            if (game.trumpSuit.equals("N")) {
                // Play the smallest card of the chosen suit
                minCard = game.getDiscardSuit(l);
                minCard = game.getSmallestOfSuit(l, minCard);
            } else if (game.leadSuit.equals(game.trumpSuit)) {
                if (game.trickCards.get(0).contains("11")) {
                    // Cannot follow a trump lead, and the led card is an 11: ranks 11, 10, 14 and
                    // 9 are tried in that order across the whole hand.
                    if (game.hasRank(l, 11)) {
                        minCard = game.getRankCard(l, 11);
                    } else if (game.hasRank(l, 10)) {
                        minCard = game.getRankCard(l, 10);
                    } else if (game.hasRank(l, 14)) {
                        minCard = game.getRankCard(l, 14);
                    } else if (game.hasRank(l, 9)) {
                        minCard = game.getRankCard(l, 9);
                    } else {
                        minCard = game.getSmallestOfSuit(l, game.leadSuit);
                    }
                } else if (game.trickCards.get(0).contains("10")) {
                    // Over a led 10: if game.isCardRemaining says the lead suit's 11 is gone, the
                    // bot plays a strong trump card. Otherwise, in the second deal, an unflagged
                    // lead suit gives the 14 and then the 9 from anywhere in the hand. The
                    // remaining cases play the strong card.
                    if (!game.isCardRemaining(game.leadSuit, "11")) {
                        minCard = game.getStrongCard(l, game.trumpSuit);
                    } else if (game.leadSuit.equals("K") && kSuitFlag == false && game.isSecondDeal()) {
                        if (game.hasRank(l, 14)) {
                            minCard = game.getRankCard(l, 14);
                        } else if (game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else {
                            minCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    } else if (game.leadSuit.equals("L") && lSuitFlag == false && game.isSecondDeal()) {
                        if (game.hasRank(l, 14)) {
                            minCard = game.getRankCard(l, 14);
                        } else if (game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else {
                            minCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    } else if (game.leadSuit.equals("F") && fSuitFlag == false && game.isSecondDeal()) {
                        if (game.hasRank(l, 14)) {
                            minCard = game.getRankCard(l, 14);
                        } else if (game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else {
                            minCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    } else if (game.leadSuit.equals("S") && sSuitFlag == false && game.isSecondDeal()) {
                        if (game.hasRank(l, 14)) {
                            minCard = game.getRankCard(l, 14);
                        } else if (game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else {
                            minCard = game.getSmallestOfSuit(l, game.leadSuit);
                        }
                    } else {
                        minCard = game.getStrongCard(l, game.trumpSuit);
                    }
                } else if (game.trickCards.get(0).contains("14")) {
                    // Over a led 14: if either the 11 or the 10 of the lead suit is no longer
                    // remaining, the bot plays the strong card. When isCardRemaining reports both,
                    // a second deal with an unflagged suit gives a held 9 instead.
                    if (!game.isCardRemaining(game.leadSuit, "11")) {
                        minCard = game.getStrongCard(l, game.trumpSuit);
                    } else if (!game.isCardRemaining(game.leadSuit, "10")) {
                        minCard = game.getStrongCard(l, game.trumpSuit);
                    } else {
                        // Both the 11 and the 10 of the lead suit are still remaining
                        if (game.leadSuit.equals("K") && kSuitFlag == false && game.isSecondDeal() && game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else if (game.leadSuit.equals("L") && lSuitFlag == false && game.isSecondDeal() && game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else if (game.leadSuit.equals("F") && fSuitFlag == false && game.isSecondDeal() && game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else if (game.leadSuit.equals("S") && sSuitFlag == false && game.isSecondDeal() && game.hasRank(l, 9)) {
                            minCard = game.getRankCard(l, 9);
                        } else {
                            minCard = game.getStrongCard(l, game.trumpSuit);
                        }
                    }
                } else {
                    // Any other led card: the strong card is played.
                    minCard = game.getStrongCard(l, game.trumpSuit);
                }
            } else if (game.isSecondDeal()) {
                if (game.hasCard(l, game.leadSuit, "11")) {
                    minCard = game.getCard(l, game.leadSuit, "11");
                } else if (game.hasSuit(l, game.trumpSuit)) {
                    minCard = game.getSmallestOfSuit(l, game.trumpSuit);
                } else if (game.hasStrongCard(l, game.trumpSuit)) {
                    // A strong card of rank 10 is swapped for the smallest trump
                    String strongCard = game.getStrongCard(l, game.trumpSuit);
                    // Example: if getStrongCard returns a card of rank 10, the smallest trump is
                    // played in its place; a card of any other rank is played as returned.
                    if (game.getRank(strongCard) == 10) {
                        minCard = game.getSmallestOfSuit(l, game.trumpSuit);
                    } else {
                        minCard = strongCard;
                    }

                } else {
                    minCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }
            } else if (game.hasSuit(l, game.trumpSuit)) {
                // First deal with trumps held. If the partner is ahead, the bot plays a trump
                // above the winning rank if it has one (rank 12 becomes the string "12" for the
                // lookup), and otherwise the smallest card of the hand.
                if (game.isPartnerWinning()) {
                    if (game.hasCardAbove(l, game.trumpSuit, "" + game.getWinningRank())) {
                        String minCard_1 = game.getCardAbove(l, game.trumpSuit, "" + game.getWinningRank());
                        minCard = minCard_1;
                    } else {
                        minCard = game.getSmallestCard(l);
                    }
                } else if (game.isOpponentWinning()) {
                    // Opponent ahead: the largest trump. If neither side is ahead, the smallest
                    // trump.
                    minCard = game.getLargestOfSuit(l, game.trumpSuit);
                } else {
                    minCard = game.getSmallestOfSuit(l, game.trumpSuit);
                }
            } else if (game.hasSuit(l, game.trumpSuit)) {
                // Find the largest trump, else the largest card of the first card's suit
                String running = game.trumpSuit;
                String maxCard = l.get(0);   //dump value
                ArrayList<String> firstSuitCards = new ArrayList<String>();
                ArrayList<String> trumpCards = new ArrayList<String>();
                for (int i = 0; i < l.size(); i++) {
                    if (l.get(i).contains(game.trumpSuit)) {
                        trumpCards.add(l.get(i));
                    }
                    if (l.get(i).contains(game.getSuit(l.get(0)))) {
                        firstSuitCards.add(l.get(i));
                    }
                }
                if (trumpCards.size() != 0) {
                    maxCard = trumpCards.get(0);
                    int strength = game.getRank(maxCard);
                    for (int i = 0; i < trumpCards.size(); i++) {
                        if (game.getRank(trumpCards.get(i)) >= strength) {
                            strength = game.getRank(trumpCards.get(i));
                            maxCard = trumpCards.get(i);
                        }
                    }
                } else if (firstSuitCards.size() == 0) {
                    maxCard = game.getFallbackCard(l);
                } else {
                    maxCard = firstSuitCards.get(0);
                    int strength = game.getRank(maxCard);
                    for (int i = 0; i < firstSuitCards.size(); i++) {
                        if (game.getRank(firstSuitCards.get(i)) >= strength) {
                            strength = game.getRank(firstSuitCards.get(i));
                            maxCard = firstSuitCards.get(i);
                        }

                    }
                }

                if (game.hasCardAbove(l, running, "" + game.getRank(maxCard))) {
                    minCard = game.getLargestOfSuit(l, game.trumpSuit);
                }

            } else if (game.isPartnerWinning()) {
                // Play the smallest card outside the trump suit, if any trump is held
                ArrayList<String> trumpCards = new ArrayList<String>();
                for (int i = 0; i < l.size(); i++) {
                    if (l.get(i).contains(game.trumpSuit)) {
                        trumpCards.add(l.get(i));
                    }
                }
                if (trumpCards.size() == 0) {
                    minCard = game.getSmallestCard(l);
                } else {
                    // Starting from l.get(0), the loop keeps the lowest-ranked card that is not in
                    // trumpCards. The strict < keeps the earlier card on ties: for ranks 12, 9, 9
                    // outside trumps, the first 9 is chosen.
                    minCard = l.get(0);
                    int strength = game.getRank(minCard);
                    for (int i = 0; i < l.size(); i++) {
                        if (!trumpCards.contains(l.get(i)) && game.getRank(l.get(i)) < strength) {
                            minCard = l.get(i);
                            strength = game.getRank(minCard);
                        }
                    }
                }
            } else {
                // Not the second deal, no lead-suit card, no trump and the partner is not ahead:
                // the smallest card is played.
                minCard = game.getSmallestCard(l);
            }

        }

        return minCard;
    }

    /**
     * Reports whether the given seat flag array marks the current lead suit, using index 0 for K,
     * 1 for L, 2 for F and 3 for S, the same layout mergeSuitFlags reads. Any other lead-suit
     * value gives false, and a null leadSuit makes the String switch throw NullPointerException.
     * The array needs at least four entries for every case to find its index.
     */
    public final boolean isSuitFlagged(boolean[] s) {
        String cTemp = game.leadSuit;
        switch (cTemp) {
            case "K":
                return s[0] ? true : false;
            case "L":
                return s[1] ? true : false;
            case "F":
                return s[2] ? true : false;
            case "S":
                return s[3] ? true : false;
        }
        return false;
    }

    /**
     * ORs each bot flag with the matching array entry: a false flag takes the array's value and a
     * true flag stays true, so merging never clears a flag. Example: bot flags K=true and L=false
     * merged with {false, true, false, false} leave both K and L true. The indexes follow the K,
     * L, F, S order of isSuitFlagged.
     */
    public final void mergeSuitFlags(boolean[] s) {
        if (!kSuitFlag) {
            kSuitFlag = s[0];
        }
        if (!lSuitFlag) {
            lSuitFlag = s[1];
        }
        if (!fSuitFlag) {
            fSuitFlag = s[2];
        }
        if (!sSuitFlag) {
            sSuitFlag = s[3];
        }
    }
}
