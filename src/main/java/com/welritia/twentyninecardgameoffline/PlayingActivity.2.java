package com.welritia.twentyninecardgameoffline;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;
import app.callbacks.BaseActivity;

import app.dialogs.SoundManager;
import app.dialogs.AppDialogs;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.PreferenceManager;

/**
 * Game table screen; UI events arrive through handleUiMessage, and per-round state lives in the
 * public fields below.
 */
public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static Handler uiHandler;
    public TextView bidLabel;
    public ImageView bottomWinnerAnim;
    public TextView bidderName;
    public SoundManager soundManager;
    public ConstraintLayout trumpPanel;
    public View bottomUserView;
    public View biddingPanel;
    public Dialog activeDialog;
    public TextView bidValueLabel;
    public TextView passValueLabel;
    public TextView teamAScore;
    public CircularImageView avatarBottom;
    public TextView teamBScore;
    public CircularImageView topUserImage;
    public CircularImageView leftUserImage;
    public ImageView hukumBack;
    public CircularImageView rightUserImage;
    public ImageView hukumIcon;
    public TextView bottomDealerIcon;
    public LinearLayout cardPanelLeft;
    public TextView rightPlayerNameView;
    public LinearLayout bidSelectionLayout;
    public TextView bottomPlayerNameView;
    public TextView leftPlayerNameView;
    public ImageView bidSlot0;
    public ImageView bidSlot1;
    public Timer countdownTimer;
    public ImageView bidSlot2;
    public ImageView bidSlot3;
    public Button bidButton;
    public View backgroundCardView;
    public ImageView[] cardViews = new ImageView[8];
    public boolean canPlayCard = true;
    public int selectedIndex = -1;
    public boolean roundStarted = false;
    public int[] cardOrder = {7, 8, 12, 13, 9, 10, 14, 11};
    public boolean biddingOpen = false;
    public int bootStep = 0;
    public boolean cardsDimmed = false;
    public boolean canDeal = true;
    public int bottomSeat = 1;
    public int roundLimit = 5;
    public String currentTrump = "";
    /**
     * Fully transparent, so applying it as a colour filter leaves the card image untinted.
     */
    public int clearColor = Color.argb(0, 0, 0, 0);
    public ArrayList<HashMap<String, String>> chatMessages = new ArrayList<>();
    public String profileUserId = "";
    public int bidCount2 = 0;
    public boolean bootRequired = false;
    public long bootValue = 100L;
    public boolean bidLocked = false;
    public AppDialogs gameConfig = AppDialogs.getInstance();
    public boolean cardPlayPending = false;
    public GameState gameState = new GameState();
    public TextView[] bonusAmountLabels = new TextView[4];
    public TextView[] bonusStatusLabels = new TextView[4];
    /**
     * Used by the bonus code as chip amounts indexed by the stored bonus count.
     */
    public long[] bidTimeouts = {60000L, 120000L, 180000L, 300000L};
    public int playerOneTricks = 0;
    public int playerFourTricks = 0;
    public int playerThreeTricks = 0;
    public int pendingCount = 0;
    public int trickA = 0;
    public int trickB = 0;
    public int trickC = 0;
    public int bidCount = 0;
    public int bidA = 0;
    public int bidB = 0;
    public String bestCard = "";
    public String bestPlayer = "";
    public int highestBid = 0;
    public int bidderSeat = 0;
    public boolean trumpRevealed = false;
    public int bidPasses = 0;
    public boolean isBidding = false;
    /**
     * Starts at 4 so the rotation in handleUiMessage yields 1 for the first round.
     */
    public int bonusIndex = 4;
    public HashMap<String, String> cardsByPlayer = new HashMap<>();
    public boolean needsBonusPrompt = false;
    public Button bidButton17;
    public TextView bidCountD;
    public ConstraintLayout tableLayout;
    public Timer pollTimer;
    public TextView bidCountA;
    public TextView bidCountB;
    public Button bidButton13;
    public TextView bidCountC;
    public View loadingPanel;
    public CircularProgress bottomProgress;
    public CircularProgress progressBottom;
    public CircularProgress leftProgress;
    public Button passButton;
    public ImageView leftCardView;
    public CircularProgress leftProgress2;
    public ImageView dealAnimImage;
    public ImageView animatedCard;
    public ImageView bidIconA;
    public ImageView dealMarker;
    public ImageView bidIconB;
    public ImageView bidIconC;
    public FrameLayout coinCollectLayout;
    public ImageView leftBidIcon;
    public ImageView cardImageLeft;
    public ImageView bidIconD;
    public TextView bottomBidLabel;
    public ImageView rightBidIcon;
    public ImageView bottomBidIcon;
    public TextView bottomUserBid;
    public TextView cardLabelB;
    public ImageView bottomUserJoker;
    public TextView cardLabelC;
    public TextView bottomScoreView;
    public TextView bidActionLabel;

    /**
     * Dispatches on message.what and always returns true, so every message counts as handled. Each
     * branch catches its own parse errors, so a malformed payload can leave the UI half updated.
     */
    private boolean handleUiMessage(Message message) {
        if (message.what == 2009) {
            leaveTable();
            resetRound();
            finish();
        } else if (message.what == 1017) {
            this.roundStarted = false;
            try {
                if (this.activeDialog != null && this.activeDialog.isShowing()) {
                    dismissDialog(this.activeDialog);
                }
                // The payload's "time" is read in milliseconds and converted to whole seconds
                // below.
                JSONObject jSONObject = new JSONObject(message.obj.toString()).getJSONObject("data");
                this.roundLimit = jSONObject.getInt("time");
                this.loadingPanel.setVisibility(View.INVISIBLE);
                this.chatMessages.clear();
                this.avatarBottom.setVisibility(View.VISIBLE);
                this.topUserImage.setVisibility(View.VISIBLE);
                this.leftUserImage.setVisibility(View.VISIBLE);
                this.rightUserImage.setVisibility(View.VISIBLE);
                // Integer division truncates before Math.round sees the value, so 30000 gives 30
                // and 2500 gives 2.
                this.roundLimit /= 1000;
                this.roundLimit = Math.round(this.roundLimit);
                // resetRound clears the hands too; the explicit clears after it repeat that before
                // setupTable rebuilds the table.
                resetRound();
                this.gameState.myCards.clear();
                this.gameState.secondPlayerCards.clear();
                this.gameState.thirdPlayerCards.clear();
                this.gameState.fourthPlayerCards.clear();
                setupTable();
                showPlayerBadge(0);
                // The handler is static and created only once; new Handler() binds to the looper
                // of the thread running this branch.
                if (uiHandler == null) {
                    uiHandler = new Handler();
                }
                prepareNewGame();
                // Cycles 4 → 1 → 2 → 3 → 4 each round. Because the field starts at 4, the first
                // round gets 1, and any value outside 1–4 is left unchanged.
                if (this.bonusIndex == 4) {
                    this.bonusIndex = 1;
                } else if (this.bonusIndex == 1) {
                    this.bonusIndex = 2;
                } else if (this.bonusIndex == 2) {
                    this.bonusIndex = 3;
                } else if (this.bonusIndex == 3) {
                    this.bonusIndex = 4;
                }
                this.bidActionLabel.setVisibility(View.INVISIBLE);
                this.bidderName.setVisibility(View.INVISIBLE);
                this.cardLabelC.setVisibility(View.INVISIBLE);
                this.bottomUserBid.setVisibility(View.INVISIBLE);
                this.bottomScoreView.setVisibility(View.INVISIBLE);
                this.cardLabelB.setVisibility(View.INVISIBLE);
                this.cardImageLeft.setVisibility(View.GONE);
                this.bottomBidIcon.setVisibility(View.GONE);
                this.leftBidIcon.setVisibility(View.GONE);
                this.rightBidIcon.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1022) {
            try {
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                if (!jSONObject.getBoolean("err")) {
                    JSONObject jSONObject3 = jSONObject.getJSONObject("data");
                    if (jSONObject3.has("uin")) {
                        jSONObject3.getString("uin");
                    }
                    if (jSONObject3.has("rjgame")) {
                        this.gameConfig.rejoinGameId = jSONObject3.getString("rjgame");
                        // An empty "rjgame" means there is no game to rejoin, so the user goes
                        // back to DashBoard and this screen closes. A non-empty id is only stored.
                        if (this.gameConfig.rejoinGameId.equalsIgnoreCase("")) {
                            startActivity(new Intent(getApplicationContext(), DashBoard.class));
                            finish();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.what == 1084) {
            try {
                resetRound();
                resetRound2();
            } catch (Exception e) {
            }
        } else if (message.what == 1009) {
            try {
                // The running countdown is cancelled and nulled before the message is shown, so
                // later null checks treat the timer as stopped.
                if (this.countdownTimer != null) {
                    this.countdownTimer.cancel();
                    this.countdownTimer = null;
                }
                JSONObject jSONObject = new JSONObject(message.obj.toString()).getJSONObject("data");
                String string3 = jSONObject.getString("msg");
                this.bottomBidLabel.bringToFront();
                this.tableLayout.invalidate();
                refreshLayout();
                this.bottomBidLabel.setVisibility(View.VISIBLE);
                this.bottomBidLabel.setText(string3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1035) {
            try {
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                if (!jSONObject.getBoolean("err")) {
                    this.coinCollectLayout.setVisibility(View.VISIBLE);
                    PreferenceManager.getChips();
                    PreferenceManager.setMagicBoxTime(jSONObject.getJSONObject("data").getInt("time"));
                    PreferenceManager.getChips();
                    PreferenceManager.getMagicBoxTime();
                    // The prompt flag is cleared the first time a successful response arrives
                    // after it was set.
                    if (this.needsBonusPrompt) {
                        PreferenceManager.getChips();
                        PreferenceManager.getMagicBoxTime();
                        this.needsBonusPrompt = false;
                    }
                }
                // Runs whether or not "err" was set, so the coin panel is shown and the countdown
                // started in both cases.
                PreferenceManager.getChips();
                PreferenceManager.getMagicBoxTime();
                this.coinCollectLayout.setVisibility(View.VISIBLE);
                startCountdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1053) {
            PreferenceManager.getChips();
        } else if (message.what == 1023) {
            boolean equals = this.profileUserId.equals(PreferenceManager.getUserId());
            Intent intent2 = new Intent(getApplicationContext(), ProfileScreen.class);
            intent2.putExtra("DATA", message.obj.toString());
            intent2.putExtra("MyProfile", equals);
            intent2.putExtra("ID", this.profileUserId);
            intent2.putExtra("FromWhere", true);
            startActivity(intent2);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (message.arg1 == 1047) {
            // Messages carrying this argument are not handled further.
        } else if (message.what == 2006) {
            // Only arg1 1010 stops the sound and closes the screen; other arg1 values are ignored.
            if (message.arg1 == 1010) {
                this.soundManager.stop();
                finish();
            }
        } else if (message.what == 1002) {
            stopPollTimers();
        } else if (message.what == 1048) {
            try {
                this.bootStep = 0;
                resetRound();
                this.roundStarted = false;
                this.bottomBidLabel.setText("Collecting boot values");
                this.bottomBidLabel.setVisibility(View.VISIBLE);
                // The label is set before "bv" is parsed. If parsing fails, the label stays
                // visible and boot values are not collected.
                this.bootValue = new JSONObject(message.obj.toString()).getJSONObject("data").getLong("bv");
                collectBootValues();
                showPlayerBadge(0);
                // On first launch only the flag is cleared and no panel appears. With a magic-box
                // time of 0 the panel is shown and bootRequired set without a countdown. Otherwise
                // a countdown starts only when pollTimer is null, so a second timer is never
                // stacked.
                if (PreferenceManager.isFirstLaunch()) {
                    PreferenceManager.setFirstLaunch(false);
                } else if (PreferenceManager.getMagicBoxTime() == 0) {
                    this.coinCollectLayout.setVisibility(View.VISIBLE);
                    this.bootRequired = true;
                } else if (this.pollTimer == null) {
                    this.coinCollectLayout.setVisibility(View.VISIBLE);
                    startCountdown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1016) {
            this.soundManager.stop();
            try {
                // The transparent clearColor removes any dimming tint left on the card views from
                // the previous hand.
                for (ImageView imageView : this.cardViews) {
                    imageView.setColorFilter(this.clearColor);
                }
                JSONArray jSONArray = new JSONObject(message.obj.toString()).getJSONObject("data").getJSONArray("card");
                // Cards are appended to myCards, not replaced; the hand is emptied elsewhere
                // before dealing.
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    this.gameState.myCards.add(string);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1013) {
            this.bidIconA.setVisibility(View.VISIBLE);
            this.bidIconB.setVisibility(View.VISIBLE);
            this.bidIconC.setVisibility(View.VISIBLE);
            this.bidIconD.setVisibility(View.VISIBLE);
            this.biddingPanel.setVisibility(View.VISIBLE);
            this.biddingOpen = true;
            this.bidCountD.setVisibility(View.VISIBLE);
            this.bidCountA.setVisibility(View.VISIBLE);
            this.bidCountB.setVisibility(View.VISIBLE);
            this.bidCountC.setVisibility(View.VISIBLE);
            // Card play stays blocked while the bidding panel is open.
            this.canPlayCard = false;
        } else if (message.what == 1012) {
            stopPollTimers();
            this.coinCollectLayout.setVisibility(View.GONE);
            this.cardPlayPending = false;
        } else if (message.what == 1020) {
            try {
                JSONObject jSONObject = new JSONObject(message.obj.toString()).getJSONObject("data");
                this.selectedIndex = -1;
                resetTurnState(1);
                // The card goes into the hand only when "hseat" is the bottom seat; other seats
                // only reset turn state and progress colours.
                if (jSONObject.getInt("hseat") == this.bottomSeat) {
                    this.gameState.myCards.add(jSONObject.getString("card"));
                    this.bottomBidIcon.setVisibility(View.GONE);
                }
                this.leftProgress.setForegroundColor(Color.parseColor("#FFFF00"));
                this.leftProgress2.setForegroundColor(Color.parseColor("#FFFF00"));
                this.bottomProgress.setForegroundColor(Color.parseColor("#FFFF00"));
                this.progressBottom.setForegroundColor(Color.parseColor("#FFFF00"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.what == 2019) {
            try {
                JSONObject jSONObject = new JSONObject(message.obj.toString());
                if (!jSONObject.getBoolean("err")) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    if (optJSONArray != null) {
                        this.chatMessages.clear();
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            String string2 = optJSONArray.getJSONObject(i).getString("msg");
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put(this.gameConfig.chatNameKey, optJSONArray.getJSONObject(i).getString("s_name"));
                            hashMap.put(this.gameConfig.chatMessageKey, string2);
                            this.chatMessages.add(hashMap);
                        }
                    }
                } else {
                    showMessageDialog(jSONObject.getString("title"), jSONObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.what == 1008) {
            this.biddingOpen = true;
        } else if (message.what == 1019) {
            try {
                this.cardPlayPending = true;
                this.soundManager.stop();
                JSONObject jSONObject = new JSONObject(message.obj.toString()).getJSONObject("data");
                int seat = jSONObject.getInt("seat");
                jSONObject.get("card");
                resetTurnState(1);
                this.biddingOpen = true;
                this.progressBottom.setVisibility(View.GONE);
                this.leftProgress2.setVisibility(View.GONE);
                this.bottomProgress.setVisibility(View.GONE);
                this.leftProgress.setVisibility(View.GONE);
                if (this.animatedCard.getAnimation() != null) {
                    this.animatedCard.clearAnimation();
                }
                this.animatedCard.setVisibility(View.GONE);
                this.dealMarker.setVisibility(View.GONE);
                this.bottomBidLabel.setVisibility(View.GONE);
                // Handles only the bottom seat's own play, and only while canDeal is false.
                // Setting canDeal to true after the first match means a repeated message for the
                // same play removes no further card.
                if (seat == this.bottomSeat && !this.canDeal) {
                    int i = 0;
                    while (i < this.gameState.myCards.size()) {
                        String heldCard = this.gameState.myCards.get(i);
                        jSONObject.getString("card");
                        jSONObject.getString("card");
                        this.selectedIndex = seat;
                        // The match is case-insensitive and the loop stops at the first hit, so
                        // only one copy is removed even if the hand holds duplicates.
                        if (jSONObject.getString("card").equalsIgnoreCase(this.gameState.myCards.get(i))) {
                            String playedCard = this.gameState.myCards.get(i);
                            animateCardToTable(i);
                            this.gameState.myCards.remove(this.gameState.myCards.get(i));
                            this.canDeal = true;
                            break;
                        }
                        i++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (message.what == 1029) {
            onRoundMessage(message.obj.toString());
        } else if (message.what == 1121) {
            // The stored bonus count indexes four-element arrays, so it must stay between 0 and 3.
            // At 3 it wraps to 0 and every status label is rewritten; otherwise it goes up by one.
            this.bonusStatusLabels[PreferenceManager.getBonusCount()].setText(String.format("%s", "Collected"));
            this.bonusAmountLabels[PreferenceManager.getBonusCount()].setText(String.format("%s", formatChips(this.bidTimeouts[PreferenceManager.getBonusCount()])));
            if (PreferenceManager.getBonusCount() >= 3) {
                PreferenceManager.setBonusCount(0);
                for (int i = 0; i < this.bonusStatusLabels.length; i++) {
                    this.bonusStatusLabels[i].setText(String.format("%s Chips", this.bidTimeouts[i]));
                }
            } else {
                Log.e("PlayingActivity", "InitHandler: >>>>>>> BONUS COUNT Before >>> " + PreferenceManager.getBonusCount());
                PreferenceManager.setBonusCount(PreferenceManager.getBonusCount() + 1);
                Log.e("PlayingActivity", "InitHandler: >>>>>>> BONUS COUNT After >>> " + PreferenceManager.getBonusCount());
            }
            // Reads the count after the update. For example, a stored count of 1 labels slot 1,
            // becomes 2, and collects bidTimeouts[2] = 180000.
            collectBonus(this.bidTimeouts[PreferenceManager.getBonusCount()]);
        } else {
            try {
                // Compares the seat with the literal 1, not with bottomSeat, although bottomSeat
                // also defaults to 1.
                if (message.what == 3001
                        && new JSONObject(message.obj.toString()).getJSONObject("data").getInt("seat") == 1) {
                    // cardNames and cardBackgrounds are parallel arrays matched by index. A card
                    // missing from cardNames leaves its slot background unchanged. myCards must
                    // hold at least four cards here, and only JSONException is caught.
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(0))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(0));
                        this.bidSlot0.setBackgroundResource(this.cardBackgrounds[indexOf]);
                    }
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(1))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(1));
                        this.bidSlot1.setBackgroundResource(this.cardBackgrounds[indexOf]);
                    }
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(2))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(2));
                        this.bidSlot2.setBackgroundResource(this.cardBackgrounds[indexOf]);
                    }
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(3))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(3));
                        this.bidSlot3.setBackgroundResource(this.cardBackgrounds[indexOf]);
                    }
                    this.trumpPanel.setVisibility(View.VISIBLE);
                    this.cardPanelLeft.setVisibility(View.VISIBLE);
                    if (this.activeDialog != null && this.activeDialog.isShowing()) {
                        dismissDialog(this.activeDialog);
                    }
                    this.bidSelectionLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns every per-round flag, counter, hand list and bidding widget to its start state. It
     * leaves canDeal false and isBidding true, and it empties myCards, so cards must be added
     * after this call, never before.
     */
    public final void resetRound() {
        this.cardsDimmed = false;
        this.canPlayCard = true;
        this.bidLocked = false;
        this.canDeal = false;
        this.bidCount2 = 0;
        this.bidPasses = 0;
        this.gameState.dealCount = 0;
        this.bidderSeat = 0;
        this.highestBid = 0;
        this.trumpRevealed = false;
        this.isBidding = true;
        this.playerOneTricks = 0;
        this.playerFourTricks = 0;
        this.playerThreeTricks = 0;
        this.pendingCount = 0;
        this.trickA = 0;
        this.trickB = 0;
        this.trickC = 0;
        this.bidCount = 0;
        this.bidA = 0;
        this.bidB = 0;
        this.gameState.tableCards.clear();
        this.gameState.passedSeats.clear();
        this.gameState.myCards.clear();
        this.gameState.secondPlayerCards.clear();
        this.gameState.thirdPlayerCards.clear();
        this.gameState.fourthPlayerCards.clear();
        this.gameState.teamOneCards.clear();
        this.gameState.teamTwoCards.clear();
        this.bottomDealerIcon.setVisibility(View.GONE);
        this.rightPlayerNameView.setVisibility(View.GONE);
        this.bottomPlayerNameView.setVisibility(View.GONE);
        this.leftPlayerNameView.setVisibility(View.GONE);
        this.hukumIcon.setVisibility(View.GONE);
        this.hukumBack.setVisibility(View.INVISIBLE);
        if (this.bottomBidIcon.getAnimation() != null) {
            this.bottomBidIcon.clearAnimation();
        }
        if (this.cardImageLeft.getAnimation() != null) {
            this.cardImageLeft.clearAnimation();
        }
        if (this.leftBidIcon.getAnimation() != null) {
            this.leftBidIcon.clearAnimation();
        }
        if (this.rightBidIcon.getAnimation() != null) {
            this.rightBidIcon.clearAnimation();
        }
        this.bottomBidIcon.setVisibility(View.GONE);
        this.cardImageLeft.setVisibility(View.GONE);
        this.leftBidIcon.setVisibility(View.GONE);
        this.rightBidIcon.setVisibility(View.GONE);
        // "N" is the no-suit placeholder for trump and lead suit until they are set again.
        this.gameState.trumpSuit = "N";
        this.currentTrump = "";
        this.gameState.leadSuit = "N";
        this.bottomUserBid.setText("");
        this.cardLabelB.setText("");
        this.cardLabelC.setText("");
        this.bottomScoreView.setText("");
        this.teamAScore.setText(String.format("%s", "Team A: 0 "));
        this.teamBScore.setText(String.format("%s", "Team B: 0 "));
        this.bidCountA.setText("0");
        this.bidCountB.setText("0");
        this.bidCountC.setText("0");
        this.bidCountD.setText("0");
        this.bidCountA.setVisibility(View.GONE);
        this.bidCountB.setVisibility(View.GONE);
        this.bidCountC.setVisibility(View.GONE);
        this.bidCountD.setVisibility(View.GONE);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied as raw pixels.
        this.bidActionLabel.setTextSize(0, this.gameConfig.getScaledSize(55.0f));
        this.bidActionLabel.setText(String.format("%s", "Bid"));
        this.bidActionLabel.setTextColor(getResources().getColor(R.color.black_back));
        this.bidActionLabel.setVisibility(View.INVISIBLE);
        this.bidLabel.setVisibility(View.GONE);
        this.bidderName.setVisibility(View.GONE);
        this.biddingPanel.setVisibility(View.INVISIBLE);
        this.bidValueLabel.setVisibility(View.INVISIBLE);
        this.passValueLabel.setVisibility(View.INVISIBLE);
        this.cardLabelB.setVisibility(View.INVISIBLE);
        this.cardLabelC.setVisibility(View.INVISIBLE);
        this.bottomScoreView.setVisibility(View.INVISIBLE);
        this.bottomUserBid.setVisibility(View.INVISIBLE);
        // Runs last so the bid buttons are rebuilt after the counters above are zeroed.
        updateBidButtons(0);
    }

    // Returns true when the card played by the given player becomes the best card on the table.
    public final boolean updateBestPlayer(String player) {
        // Cards are strings whose second hyphen-separated part is an integer value. A card without
        // it throws, is caught below, and returns false. Values are compared by their position
        // from indexOfCardValue, not by face value.
        try {
            // Comparison starts only once at least two cards are on the table. An empty map
            // changes nothing and returns false.
            if (this.cardsByPlayer.size() > 1) {
                this.cardsByPlayer.size();
                this.cardsByPlayer.toString();
                String str2 = this.cardsByPlayer.get(player);
                this.cardsByPlayer.get(player).contains(this.gameState.trumpSuit);
                this.bestCard.contains(this.gameState.trumpSuit);
                if (this.cardsByPlayer.get(player).contains(this.gameState.trumpSuit)) {
                    if (this.bestCard.contains(this.gameState.trumpSuit)) {
                        String card = this.cardsByPlayer.get(player);
                        indexOfCardValue(Integer.parseInt(card.split("-")[1]));
                        indexOfCardValue(Integer.parseInt(this.bestCard.split("-")[1]));
                        // Strictly greater, so an equal-ranked card never displaces the current
                        // best.
                        if (indexOfCardValue(Integer.parseInt(card.split("-")[1])) > indexOfCardValue(Integer.parseInt(this.bestCard.split("-")[1]))) {
                            this.bestCard = card;
                            this.bestPlayer = player;
                            return true;
                        }
                    } else if (this.gameState.leadSuit.contains(this.cardsByPlayer.get(player))) {
                        String card = this.cardsByPlayer.get(player);
                        this.bestCard.contains(this.gameState.leadSuit);
                        if (!this.bestCard.contains(this.gameState.leadSuit)) {
                            this.bestCard = card;
                            this.bestPlayer = player;
                            return true;
                        }
                        indexOfCardValue(Integer.parseInt(card.split("-")[1]));
                        indexOfCardValue(Integer.parseInt(this.bestCard.split("-")[1]));
                        if (indexOfCardValue(Integer.parseInt(card.split("-")[1])) > indexOfCardValue(Integer.parseInt(this.bestCard.split("-")[1]))) {
                            this.bestCard = card;
                            this.bestPlayer = player;
                            return true;
                        }
                    }
                } else if (this.gameState.leadSuit.contains(this.cardsByPlayer.get(player))) {
                    String card = this.cardsByPlayer.get(player);
                    this.bestCard.contains(this.gameState.leadSuit);
                    if (!this.bestCard.contains(this.gameState.leadSuit)) {
                        this.bestCard = card;
                        this.bestPlayer = player;
                        return true;
                    }
                    indexOfCardValue(Integer.parseInt(card.split("-")[1]));
                    indexOfCardValue(Integer.parseInt(this.bestCard.split("-")[1]));
                    if (indexOfCardValue(Integer.parseInt(card.split("-")[1])) > indexOfCardValue(Integer.parseInt(this.bestCard.split("-")[1]))) {
                        this.bestCard = card;
                        this.bestPlayer = player;
                        return true;
                    }
                }
            } else if (this.cardsByPlayer.size() == 1) {
                this.bestCard = this.cardsByPlayer.get(player);
                this.cardsByPlayer.size();
                this.bestPlayer = player;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
