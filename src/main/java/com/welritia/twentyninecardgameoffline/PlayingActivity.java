package com.welritia.twentyninecardgameoffline;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import card.bot.GameState;
import app.callbacks.BaseActivity;
import helpers.AdManager;
import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SlideAnimations;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.FlipImageView;

/**
 * This is the game table screen. It has four seats named bottom, left, top and right, and most
 * views come in one field per seat. It listens for both checkbox changes and clicks.
 */
public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static Handler handler;
    public TextView statusText;
    public ImageView bottomDealerIcon;
    public TextView trumpText;
    public Button confirmButton;
    public TextView messageText;
    public ImageView leftDealerIcon;
    public TextView bidText;
    public AdManager adManager;
    public Button cancelButton;
    public ImageView topDealerIcon;
    public TextView roundText;
    public LinearLayout bidLayout;
    public CheckBox soundCheckBox;
    public ImageView rightDealerIcon;
    public CheckBox vibrateCheckBox;
    public FlipImageView flipCardView;
    public Animation blinkAnimation;
    public FrameLayout menuLayout;
    public ImageView menuButton;
    public SlideAnimations slideAnimations;
    public ConstraintLayout tableLayout;
    public View bottomPlayerView;
    public View tableCenterView;
    public Dialog hintDialog;
    public View leftPlayerView;
    public TextView bottomBidText;
    public View topPlayerView;
    public TextView leftBidText;
    public View rightPlayerView;
    public TextView topBidText;
    public CircularImageView bottomAvatar;
    public TextView rightBidText;
    public CircularImageView leftAvatar;
    public ImageView bottomTrickCard;
    public CircularImageView topAvatar;
    public ImageView leftTrickCard;
    public FrameLayout resultLayout;
    public CircularImageView rightAvatar;
    public ImageView topTrickCard;
    public ConstraintLayout resultContainer;
    public TextView bottomNameText;
    public LinearLayout bidPanel;
    public TextView resultText;
    public TextView leftNameText;
    public LinearLayout trumpPanel;
    public TextView topNameText;
    public LinearLayout scorePanel;
    public TextView rightNameText;
    public LinearLayout blockingLayout;
    public ImageView bottomTurnIcon;
    public TextView scoreText;
    public ImageView leftTurnIcon;
    public ImageView rightTrickCard;
    public boolean isPaused;
    public ImageView topTurnIcon;
    public ImageView leftHandBack;
    public Timer gameTimer;
    public CountDownTimer countDownTimer;
    public ImageView rightTurnIcon;
    public ImageView topHandBack;
    public int teamOneScore;
    public TextView bottomPointsText;
    public ImageView rightHandBack;
    public int teamTwoScore;
    public TextView leftPointsText;
    public Button passButton;
    public int dealerIndex;
    public TextView topPointsText;
    public Button bid16Button;
    public TextView rightPointsText;
    public Button bid17Button;
    public View rootView;
    public TextView teamOneText;
    public Button bid18Button;
    public ConstraintLayout gameLayout;
    public TextView teamTwoText;
    public Button bid19Button;
    public TextView targetText;
    public Button bid20Button;
    public TextView timerText;
    public Button bid21Button;
    public View overlayView;
    public float cardSpacing;
    public CircularProgress bottomProgress;
    public Button bid22Button;
    public ImageView closeIcon;
    public ImageView bottomPlayedCard;
    public CircularProgress leftProgress;
    public Button bid23Button;
    public Animation fadeAnimation;
    public ImageView leftPlayedCard;
    public CircularProgress topProgress;
    public Button bid24Button;
    public TextView bottomChatText;
    public ImageView topPlayedCard;
    public CircularProgress rightProgress;
    public Button bid25Button;
    public TextView leftChatText;
    public ImageView rightPlayedCard;
    public ImageView leftCard1;
    public Button bid26Button;
    public TextView topChatText;
    public ImageView bottomTrumpMark;
    public ImageView leftCard2;
    public Button bid27Button;
    public TextView rightChatText;
    public ImageView leftTrumpMark;
    public ImageView leftCard3;
    public Button bid28Button;
    public Timer turnTimer;
    public ImageView topTrumpMark;
    public ImageView leftCard4;
    public Button bid29Button;
    public ImageView rightTrumpMark;
    public ImageView leftCard5;
    public Button doubleButton;
    public ImageView bottomBidMark;
    public ImageView leftCard6;
    public Button redoubleButton;
    public ImageView leftBidMark;
    public ImageView leftCard7;
    public Button closeBidButton;
    public FrameLayout trumpLayout;
    public Dialog exitDialog;
    public ImageView topBidMark;
    public ImageView leftCard8;
    public ObjectAnimator cardAnimator;
    public ImageView rightBidMark;
    public ImageView rightCard1;
    public TextView bidValueText;
    public ImageView trumpCardImage;
    public ImageView rightCard2;
    public TextView bottomScoreText;
    public ImageView rightCard3;
    public ImageView firstTrumpOption;
    public Timer clockTimer;
    public TextView leftScoreText;
    public ImageView rightCard4;
    public ImageView secondTrumpOption;
    public TextView topScoreText;
    public ImageView rightCard5;
    public ImageView thirdTrumpOption;
    public TextView rightScoreText;
    public ImageView rightCard6;
    public ImageView fourthTrumpOption;
    public TextView teamOnePointsText;
    public ImageView rightCard7;
    public ImageView noTrumpOption;
    public TextView teamTwoPointsText;
    public ImageView rightCard8;
    public TextView winnerText;
    public FontHolder fontHolder;
    public TextView dialogMessageText;
    /**
     * There are eight slots, the same count as the cards per suit block in cardNames.
     * handCardPositions below holds one value per slot.
     */
    public ImageView[] handCards = new ImageView[8];
    public float[] handCardPositions = new float[8];
    public boolean cardTouchEnabled = true;
    /**
     * It starts at -1, which is not a valid index into any of the arrays here.
     */
    public int selectedCard = -1;
    public boolean isCardSelected = false;
    /**
     * Each of the eight rank numbers used in cardNames appears here exactly once, in a different
     * order from the cardNames blocks.
     */
    public int[] rankOrder = {7, 8, 12, 13, 9, 10, 14, 11};
    public boolean isAnimating = false;
    public int animationStep = 0;
    public boolean isFirstRound = true;
    public ImageView[] bidMarks = new ImageView[6];
    /**
     * The suit order here is S, F, L, K. The block order in cardNames is S, F, K, L, so an index
     * into this array is not a suit block index into cardNames.
     */
    public String[] suitCodes = {"S", "F", "L", "K"};
    /**
     * There are four icons, the same count as suitCodes.
     */
    public int[] trumpIcons = {com.welritia.twentyninecardgameoffline.R.drawable.hukum_chircut_icon,
            com.welritia.twentyninecardgameoffline.R.drawable.hukum_fully_icon,
            com.welritia.twentyninecardgameoffline.R.drawable.hukum_heart_icon,
            com.welritia.twentyninecardgameoffline.R.drawable.hukum_kali_icon};
    public boolean canBid = true;
    /**
     * It starts at -1, which is not a valid index into suitCodes or trumpIcons.
     */
    public int trumpSuit = -1;
    public int turnIndex = 0;
    public boolean isMyTurn = false;
    public boolean isTrumpSet = false;
    public boolean isNewRound = true;
    public boolean isShowingResult = false;
    public int seatOne = 1;
    public int seatTwo = 2;
    public int seatThree = 3;
    public int seatFour = 4;
    public String bottomPlayerName = "";
    public String leftPlayerName = "";
    public String topPlayerName = "";
    public String rightPlayerName = "";
    /**
     * The value is in seconds, unlike the millisecond values for animation and dealing.
     */
    public int waitSeconds = 5;
    /**
     * The value is in milliseconds.
     */
    public long animationDuration = 400L;
    public String currentSuit = "";
    public int leadSeat = 0;
    public boolean isTrickComplete = false;
    public HashMap<String, String> currentCard = new HashMap<>();
    /**
     * Alpha 150 of 255 makes this grey about 59% opaque. clearColor below has alpha 0 and is fully
     * transparent.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public ArrayList<HashMap<String, String>> playedCards = new ArrayList<>();
    public String lastCardName = "";
    public int trickCount = 0;
    public ImageView[] pointImages = new ImageView[10];
    public boolean isDealing = false;
    public boolean isTrumpRevealed = false;
    public boolean soundEnabled = true;
    /**
     * The value is in milliseconds.
     */
    public long dealDelay = 100L;
    public String gameStatus = "N";
    public boolean isWaiting = false;
    public AppDialogs appDialogs = AppDialogs.getInstance();
    public int dealCount = 0;
    public boolean isPausedByDialog = false;
    /**
     * There are 32 entries in four blocks of eight, one block per suit letter, in the order S, F,
     * K, L. Within each block the ranks run 14, 7, 8, 9, 10, 11, 12, 13. For example, index 9 is
     * "F-7-1".
     */
    public String[] cardNames = {"S-14-1", "S-7-1", "S-8-1", "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1", "F-14-1",
            "F-7-1", "F-8-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", "K-14-1", "K-7-1", "K-8-1", "K-9-1",
            "K-10-1", "K-11-1", "K-12-1", "K-13-1", "L-14-1", "L-7-1", "L-8-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1",
            "L-13-1"};
    /**
     * This array must stay index-aligned with cardNames. For example, index 9 is card_hukum_f_7
     * and matches "F-7-1". Inserting or reordering one entry here without doing the same in
     * cardNames would show the wrong card.
     */
    public int[] trumpCardImages = {com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_c_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_f_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_k_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_hukum_l_13};
    /**
     * This array has the same 32-entry index alignment as cardNames and trumpCardImages, and index
     * 0 of each names the same card.
     */
    public int[] cardImages = {com.welritia.twentyninecardgameoffline.R.drawable.card_c_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_c_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_f_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_k_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_l_13};
    /**
     * Selected-state images follow the same index alignment as cardImages, so swapping a card
     * between the normal and selected state keeps the same index.
     */
    public int[] selectedCardImages = {com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_c_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_f_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_k_13,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_1,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_7,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_8,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_9,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_10,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_11,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_12,
            com.welritia.twentyninecardgameoffline.R.drawable.card_select_l_13};
    public boolean isRestored = false;
    public GameState gameState = new GameState();
    public int roundNumber = 0;
    /**
     * There is one entry per seat, matching the four seat views.
     */
    public TextView[] scoreTexts = new TextView[4];
    public TextView[] nameTexts = new TextView[4];
    /**
     * Each option doubles the one before it: 100, 200, 400, 800.
     */
    public long[] stakeOptions = {100L, 200L, 400L, 800L};
    /**
     * The values are in milliseconds: 60000 is one minute, so the options are 1, 2, 3 and 5
     * minutes.
     */
    public long[] timerOptions = {60000L, 120000L, 180000L, 300000L};
    public Random random = new Random();
    public int bottomPoints = 0;
    public int leftPoints = 0;
    public int topPoints = 0;
    public int rightPoints = 0;
    public int teamOnePoints = 0;
    public int teamTwoPoints = 0;
    public int teamOneGames = 0;
    public int teamTwoGames = 0;
    public int bidWinnerSeat = 0;
    public int winningBid = 0;
    public int gameNumber = 1;
    public String bidderName = "";
    public String trumpCode = "";
    /**
     * There is one entry per seat, stored as a string, and each starts at "0".
     */
    public String[] playerBids = {"0", "0", "0", "0"};
    public int passCount = 0;
    public int bidTurn = 0;
    public boolean isBidDone = false;
    public int currentBid = 0;
    public int bidderSeat = 0;
    public int highestBid = 0;
    public boolean isGameOver = false;
    public boolean isRoundOver = false;
    public Dialog resultDialog = null;
    public Dialog menuDialog = null;
    public int playerCount = 4;
    public HashMap<String, String> lastTrick = new HashMap<>();
    public boolean isExiting = false;
    /**
     * This holds the elapsedRealtime of the last accepted hand tap, used by cardClickListener for
     * its 50 ms debounce.
     */
    public long lastClickTime = 0L;
    // Handles taps on the player's own hand cards, ignoring taps closer than 50 ms apart.
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            PlayingActivity activity = PlayingActivity.this;
            // The gap is measured with elapsedRealtime, which is monotonic and counts from boot,
            // so changes to the wall clock cannot block or let through a tap. Because
            // lastClickTime starts at 0, the first tap always passes.
            if (elapsedRealtime - activity.lastClickTime < 50L) {
                return;
            }
            // The timestamp is stored only after a tap passes the 50 ms check, so a burst of
            // rejected taps does not keep pushing the window forward.
            activity.lastClickTime = SystemClock.elapsedRealtime();
            // Zero is View.VISIBLE. While blockingLayout is showing, every hand tap is dropped
            // before any card lookup happens.
            if (PlayingActivity.this.blockingLayout.getVisibility() == 0) {
                return;
            }
            int index = 0;
            // The view is matched by identity against every slot in handCards. The scan does not
            // stop at a match and only ends through the return once index reaches the array
            // length. A view that is not one of the hand cards does nothing.
            while (true) {
                PlayingActivity activity1 = PlayingActivity.this;
                ImageView[] cards = activity1.handCards;
                if (index >= cards.length) {
                    return;
                }
                if (view == cards[index]) {
                    boolean myTurn = activity1.isMyTurn;
                    boolean touchEnabled = activity1.cardTouchEnabled;
                    // A card is played only when it is the player's turn and that card view is
                    // enabled. A tap on a disabled card, or out of turn, still counts for the
                    // debounce but plays nothing.
                    if (myTurn && cards[index].isEnabled()) {
                        // The tap is registered only for a card that is actually played, never for
                        // one that is ignored.
                        PlayingActivity.this.adManager.registerTap();
                        Dialog dialog = PlayingActivity.this.hintDialog;
                        // The hint dialog may never have been created, so it is checked for null
                        // before asking whether it is showing. It is dismissed before the card is
                        // played so it does not stay over the table.
                        if (dialog != null && dialog.isShowing()) {
                            PlayingActivity activity2 = PlayingActivity.this;
                            activity2.dismissDialog(activity2.hintDialog);
                        }
                        // The index passed on is the slot in handCards, from 0 to 7, not a
                        // position in cardNames.
                        PlayingActivity.this.playCardAt(index);
                    }
                }
                index++;
            }
        }
    };
}
