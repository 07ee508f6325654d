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
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import app.dialogs.SoundManager;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utils.PreferenceManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import app.util.MessageBuilder;
import app.callbacks.AlertButtonListener;
import app.callbacks.PlayingActivityShowViews;
import app.callbacks.PlayingActivityDelayedCall;
import app.callbacks.PlayingResetRunnable;
import app.callbacks.ExitAppClickListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import app.callbacks.HideTrumpChatBoxRunnable;
import app.callbacks.MagicBoxClickListener;
import app.callbacks.NextTurnTask;
import java.util.Collections;
import android.view.animation.RotateAnimation;
import app.callbacks.PlayingInvalidateRunnable;
import app.callbacks.RefreshUiRunnable;
import app.callbacks.PlayTurnTask;
import app.callbacks.ActivityCheckRunnable;
import app.dialogs.ThrowMindiSoundTask;
import app.dialogs.HathComingSoundTask;
import android.app.KeyguardManager;
import android.view.animation.AnimationUtils;
import app.callbacks.ShowLoadingPanelTask;
import app.callbacks.NextTurnRunnable;
import app.callbacks.PlayCardRunnable;
import app.callbacks.PlayCardTask;
import app.callbacks.PlayingCardRunnable;
import app.callbacks.PlayingMoveRunnable;
import app.callbacks.PlayingShowUiRunnable;
import app.callbacks.ResetTableRunnable;
import app.callbacks.ShowActionTextTask;
import app.callbacks.ShowBoardViewsTask;
import app.callbacks.ShowJsonRunnable;
import app.game.callbacks.ShowTrumpRunnable;
import app.dialogs.LoseSoundTask;
import app.dialogs.WinSoundTask;
import com.welritia.twentyninecardgameoffline.BootFinishTask;
import app.dialogs.GameSession;
import java.util.List;
import android.app.ActivityManager;
import android.view.Gravity;
import android.view.Window;
import app.callbacks.ExitCancelClickListener;
import app.callbacks.ExitConfirmClickListener;
import app.callbacks.PlayingPostRunnable;
import app.callbacks.FlipCardRunnable;
import app.callbacks.CardImageUpdateTask;
import app.callbacks.PostSlideAnimationTask;
import app.callbacks.PlayingFlagRunnable;
import app.callbacks.PlayingDismissClickListener;
import app.callbacks.TableInfoCloseClickListener;
import java.util.Objects;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import app.callbacks.DismissOnTouchListener;
import app.callbacks.PlayingMessageHandler;
import app.dialogs.CrashHandler;
import app.callbacks.HideChatBoxesRunnable;
import app.callbacks.NewGameCountdownTask;
import app.callbacks.PlayingActivityDialogClose;
import app.callbacks.ResumeIfIdleRunnable;
import app.callbacks.SessionTimerTask;
import java.util.TimerTask;
import android.os.Build;
import app.callbacks.ClearPrimaryViewRunnable;
import app.callbacks.ClearSecondaryViewRunnable;
import app.callbacks.HideIndicatorRunnable;
import app.callbacks.HideRightBidIconRunnable;
import app.callbacks.HideBottomBidIconTask;
import app.callbacks.PlayingPositionRunnable;
import app.dialogs.HukumOpenSoundTask;
import app.dialogs.UserTurnSoundTask;

/**
 * This is the game table screen. It has four seats named bottom, left, top and right, and most
 * views come in one field per seat. It listens for both checkbox changes and clicks.
 *
 * Game table screen. It registers itself as the click and checked-change listener, so one onClick
 * handles the bid, hukum, yes/no, avatar, table and settings views, and one onCheckedChanged
 * handles both settings check boxes.
 *
 * Game table screen; UI events arrive through handleUiMessage, and per-round state lives in the
 * public fields below.
 *
 * This is the table screen: it animates each seat's thrown card to the centre and applies the play
 * and trick-winner messages to the game state and labels.
 *
 * The game table screen. One click handler covers the bid and trump panel, the back and quit
 * dialogs, table info, and taps on player avatars.
 */
public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public TextView statusText;
    public TextView trumpText;
    public TextView roundText;
    public LinearLayout bidLayout;
    public FlipImageView flipCardView;
    public FrameLayout menuLayout;
    public ImageView menuButton;
    public View bottomPlayerView;
    public View tableCenterView;
    public View leftPlayerView;
    public TextView bottomBidText;
    public View topPlayerView;
    public TextView leftBidText;
    public View rightPlayerView;
    public TextView topBidText;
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
    public TextView topNameText;
    public LinearLayout scorePanel;
    public TextView rightNameText;
    public ImageView bottomTurnIcon;
    public TextView scoreText;
    public ImageView leftTurnIcon;
    public ImageView rightTrickCard;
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
    public Button bid21Button;
    public View overlayView;
    public float cardSpacing;
    public Button bid22Button;
    public ImageView closeIcon;
    public ImageView bottomPlayedCard;
    public Button bid23Button;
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
    public FontHolder fontHolder;
    public TextView dialogMessageText;
    public float[] handCardPositions = new float[8];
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
    public boolean canBid = true;
    public int turnIndex = 0;
    public boolean isTrumpSet = false;
    public boolean isNewRound = true;
    public boolean isShowingResult = false;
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
    public boolean isTrickComplete = false;
    public String lastCardName = "";
    public int trickCount = 0;
    public ImageView[] pointImages = new ImageView[10];
    public boolean isTrumpRevealed = false;
    public boolean soundEnabled = true;
    /**
     * The value is in milliseconds.
     */
    public long dealDelay = 100L;
    public boolean isWaiting = false;
    public boolean isPausedByDialog = false;
    public boolean isRestored = false;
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
    public String trumpCode = "";
    /**
     * There is one entry per seat, stored as a string, and each starts at "0".
     */
    public String[] playerBids = {"0", "0", "0", "0"};
    public int passCount = 0;
    public int bidTurn = 0;
    public boolean isBidDone = false;
    public int currentBid = 0;
    public boolean isGameOver = false;
    public Dialog resultDialog = null;
    public Dialog menuDialog = null;
    public HashMap<String, String> lastTrick = new HashMap<>();
    public boolean isExiting = false;
    public Button confirmButton;
    public TextView messageText;
    public TextView bidText;
    public AdManager adManager;
    public Button cancelButton;
    public CheckBox soundCheckBox;
    public CheckBox vibrateCheckBox;
    public Animation blinkAnimation;
    public SlideAnimations slideAnimations;
    public ConstraintLayout tableLayout;
    public Dialog hintDialog;
    public LinearLayout blockingLayout;
    public Button passButton;
    public TextView timerText;
    public CircularProgress bottomProgress;
    public CircularProgress leftProgress;
    public Animation fadeAnimation;
    /**
     * There are eight slots, the same count as the cards per suit block in cardNames.
     * handCardPositions below holds one value per slot.
     */
    public ImageView[] handCards = new ImageView[8];
    public boolean cardTouchEnabled = true;
    /**
     * It starts at -1, which is not a valid index into any of the arrays here.
     */
    public int selectedCard = -1;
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
    /**
     * It starts at -1, which is not a valid index into suitCodes or trumpIcons.
     */
    public int trumpSuit = -1;
    public boolean isMyTurn = false;
    public int seatOne = 1;
    public int seatTwo = 2;
    public int seatThree = 3;
    public int seatFour = 4;
    public String currentSuit = "";
    public int leadSeat = 0;
    public HashMap<String, String> currentCard = new HashMap<>();
    /**
     * Alpha 150 of 255 makes this grey about 59% opaque. clearColor below has alpha 0 and is fully
     * transparent.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public ArrayList<HashMap<String, String>> playedCards = new ArrayList<>();
    public boolean isDealing = false;
    public String gameStatus = "N";
    public AppDialogs appDialogs = AppDialogs.getInstance();
    public int dealCount = 0;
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
    public GameState gameState = new GameState();
    public int roundNumber = 0;
    public Random random = new Random();
    public int bidderSeat = 0;
    public int highestBid = 0;
    public boolean isRoundOver = false;
    public int playerCount = 4;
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
    public TextView bidLabel;
    public ImageView bottomWinnerAnim;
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
    // The game's order from low to high, the same as findTrickWinner's: J, 9, A, 10 above K, Q, 8, 7.
    public int[] cardOrder = {7, 8, 12, 13, 10, 14, 9, 11};
    public boolean biddingOpen = false;
    public int bootStep = 0;
    public boolean cardsDimmed = false;
    public boolean canDeal = true;
    public int bottomSeat = 1;
    public int roundLimit = 5;
    public String currentTrump = "";
    public ArrayList<HashMap<String, String>> chatMessages = new ArrayList<>();
    public String profileUserId = "";
    public int tricksHandled = 0;
    public boolean bootRequired = false;
    public long bootValue = 100L;
    public boolean bidLocked = false;
    public AppDialogs gameConfig = AppDialogs.getInstance();
    public boolean cardPlayPending = false;
    public TextView[] bonusAmountLabels = new TextView[4];
    public TextView[] bonusStatusLabels = new TextView[4];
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
    public Timer pollTimer;
    public TextView bidCountA;
    public TextView bidCountB;
    public Button bidButton13;
    public TextView bidCountC;
    public View loadingPanel;
    public CircularProgress rightSeatProgress;
    public ImageView leftCardView;
    public CircularProgress topSeatProgress;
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
    public Dialog alertDialog;
    /**
     * Per-slot horizontal offsets, parallel to cardViews, used to slide a card toward the table.
     */
    public float[] cardOffsets = new float[8];
    public boolean leadPlayed = false;
    public boolean turnActive = false;
    public float bottomOffsetY;
    public ImageView bottomCard;
    public TextView scoreLabel;
    public Button bidButton16;
    public ImageView topWinnerImage;
    public ImageView rightGiftIcon;
    public ImageView bottomBadge;
    public ImageView topGiftIcon;
    public TextView chatBoxLeft;
    public ImageView bottomCardView;
    public ImageView rightWinnerAnim;
    public ImageView leftWinnerAnim;
    public long animDuration = 400L;
    /**
     * "N" means no trump mode. Mode "K" enables sending the hukam show state.
     */
    public String trumpMode = "N";
    public ImageView topCardView;
    public FlipImageView backCardView;
    public ImageView rightCardView;
    public ImageView leftCardLeftView;
    public ImageView topSeatCard;
    public ImageView rightSeatCard;
    public FrameLayout timerFrame;
    public ImageView bidIconE;
    public Animation hukamRotateAnimation;
    public String[] bidHistory = new String[]{"0", "0", "0", "0"};
    public int roundNumber2 = 0;
    public SoundManager adHelper;
    public View topPlayerArea;
    public View leftPlayerArea;
    public View rightPlayerArea;
    public ConstraintLayout timerListLayout;
    public TextView bonusTimerText;
    public TextView bottomScoreLabel;
    public LinearLayout pickBox;
    public LinearLayout bidBox;
    public LinearLayout totBox;
    public ImageView selfSeatImage;
    public ImageView leftSeatImage;
    public ImageView topSeatImage;
    public int cardone;
    public TextView bottomUserName;
    public int cardtwo;
    public TextView card2tv;
    public int cardthree;
    public TextView card1tv;
    public TextView card3tv;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public TextView bottomMessage;
    public ImageView rightSeatRing;
    public TextView chatBoxRight;
    public ImageView topSeatRing;
    public TextView chatBoxTop;
    public ImageView bottomUserBootAmount;
    public ImageView chipIcon2;
    public ImageView chipIcon3;
    public ImageView chipIcon4;
    public FontHolder appFonts;
    public TextView dialogMessage;
    public ImageView[] cards = new ImageView[8];
    public boolean gameIsOn = false;
    // this will be same order as cards will be dealing
    public int[] cardsOrder = {7, 8, 12, 13, 9, 10, 14, 11};
    public int rightSeat = 3;
    public int topSeat = 4;
    public HashMap<String, String> gameOfflineData = new HashMap<String, String>();
    public ArrayList<HashMap<String, String>> chatList = new ArrayList<HashMap<String, String>>();
    /**
     * This array is paired by index with bidTimeouts and the label arrays, so all four must have
     * at least four entries. Row 4, for example, reads "800 Chips" against 5 * 60000 = 300000 ms.
     */
    public long[] chipValues = {100, 200, 400, 800};
    public int roundCounter = 0;
    public HashMap<String, String> roundData = new HashMap<String, String>();
    public ImageView headerIcon;
    public CircularImageView playerAvatar;
    public TextView statusLabel;
    public ImageView bottomSeatIcon;
    public ImageView leftSeatIcon;
    public ImageView topSeatIcon;
    public ImageView rightSeatIcon;
    public ImageView menuIcon;
    public ImageView soundIcon;
    public TextView titleLabel;
    public boolean cardReady = true;
    public boolean highlightAvailable = false;
    /**
     * Each of these is "" between tricks; handleWinnerMessage clears all four.
     */
    public String bottomThrownCard = "";
    public String leftThrownCard = "";
    public String topThrownCard = "";
    public String rightThrownCard = "";
    public ArrayList<HashMap<String, String>> playerDataList = new ArrayList<>();
    public ImageView[] dealCardViews = new ImageView[10];
    public boolean dealInProgress = false;
    public boolean animationsEnabled = true;
    public boolean dialogShowing = false;
    public int bringOrder = 0;
    public int roundCount = 0;
    public ImageView backCardImage;
    public TextView partnerUserName;
    public boolean timerFinished;
    public CountDownTimer turnTimer;
    public int seatTwoAvatar;
    public int seatThreeAvatar;
    public TextView card2Text;
    public int seatFourAvatar;
    public TextView card1Text;
    public TextView card3Text;
    public TextView trumpSuitText;
    public ConstraintLayout tableBackgroundImageView;
    public float cardScale;
    public ImageView resultBannerImage;
    public ImageView deckImageView;
    public ImageView rightCardLeftView;
    public TextView upComingText;
    public ImageView partnerCardcopy;
    public ImageView dealAnimImage2;
    public TextView bidAnimationText;
    public boolean isPaused = false;
    public boolean backEnabled = true;
    public int leftSeat = 2;
    public int posRight = 3;
    public int posTop = 4;
    public HashMap<String, String> playerInfoMap = new HashMap<String, String>();
    public int looseCount = 0;
    public int firstBidder = 1;
    public int dealerId = 0;
    public View tableView;
    public TextView leftScoreView, topScoreView;
    public ImageView bottomOverlay, leftOverlay;
    public GameSession gameSession;
	public Button dialogPositiveButton;
	public Button dialogNegativeButton;
	public Button bidButton14;
	public Button bidButton15;
	public TextView bidCountText;
	public Button bidButton18;
	public Button bidButton19;
	public Button bidButton20;
	public Button bidButton21;
	public Button bidButton22;
	public Button bidButton23;
	public ImageView bidIconAlt;
	public Button bidButton24;
	public Button bidButton25;
	public Button bidButton26;
	public Button bidButton27;
	public Button bidButton28;
	public ImageView vibrateIcon;
	public Dialog quitDialog = null;
    public ImageView exitIcon, leftGiftIcon, backButton;
    public TextView exitText, tableInfoText;
    public Button bidButton1, bidButton10, bidButton11, bidButton12;
    public ImageView closeButton, tableInfoButton;
    public Dialog tableInfoDialog = null;
	/**
	 * Static, and replaced on every onCreate, so messages always go to a PlayingMessageHandler
	 * bound to the newest instance.
	 */
	public static Handler uiHandler;
	public TextView bidderName;
	public ImageView topWinnerAnim;
	public TextView soundText;
	public TextView vibrateText;
	public LinearLayout myCardsLayout;
	public Animation progressRingAnimation;
	public FrameLayout hukamMiddleBack;
	public ImageView hukumMiddleIcon;
	public ConstraintLayout bidSelectionPopup;
	public View bootValueLayout;
	public Dialog settingsDialog;
	public View topUserView;
	public TextView bootAmountTitle;
	public View leftUserView;
	public TextView scoreValueText;
	public View rightUserView;
	public CircularImageView bottomUserImage;
	public TextView bottomDealerIcon;
	public LinearLayout hukumLayout;
	public TextView topDealerIcon;
	public TextView leftDealerIcon;
	public LinearLayout hukumCardLayout;
	public TextView rightDealerIcon;
	public LinearLayout openHukumLayout;
	public ImageView bottomUserGiftIcon;
	public TextView selectHukumTitle;
	public ImageView topUserGiftIcon;
	public ImageView hukumCard1;
	public ImageView leftUserGiftIcon;
	public ImageView hukumCard2;
	public ImageView rightUserGiftIcon;
	public ImageView hukumCard3;
	public ImageView hukumCard4;
	public TextView topUserName;
	public Button yesButton;
	public TextView leftUserName;
	public Button noButton;
	public TextView rightUserName;
	public Button bidButton0;
	public TextView bottomUserScore;
	public TextView topUserScore;
	public Button bidButton2;
	public TextView leftUserScore;
	public Button bidButton3;
	public TextView rightUserScore;
	public Button bidButton4;
	public View winnerFrame;
	public CircularProgress bottomUserProgress;
	public Button bidButton5;
	public ImageView winnerText;
	public ImageView topCard;
	public CircularProgress topUserProgress;
	public Button bidButton6;
	public ImageView rightCard;
	public CircularProgress leftUserProgress;
	public Button bidButton7;
	public TextView chatBoxBottom;
	public ImageView leftCard;
	public CircularProgress rightUserProgress;
	public Button bidButton8;
	public ImageView topUserProgressRing;
	public Button bidButton9;
	public ImageView topCardTop;
	public ImageView rightUserProgressRing;
	public ImageView leftCardLeft;
	public ImageView bottomUserProgressRing;
	public ImageView rightCardRight;
	public ImageView leftUserProgressRing;
	public ImageView middleCard;
	public ImageView bottomUserStar;
	public ImageView middleCard2;
	public ImageView leftUserStar;
	public ImageView topCardHide;
	public ImageView topUserStar;
	public ImageView leftCardHide;
	public ImageView rightUserStar;
	public ObjectAnimator hukumIconRotation;
	public ImageView rightCardHide;
	public ImageView bottomCardHide;
	public ImageView topUserBootAmount;
	public ImageView leftUserBootAmount;
	public TextView leftUserBid;
	public ImageView rightUserBootAmount;
	public TextView topUserBid;
	public TextView rightUserBid;
	public ImageView topUserJoker;
	public ImageView leftUserJoker;
	public TextView bidTitle;
	public ImageView rightUserJoker;
	public FontHolder fonts;
	/**
	 * Six views looked up by name, line1 to line6, inside the settings dialog rather than the main
	 * layout.
	 */
	public ImageView[] dialogLines = new ImageView[6];
	/**
	 * Ten coin views built in code rather than inflated. All of them start GONE inside
	 * coinCollectLayout.
	 */
	public ImageView[] coinIcons = new ImageView[10];
	public boolean inProgress = false;
	/**
	 * Values are in milliseconds: 1, 2, 3 and 5 minutes, e.g. 2 * 60 * 1000 = 120000.
	 */
	public long[] bidTimeouts = { 1 * 60 * 1000, 2 * 60 * 1000, 3 * 60 * 1000,
			5 * 60 * 1000 };
    public LinearLayout chipsPanelB;
    public LinearLayout chipsPanelC;
    public Timer chatHideTimer;
    public ImageView leftHiddenCard;
    public TextView errorMessage;
    public ImageView bottomHiddenCard;
    public int chatCount = 0;
    public Button startButton, playerExitButton, bid10Button;
    public TextView scoreText1, scoreText2, topNameView, startingText;
    public ImageView upSliderView;
    public CircularProgress progressBottom2;
    /**
     * Stays 0 until a hukam-opened message sets it.
     */
    public int hukamSeat = 0;
    public int currentSeat = 1;


	/**
	 * Builds the whole table once. It binds every view, hides what only appears during a round,
	 * sizes and styles text, and prepares the settings dialog. The handler is published only after
	 * all of that.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById below, or every lookup returns null.
		setContentView(R.layout.playing_screen);

		// The crash handler is installed only while both stored screen dimensions are still zero.
		// Once either is set, the process-wide handler already in place is left alone.
		if (AppDialogs.screenWidth == 0 && AppDialogs.screenHeight == 0) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}

		try {

			// Long.parseLong throws NumberFormatException for null, empty or non-numeric text. The
			// catch then leaves bootValue at its previous value.
			bootValue = Long.parseLong(gameConfig.bootKey);
			Log.e("table", ">>>> onCreate >>>> " + bootValue);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		
	
		fonts = new FontHolder(getAssets());
		soundManager = SoundManager.getInstance(getApplicationContext());

		fonts = new FontHolder(getAssets());

		tableLayout = (ConstraintLayout) findViewById(R.id.main_frame);

		myCardsLayout = (LinearLayout) findViewById(R.id.mycards);

		topCard = (ImageView) findViewById(R.id.top_card);
		rightCard = (ImageView) findViewById(R.id.right_card);
		leftCard = (ImageView) findViewById(R.id.left_card);
		bottomCard = (ImageView) findViewById(R.id.bottom_card);
		middleCard = (ImageView) findViewById(R.id.middle_card);
		middleCard2 = (ImageView) findViewById(R.id.middle_card2);
		topCardTop = (ImageView) findViewById(R.id.top_card_top);
		rightCardRight = (ImageView) findViewById(R.id.right_card_right);
		leftCardLeft = (ImageView) findViewById(R.id.left_card_left);

		backgroundCardView = findViewById(R.id.bkgcardplaying);

		topCardHide = (ImageView) findViewById(R.id.top_card_hide);
		leftCardHide = (ImageView) findViewById(R.id.left_card_hide);
		rightCardHide = (ImageView) findViewById(R.id.right_card_hide);
		bottomCardHide = (ImageView) findViewById(R.id.bottom_card_hide);

		// The flip takes 400 ms and turns only about the Y axis. The view stays GONE until a round
		// shows it.
		backCardView = (FlipImageView) findViewById(R.id.flip_imageview);
		backCardView.setDuration(400);
		backCardView.setRotationYEnabled(true);
		backCardView.setRotationXEnabled(false);
		backCardView.setRotationZEnabled(false);

		backCardView.setVisibility(View.GONE);
		middleCard2.setVisibility(View.GONE);
		topCardHide.setVisibility(View.GONE);
		rightCardHide.setVisibility(View.GONE);
		bottomCardHide.setVisibility(View.GONE);
		leftCardHide.setVisibility(View.GONE);
		// The ids are found by name at runtime. A missing name gives id 0, and findViewById(0)
		// yields null.
		for (int i = 0; i < cardViews.length; i++) {
			cardViews[i] = (ImageView) findViewById(getResources()
					.getIdentifier("my_card_" + (i + 1), "id",
							getPackageName()));
		}

		bottomUserView = findViewById(R.id.bottom_user_view);
		bottomUserImage = (CircularImageView) findViewById(R.id.bottom_user_image);
		bottomUserGiftIcon = (ImageView) findViewById(R.id.bottom_user_gift_icon);
		bottomUserName = (TextView) findViewById(R.id.bottom_user_name);

		bottomUserProgress = (CircularProgress) findViewById(R.id.bottom_user_prgoress);
		bottomUserProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);

		bottomUserStar = (ImageView) findViewById(R.id.bottom_user_star);
		bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
		bottomUserJoker = (ImageView) findViewById(R.id.bottom_user_joker);
		bottomWinnerAnim = (ImageView) findViewById(R.id.winner_anim_bottom);

		topUserView = findViewById(R.id.top_user_view);
		topUserImage = (CircularImageView) findViewById(R.id.top_user_image);
		topUserGiftIcon = (ImageView) findViewById(R.id.top_user_gift_icon);
		topUserName = (TextView) findViewById(R.id.top_user_name);
		topUserProgress = (CircularProgress) findViewById(R.id.top_user_progress);
		topUserProgressRing = (ImageView) findViewById(R.id.top_user_progress_ring);
		topUserStar = (ImageView) findViewById(R.id.top_user_star);
		topUserBootAmount = (ImageView) findViewById(R.id.top_user_boot_amount);
		topUserJoker = (ImageView) findViewById(R.id.top_user_joker);
		topWinnerAnim = (ImageView) findViewById(R.id.winner_anim_top);
		leftUserView = findViewById(R.id.left_user_view);
		leftUserImage = (CircularImageView) findViewById(R.id.left_user_image);
		leftUserGiftIcon = (ImageView) findViewById(R.id.left_user_gift_icon);
		leftUserName = (TextView) findViewById(R.id.left_user_name);
		leftUserProgress = (CircularProgress) findViewById(R.id.left_user_prgoress);
		leftUserProgressRing = (ImageView) findViewById(R.id.left_user_progress_ring);
		leftUserStar = (ImageView) findViewById(R.id.left_user_star);
		leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
		leftUserJoker = (ImageView) findViewById(R.id.left_user_joker);
		leftWinnerAnim = (ImageView) findViewById(R.id.winner_anim_left);
		rightUserView = findViewById(R.id.right_user_view);
		rightUserImage = (CircularImageView) findViewById(R.id.right_user_image);
		rightUserGiftIcon = (ImageView) findViewById(R.id.right_user_gift_icon);
		rightUserName = (TextView) findViewById(R.id.right_user_name);
		rightUserProgress = (CircularProgress) findViewById(R.id.right_user_prgoress);
		rightUserProgressRing = (ImageView) findViewById(R.id.right_user_progress_ring);
		rightUserStar = (ImageView) findViewById(R.id.right_user_star);
		rightUserBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
		rightUserJoker = (ImageView) findViewById(R.id.right_user_joker);
		rightWinnerAnim = (ImageView) findViewById(R.id.winner_anim_right);
		bottomDealerIcon = (TextView) findViewById(R.id.bottom_user_deler_ic);
		topDealerIcon = (TextView) findViewById(R.id.top_user_deler_ic);
		leftDealerIcon = (TextView) findViewById(R.id.left_user_deler_ic);
		rightDealerIcon = (TextView) findViewById(R.id.right_user_deler_ic);

		// 0 is View.VISIBLE, so all four seats start shown.
		bottomUserView.setVisibility(0);
		topUserView.setVisibility(0);
		leftUserView.setVisibility(0);
		rightUserView.setVisibility(0);

		// Winner markers keep their space while hidden, so seat layouts do not shift when they
		// appear.
		bottomWinnerAnim.setVisibility(View.INVISIBLE);
		topWinnerAnim.setVisibility(View.INVISIBLE);
		leftWinnerAnim.setVisibility(View.INVISIBLE);
		rightWinnerAnim.setVisibility(View.INVISIBLE);

		chatBoxBottom = (TextView) findViewById(R.id.chat_box);
		chatBoxBottom.setVisibility(View.INVISIBLE);
		chatBoxLeft = (TextView) findViewById(R.id.chat_boxleft);
		chatBoxLeft.setVisibility(View.INVISIBLE);
		chatBoxRight = (TextView) findViewById(R.id.chat_boxright);
		chatBoxRight.setVisibility(View.INVISIBLE);
		chatBoxTop = (TextView) findViewById(R.id.chat_boxtop);
		chatBoxTop.setVisibility(View.INVISIBLE);

		hukamMiddleBack = (FrameLayout) findViewById(R.id.hukam_middle_back);
		hukumMiddleIcon = (ImageView) findViewById(R.id.hukum_middle_icon);

		winnerFrame = findViewById(R.id.winner_frame);
		winnerText = (ImageView) findViewById(R.id.winner_text);
		winnerFrame.setVisibility(View.INVISIBLE);

		backButton = (ImageView) findViewById(R.id.back_btn);
		// The back button starts disabled and shows its alternate background. It still has a click
		// listener, but a disabled view does not deliver clicks.
		backButton.setEnabled(false);
		backButton.setBackgroundResource(R.drawable.playingback_btn2);
		backButton.setOnClickListener(this);

		hukumBack = (ImageView) findViewById(R.id.hukum_back);
		hukumIcon = (ImageView) findViewById(R.id.hukum_icon);
		hukumIcon.setVisibility(View.GONE);
		messageText = (TextView) findViewById(R.id.message_text);
		messageText.setVisibility(View.GONE);

		coinCollectLayout = (FrameLayout) findViewById(R.id.coin_collect);

		// Each coin is a square 20sdp on both sides, converted to pixels with getDimension and
		// truncated to int.
		for (int i = 0; i < coinIcons.length; i++) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen._20sdp),
					(int) getResources().getDimension(R.dimen._20sdp));
			coinIcons[i] = new ImageView(getApplicationContext());
			coinIcons[i].setImageResource(R.drawable.coin_icon);
			coinIcons[i].setLayoutParams(params);
			coinCollectLayout.addView(coinIcons[i]);
			coinIcons[i].setVisibility(View.GONE);
		}
		Animation slideRight = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_right);

		Animation slideLeft = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_left);


		progressRingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.profile_progress_ring_scale);

		// The second call overrides the first, so the ring scale repeats indefinitely.
		progressRingAnimation.setRepeatCount(1);
		progressRingAnimation.setRepeatCount(Animation.INFINITE);
       Animation shake = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.profile_scale);

		Animation mindiScaleDown = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.mindi_scale_down);

		Animation mindiScaleUp = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.mindi_scale_up);

		hukamRotateAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.card_hukam_rotate);

		Animation topSlideRight = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_right);

		Animation topSlideLeft = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_left);

		Animation topMagicBoxShake = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.magic_box_shake);

		Animation topShakeAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake_anim);

		Animation topFromTop = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.from_toptobottom);

		Animation winnerAnim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.winner_user_animation);

		bidButton0 = ((Button) findViewById(R.id.btnBid0));
		bidButton1 = ((Button) findViewById(R.id.btnBid1));
		bidButton2 = ((Button) findViewById(R.id.btnBid2));
		bidButton3 = ((Button) findViewById(R.id.btnBid3));
		bidButton4 = ((Button) findViewById(R.id.btnBid4));
		bidButton5 = ((Button) findViewById(R.id.btnBid5));
		bidButton6 = ((Button) findViewById(R.id.btnBid6));
		bidButton7 = ((Button) findViewById(R.id.btnBid7));
		bidButton8 = ((Button) findViewById(R.id.btnBid8));
		bidButton9 = ((Button) findViewById(R.id.btnBid9));
		bidButton10 = ((Button) findViewById(R.id.btnBid10));
		bidButton11 = ((Button) findViewById(R.id.btnBid11));
		bidButton12 = ((Button) findViewById(R.id.btnBid12));
		bidButton13 = ((Button) findViewById(R.id.btnBid13));
		bidButton14 = ((Button) findViewById(R.id.btnBid14));
		passButton = ((Button) findViewById(R.id.btnpass));
		bidButton0.setOnClickListener(this);
		bidButton1.setOnClickListener(this);
		bidButton2.setOnClickListener(this);
		bidButton3.setOnClickListener(this);
		bidButton4.setOnClickListener(this);
		bidButton5.setOnClickListener(this);
		bidButton6.setOnClickListener(this);
		bidButton7.setOnClickListener(this);
		bidButton8.setOnClickListener(this);
		bidButton9.setOnClickListener(this);
		bidButton10.setOnClickListener(this);
		bidButton11.setOnClickListener(this);
		bidButton12.setOnClickListener(this);
		bidButton13.setOnClickListener(this);
		bidButton14.setOnClickListener(this);
		passButton.setOnClickListener(this);
		
		selectHukumTitle = (TextView) findViewById(R.id.txtSelectHukumTitle);
		selectHukumTitle.setTypeface(fonts.mainFont);
		selectHukumTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				gameConfig.scaleHeight(35));

		hukumCard1 = (ImageView) findViewById(R.id.hukum_card1);
		hukumCard2 = (ImageView) findViewById(R.id.hukum_card2);
		hukumCard3 = (ImageView) findViewById(R.id.hukum_card3);
		hukumCard4 = (ImageView) findViewById(R.id.hukum_card4);

		hukumCard1.setOnClickListener(this);
		hukumCard2.setOnClickListener(this);
		hukumCard3.setOnClickListener(this);
		hukumCard4.setOnClickListener(this);

		hukumLayout = (LinearLayout) findViewById(R.id.layout_hukm);

		bidSelectionLayout = (LinearLayout) findViewById(R.id.layout_BidSelection);
		openHukumLayout = (LinearLayout) findViewById(R.id.layout_openHukum);

		LinearLayout fButtonHukumLayout = (LinearLayout) findViewById(R.id.layout_f_button_Hukum);
		TextView titleOpenCardView = (TextView) findViewById(R.id.txt_titleopencard);
		TextView openCardView = (TextView) findViewById(R.id.txt_opencard);
		yesButton = (Button) findViewById(R.id.yes);
		noButton = (Button) findViewById(R.id.No);

		// A full turn about Y every 3600 ms, linear, repeating forever. It is only configured here
		// and does not run until start() is called.
		hukumIconRotation = ObjectAnimator.ofFloat(hukumIcon, "rotationY",
				0.0f, 360f);
		hukumIconRotation.setDuration(3600);
		hukumIconRotation.setRepeatCount(Animation.INFINITE);
		hukumIconRotation.setInterpolator(new LinearInterpolator());

		bottomUserBootAmount.setVisibility(View.INVISIBLE);
		topUserBootAmount.setVisibility(View.INVISIBLE);
		leftUserBootAmount.setVisibility(View.INVISIBLE);
		rightUserBootAmount.setVisibility(View.INVISIBLE);
		bottomUserJoker.setVisibility(View.INVISIBLE);
		leftUserJoker.setVisibility(View.INVISIBLE);
		topUserJoker.setVisibility(View.INVISIBLE);
		rightUserJoker.setVisibility(View.INVISIBLE);
		topUserProgress.setVisibility(View.GONE);
		rightUserProgress.setVisibility(View.GONE);
		bottomUserProgress.setVisibility(View.GONE);
		leftUserProgress.setVisibility(View.GONE);
		bottomUserGiftIcon.setVisibility(View.INVISIBLE);
		leftUserGiftIcon.setVisibility(View.INVISIBLE);
		topUserGiftIcon.setVisibility(View.INVISIBLE);
		rightUserGiftIcon.setVisibility(View.INVISIBLE);

		bottomUserImage.setOnClickListener(this);
		bottomUserGiftIcon.setOnClickListener(this);
		leftUserImage.setOnClickListener(this);
		leftUserGiftIcon.setOnClickListener(this);
		topUserImage.setOnClickListener(this);
		topUserGiftIcon.setOnClickListener(this);
		rightUserImage.setOnClickListener(this);
		rightUserGiftIcon.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		tableLayout.setOnClickListener(this);
		// Every card in hand shares cardClickListener instead of the activity's onClick. Card
		// taps are therefore handled apart from the other buttons.
		for (ImageView cardView : cardViews) {
			cardView.setOnClickListener(cardClickListener);
		}
		bidSelectionPopup = (ConstraintLayout) findViewById(R.id.bid_selection_popup);
		bootValueLayout = findViewById(R.id.LayoutBootVal);
		bootAmountTitle = (TextView) findViewById(R.id.Title_Bootamount);
		scoreValueText = (TextView) findViewById(R.id.txt_scoreval);
		teamAScore = (TextView) findViewById(R.id.txt_teamascore);
		teamBScore = (TextView) findViewById(R.id.txt_teambscore);

		bottomUserScore = (TextView) findViewById(R.id.bottom_user_Score);
		topUserScore = (TextView) findViewById(R.id.top_user_Score);
		leftUserScore = (TextView) findViewById(R.id.left_user_Score);
		rightUserScore = (TextView) findViewById(R.id.right_user_Score);
		bottomUserBid = (TextView) findViewById(R.id.bottomuser_bid);
		leftUserBid = (TextView) findViewById(R.id.leftuser_bid);
		topUserBid = (TextView) findViewById(R.id.topuser_bid);
		rightUserBid = (TextView) findViewById(R.id.rightuser_bid);
		bidAnimationText = (TextView) findViewById(R.id.bidanimation);
		bidTitle = (TextView) findViewById(R.id.title_bid);
		bidLabel = (TextView) findViewById(R.id.title_HeightBid);
		bidderName = (TextView) findViewById(R.id.bidder_name);
		TextView selectBidTitleView = (TextView) findViewById(R.id.txtSelectBidTitle);
		
		hukumCardLayout = (LinearLayout) findViewById(R.id.layout_hukm_card);
		LinearLayout bidsButtonLayout1 = (LinearLayout) findViewById(R.id.bids_button_linear1);
		LinearLayout bidsButtonLayout2 = (LinearLayout) findViewById(R.id.bids_button_linear2);

		bottomUserStar.setVisibility(View.GONE);
		leftUserStar.setVisibility(View.GONE);
		topUserStar.setVisibility(View.GONE);
		rightUserStar.setVisibility(View.GONE);

		// Bid labels use INVISIBLE (4 on the following lines) rather than GONE. Their slot is
		// kept, so showing a bid later does not move neighbouring views.
		bottomUserBid.setVisibility(View.INVISIBLE);
		leftUserBid.setVisibility(4);
		topUserBid.setVisibility(4);
		rightUserBid.setVisibility(4);

		// Text sizes are given in raw pixels (COMPLEX_UNIT_PX) from gameConfig.scaleHeight. The
		// system font scale does not apply to them.
		topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
		leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
		rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
		bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));

		topUserImage.setBorderWidth((int) gameConfig.scaleHeight(4));
		leftUserImage.setBorderWidth((int) gameConfig.scaleHeight(4));
		rightUserImage.setBorderWidth((int) gameConfig.scaleHeight(4));
		bottomUserImage.setBorderWidth((int) gameConfig.scaleHeight(4));
		// Opposite seats share a border colour, bottom and top green, left and right red. This
		// matches the two team scores shown on the table.
		bottomUserImage.setBorderColor(getResources().getColor(R.color.green_border));
		topUserImage.setBorderColor(getResources().getColor(R.color.green_border));
		leftUserImage.setBorderColor(getResources().getColor(R.color.red_border));
		rightUserImage.setBorderColor(getResources().getColor(R.color.red_border));

		chatBoxBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22));
		chatBoxLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22));
		chatBoxRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22));
		chatBoxTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(22));
		
		topUserName.setTypeface(fonts.mainFont);
		leftUserName.setTypeface(fonts.mainFont);
		rightUserName.setTypeface(fonts.mainFont);	
		bottomUserName.setTypeface(fonts.mainFont);
		messageText.setTypeface(fonts.mainFont);
		chatBoxBottom.setTypeface(fonts.mainFont);
		chatBoxLeft.setTypeface(fonts.mainFont);
		chatBoxRight.setTypeface(fonts.mainFont);
		chatBoxTop.setTypeface(fonts.mainFont);
		leftUserBid.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(32));
		leftUserBid.setTypeface(fonts.mainFont);
		rightUserBid.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(32));
		rightUserBid.setTypeface(fonts.mainFont);
		bottomUserBid.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(32));
		bottomUserBid.setTypeface(fonts.mainFont);
		topUserBid.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(32));
		topUserBid.setTypeface(fonts.mainFont);
		bidTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(33));
		bidTitle.setTypeface(fonts.mainFont);
		bidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));
		bidLabel.setTypeface(fonts.mainFont);
		bidderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));
		bidderName.setTypeface(fonts.mainFont);
		bidButton0.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton0.setTypeface(fonts.mainFont);
		bidButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton1.setTypeface(fonts.mainFont);
		bidButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton2.setTypeface(fonts.mainFont);
		bidButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton3.setTypeface(fonts.mainFont);
		bidButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton4.setTypeface(fonts.mainFont);
		bidButton5.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton5.setTypeface(fonts.mainFont);
		bidButton6.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton6.setTypeface(fonts.mainFont);
		bidButton7.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton7.setTypeface(fonts.mainFont);
		bidButton8.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton8.setTypeface(fonts.mainFont);
		bidButton9.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton9.setTypeface(fonts.mainFont);
		bidButton10.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton10.setTypeface(fonts.mainFont);
		bidButton11.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton11.setTypeface(fonts.mainFont);
		bidButton12.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton12.setTypeface(fonts.mainFont);
		bidButton13.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton13.setTypeface(fonts.mainFont);
		bidButton14.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		bidButton14.setTypeface(fonts.mainFont);
		passButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(38));
		passButton.setTypeface(fonts.mainFont);
		
		// Per-seat scores start GONE and take no space until shown.
		bottomUserScore.setVisibility(View.GONE);
		topUserScore.setVisibility(View.GONE);
		leftUserScore.setVisibility(View.GONE);
		rightUserScore.setVisibility(View.GONE);

		// The pie fill is translucent (alpha 0x90) over a fully transparent background, so the
		// avatar stays visible under the timer.
		topUserProgress.setForegroundColor(Color.parseColor("#9012ff00"));
		topUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
		topUserProgress.setPieStyle(true);

		bottomUserProgress.setForegroundColor(Color.parseColor("#9012ff00"));
		bottomUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
		bottomUserProgress.setPieStyle(true);

		leftUserProgress.setForegroundColor(Color.parseColor("#9012ff00"));
		leftUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
		leftUserProgress.setPieStyle(true);

		rightUserProgress.setForegroundColor(Color.parseColor("#9012ff00"));
		rightUserProgress.setBackgroundColor(Color.parseColor("#00000000"));
		rightUserProgress.setPieStyle(true);

		bootAmountTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(25));
		bootAmountTitle.setTypeface(fonts.mainFont);
		scoreValueText.setTypeface(fonts.mainFont);
		teamAScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));
		teamAScore.setTypeface(fonts.mainFont);
		teamBScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30));
		teamBScore.setTypeface(fonts.mainFont);

		// The rest of the table code reads these views under the names of their roles. Seat 3
		// (posRight) sits at the top of the screen and seat 4 (posTop) at the right.
		handCards = cardViews;
		appFonts = fonts;
		blinkAnimation = progressRingAnimation;
		adHelper = soundManager;
		adManager = new AdManager(this);
		avatarBottom = bottomUserImage;
		trumpPanel = bidSelectionPopup;
		blockingLayout = openHukumLayout;
		cardPanelLeft = hukumLayout;
		chipsPanelB = hukumCardLayout;
		chipsPanelC = openHukumLayout;
		bidBox = bidSelectionLayout;
		pickBox = openHukumLayout;
		totBox = hukumCardLayout;
		bidSlot0 = hukumCard1;
		bidSlot1 = hukumCard2;
		bidSlot2 = hukumCard3;
		bidSlot3 = hukumCard4;
		confirmButton = yesButton;
		cancelButton = noButton;
		bidButton = bidButton0;
		bidButton15 = bidButton1;
		bidButton16 = bidButton2;
		bidButton17 = bidButton3;
		bidButton18 = bidButton4;
		bidButton19 = bidButton5;
		bidButton20 = bidButton6;
		bidButton21 = bidButton7;
		bidButton22 = bidButton8;
		bidButton23 = bidButton9;
		bidButton24 = bidButton10;
		bidButton25 = bidButton11;
		bidButton26 = bidButton12;
		bidButton27 = bidButton13;
		bidButton28 = bidButton14;
		biddingPanel = bootValueLayout;
		bidValueLabel = bootAmountTitle;
		passValueLabel = scoreValueText;
		loadingPanel = winnerFrame;
		bottomBidLabel = messageText;
		bidActionLabel = bidTitle;
		bottomMessage = chatBoxBottom;
		cardLabelB = leftUserBid;
		cardLabelC = topUserBid;
		bottomScoreView = rightUserBid;
		bidCountD = bottomUserScore;
		bidCountB = leftUserScore;
		bidCountA = topUserScore;
		bidCountC = rightUserScore;
		bidIconD = bottomUserStar;
		bidIconB = leftUserStar;
		bidIconA = topUserStar;
		bidIconC = rightUserStar;
		selfSeatImage = bottomUserStar;
		leftSeatImage = leftUserStar;
		topSeatImage = topUserStar;
		bottomBadge = bottomUserProgressRing;
		rightSeatRing = topUserProgressRing;
		topSeatRing = rightUserProgressRing;
		bottomProgress = bottomUserProgress;
		leftProgress = leftUserProgress;
		rightSeatProgress = topUserProgress;
		progressBottom2 = topUserProgress;
		topSeatProgress = rightUserProgress;
		bottomCardView = bottomCard;
		leftCardView = leftCard;
		topCardView = topCard;
		rightCardView = rightCard;
		leftCardLeftView = leftCardLeft;
		rightSeatCard = topCardTop;
		topSeatCard = rightCardRight;
		rightCardLeftView = rightCardHide;
		partnerCardcopy = topCardHide;
		leftHiddenCard = leftCardHide;
		bottomHiddenCard = bottomCardHide;
		animatedCard = middleCard;
		dealMarker = middleCard2;
		dealAnimImage = middleCard2;
		deckImageView = middleCard2;
		bottomBidIcon = bottomUserJoker;
		cardImageLeft = leftUserJoker;
		leftBidIcon = topUserJoker;
		rightBidIcon = rightUserJoker;
		chipIcon2 = leftUserBootAmount;
		chipIcon3 = topUserBootAmount;
		chipIcon4 = rightUserBootAmount;
		bottomPlayerNameView = leftDealerIcon;
		rightSeatIndicator = topDealerIcon;
		rightPlayerNameView = topDealerIcon;
		leftPlayerNameView = rightDealerIcon;
		topPlayerArea = topUserView;
		leftPlayerArea = leftUserView;
		rightPlayerArea = rightUserView;
		card1tv = leftUserName;
		card2tv = topUserName;
		card3tv = rightUserName;
		card1Text = leftUserName;
		card2Text = topUserName;
		card3Text = rightUserName;
		leftGiftIcon = leftUserGiftIcon;
		topGiftIcon = topUserGiftIcon;
		rightGiftIcon = rightUserGiftIcon;
		topWinnerImage = topWinnerAnim;
		resultBannerImage = winnerText;
		tableBackgroundImageView = tableLayout;
		primaryView = topUserJoker;
		secondaryView = leftUserJoker;
		indicatorView = hukumIcon;
		firstPanel = hukamMiddleBack;
		secondPanel = hukumMiddleIcon;
		revealAnimator = hukumIconRotation;
		pendingView = bottomUserView;
		drawView = tableLayout;
		gameSession = session;
		initTimerViews();

		// Called only after every view above has been looked up.
		resetRound();
		// A new table deals its first round as soon as it resumes.
		canDeal = true;

		backgroundCardView.setVisibility(0);
		bidTitle.setVisibility(View.VISIBLE);

		// The handler is assigned only after all views are bound. A message routed through
		// uiHandler never reaches a half-built screen.
		uiHandler = new Handler(new PlayingMessageHandler(this));
		if (settingsDialog != null) {
			if (settingsDialog.isShowing()) {
				settingsDialog.dismiss();
			}
			settingsDialog = null;
		}
		// Built once per activity and reused each time settings are opened. It is not inflated on
		// every open.
		settingsDialog = new Dialog(this, R.style.Theme_Transparent);
		activeDialog = settingsDialog;

		// A window feature must be requested before setContentView, or Android throws.
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.playing_setting);
		if (settingsDialog.getWindow() != null) {
			settingsDialog.getWindow().getAttributes().windowAnimations = R.style.SettingAnimation;
		}
		settingsDialog.setCancelable(true);
		settingsDialog.setCanceledOnTouchOutside(true);
		Window window = settingsDialog.getWindow();
		// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the table window behind it.
		// DismissOnTouchListener on the decor view handles touches that land on the dialog window
		// itself.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		window.getDecorView().setOnTouchListener(new DismissOnTouchListener(
				PlayingActivity.this));
		closeButton = (ImageView) settingsDialog.findViewById(R.id.close_menu);
		exitIcon = (ImageView) settingsDialog.findViewById(R.id.exit_icon);
		exitText = (TextView) settingsDialog.findViewById(R.id.exit_text);
		tableInfoButton = (ImageView) settingsDialog.findViewById(R.id.table_info_iocn);
		tableInfoText = (TextView) settingsDialog
				.findViewById(R.id.table_info_text);
		soundIcon = (ImageView) settingsDialog.findViewById(R.id.sound_img);
		vibrateIcon = (ImageView) settingsDialog.findViewById(R.id.vibrate_img);
		soundText = (TextView) settingsDialog.findViewById(R.id.sound_text);
		soundCheckBox = (CheckBox) settingsDialog.findViewById(R.id.sound_check);
		vibrateText = (TextView) settingsDialog.findViewById(R.id.vibrate_text);
		vibrateCheckBox = (CheckBox) settingsDialog.findViewById(R.id.vibrate_check);
		// Initial states are set before the listeners are attached. Restoring the saved
		// preferences therefore does not fire onCheckedChanged.
		soundCheckBox.setChecked(PreferenceManager.isSound());
		vibrateCheckBox.setChecked(PreferenceManager.isVibrate());
		soundCheckBox.setOnCheckedChangeListener(this);
		vibrateCheckBox.setOnCheckedChangeListener(this);

		// The icons must mirror the same preferences the check boxes were just set from, or the
		// two disagree on open.
		if (PreferenceManager.isVibrate()) {
			vibrateIcon.setImageResource(R.drawable.icnvibrate);
		} else {

			vibrateIcon.setImageResource(R.drawable.icnvibrateoff);
		}

		if (PreferenceManager.isSound()) {
			soundIcon.setImageResource(R.drawable.icn_sound);
		} else {

			soundIcon.setImageResource(R.drawable.icn_soundoffpng);
		}


		// These six ids are looked up in the dialog, so they must exist in playing_setting. A
		// missing one leaves a null entry.
		for (int i = 0; i < dialogLines.length; i++) {
			dialogLines[i] = (ImageView) settingsDialog.findViewById(
					getResources().getIdentifier("line" + (i + 1), "id",
							getPackageName()));
		}

		closeButton.setOnClickListener(this);
		exitIcon.setOnClickListener(this);
		exitText.setOnClickListener(this);
		tableInfoButton.setOnClickListener(this);
		tableInfoText.setOnClickListener(this);

		soundText.setTypeface(fonts.mainFont);
		vibrateText.setTypeface(fonts.mainFont);
		exitText.setTypeface(fonts.mainFont);
		tableInfoText.setTypeface(fonts.mainFont);

		// The screen stays on for as long as this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		gameConfig.getClass();

		gameConfig.getClass();
		gameConfig.getClass();
		hamMiddleBackHide();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHelper.pauseMediaPlayer();
        // uiHandler is static and shared across instances. After this it is null, so any later
        // user must check for null.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (chatHideTimer != null) {
            chatHideTimer.cancel();
            chatHideTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        try {
            avatarBottom.setImageBitmap(null);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        // All release steps below share one try block. If any view is null, the exception skips
        // every step after it.
        try {
            tableLayout.setBackgroundResource(0);

            for (ImageView imageViews : cardViews) {
                imageViews.setImageResource(0);
            }

            // Each view's animation is cleared before its image or background is set to 0, which
            // removes the drawable.
            if ((topCardView.getAnimation()) != null) {
                topCardView.clearAnimation();
            }
            if ((rightCardView.getAnimation()) != null) {
                rightCardView.clearAnimation();
            }
            if ((leftCardView.getAnimation()) != null) {
                leftCardView.clearAnimation();
            }
            if ((bottomCardView.getAnimation()) != null) {
                bottomCardView.clearAnimation();
            }
            topCardView.setBackgroundResource(0);
            rightCardView.setBackgroundResource(0);
            leftCardView.setBackgroundResource(0);
            bottomCardView.setBackgroundResource(0);

            if ((topSeatCard.getAnimation()) != null) {
                topSeatCard.clearAnimation();
            }
            if ((leftCardLeftView.getAnimation()) != null) {
                leftCardLeftView.clearAnimation();
            }
            if ((rightSeatCard.getAnimation()) != null) {
                rightSeatCard.clearAnimation();
            }
            topSeatCard.setBackgroundResource(0);
            leftCardLeftView.setBackgroundResource(0);
            rightSeatCard.setBackgroundResource(0);

            if ((animatedCard.getAnimation()) != null) {
                animatedCard.clearAnimation();
            }
            animatedCard.setImageResource(0);

            dealMarker.setImageResource(0);

            if ((bottomBidIcon.getAnimation()) != null) {
                bottomBidIcon.clearAnimation();
            }
            if ((cardImageLeft.getAnimation()) != null) {
                cardImageLeft.clearAnimation();
            }
            if ((leftBidIcon.getAnimation()) != null) {
                leftBidIcon.clearAnimation();
            }
            if ((rightBidIcon.getAnimation()) != null) {
                rightBidIcon.clearAnimation();
            }
            leftBidIcon.setBackgroundResource(0);
            cardImageLeft.setBackgroundResource(0);
            rightBidIcon.setBackgroundResource(0);
            bottomBidIcon.setBackgroundResource(0);

            try {
                avatarBottom.setImageResource(0);
                topUserImage.setImageResource(0);
                leftUserImage.setImageResource(0);
                rightUserImage.setImageResource(0);

                avatarBottom.setImageDrawable(null);

            } catch (Exception e) {
                e.printStackTrace();
            }

            dealAnimImage.setImageResource(0);
            topSeatRing.setImageResource(0);

            bottomBadge.setImageResource(0);

            rightSeatRing.setImageResource(0);
            bidIconA.setBackgroundResource(0);
            bidIconB.setBackgroundResource(0);
            bidIconC.setBackgroundResource(0);
            bidIconD.setBackgroundResource(0);

            if ((bottomUserBootAmount.getAnimation()) != null) {
                bottomUserBootAmount.clearAnimation();
            }
            if ((chipIcon2.getAnimation()) != null) {
                chipIcon2.clearAnimation();
            }
            if ((chipIcon3.getAnimation()) != null) {
                chipIcon3.clearAnimation();
            }
            if ((chipIcon4.getAnimation()) != null) {
                chipIcon4.clearAnimation();
            }
            bottomUserBootAmount.setBackgroundResource(0);
            chipIcon2.setBackgroundResource(0);
            chipIcon3.setBackgroundResource(0);
            chipIcon4.setBackgroundResource(0);

            if (bottomUserJoker.getAnimation() != null) {
                bottomUserJoker.clearAnimation();
            }
            if (topUserJoker.getAnimation() != null) {
                topUserJoker.clearAnimation();
            }
            if (leftHiddenCard.getAnimation() != null) {
                leftHiddenCard.clearAnimation();
            }
            if (bottomHiddenCard.getAnimation() != null) {
                bottomHiddenCard.clearAnimation();
            }
            bottomUserJoker.setBackgroundResource(0);
            topUserJoker.setBackgroundResource(0);
            leftHiddenCard.setBackgroundResource(0);
            bottomHiddenCard.setBackgroundResource(0);

            if ((bottomWinnerAnim.getAnimation()) != null) {
                bottomWinnerAnim.clearAnimation();
            }
            if ((topWinnerImage.getAnimation()) != null) {
                topWinnerImage.clearAnimation();
            }
            if ((leftWinnerAnim.getAnimation()) != null) {
                leftWinnerAnim.clearAnimation();
            }
            if ((rightWinnerAnim.getAnimation()) != null) {
                rightWinnerAnim.clearAnimation();
            }
            bottomWinnerAnim.setBackgroundResource(0);
            topWinnerImage.setBackgroundResource(0);
            leftWinnerAnim.setBackgroundResource(0);
            rightWinnerAnim.setBackgroundResource(0);

            if ((backCardView.getAnimation()) != null) {
                backCardView.clearAnimation();
            }
            backCardView.setImageResource(0);

            backButton.setImageResource(0);

            hukumBack.setImageResource(0);
            hukumIcon.setImageResource(0);

            hukumIconRotation = null;
            // After this, seatOf and any other reader of playerInfoMap throw NullPointerException.
            playerInfoMap = null;

            deckImageView.setBackgroundResource(0);

            hukamRotateAnimation = null;
            slideAnimations = null;

            for (ImageView coinIcon : coinIcons) {
                if ((coinIcon.getAnimation()) != null) {
                    coinIcon.clearAnimation();
                }
                coinIcon.setImageResource(0);
            }

            hukamMiddleBack.setBackgroundResource(0);
            hukumMiddleIcon.setImageResource(0);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        animationsEnabled = false;
        adHelper.pauseMediaPlayer();
        // pauseRound runs only when the round is finished, a round has started and the activity is
        // not closing. This call also updates isBidding.
        if (isRoundFinished() && roundStarted && !(isFinishing())) {
            pauseRound();
        }

        // Checks again one second after pausing. A Handler created here binds to the calling
        // thread's looper, which is the main thread in onPause.
        new Handler().postDelayed(new ResumeIfIdleRunnable(this), 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A nonzero startTime resumes from that value, but only while gameConfig.visible is set. A
        // zero startTime falls back to the timeout chosen in preferences.
        if (isPaused) {
            isPaused = false;
            if (!(gameConfig.startTime == 0)) {
                if (gameConfig.visible) {
                    resumeCountdown(gameConfig.startTime);
                }
            } else {
                // The stored index must be 0 to 3, matching the length of bidTimeouts, or this
                // throws ArrayIndexOutOfBoundsException.
                resumeCountdown(bidTimeouts[PreferenceManager.getPlayingBonusCollectCount()]);
            }
        }

        if (isRoundFinished() && roundStarted && !(isFinishing())) {
            pauseRound();
        }

        try {
            // Clears every notification this app has posted once the player is back at the table.
            NotificationManager int_nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (int_nm != null) {
                int_nm.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        animationsEnabled = true;

        PreferenceManager.getChips();

        // Deals only when no deal is in progress and dealing is allowed, so resuming mid-deal does
        // not start a second deal.
        if (!isDealing) {
            if (canDeal) {
                dealRound();
            }
            tableLayout.invalidate();
            tableLayout.invalidate();
        }

        // This assumes the bottom hand never holds more than 8 cards, the length of cardViews. A
        // ninth card would throw ArrayIndexOutOfBoundsException.
        for (int index = 0; index < gameState.bottomCards.size(); index++) {
            gameState.bottomCards.size();
            cardViews[index].bringToFront();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Shows a chat message received from a player next to the sender's seat
    public final void handleChatMessage(String response) {
        try {
            // The response must have the shape {"data":{"msg","s_name","s_id"}}. A missing key
            // throws JSONException, which is caught below, and the message is then neither counted
            // nor shown.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
            String message = jsonObject.getString("msg");

            HashMap<String, String> msgMap = new HashMap<String, String>();
            // The map keys come from gameConfig, so readers of chatMessages must use the same
            // keys.
            msgMap.put(gameConfig.yesNo, jsonObject.getString("s_name"));

            msgMap.put(gameConfig.messageKey, message);

            chatMessages.add(msgMap);
            String msgSender = jsonObject.getString("s_id");
            //Counts messages that were not sent by this player
            if (!msgSender.equalsIgnoreCase(PreferenceManager.preferences.getString("ID", ""))) {
                chatCount++;
            }

            seatOf(msgSender);
            // seatOf returns 1 for unknown ids, and 1 equals bottomSeat. A sender not seated at
            // the table is therefore shown in the bottom box.
            if (seatOf(msgSender) == bottomSeat) {
                chatBoxBottom.setVisibility(View.VISIBLE);
                chatBoxBottom.setBackgroundResource(R.drawable.play_chat_box);
                chatBoxBottom.setTextColor(Color.parseColor("#ffffff"));

                chatBoxBottom.setText(String.format("%s", message));

            } else if (seatOf(msgSender) == leftSeat) {
                chatBoxLeft.setVisibility(View.VISIBLE);
                chatBoxLeft.setTextColor(Color.parseColor("#ffffff"));

                chatBoxLeft.setText(String.format("%s", message));
                chatBoxLeft.bringToFront();

            } else if (seatOf(msgSender) == topSeat) {
                chatBoxTop.setVisibility(View.VISIBLE);
                chatBoxTop.setTextColor(Color.parseColor("#ffffff"));

                chatBoxTop.setText(String.format("%s", message));
                chatBoxTop.bringToFront();

            } else if (seatOf(msgSender) == rightSeat) {
                chatBoxRight.setVisibility(View.VISIBLE);
                chatBoxRight.setTextColor(Color.parseColor("#ffffff"));

                chatBoxRight.setText(String.format("%s", message));
                chatBoxRight.bringToFront();

            }

            // Replacing the timer restarts the hide countdown on every message, so a box stays
            // visible at least 2 seconds after the latest message.
            if (chatHideTimer != null) {
                chatHideTimer.cancel();
                chatHideTimer = null;
            }
            chatHideTimer = new Timer();
            TimerTask msgHideTask = new PlayingActivityTimerTask(this) {
                @Override
                public void run() {

                    PlayingActivity.this.runOnUiThread(new HideChatBoxesRunnable(this));
                }
            };
            // The first run is after 2000 ms, then every 2000 ms until cancelled. Hiding is posted
            // to the UI thread because a TimerTask runs on the timer's own thread.
            chatHideTimer.scheduleAtFixedRate(msgHideTask, 2000, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if any card has the given rank. An empty list gives false.
     */
    public final boolean containsRank(ArrayList<String> cards, int rank) {
        boolean containSpades = false;
        for (int j = 0; j < cards.size(); j++) {
            if (rank == cardRank(cards.get(j))) {
                containSpades = true;
                break;
            }
        }
        return containSpades;
    }

    //Maps a user id to its seat on the table
    public final int seatOf(String id) {
        // Falls back to 1 when the id matches no seat. A null id throws NullPointerException from
        // equals.
        int pos = 1;
        if (id.equals(playerInfoMap.get("bottom_user_id"))) {
            pos = bottomSeat;
        } else if (id.equals(playerInfoMap.get("left_user_id"))) {
            pos = leftSeat;
        } else if (id.equals(playerInfoMap.get("top_user_id"))) {
            pos = topSeat;
        } else if (id.equals(playerInfoMap.get("right_user_id"))) {
            pos = rightSeat;
        }
        return pos;
    }

    public void refreshCardState(int currentTurn) {
        if (adHelper != null) {
            adHelper.pauseMediaPlayer();
        }

        //Hide turnPanel in case it is shown

        trumpPanel.setVisibility(View.GONE);
        cardPanelLeft.setVisibility(View.GONE);
        bidSelectionLayout.setVisibility(View.GONE);
        chipsPanelB.setVisibility(View.GONE);
        bidSelectionLayout.setVisibility(View.GONE);
        chipsPanelC.setVisibility(View.GONE);

        // Only turn value 2 changes which cards are playable. Other values just hide the panels.
        if (currentTurn == 2) {
            String leadingSuit = gameState.suitOf(gameState.currentCard);
            // When the bottom hand is empty, no trump is set ("N") and the bottom seat is the
            // bidder, a played card is sent for the bottom seat.
            if (gameState.bottomCards.size() == 0 && gameState.trumpSuit.equals("N")) {
                if (bottomSeat == bidderSeat) {
                    sendPlayedCard(bottomSeat);
                }
            }
            int leadCount = 0;
            for (int card = 0; card < gameState.bottomCards.size(); card++) {
                if (leadingSuit.equals(gameState.suitOf(gameState.bottomCards.get(card)))) {
                    leadCount++;
                }
            }
            gameState.bottomCards.size();
            //If every card in hand is of the leading suit then activate all cards
            if (leadCount == gameState.bottomCards.size()) {
                for (int card = 0; card < gameState.bottomCards.size(); card++) {
                    cardViews[card].setEnabled(true);
                    cardViews[card].setColorFilter(clearColor);
                }
            }
        }

    }

    //Checks whether the bottom hand holds a card of the leading suit
    public final boolean hasLeadSuitCard() {
        boolean containSuit = false;
        for (int card = 0; card < gameState.bottomCards.size(); card++) {
            // Matches by substring, so any card whose text contains leadSuit counts.
            if (gameState.bottomCards.get(card).contains(gameState.leadSuit)) {
                containSuit = true;
                break;
            }
        }
        return containSuit;
    }

    //Returns 0 when there is no leading suit or the given seat holds a card of it, else 1
    public final int leadSuitPenalty(int current) {
        if (gameState.leadSuit.equals("N")) {
            return 0;
        }
        if (current == bottomSeat) {
            for (int card = 0; card < gameState.bottomCards.size(); card++) {
                if (gameState.bottomCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        } else if (current == leftSeat) {
            for (int card = 0; card < gameState.leftCards.size(); card++) {
                if (gameState.leftCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        } else if (current == topSeat) {
            for (int card = 0; card < gameState.topCards.size(); card++) {
                if (gameState.topCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        } else if (current == rightSeat) {
            for (int card = 0; card < gameState.rightCards.size(); card++) {
                if (gameState.rightCards.get(card).contains(gameState.leadSuit)) {
                    return 0;
                }
            }
        }
        // Also returned for a seat number that matches none of the four seats.
        return 1;
    }

    public final void showMessageDialog(String title, String content) {
        final Dialog msgClass = new Dialog(this, R.style.Theme_Transparent);
        msgClass.requestWindowFeature(Window.FEATURE_NO_TITLE);
        msgClass.setContentView(R.layout.alert_dialog);
        // The dialog is not cancelable, so only the OK button closes it.
        msgClass.setCancelable(false);
        msgClass.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // setting layout parameter in class
        FrameLayout mainFrame = (FrameLayout) msgClass.findViewById(R.id.main_frame);
        LinearLayout mainLinear = (LinearLayout) msgClass.findViewById(R.id.main_linear);

        TextView titleView = (TextView) msgClass.findViewById(R.id.title);
        ImageView lineView = (ImageView) msgClass.findViewById(R.id.line);
        TextView messageView = (TextView) msgClass.findViewById(R.id.message);
        Button buttonOK = (Button) msgClass.findViewById(R.id.button1);

        // Sizes are in pixels scaled to screen height, so the system font scale setting does not
        // apply.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40.0F));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));
        buttonOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30.0F));

        titleView.setTypeface(appFonts.poetsenFont);
        messageView.setTypeface(appFonts.poetsenFont);
        buttonOK.setTypeface(appFonts.poetsenFont);

        titleView.setText(String.format("%s", title));
        messageView.setText(String.format("%s", content));
        buttonOK.setText(String.format("%s", "OK"));

        //setting layout parameter
        int mainComponentWidth = (AppDialogs.screenWidth * 650) / 1280;
        int mainComponentHeight = (AppDialogs.screenHeight * 410) / 720;
        mainFrame.setLayoutParams(new FrameLayout.LayoutParams
                (mainComponentWidth, mainComponentHeight, Gravity.CENTER));
        mainLinear.setLayoutParams(new FrameLayout.LayoutParams
                (mainComponentWidth, mainComponentHeight, Gravity.CENTER));

        int lineImgWidth = (AppDialogs.screenWidth * 160) / 1280;
        int lineImgHeight = (lineImgWidth * 6) / 160;

        LinearLayout.LayoutParams textImgParams = new LinearLayout.LayoutParams(lineImgWidth, lineImgHeight);
        // These 15 px margins are fixed and do not scale with the screen.
        textImgParams.bottomMargin = 15;
        textImgParams.topMargin = 15;
        lineView.setLayoutParams(textImgParams);

        LinearLayout.LayoutParams lineImgParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineImgParams.topMargin = (AppDialogs.screenHeight * 15) / 720;
        titleView.setLayoutParams(lineImgParams);

        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (AppDialogs.screenHeight * 85) / 720;
        messageParams.leftMargin = messageParams.rightMargin = (AppDialogs.screenHeight * 10) / 720;
        messageView.setLayoutParams(messageParams);

        int buttonWidth = (AppDialogs.screenWidth * 177) / 1280;
        int buttonHeight = (buttonWidth * 77) / 177;

        LinearLayout.LayoutParams buttonOKParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonOKParams.topMargin = (AppDialogs.screenHeight * 80) / 720;
        buttonOK.setLayoutParams(buttonOKParams);

        // setting listener
        buttonOK.setOnClickListener(new PlayingActivityDialogClose(this, msgClass));

        // A dialog cannot attach to an activity that is finishing, so it is not shown then.
        if (!isFinishing()) {
            AppDialogs.showDialog(msgClass);
        }
    }

    /**
     * Besides returning the result, this sets isBidding to show which side finished. Calling it
     * from onPause or onResume therefore also changes isBidding.
     */
    public final boolean isRoundFinished() {
        boolean check = false;
        gameState.bottomCards.size();
        // trumpRevealed decides which counter is checked first. The first check uses >= and the
        // second uses >. With roundNumber 17 and bidA 17 the round counts as finished, while bidB
        // must exceed roundCounter by at least one.
        if (trumpRevealed) {

            if (bidA >= roundNumber) {
                check = true;
                isBidding = true;
            } else if (bidB > roundCounter) {
                check = true;
                isBidding = false;
            }

        } else {

            if (bidB >= roundNumber) {
                check = true;
                isBidding = false;
            } else if (bidA > roundCounter) {
                check = true;
                isBidding = true;
            }
        }
        return check;
    }

    public final void startSessionTimer() {
        PreferenceManager.getChips();
        PreferenceManager.getMagicBoxTime();

        try {

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            bootRequired = false;
            // Cancelling the previous timer first keeps only one poll running.
            pollTimer = new Timer();
            TimerTask reCheckChips = new SessionTimeoutTask(this) {
                @Override
                public void run() {
                    // Counts the stored magic box time down by one each second, stopping at 0 so
                    // it never goes negative.
                    if (PreferenceManager.getMagicBoxTime() > 0) {
                        PreferenceManager.setMagicBoxTime(PreferenceManager.getMagicBoxTime() - 1);
                    }
                    PlayingActivity.this.runOnUiThread(new SessionTimerTask(this));
                }
            };
            // The first tick runs at once, then every 1000 ms. The UI part is posted to the main
            // thread.
            pollTimer.scheduleAtFixedRate(reCheckChips, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean canWinTrick(String playedCard) {
        boolean possible = false;
        String suit = playedCard;
        // Card strings are matched against the trump suit by substring.
        if (suit.contains(gameState.trumpSuit)) {
            // A trump card wins if no trump is in the trick yet. Otherwise its rank must be at
            // least getHighestBidRank().
            if (!trumpPlayed()) {
                possible = true;
            } else if (trumpPlayed()) {

                boolean threeCardTrill = false;
                if (cardRank(playedCard) >= getHighestBidRank()) {
                    threeCardTrill = true;
                }
                possible = threeCardTrill;
            }
        } else if (gameState.trickCards.size() == 2) {
            possible = hasWinningOption(0);
        } else if (gameState.trickCards.size() == 3) {
            possible = hasWinningOption(1);
        }
        return possible;
    }

    public void stopPollTimer() {
        // Does nothing when no timer is running.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public final boolean trumpPlayed() {
        boolean trumpPlayed = false;
        for (int index = 0; index < gameState.trickCards.size(); index++) {
            // With no trump set ("N") this always returns false.
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.trickCards.get(index).contains(gameState.trumpSuit))
                    trumpPlayed = true;
            }
        }
        return trumpPlayed;
    }

    public final void startNewGameCountdown() {
        // Cancelling the earlier countdown keeps two tasks from both decrementing roundLimit.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        backButton.setBackgroundResource(R.drawable.playingback_btn2);
        // Back is disabled for the countdown, and nothing in this method enables it again.
        backButton.setEnabled(false);
        bottomBidLabel.bringToFront();
        tableLayout.invalidate();
        bottomBidLabel.setVisibility(View.VISIBLE);

        // roundLimit is not reset here, so the countdown starts from its current value, which is 5
        // on a fresh activity.
        bottomBidLabel.setText(String.format("New game starts in %s sec", roundLimit));


        try {

            countdownTimer = new Timer();
            TimerTask roundLimitTask = new TurnTimerTask(this) {
                @Override
                public void run() {

                    // roundLimit is decremented on the timer thread before the UI update is
                    // posted. The first tick has no delay, so on a fresh activity the value drops
                    // to 4 right after the label shows 5.
                    roundLimit--;
                    PlayingActivity.this.runOnUiThread(new NewGameCountdownTask(this));
                }
            };
            countdownTimer.scheduleAtFixedRate(roundLimitTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * secondCard is an index into trickCards and must be below its size. Ties count as a win
     * because every comparison uses >=.
     */
    public final boolean hasWinningOption(int secondCard) {
        boolean canWin = false;
        for (int index = 0; index < gameState.trickCards.size(); index++) {
            boolean trumpCut = false;
            if (gameState.trickCards.size() > 0) {
                // Whether the first trick card is a trump decides which rule applies below.
                trumpCut = (gameState.trickCards.get(0).contains(gameState.trumpSuit));
            }
            if (trumpCut) {
                if (gameState.trickCards.get(secondCard).contains(getLeadSuit())) {
                    if (cardRank(gameState.trickCards.get(secondCard)) >= getHighestBidRank()) {
                        canWin = true;
                    }
                }
            } else {
                if (gameState.trickCards.get(secondCard).contains(getLeadSuit())) {
                    if (!trumpPlayed()) {
                        int currentCardRank = cardRank(gameState.trickCards.get(secondCard));
                        //highest rank played so far in the suit of the first trick card
                        int bestCardRank = 0;String bestSuit = "N";
                        if (gameState.trickCards.size() >= 1) {
                            // Cards are "suit-rank" strings, and the part after '-' is parsed as
                            // an int. A card without '-' or with a non-numeric rank throws.
                            String[] cardParts = gameState.trickCards.get(0).split("-");
                            bestSuit = cardParts[0];bestCardRank = Integer.parseInt(cardParts[1]);
                        }
                        // Starts at 1 because index 0 already set the best rank.
                        for (int trickIndex = 1; trickIndex < gameState.trickCards.size(); trickIndex++) {
                            if (gameState.trickCards.get(trickIndex).contains(bestSuit)) {
                                int trickCardRank = Integer.parseInt(gameState.trickCards.get(trickIndex).split("-")[1]);
                                if (trickCardRank >= bestCardRank) {
                                    bestCardRank = trickCardRank;
                                }
                            }
                        }
                        if (currentCardRank >= bestCardRank) {
                            canWin = true;
                        }
                    }
                } else {
                    // An off-suit trump wins if no trump is in the trick yet or its rank reaches
                    // getHighestBidRank().
                    if (gameState.trickCards.get(secondCard).contains(gameState.trumpSuit)) {
                        if (!trumpPlayed() || (trumpPlayed() && (cardRank(gameState.trickCards.get(secondCard))
                                >= getHighestBidRank()))) {
                            canWin = true;
                        }
                    }
                }
            }
        }
        return canWin;
    }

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
                // clearRoundState leaves nothing of the last game and clears the hands too; the
                // explicit clears after it repeat that before setupTable rebuilds the table.
                clearRoundState();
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
                resetSeats();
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
            boolean equals = this.profileUserId.equals(PreferenceManager.getPlayerId());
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
                this.soundManager.pauseMediaPlayer();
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
                if (PreferenceManager.isFirstTimeMagicCall()) {
                    PreferenceManager.setFirstTimeMagicCall(false);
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
            this.soundManager.pauseMediaPlayer();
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
                this.topSeatProgress.setForegroundColor(Color.parseColor("#FFFF00"));
                this.bottomProgress.setForegroundColor(Color.parseColor("#FFFF00"));
                this.rightSeatProgress.setForegroundColor(Color.parseColor("#FFFF00"));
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
                            hashMap.put(this.gameConfig.yesNo, optJSONArray.getJSONObject(i).getString("s_name"));
                            hashMap.put(this.gameConfig.messageKey, string2);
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
                this.soundManager.pauseMediaPlayer();
                JSONObject jSONObject = new JSONObject(message.obj.toString()).getJSONObject("data");
                int seat = jSONObject.getInt("seat");
                jSONObject.get("card");
                resetTurnState(1);
                this.biddingOpen = true;
                this.rightSeatProgress.setVisibility(View.GONE);
                this.topSeatProgress.setVisibility(View.GONE);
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
            this.bonusStatusLabels[PreferenceManager.getPlayingBonusCollectCount()].setText(String.format("%s", "Collected"));
            this.bonusAmountLabels[PreferenceManager.getPlayingBonusCollectCount()].setText(String.format("%s", formatChips(this.chipValues[PreferenceManager.getPlayingBonusCollectCount()])));
            if (PreferenceManager.getPlayingBonusCollectCount() >= 3) {
                PreferenceManager.setPlayingBonusCollectCount(0);
                for (int i = 0; i < this.bonusStatusLabels.length; i++) {
                    this.bonusStatusLabels[i].setText(String.format("%s Chips", this.chipValues[i]));
                }
            } else {
                Log.e("PlayingActivity", "InitHandler: >>>>>>> BONUS COUNT Before >>> " + PreferenceManager.getPlayingBonusCollectCount());
                PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
                Log.e("PlayingActivity", "InitHandler: >>>>>>> BONUS COUNT After >>> " + PreferenceManager.getPlayingBonusCollectCount());
            }
            // Reads the count after the update: the collector already paid this box, and the timer
            // shows the next box's chips. For example, a stored count of 1 labels slot 1, becomes 2,
            // and shows chipValues[2] = 400.
            collectBonus(this.chipValues[PreferenceManager.getPlayingBonusCollectCount()]);
        } else {
            try {
                // Compares the seat with the literal 1, not with bottomSeat, although bottomSeat
                // also defaults to 1.
                if (message.what == 3001
                        && new JSONObject(message.obj.toString()).getJSONObject("data").getInt("seat") == 1) {
                    // cardNames and cardImages are parallel arrays matched by index. A card
                    // missing from cardNames leaves its slot background unchanged. myCards must
                    // hold at least four cards here, and only JSONException is caught.
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(0))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(0));
                        this.bidSlot0.setBackgroundResource(this.cardImages[indexOf]);
                    }
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(1))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(1));
                        this.bidSlot1.setBackgroundResource(this.cardImages[indexOf]);
                    }
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(2))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(2));
                        this.bidSlot2.setBackgroundResource(this.cardImages[indexOf]);
                    }
                    if (Arrays.asList(this.cardNames).contains(this.gameState.myCards.get(3))) {
                        int indexOf = Arrays.asList(this.cardNames).indexOf(this.gameState.myCards.get(3));
                        this.bidSlot3.setBackgroundResource(this.cardImages[indexOf]);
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
        this.tricksHandled = 0;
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
        this.bidActionLabel.setTextSize(0, this.gameConfig.scaleHeight(55.0f));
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
                    } else {
                        // A trump takes a best card that is no trump.
                        String card = this.cardsByPlayer.get(player);
                        this.bestCard.contains(this.gameState.leadSuit);
                        if (!this.bestCard.contains(this.gameState.trumpSuit)) {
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
                } else if (this.cardsByPlayer.get(player).contains(this.gameState.leadSuit)) {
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

    /**
     * Sends the opened hukam (trump) card and returns it to the bidder's hand.
     */
    public final void sendHukamCard(int seat) {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("seat", seat);
            mainObj.put("hseat", this.bidderSeat);
            mainObj.put("hukam", cardSuit(this.gameState.hukamCard));
            mainObj.put("card", this.gameState.hukamCard);
            mainObj.put("cseat", this.gameState.currentSeat);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "OHC");
            // The hukam card goes back to the bidder's list, chosen by bidderSeat. The seat
            // argument only appears in the payload. A bidderSeat matching none of the four
            // positions adds the card nowhere.
            int hukamSeat = this.bidderSeat;
            if (hukamSeat == this.bottomSeat) {
                this.gameState.playerCards.add(this.gameState.hukamCard);
            } else if (hukamSeat == this.posRight) {
                this.gameState.seat3Cards.add(this.gameState.hukamCard);
            } else if (hukamSeat == this.leftSeat) {
                this.gameState.seat2Cards.add(this.gameState.hukamCard);
            } else if (hukamSeat == this.posTop) {
                this.gameState.seat4Cards.add(this.gameState.hukamCard);
            }
            jsonObject.toString();
            dispatchHukamCard(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Lets a bot seat pick a card and sends it as a thrown card.
     */
    public final void playBotCard(int seat) {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("seat", seat);
            int hukamShow = hukamShowState(seat);
            String card = this.gameState.botPlayer.chooseCard(seat);
            // A trump played off the lead suit means the seat has no card of the lead suit left
            if (!this.gameState.leadSuit.equals(cardSuit(card)) && cardSuit(card).equals(this.gameState.trumpSuit)) {
                if (seat == this.bottomSeat) {
                    markSuit(this.gameState.seat1MissingSuits, this.gameState.leadSuit);
                } else if (seat == this.posRight) {
                    markSuit(this.gameState.seat3MissingSuits, this.gameState.leadSuit);
                } else if (seat == this.posTop) {
                    markSuit(this.gameState.seat4MissingSuits, this.gameState.leadSuit);
                } else if (seat == this.leftSeat) {
                    markSuit(this.gameState.seat2MissingSuits, this.gameState.leadSuit);
                }
            }
            mainObj.put("card", card);
            // "hs" and a revealed "hukam" are sent only in trump mode "K" while no trump suit has
            // been set yet. Otherwise the payload always says hs 0 and hukam "N".
            if (this.trumpMode.equals("K") && this.gameState.trumpSuit.equals("N")) {
                mainObj.put("hs", hukamShow);
                if (hukamShow == 1) {
                    mainObj.put("hukam", cardSuit(card));
                } else {
                    mainObj.put("hukam", "N");
                }
            } else {
                mainObj.put("hs", 0);
                mainObj.put("hukam", "N");
            }
            // When no suit has been led yet ("N"), this card leads, so its own suit becomes the
            // current suit.
            if (this.gameState.leadSuit.equals("N")) {
                mainObj.put("cs", cardSuit(card));
            } else {
                mainObj.put("cs", this.gameState.leadSuit);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "TOC");
            jsonObject.toString();
            dispatchThrowCard(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void showAlertDialog(Activity activity, boolean z, boolean z2, String str, String str2) {
        this.alertDialog = new Dialog(activity, R.style.Theme_Transparent);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        this.alertDialog.requestWindowFeature(1);
        this.alertDialog.setContentView(R.layout.alert_dialog_new_1);
        // The dialog is not cancelable, so it can only be closed through its own buttons.
        this.alertDialog.setCancelable(false);
        this.alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        SoundManager soundManager = SoundManager.getInstance(activity.getApplicationContext());
        AssetManager am = activity.getAssets();
        Typeface typeface = Typeface.createFromAsset(am, "fonts/PoetsenOne-Regular.otf");
        Typeface.createFromAsset(am, "fonts/Roboto-Black_74.ttf");
        TextView txtTitle = (TextView) this.alertDialog.findViewById(R.id.txt_title);
        TextView txtmessage = (TextView) this.alertDialog.findViewById(R.id.txt_message);
        Button btnFree = (Button) this.alertDialog.findViewById(R.id.btn_free);
        Button btnBuy = (Button) this.alertDialog.findViewById(R.id.btn_buy);
        ImageView imgClose = (ImageView) this.alertDialog.findViewById(R.id.img_close);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are raw pixels scaled to the screen
        // height.
        txtTitle.setTextSize(0, this.gameConfig.scaleHeight(40.0f));
        txtmessage.setTextSize(0, this.gameConfig.scaleHeight(30.0f));
        btnFree.setTextSize(0, this.gameConfig.scaleHeight(30.0f));
        btnBuy.setTextSize(0, this.gameConfig.scaleHeight(30.0f));
        txtTitle.setTypeface(typeface);
        txtmessage.setTypeface(typeface);
        btnFree.setTypeface(typeface);
        btnBuy.setTypeface(typeface);
        txtTitle.setText(String.format("%s", new Object[]{str2}));
        txtmessage.setText(String.format("%s", new Object[]{str}));
        btnFree.setText(String.format("%s", new Object[]{"Free Chips"}));
        btnBuy.setText(String.format("%s", new Object[]{"OK"}));
        imgClose.setVisibility(View.GONE);
        // z shows the right-hand button, labelled "No" for the "Exit Game" title and "OK"
        // otherwise. z2 shows the "Yes" button, which is wired to ExitAppClickListener.
        if (z) {
            if (txtTitle.getText().toString().equalsIgnoreCase("Exit Game")) {
                btnBuy.setText(String.format("%s", new Object[]{"No"}));
            } else {
                btnBuy.setText(String.format("%s", new Object[]{"OK"}));
            }
            btnBuy.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility(View.GONE);
        }
        if (z2) {
            btnFree.setText(String.format("%s", new Object[]{"Yes"}));
            btnFree.setVisibility(View.VISIBLE);
        } else {
            btnFree.setVisibility(View.GONE);
        }
        btnBuy.setOnClickListener(new AlertButtonListener(this, soundManager));
        btnFree.setOnClickListener(new ExitAppClickListener(this, soundManager));
        // Showing a dialog on a finishing activity would throw, so it is skipped then. The dialog
        // is still assigned to alertDialog.
        if (!isFinishing()) {
            AppDialogs.showDialog(this.alertDialog);
        }
    }

    /**
     * Adds the round's points to the winner's seat and team, then sends the round result.
     */
    public final void sendRoundResult(int winner) {
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("w", winner);
            // Seats 1 and 3 score for team A and every other winner scores for team B. Within team
            // B, winner 2 goes to pendingCount (sent as s2_cnt) and any other value goes to
            // playerFourTricks.
            if (winner != 1 && winner != 3) {
                this.bidB = roundPoints() + this.bidB;
                if (winner == 2) {
                    this.pendingCount += roundPoints();
                } else {
                    this.playerFourTricks += roundPoints();
                }
            } else {
                this.bidA = roundPoints() + this.bidA;
                if (winner == 1) {
                    this.playerOneTricks += roundPoints();
                } else {
                    this.playerThreeTricks += roundPoints();
                }
            }
            mainObj.put("s1_cnt", this.playerOneTricks);
            mainObj.put("s2_cnt", this.pendingCount);
            mainObj.put("s3_cnt", this.playerThreeTricks);
            mainObj.put("s4_cnt", this.playerFourTricks);
            mainObj.put("teama", this.bidA);
            mainObj.put("teamb", this.bidB);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "WOR");
            jsonObject.toString();
            dispatchRoundResult(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void vibrate() {
        // Vibration happens only when the preference is on and the ringer is not silent. Each call
        // vibrates for 500 ms.
        if (PreferenceManager.isVibrate()) {
            AudioManager am = (AudioManager) getApplicationContext().getSystemService(
                    Context.AUDIO_SERVICE);
            if (am.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
            }
        }
    }

    /**
     * Shows a local notification that reopens the running game.
     */
    public final void showReloadNotification() {
        try {
            // Nothing is shown unless the push-notification preference is on. Exceptions are
            // logged and swallowed.
            if (PreferenceManager.isPushNoti()) {
                Intent notificationIntent = new Intent(this, PlayingActivity.class);
                // 4194304 is Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT. The ReloadData extra tells the
                // reopened activity to reload.
                notificationIntent.setFlags(4194304);
                notificationIntent.putExtra("ReloadData", true);

                PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
                Notification notification = buildNotification(this, intent);
                // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification removes it.
                notification.flags |= 16;
                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // The fixed id 999 makes a repeat call replace the earlier notification instead of
                // stacking another one.
                notificationManager.notify(999, notification);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void refreshLayout() {
        this.tableLayout.invalidate();
    }

    public final void refreshCards(int chosenCardIndex) {
        try {
            int noOfCards = this.gameState.playerCards.size();
            for (int i = 0; i < noOfCards; i++) {
                for (int j = 0; j < this.cardNames.length; j++) {
                    if (this.gameState.playerCards.get(i).contains(this.cardNames[j])) {
                        this.cardViews[i].setImageResource(this.cardImages[j]);
                    }
                }
            }

            // This second pass overwrites the plain images from the first pass with trump artwork.
            // It must run after the first pass, or the trump images would be replaced again.
            // Matching is by substring, so a card string containing several names takes the last
            // matching index.
            if (!this.gameState.trumpSuit.equals("N")) {
                for (int i = 0; i < noOfCards; i++) {
                    for (int j = 0; j < this.cardNames.length; j++) {
                        if (this.gameState.playerCards.get(i).contains(this.gameState.trumpSuit)
                                && this.gameState.playerCards.get(i).contains(this.cardNames[j])) {
                            this.cardViews[i].setImageResource(this.trumpCardImages[j]);
                        }
                    }
                }
            }

            // Dimming applies only while a suit is being followed ("N" means none). Cards of the
            // lead suit always stay clear, and the rest are dimmed only when mustFollowSuit() says
            // so.
            if (!this.gameState.leadSuit.equals("N")) {
                for (int i = 0; i < noOfCards; i++) {
                    if (this.gameState.playerCards.get(i).contains(this.gameState.leadSuit)) {
                        this.cardViews[i].setColorFilter(clearColor);
                    } else {
                        if (mustFollowSuit()) {
                            this.cardViews[i].setColorFilter(dimColor);
                        } else {
                            this.cardViews[i].setColorFilter(clearColor);
                        }
                    }
                }
            }

            // All cards are first reset to the overlapping -16sdp left margin. Then only the
            // chosen card is lifted by a -12sdp top margin, which clears any previously lifted
            // card.
            if (chosenCardIndex != -1) {
                for (int i = 0; i < noOfCards; i++) {
                    try {
                        LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        myParams.topMargin = 0;
                        myParams.leftMargin = (int) getResources().getDimension(
                                R.dimen._minus16sdp);
                        this.cardViews[i].setLayoutParams(myParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int offSet = (int) getResources().getDimension(R.dimen._minus12sdp);
                float leftdif = getResources().getDimension(R.dimen._minus16sdp);
                try {
                    LinearLayout.LayoutParams myParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    for (int j = 0; j < this.cardNames.length; j++) {
                        if (this.gameState.playerCards.get(chosenCardIndex).contains(this.cardNames[j])) {
                            this.cardViews[chosenCardIndex].setImageResource(this.selectedCardImages[j]);
                            myParams2.topMargin = offSet;
                            myParams2.leftMargin = (int) leftdif;
                            this.cardViews[chosenCardIndex].setLayoutParams(myParams2);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void clearCardAnimations() {
        this.cardsDimmed = false;
        this.leadPlayed = false;
        if (this.leftCardLeftView.getAnimation() != null) {
            this.leftCardLeftView.clearAnimation();
        }
        if (this.topSeatCard.getAnimation() != null) {
            this.topSeatCard.clearAnimation();
        }
        if (this.rightSeatCard.getAnimation() != null) {
            this.rightSeatCard.clearAnimation();
        }
        if (this.bottomCardView.getAnimation() != null) {
            this.bottomCardView.clearAnimation();
        }
        if (this.leftCardView.getAnimation() != null) {
            this.leftCardView.clearAnimation();
        }
        if (this.topCardView.getAnimation() != null) {
            this.topCardView.clearAnimation();
        }
        if (this.rightCardView.getAnimation() != null) {
            this.rightCardView.clearAnimation();
        }
        this.leftCardLeftView.setVisibility(View.GONE);
        this.topSeatCard.setVisibility(View.GONE);
        this.rightSeatCard.setVisibility(View.GONE);
        this.bottomCardView.setVisibility(View.GONE);
        this.leftCardView.setVisibility(View.GONE);
        this.topCardView.setVisibility(View.GONE);
        this.rightCardView.setVisibility(View.GONE);
        // The i < 13 guard limits which views are touched. cardViews itself holds 8 slots.
        for (int i = 0; i < this.gameState.playerCards.size(); i++) {
            if (i < 13) {
                this.cardViews[i].setColorFilter(this.clearColor);
            }
        }
        // The filters are cleared first and then reapplied only on an active turn. A card view
        // therefore never keeps a stale dim from the previous trick.
        if (this.turnActive) {
            this.cardsDimmed = true;
            for (int i = 0; i < this.gameState.playerCards.size(); i++) {
                if (this.gameState.playerCards.get(i).contains(this.gameState.leadSuit)) {
                    if (i < 13) {
                        this.cardViews[i].setColorFilter(this.clearColor);
                    }
                } else if (i < 13) {
                    if (mustFollowSuit()) {
                        this.cardViews[i].setColorFilter(this.dimColor);
                    } else {
                        this.cardViews[i].setColorFilter(this.clearColor);
                    }
                }
            }
        }
    }

    public final void showPlayedCard(String id, int seat) {
        this.gameState.hukamCard = id;
        this.gameState.playerCards.remove(id);
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        // These three steps run in order only because of their fixed delays (1.5 s, 2.5 s, 4 s) on
        // one shared Handler. Changing one delay can reorder them. The static Handler is bound to
        // the looper of the thread that first creates it.
        uiHandler.postDelayed(new PlayingActivityDelayedCall(this, seat), 1500);
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        uiHandler.postDelayed(new PlayingActivityShowViews(this), 2500);
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        uiHandler.postDelayed(new PlayingResetRunnable(this), 4000);
    }

    public final void handleTurnState(int seat) {
        this.timerFrame.setEnabled(true);
        // On the local player's turn, any open dialog is closed and the hand is re-enabled locally
        // instead of sending a timer. Other seats send the timer for gameState.turnSeat, not for
        // the seat passed in.
        if (seat == this.bottomSeat) {
            if (this.activeDialog != null && this.activeDialog.isShowing()) {
                dismissDialog(this.activeDialog);
            }
            this.cardsDimmed = true;
            refreshTurnViews();
            return;
        }
        sendTurnTimer(this.gameState.turnSeat);
    }

    public final void sendTurnTimer(int seat) {
        this.roundStarted = true;
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("seat", seat);
            mainObj.put("cs", this.gameState.leadSuit);
            mainObj.put("time", 6000);
            // The hukam-show state travels with the turn only while the trump suit is unset ("N").
            // Otherwise it is 0.
            if (this.gameState.trumpSuit.equals("N")) {
                mainObj.put("hs", hukamShowState(seat));
            } else {
                mainObj.put("hs", 0);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", mainObj);
            jsonObject.put("en", "PT");
            jsonObject.toString();
            dispatchTurnTimer(jsonObject.toString());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void markSuit(boolean[] arr, String suit) {
        // "F", "K", "L" and "S" are one-character strings, so their hashCode equals the character
        // code (70, 75, 76, 83). The branches map K→0, L→1, F→2, S→3. Any other suit, including
        // "N", leaves arr unchanged.
        char c2 = 65535;
        int hashCode = suit.hashCode();
        if (hashCode != 70) {
            if (hashCode != 75) {
                if (hashCode != 76) {
                    if (hashCode == 83 && suit.equals("S")) {
                        c2 = 3;
                    }
                } else if (suit.equals("L")) {
                    c2 = 1;
                }
            } else if (suit.equals("K")) {
                c2 = 0;
            }
        } else if (suit.equals("F")) {
            c2 = 2;
        }
        if (c2 == 0) {
            arr[0] = true;
        } else if (c2 == 1) {
            arr[1] = true;
        } else if (c2 == 2) {
            arr[2] = true;
        } else if (c2 == 3) {
            arr[3] = true;
        }
        for (int i2 = 0; i2 < this.gameState.seat2MissingSuits.length; i2++) {
            boolean seat2Missing = this.gameState.seat2MissingSuits[i2];
            boolean seat4Missing = this.gameState.seat4MissingSuits[i2];
            boolean seat3Missing = this.gameState.seat3MissingSuits[i2];
            boolean seat1Missing = this.gameState.seat1MissingSuits[i2];
        }
    }

    /**
     * This is a two-stage animation. First the hand card slides by its stored offsets toward the
     * layout origin over 500 ms. When that ends, animatedCard flies half a screen height left and
     * half a screen width down while shrinking to 60% about its centre. With animDuration 400 that
     * stage takes 300 ms.
     */
    public final void animateCardToTable(final int index) {
        if (this.cardViews[index].getAnimation() != null) {
            this.cardViews[index].clearAnimation();
        }
        float x = 0 - this.cardOffsets[index];
        float y = 0 - this.bottomOffsetY;
        TranslateAnimation animation = new TranslateAnimation(0.0f, x, 0.0f, y);
        animation.setDuration(500);
        // fillAfter is false, so the views snap back when each stage ends. The listeners hide them
        // to cover that snap.
        animation.setFillAfter(false);
        this.cardViews[index].startAnimation(animation);
        final AnimationSet animationSet = new AnimationSet(true);
        float scalingFactor = AppDialogs.screenHeight * 0.5f;
        float f1 = AppDialogs.screenWidth * 0.5f;
        StringBuilder l2 = MessageBuilder.newBuilder("SetHukumAnimation: bottom toX ");
        l2.append(-scalingFactor);
        l2.append(" toY ");
        l2.append(f1);
        Log.e("PlayingActivity", l2.toString());
        TranslateAnimation animaion1 = new TranslateAnimation(0.0f, -scalingFactor, 0.0f, f1);
        animaion1.setDuration(this.animDuration - 100);
        animationSet.addAnimation(animaion1);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f/0.5f scales about the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(this.animDuration - 100);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override 
            public void onAnimationEnd(Animation animation2) {
                if (PlayingActivity.this.cardViews[index].getAnimation() != null) {
                    PlayingActivity.this.cardViews[index].clearAnimation();
                }
                PlayingActivity.this.cardViews[index].setVisibility(View.INVISIBLE);
                PlayingActivity.this.bottomUserView.bringToFront();
                PlayingActivity.this.tableLayout.invalidate();
                PlayingActivity.this.refreshLayout();
                if (PlayingActivity.this.animatedCard.getAnimation() != null) {
                    PlayingActivity.this.animatedCard.clearAnimation();
                }
                PlayingActivity.this.animatedCard.setAnimation(null);
                PlayingActivity.this.animatedCard.setVisibility(View.VISIBLE);
                PlayingActivity.this.animatedCard.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation2) {
            }

            @Override 
            public void onAnimationStart(Animation animation2) {
            }
        });
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override 
            public void onAnimationEnd(Animation animation2) {
                if (PlayingActivity.this.animatedCard.getAnimation() != null) {
                    PlayingActivity.this.animatedCard.clearAnimation();
                }
                PlayingActivity.this.refreshTurnViews();
                PlayingActivity.this.animatedCard.setAnimation(null);
                PlayingActivity.this.animatedCard.setVisibility(View.GONE);
                PlayingActivity.this.bottomBidIcon.setVisibility(View.VISIBLE);
                PlayingActivity.this.bottomBidIcon.startAnimation(PlayingActivity.this.hukamRotateAnimation);
                // Dealing is allowed again only after the hukam animation has finished.
                PlayingActivity.this.canDeal = true;
                double height = AppDialogs.screenHeight;
                // Example: with screenHeight 1080, f1 = (int)(1080 / 5.3) = 203. With cardOffset
                // 0, every entry of cardOffsets becomes 203.
                float f1 = (int) (height / 5.3d);
                double d2 = 0;
                float cardOffset = (int) d2;
                // This walks backwards so that remove(i2) does not skip the element shifted into
                // index i2. Cards containing "U" are dropped before sorting.
                for (int i2 = PlayingActivity.this.gameState.playerCards.size() - 1; i2 >= 0; i2--) {
                    if (PlayingActivity.this.gameState.playerCards.get(i2).contains("U")) {
                        PlayingActivity.this.gameState.playerCards.remove(i2);
                    }
                }
                int i3 = 13 - PlayingActivity.this.gameState.playerCards.size();
                // The hand is re-sorted before the images are rebound, so slot order follows the
                // sorted list.
                PlayingActivity.this.gameState.setHand(PlayingActivity.this.bottomSeat, PlayingActivity.this.formatSortedCards(PlayingActivity.this.gameState.playerCards));
                if (PlayingActivity.this.gameState.playerCards.size() > 0) {
                    PlayingActivity.this.cardOffsets[0] = ((float) (i3 * ((int) cardOffset))) + f1;
                    for (int i4 = 1; i4 < PlayingActivity.this.cardOffsets.length; i4++) {
                        double d3 = cardOffset;
                        double d4 = PlayingActivity.this.cardOffsets[0];
                        double d5 = i4;
                        PlayingActivity.this.cardOffsets[i4] = (int) (d3 / 1.8d * d5 + d4);
                    }
                }
                ImageView[] imageViewArr = PlayingActivity.this.cardViews;
                // Every slot is hidden first, and then only the first playerCards.size() slots are
                // shown again. Slots left over from a larger hand therefore stay GONE.
                for (ImageView imageView : imageViewArr) {
                    if (imageView.getAnimation() != null) {
                        imageView.clearAnimation();
                    }
                    imageView.setVisibility(View.GONE);
                }
                for (int i5 = 0; i5 < PlayingActivity.this.gameState.playerCards.size(); i5++) {
                    LinearLayout.LayoutParams myParams2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    myParams2.leftMargin = (int) PlayingActivity.this.getResources().getDimension(R.dimen._minus16sdp);
                    PlayingActivity.this.cardViews[i5].setLayoutParams(myParams2);
                    // 0 is View.VISIBLE.
                    PlayingActivity.this.cardViews[i5].setVisibility(0);
                }
                for (int i6 = 0; i6 < PlayingActivity.this.gameState.playerCards.size(); i6++) {
                    for (int i7 = 0; i7 < PlayingActivity.this.cardNames.length; i7++) {
                        if (PlayingActivity.this.gameState.playerCards.get(i6).contains(PlayingActivity.this.cardNames[i7])) {
                            PlayingActivity.this.cardViews[i6].setImageResource(PlayingActivity.this.cardImages[i7]);
                        }
                    }
                }
            }

            @Override 
            public void onAnimationRepeat(Animation animation2) {
            }

            @Override 
            public void onAnimationStart(Animation animation2) {
            }
        });
    }

    /**
     * The four rows are found by resource name, tv_timer_1..4 and tv_chips_1..4, so the layout
     * must define all eight ids. A missing id makes findViewById return null, and the next
     * setTextSize throws.
     */
    public final void initTimerViews() {

        timerFrame = (FrameLayout) findViewById(R.id.frm_timer);
        timerListLayout = (ConstraintLayout) findViewById(R.id.frm_timer_list);
        timerFrame.setOnClickListener(new MagicBoxClickListener(PlayingActivity.this));


        bonusTimerText = (TextView) findViewById(R.id.tv_bonus_timer);
        bonusTimerText.setTypeface(fonts.poetsenFont, Typeface.BOLD);

        // The list starts hidden and is raised now, so it draws above the table when shown.
        timerListLayout.setVisibility(View.INVISIBLE);
        timerListLayout.bringToFront();
        timerListLayout.invalidate();

        for (int i = 0; i < bonusAmountLabels.length; i++) {

            bonusAmountLabels[i] = (TextView) findViewById(getResources().getIdentifier("tv_timer_" + (i + 1), "id",
                    getPackageName()));

            bonusStatusLabels[i] = (TextView) findViewById(getResources().getIdentifier("tv_chips_" + (i + 1), "id",
                    getPackageName()));

            bonusAmountLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig
                    .scaleHeight(20f));

            bonusAmountLabels[i].setTypeface(fonts.poetsenFont, Typeface.BOLD);

            bonusStatusLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig
                    .scaleHeight(20f));

            bonusStatusLabels[i].setTypeface(fonts.poetsenFont, Typeface.BOLD);

            bonusStatusLabels[i].setText(String.format("%s Chips", chipValues[i]));

            bonusAmountLabels[i].setText(String.format("%s", formatElapsedTime(bidTimeouts[i])));

            bonusAmountLabels[i].setBackgroundResource(R.drawable.bgtimer);

        }

    }

    /**
     * This picks three distinct indices in [0, 26), so playerNames and avatarIds need at least 26
     * entries. cardone fills the left seat and card1tv, cardtwo fills the top seat and card2tv,
     * and cardthree fills the right seat and card3tv.
     */
    public final void refreshPlayerCards() {
        // pick three different opponents

        cardone = random.nextInt(26);
        card1tv.setText(String.format("%s", AppDialogs.player[cardone]));

        try {
            leftUserImage.setImageResource(AppDialogs.image[cardone]);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The loop draws again until the index differs from the ones already taken, so no opponent
        // appears twice.
        do {
            cardtwo = random.nextInt(26);
        } while (cardtwo == cardone);

        card2tv.setText(String.format("%s", AppDialogs.player[cardtwo]));

        topUserImage.setImageResource(AppDialogs.image[cardtwo]);

        do {

            cardthree = random.nextInt(26);

        } while ((cardtwo == cardthree) || (cardthree == cardone));

        card3tv.setText(String.format("%s", AppDialogs.player[cardthree]));
        try {
            rightUserImage.setImageResource(AppDialogs.image[cardthree]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // no stored picture: show the avatar, else the stored picture
        if (PreferenceManager.getUserPicture().equals("")) {
            avatarBottom.setImageResource(PreferenceManager.getAvatarImage());
        } else {
            Bitmap b = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
            // resize this bitmap
            try {
                // The picture is forced to 256 x 256 without filtering, so its aspect ratio is not
                // kept. If scaling throws, the unscaled bitmap is used instead.
                b = Bitmap.createScaledBitmap(b, 256, 256, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A picture that could not be decoded throws here, so the avatar shows instead.
                avatarBottom.setImageBitmap(Objects.requireNonNull(b));
            } catch (Exception e) {
                avatarBottom.setImageResource(PreferenceManager
                        .getAvatarImage());
                e.printStackTrace();
            }
        }

        bottomUserName.setText(String.format("%s", PreferenceManager.getUserName()));

    }

    /**
     * Only the seat values 1 to 4 do anything, and the card argument is used only for the bottom
     * seat. Each of the other seats flies animatedCard off in 300 ms (animDuration minus 100)
     * while shrinking it to 60% about its centre. The move for the right seat goes up and ends by
     * showing leftBidIcon, and the move for the top seat goes right and ends by showing
     * rightBidIcon.
     */
    public final void showHukumAnimation(int seat, int card) {
        // This cancels a flight that is still running, so its end callback does not fire on top of
        // the new one.
        if (animatedCard.getAnimation() != null) animatedCard.clearAnimation();
        animatedCard.setAnimation(null);
        if (seat == leftSeat) {
            // move to the left seat
            AnimationSet animSet = new AnimationSet(true);

            // The horizontal distance is 55% of screenHeight; with screenHeight at 1080 this is
            // -594 px.
            float toX = -(AppDialogs.screenHeight * 0.55f), toY = 0.0f;

            Log.e("PlayingActivity", "ShowHukumAnimation: left toX " + toX + " toY " + toY);

            TranslateAnimation translate = new TranslateAnimation(0.0f, toX, 0.0f, toY);
            translate.setDuration(animDuration - 100L);
            animSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(animDuration - 100L);
            animSet.addAnimation(scale);

            // Without fill-after the card jumps back to its start when the animation ends, which
            // is why the end callback hides it.
            animSet.setFillAfter(false);
            // The target seat is raised above its siblings, so the flying card is not drawn
            // underneath it.
            leftPlayerArea.bringToFront();
            tableLayout.invalidate();
            tableLayout.invalidate();

            animatedCard.setVisibility(View.VISIBLE);

            // Start animations
            animatedCard.startAnimation(animSet);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCard.setVisibility(View.GONE);
                    cardImageLeft.setVisibility(View.VISIBLE);
                    try {
                        cardImageLeft.startAnimation(hukamRotateAnimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (seat == rightSeat) {
            // move to the top seat
            AnimationSet animSet = new AnimationSet(true);

            float toX = 0.0f, toY = -(AppDialogs.screenWidth * 0.55f);

            Log.e("PlayingActivity", "ShowHukumAnimation: top toX " + toX + " toY " + toY);

            TranslateAnimation translate = new TranslateAnimation(0.0f, toX, 0.0f, toY);
            translate.setDuration(animDuration - 100L);
            animSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(animDuration - 100L);
            animSet.addAnimation(scale);

            animSet.setFillAfter(false);
            topPlayerArea.bringToFront();
            tableLayout.invalidate();
            tableLayout.invalidate();

            animatedCard.setVisibility(View.VISIBLE);

            // Start animations
            animatedCard.startAnimation(animSet);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCard.setVisibility(View.GONE);
                    leftBidIcon.setVisibility(View.VISIBLE);
                    if (hukamRotateAnimation != null)
                        leftBidIcon.startAnimation(hukamRotateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (seat == topSeat) {
            // move to the right seat
            AnimationSet animSet = new AnimationSet(true);

            float toX = (AppDialogs.screenHeight * 0.55f), toY = 0.0f;

            Log.e("PlayingActivity", "ShowHukumAnimation: right toX " + toX + " toY " + toY);

            TranslateAnimation translate = new TranslateAnimation(0.0f, toX, 0.0f, toY);
            translate.setDuration(animDuration - 100L);
            animSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1, 0.6f, 1, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(animDuration - 100L);
            animSet.addAnimation(scale);

            animSet.setFillAfter(false);
            rightPlayerArea.bringToFront();
            tableLayout.invalidate();

            animatedCard.setVisibility(View.VISIBLE);

            // Start animations
            animatedCard.startAnimation(animSet);
            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCard.setVisibility(View.GONE);
                    rightBidIcon.setVisibility(View.VISIBLE);
                    rightBidIcon.startAnimation(hukamRotateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (seat == bottomSeat) {
            animateCardToTable(card);
        }


    }

    /**
     * The bid is either "Pass" or a decimal string, and parseInt throws on anything else. With
     * highestBid at 17, a bid of "17" is recorded as a pass and bidPasses goes up by one. A bid of
     * "18" makes 18 the highest bid, gives the bottom seat the bid, and resets bidPasses to 0.
     */
    public final void handleBid(String bid) {


        adHelper.playButtonClick();

        if (!bid.equals("Pass")) {
            if (highestBid >= Integer.parseInt(bid)) {
                // not above the highest bid, pass
                bidPasses++;
                bid = "Pass";
            } else {
                bidPasses = 0;
                bidderSeat = bottomSeat;
                highestBid = Integer.parseInt(bid);
            }
        } else bidPasses++;

        // The bottom player's entry always goes in index 0, and it holds the bid after any rewrite
        // to "Pass", not the value that was passed in.
        bidHistory[0] = bid;

        int[] endPoint = new int[2];
        bottomUserBid.getLocationOnScreen(endPoint);


        int[] startPoint = new int[2];
        bottomUserView.getLocationOnScreen(startPoint);


        throwCard(startPoint[0], startPoint[1], endPoint[0], endPoint[1], bottomSeat, bid);

        int roundSeat = bottomSeat;
        if (uiHandler == null) uiHandler = new Handler();
        // The turn moves on 1500 ms after the bid is thrown, and the task receives the seat that
        // just bid.
        uiHandler.postDelayed(new NextTurnTask(PlayingActivity.this, roundSeat), 1500);

    }

    /**
     * Every seat indicator is cleared and hidden first, so at most one blinks afterwards. The
     * mapping is bottom to bottomBadge, left to leftUserProgressRing, right to rightSeatRing and top to
     * topSeatRing. bidIconA to bidIconD are only hidden here, never shown.
     */
    public final void showPlayerBadge(int seat) {
        if (rightSeatRing.getAnimation() != null)
            rightSeatRing.clearAnimation();
        if (bottomBadge.getAnimation() != null)
            bottomBadge.clearAnimation();

        if (leftUserProgressRing.getAnimation() != null)
            leftUserProgressRing.clearAnimation();
        if (topSeatRing.getAnimation() != null)
            topSeatRing.clearAnimation();
        if (bidIconC.getAnimation() != null)
            bidIconC.clearAnimation();

        if (bidIconA.getAnimation() != null)
            bidIconA.clearAnimation();
        if (bidIconB.getAnimation() != null)
            bidIconB.clearAnimation();
        if (bidIconD.getAnimation() != null)
            bidIconD.clearAnimation();


        rightSeatRing.setVisibility(View.GONE);
        bottomBadge.setVisibility(View.GONE);
        leftUserProgressRing.setVisibility(View.GONE);
        topSeatRing.setVisibility(View.GONE);
        bidIconC.setVisibility(View.GONE);
        bidIconA.setVisibility(View.GONE);
        bidIconB.setVisibility(View.GONE);
        bidIconD.setVisibility(View.GONE);


        if (seat == bottomSeat) {
            bottomBadge.setVisibility(View.VISIBLE);
            bottomBadge.startAnimation(blinkAnimation);
        } else if (seat == leftSeat) {
            leftUserProgressRing.setVisibility(View.VISIBLE);
            leftUserProgressRing.startAnimation(blinkAnimation);
        } else if (seat == rightSeat) {
            rightSeatRing.setVisibility(View.VISIBLE);
            rightSeatRing.startAnimation(blinkAnimation);
        } else if (seat == topSeat) {
            topSeatRing.setVisibility(View.VISIBLE);
            topSeatRing.startAnimation(blinkAnimation);
        } else {
            if (rightSeatRing.getAnimation() != null)
                rightSeatRing.clearAnimation();
            if (bottomBadge.getAnimation() != null)
                bottomBadge.clearAnimation();

            if (leftUserProgressRing.getAnimation() != null)
                leftUserProgressRing.clearAnimation();
            if (topSeatRing.getAnimation() != null)
                topSeatRing.clearAnimation();
            if (bidIconC.getAnimation() != null)
                bidIconC.clearAnimation();

            if (bidIconA.getAnimation() != null)
                bidIconA.clearAnimation();
            if (bidIconB.getAnimation() != null)
                bidIconB.clearAnimation();
            if (bidIconD.getAnimation() != null)
                bidIconD.clearAnimation();


            rightSeatRing.setVisibility(View.GONE);
            bottomBadge.setVisibility(View.GONE);
            leftUserProgressRing.setVisibility(View.GONE);
            topSeatRing.setVisibility(View.GONE);
            bidIconC.setVisibility(View.GONE);
            bidIconA.setVisibility(View.GONE);
            bidIconB.setVisibility(View.GONE);
            bidIconD.setVisibility(View.GONE);

            leftProgress.setVisibility(View.GONE);
            topSeatProgress.setVisibility(View.GONE);

            rightSeatProgress.setVisibility(View.GONE);


            bottomProgress.setVisibility(View.GONE);
            rightSeatProgress.setValue(0);

            bottomProgress.setValue(0);

            leftProgress.setValue(0);
            topSeatProgress.setValue(0);
            topPlayerArea.invalidate();
            rightPlayerArea.invalidate();
            leftPlayerArea.invalidate();
            rightPlayerArea.invalidate();
        }


    }

    /**
     * Sorts the cards by suit, each suit from higher to lower
     */

    public final ArrayList<String> formatSortedCards(ArrayList<String> cards) {
        ArrayList<String> formatedCards = new ArrayList<>();
        try {
            Collections.sort(cards);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spades, always from higher to lower
        ArrayList<Integer> tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("S")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("S", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(tempCards);
        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            // This rebuilds the text from the number. Three digits become "xx-y" (102 gives
            // "10-2") and two digits become "x-y" (91 gives "9-1"). Each card must therefore carry
            // two or three digits once its hyphens are gone. A single digit, or a leading zero
            // that the integer drops, makes charAt(1) throw here.
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("S-" + txt);
        }

        // now Flowers
        tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("F")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("F", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
            Collections.reverse(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("F-" + txt);
        }


        // Leaves
        tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("L")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("L", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
            Collections.reverse(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("L-" + txt);
        }

        // Keruns
        tempCards = new ArrayList<>();

        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).startsWith("K")) {
                int num = Integer.valueOf(cards.get(i).replace("-", "").replace("K", ""));
                tempCards.add(num);
            }
        }

        try {
            Collections.sort(tempCards);
            Collections.reverse(tempCards);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // now put them back in order
        for (int i = 0; i < tempCards.size(); i++) {
            // convert back to text
            String txt = String.valueOf(tempCards.get(i));
            if (txt.length() == 3) {
                String s1 = txt.substring(0, 2);
                String s2 = "" + txt.charAt(2);
                txt = s1 + "-" + s2;
            }
            else
                txt = "" + txt.charAt(0) + "-" + txt.charAt(1);

            formatedCards.add("K-" + txt);
        }


        return formatedCards;
    }

    /**
     * Opponent names go back to "Invite" and every seat overlay, card and badge is hidden or
     * stopped.
     */
    public final void resetSeats() {
        // clear data and reset the round for a new game
        roundData.clear();
        chatList.clear();
        card2tv.setText(String.format("%s", "Invite"));
        card3tv.setText(String.format("%s", "Invite"));
        card1tv.setText(String.format("%s", "Invite"));
        bottomUserBootAmount.setVisibility(View.INVISIBLE);

        chipIcon2.setVisibility(View.INVISIBLE);
        chipIcon3.setVisibility(View.INVISIBLE);
        chipIcon4.setVisibility(View.INVISIBLE);
        rightSeatProgress.setVisibility(View.GONE);
        topSeatProgress.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        leftProgress.setVisibility(View.GONE);
        selfSeatImage.setVisibility(View.VISIBLE);
        topSeatImage.setVisibility(View.INVISIBLE);
        leftSeatImage.setVisibility(View.INVISIBLE);
        topGiftIcon.setVisibility(View.INVISIBLE);


        // The offline data is given a new map rather than cleared, so anything still holding the
        // old map keeps its contents.
        gameOfflineData = new HashMap<String, String>();

        // stop all animations
        showPlayerBadge(0);
        if (animatedCard.getAnimation() != null) animatedCard.clearAnimation();
        if (dealMarker.getAnimation() != null) dealMarker.clearAnimation();
        animatedCard.setVisibility(View.GONE);
        dealMarker.setVisibility(View.GONE);

        if (cardImageLeft.getAnimation() != null) cardImageLeft.clearAnimation();
        if (leftBidIcon.getAnimation() != null) leftBidIcon.clearAnimation();
        if (rightBidIcon.getAnimation() != null) rightBidIcon.clearAnimation();
        if (bottomBidIcon.getAnimation() != null) bottomBidIcon.clearAnimation();

        leftCardView.setVisibility(View.GONE);
        rightCardView.setVisibility(View.GONE);
        topCardView.setVisibility(View.GONE);
        bottomCardView.setVisibility(View.GONE);

        cardImageLeft.setVisibility(View.GONE);
        bottomBidIcon.setVisibility(View.GONE);
        leftBidIcon.setVisibility(View.GONE);
        rightBidIcon.setVisibility(View.GONE);

        clearCardAnimations();
    }

    /**
     * Only state 1 does anything. The bottom seat gets the trump panel showing only totBox and
     * bottomMessage. The other seats get a chat box, with the right seat using chatBoxTop and the
     * top seat using chatBoxRight, the same swap as in showHukumAnimation.
     */
    public final void showTrumpPanel(int state, int seat) {

        if (state == 1) {

            if (seat == bottomSeat) {
                trumpPanel.setVisibility(View.VISIBLE);
                trumpPanel.bringToFront();

                bidBox.setVisibility(View.GONE);
                pickBox.setVisibility(View.GONE);
                totBox.setVisibility(View.VISIBLE);
                bottomMessage.setVisibility(View.VISIBLE);

            } else if (seat == leftSeat) {

                chatBoxLeft.setVisibility(View.VISIBLE);

            } else if (seat == rightSeat) {

                chatBoxTop.setVisibility(View.VISIBLE);

            } else if (seat == topSeat) {

                chatBoxRight.setVisibility(View.VISIBLE);

            }
            // bring its chat to front
            if (seat == leftSeat) {
                chatBoxLeft.bringToFront();
            } else if (seat == rightSeat) {
                chatBoxTop.bringToFront();
            } else if (seat == topSeat) {
                chatBoxRight.bringToFront();
            } else if (seat == bottomSeat) {
                bottomMessage.bringToFront();
            }

            tableLayout.invalidate();
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // HideTrumpChatBoxRunnable is posted 3000 ms later with the same seat, so a second call
            // within that time posts a second hide.
            uiHandler.postDelayed(new HideTrumpChatBoxRunnable(this, seat), 3000);
        }
    }

    public final void throwBottomCard(String card) {
        AnimationSet animationSet;
        long delay = animDuration;
        bottomThrownCard = card;
        cardReady = true;
        bottomCardView.setVisibility(View.GONE);
        // find the thrown card's position in the hand
        int position = 0;
        int index = 0;
        while (index < gameState.handCards.size()) {
            if (card.equals(gameState.handCards.get(index))) {
                position = index;
            }
            index++;
        }
        int cardIndex = 0;
        while (true) {
            // Every name contained in the card string applies its image in turn, so when one name
            // is a substring of another, the later entry in cardNames decides the face.
            if (cardIndex < cardNames.length) {
                try {
                    if (gameState.handCards.get(position).contains(cardNames[cardIndex])) {
                        // The same index lines up cardNames with both image arrays; trump cards
                        // take their face from trumpCardImages, all others from cardImages.
                        if (gameState.handCards.get(position).contains(gameState.trumpSuit)) {
                            cardViews[position].setImageResource(trumpCardImages[cardIndex]);
                            bottomCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                        } else {
                            cardViews[position].setImageResource(cardImages[cardIndex]);
                            bottomCardView.setBackgroundResource(cardImages[cardIndex]);
                        }
                        // "N" marks a trick with no lead suit yet. The first card sets it to the
                        // text before the first "-" of its matching name, and handleWinnerMessage
                        // puts "N" back.
                        if (gameState.leadSuit.equals("N")) {
                            String[] split = cardNames[cardIndex].split("-");
                            gameState.leadSuit = split[0];
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cardIndex++;
            } else {
                AnimationSet animationSet2 = new AnimationSet(true);
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the half turn and the scales run
                // about the card's own centre. The 50 ms offset plus animDuration - 50 ends the
                // turn with the move: 50 + 350 = 400 ms.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet2.addAnimation(rotateAnimation);
                // Negating the slot offset and bottomOffsetY moves the card from its hand slot to
                // the table spot: offset 120 and offsetY 300 give toX -120 and toY -300.
                float toX = 0.0f - cardOffsets[position];
                float toY = 0.0f - bottomOffsetY;
                Log.e("PlayingActivity", "ThrowCard: bottom toX " + toX + " toY " + toY);
                evaluateThrownCard(card);
                // When this card becomes the trick's best, it is drawn above the others, grows to
                // 1.1x over 400 ms and shrinks back from 600 to 700 ms. The follow-up is then
                // pushed to animDuration + 200, which is 600 ms at the default.
                if (updateBestPlayer("bottom_user_id")) {
                    cardViews[position].bringToFront();
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, toX, 0.0f, toY);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet2.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet2.addAnimation(scaleAnimation);
                    animationSet = animationSet2;
                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                    delay = animDuration + 200;
                } else {
                    animationSet = animationSet2;
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, toX, 0.0f, toY);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                // With animations on, handCards is not touched here and placeTableCard shows the
                // card and takes it out of handCards after delay. With them off, the card shows on
                // the table at once and leaves handCards immediately. Either way PlayTurnTask then
                // gets the bottom seat.
                if (animationsEnabled) {
                    cardViews[position].startAnimation(animationSet);
                    new Handler().postDelayed(() -> placeTableCard(card, bottomSeat), delay);

                } else if (cardReady) {
                    cardReady = false;
                    bottomCardView.setVisibility(View.VISIBLE);
                    tableLayout.invalidate();
                    gameState.handCards.remove(card);
                    refreshHandCards();
                    new Handler().postDelayed(new PlayTurnTask(this, bottomSeat), delay);
                }
                // This is posted in both branches, so the table is redrawn once the throw has
                // finished either way.
                new Handler().postDelayed(new PlayingInvalidateRunnable(this), delay);
                bringCardsToFront();
                return;
            }
        }
    }

    public final void throwLeftCard(String card) {
        leftThrownCard = card;
        // Clearing an earlier animation first stops it from still being drawn on the resting view.
        if (leftCardView.getAnimation() != null) {
            leftCardView.clearAnimation();
        }
        // The resting view stays hidden while a separate view flies in. Both get the same face, so
        // the swap at the end shows no change.
        leftCardView.setVisibility(View.GONE);

        int cardIndex = 0;
        while (true) {
            if (cardIndex < cardNames.length) {
                if (card.contains(cardNames[cardIndex])) {
                    if (card.contains(gameState.trumpSuit)) {
                        leftCardLeftView.setBackgroundResource(trumpCardImages[cardIndex]);
                        leftCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                    } else {
                        leftCardLeftView.setBackgroundResource(cardImages[cardIndex]);
                        leftCardView.setBackgroundResource(cardImages[cardIndex]);
                    }
                }
                cardIndex++;
            } else {
                AnimationSet animationSet = new AnimationSet(true);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet.addAnimation(rotateAnimation);

                // The left throw moves along x only, by 40% of AppDialogs.screenHeight: 1080 gives
                // 432 px.
                float toX = AppDialogs.screenHeight * 0.4f;
                Log.e("PlayingActivity", "ThrowLeftCard: left toX " + toX + " toY " + 0.0f);
                evaluateThrownCard(card);
                if (updateBestPlayer("left_user_id")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);

                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);

                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                } else {
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                leftCardLeftView.setVisibility(View.VISIBLE);


                // With animations off the listener below never fires, so this branch sets the same
                // end state itself.
                if (animationsEnabled) {
                    leftCardLeftView.startAnimation(animationSet);
                } else {
                    leftCardLeftView.setVisibility(View.GONE);
                    leftCardView.setVisibility(View.VISIBLE);
                    leftCardView.bringToFront();
                    bringCardsToFront();
                }
                // placeTableCard runs straight away, not when the animation ends.
                placeTableCard(card, leftSeat);
                tableLayout.invalidate();
                // This is attached after startAnimation, which still works because the animation
                // only begins on the next drawn frame.
                animationSet.setAnimationListener(new Animation.AnimationListener() {


                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        leftCardLeftView.setVisibility(View.GONE);
                        leftCardView.setVisibility(View.VISIBLE);
                        leftCardView.bringToFront();
                        tableLayout.invalidate();
                        bringCardsToFront();
                    }
                });
                return;
            }
        }
    }

    public final void throwRightCard(String card) {
        rightThrownCard = card;
        if (rightCardView.getAnimation() != null) {
            rightCardView.clearAnimation();
        }
        rightCardView.setVisibility(View.GONE);
        int cardIndex = 0;
        while (true) {
            if (cardIndex < cardNames.length) {
                if (card.contains(cardNames[cardIndex])) {
                    if (card.contains(gameState.trumpSuit)) {
                        rightSeatCard.setBackgroundResource(trumpCardImages[cardIndex]);
                        rightCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                    } else {
                        rightSeatCard.setBackgroundResource(cardImages[cardIndex]);
                        rightCardView.setBackgroundResource(cardImages[cardIndex]);
                    }
                }
                cardIndex++;
            } else {
                AnimationSet animationSet = new AnimationSet(true);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet.addAnimation(rotateAnimation);
                // This mirrors the left throw: the same distance, with negative x.
                float distance = AppDialogs.screenHeight * 0.4f;
                Log.e("PlayingActivity", "ThrowRightCard: right toX " + (-distance) + " toY " + 0.0f);
                evaluateThrownCard(card);
                if (updateBestPlayer("right_user_id")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -distance, 0.0f, 0.0f);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);

                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                } else {
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, -distance, 0.0f, 0.0f);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                rightSeatCard.bringToFront();
                tableLayout.invalidate();
                rightSeatCard.setVisibility(View.VISIBLE);
                if (animationsEnabled) {
                    rightSeatCard.startAnimation(animationSet);
                } else {
                    rightSeatCard.setVisibility(View.GONE);
                    rightCardView.setVisibility(View.VISIBLE);
                    rightCardView.bringToFront();
                    tableLayout.invalidate();
                    bringCardsToFront();
                }
                placeTableCard(card, posRight);
                tableLayout.invalidate();
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rightSeatCard.setVisibility(View.GONE);
                        rightCardView.setVisibility(View.VISIBLE);
                        rightCardView.bringToFront();
                        tableLayout.invalidate();
                        bringCardsToFront();
                    }
                });
                return;
            }
        }
    }

    public final void throwTopCard(String card) {
        topThrownCard = card;
        if (topCardView.getAnimation() != null) {
            topCardView.clearAnimation();
        }
        topCardView.setVisibility(View.GONE);
        int cardIndex = 0;
        while (true) {
            if (cardIndex < cardNames.length) {
                if (card.contains(cardNames[cardIndex])) {
                    if (card.contains(gameState.trumpSuit)) {
                        topSeatCard.setBackgroundResource(trumpCardImages[cardIndex]);
                        topCardView.setBackgroundResource(trumpCardImages[cardIndex]);
                    } else {
                        topSeatCard.setBackgroundResource(cardImages[cardIndex]);
                        topCardView.setBackgroundResource(cardImages[cardIndex]);
                    }
                }
                cardIndex++;
            } else {
                AnimationSet animationSet = new AnimationSet(true);
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setStartOffset(50L);
                rotateAnimation.setDuration(animDuration - 50);
                animationSet.addAnimation(rotateAnimation);
                // The top throw moves down only, by 33% of AppDialogs.screenWidth: 1920 gives
                // 633.6 px.
                float toY = AppDialogs.screenWidth * 0.33f;
                Log.e("PlayingActivity", "ThrowTopCard: top toX " + 0.0f + " toY " + toY);
                evaluateThrownCard(card);
                if (updateBestPlayer("top_user_id")) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
                    translateAnimation.setDuration(animDuration);
                    translateAnimation.setFillAfter(true);
                    animationSet.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(400L);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);
                    ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation2.setDuration(100L);
                    scaleAnimation2.setStartOffset(600L);
                    scaleAnimation2.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation2);
                } else {
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
                    translateAnimation2.setDuration(animDuration);
                    animationSet.addAnimation(translateAnimation2);
                }
                animationSet.setFillAfter(false);
                topSeatCard.bringToFront();
                tableLayout.invalidate();
                topSeatCard.setVisibility(View.VISIBLE);
                if (animationsEnabled) {
                    topSeatCard.startAnimation(animationSet);
                } else {
                    topSeatCard.setVisibility(View.GONE);
                    topCardView.setVisibility(View.VISIBLE);
                    topCardView.bringToFront();
                    tableLayout.invalidate();
                    bringCardsToFront();
                }
                placeTableCard(card, posTop);
                tableLayout.invalidate();
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        topSeatCard.setVisibility(View.GONE);
                        topCardView.setVisibility(View.VISIBLE);
                        topCardView.bringToFront();
                        tableLayout.invalidate();
                        bringCardsToFront();
                    }
                });
                return;
            }
        }
    }

    public final void handlePlayMessage(String message) {
        try {
            // A lead suit of "N" means this is the trick's first card, so the previous trick's
            // animations are cleared first.
            if (gameState.leadSuit.equals("N")) {
                clearCardAnimations();
            }
            // A missing "data", "seat", "card" or "cs" throws here, and the catch drops the rest
            // of the message with the lead suit and trick lists untouched.
            JSONObject data = new JSONObject(message).getJSONObject("data");
            int seat = data.getInt("seat");
            final String string = data.getString("card");
            // The message's "cs" replaces the lead suit before the card is thrown, so
            // throwBottomCard only sets it itself when "cs" is "N".
            gameState.leadSuit = data.getString("cs");
            // Seats are matched against the seat fields, 1 to 4 by default. An unknown seat throws
            // nothing, yet the card still reaches playedCards and gets a message.
            if (seat == this.bottomSeat) {
                // leadPlayed lets the bottom seat throw once per trick; a repeated bottom message
                // is ignored until handleWinnerMessage resets it.
                if (!this.leadPlayed) {
                    leadPlayed = true;
                    cardReady = true;
                    throwBottomCard(string);
                    gameState.trickCards.add(string);
                }
            } else if (seat == this.leftSeat) {
                throwLeftCard(string);
                gameState.trickCards.add(string);
            } else if (seat == this.posRight) {
                throwRightCard(string);
                gameState.trickCards.add(string);
            } else if (seat == this.posTop) {
                throwTopCard(string);
                gameState.trickCards.add(string);
            }
            // This stops before sounds and delayed posts once the activity is closing; the throw
            // above has already run.
            if (isFinishing()) {
                return;
            }
            if (animationsEnabled) {
                // tens play their own sound
                if (string.contains("10")) {
                    SoundManager soundManager = adHelper;
                    try {
                        if (soundManager.isReady() && PreferenceManager.isSound()) {
                            SoundManager.handler.post(ThrowMindiSoundTask.instance);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    adHelper.playThrowCard();
                }
            }
            gameState.playedCards.add(string);
            // Card "N" is still added to playedCards; for any other card the seat's message box
            // is hidden after 1000 ms.
            if (!string.equals("N")) {
                new Handler().postDelayed(new HideIndicatorRunnable(this, seat), 1000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The trick state is reset before parsing, so a malformed message still ends the trick; only
     * the labels, sounds and follow-up are skipped.
     */
    public final void handleWinnerMessage(String message) {
        Log.e("i_am", "winner");
        // tricksHandled goes up once for each winner message handled.
        this.tricksHandled++;
        this.bringOrder = 0;
        gameState.trickCards.clear();
        this.cardsDimmed = false;
        this.leadPlayed = false;
        gameState.leadSuit = "N";
        this.highlightAvailable = false;
        this.bottomThrownCard = "";
        this.leftThrownCard = "";
        this.rightThrownCard = "";
        this.topThrownCard = "";
        this.adHelper.pauseMediaPlayer();
        try {
            JSONObject data = new JSONObject(message).getJSONObject("data");
            int winner = data.getInt("w");
            int seatOneCount = data.getInt("s1_cnt");
            int seatTwoCount = data.getInt("s2_cnt");
            int seatThreeCount = data.getInt("s3_cnt");
            int seatFourCount = data.getInt("s4_cnt");
            int teamA = data.getInt("teama");
            int teamB = data.getInt("teamb");
            // The per-seat counts land in labels whose letters do not follow seat order: s1 goes
            // to D, s2 to B, s3 to A and s4 to C.
            this.bidCountD.setText(String.format("%s", Integer.valueOf(seatOneCount)));
            this.bidCountB.setText(String.format("%s", Integer.valueOf(seatTwoCount)));
            this.bidCountA.setText(String.format("%s", Integer.valueOf(seatThreeCount)));
            this.bidCountC.setText(String.format("%s", Integer.valueOf(seatFourCount)));
            this.teamAScore.setText(String.format("Team A: %s", Integer.valueOf(teamA)));
            this.teamBScore.setText(String.format("Team B: %s", Integer.valueOf(teamB)));
            showPlayerBadge(0);
            // The collect animation receives the winning seat "w"; with animations off the table
            // is only cleared.
            if (animationsEnabled) {
                animateCollectCards(winner);
            } else {
                clearCardAnimations();
            }
            SoundManager soundManager = this.adHelper;
            try {
                if (soundManager.isReady() && PreferenceManager.isSound()) {
                    SoundManager.handler.post(HathComingSoundTask.instance);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // All four progress rings are hidden between tricks.
            rightSeatProgress.setVisibility(View.GONE);
            topSeatProgress.setVisibility(View.GONE);
            bottomProgress.setVisibility(View.GONE);
            leftProgress.setVisibility(View.GONE);
            // When the round is over the app waits 2000 ms before ActivityCheckRunnable; otherwise
            // the UI refreshes after 1000 ms.
            if (isRoundOver()) {
                new Handler().postDelayed(new ActivityCheckRunnable(this), 2000L);
            } else {
                new Handler().postDelayed(new RefreshUiRunnable(this), 1000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showRoundResult() {
        loadingPanel.setVisibility(View.INVISIBLE);

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        JSONObject cardObject = new JSONObject();
        JSONObject cardObject1WinnerLoser = new JSONObject();
        JSONObject cardObjectLoser = new JSONObject();

        JSONObject loserUserOne = new JSONObject();
        JSONObject loserUserTwo = new JSONObject();
        JSONObject winnerUserOne = new JSONObject();
        JSONObject winnerUserTwo = new JSONObject();

        JSONArray deckLeft1 = new JSONArray();
        JSONArray deckLeft2 = new JSONArray();
        JSONArray deckLeft3 = new JSONArray();
        JSONArray deckLeft4 = new JSONArray();
        JSONArray loserArray = new JSONArray();
        JSONArray winnerArray = new JSONArray();
        try {
            // The loop follows the length of seatOneCards. If another seat's list is shorter, get
            // throws, and the remaining seats for that index only are skipped.
            for (int i = 0; i < gameState.seatOneCards.size(); i++) {
                try {
                    deckLeft1.put(gameState.seatOneCards.get(i));
                    deckLeft2.put(gameState.seatTwoCards.get(i));

                    deckLeft3.put(gameState.seatThreeCards.get(i));

                    deckLeft4.put(gameState.seatFourCards.get(i));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            cardObject.put("s1", deckLeft1);
            cardObject.put("s2", deckLeft2);
            cardObject.put("s3", deckLeft3);
            cardObject.put("s4", deckLeft4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bid is stored in a per-seat field: seat 1 to trickC, seat 2 to bidCount, seat 3 to
        // trickA, seat 4 to trickB. The winner and loser bid entries below read these same fields,
        // so this mapping and theirs must match.
        if (bidderSeat == bottomSeat) {
            trickC = highestBid;
        } else if (bidderSeat == leftSeat) {
            bidCount = highestBid;
        } else if (bidderSeat == posRight) {
            trickA = highestBid;
        } else if (bidderSeat == posTop) {
            trickB = highestBid;
        }
        int amount_tob_ewon, multiCalledCount, amount_tobe_lost, loserTwoCount;
        String referralOne_name, referral_One, referral_Two, referralTwo_name;
        int master_coinpp, chips_won_pp, chips_loss_walo_pp1, chips_loss_walo_pp2;

        boolean winnerOneBot, loserOneBot;

        int winnerSeatOne, winnerSeatTwo, loserSeatOne, loserSeatTwo;

        int bidAmtWonOne, bidAmtWonTwo, bidAmtLostOne, bidAmtLostTwo;

        if (isBidding) {
            timerFrame.setEnabled(false);
            looseCount = 0;
            PreferenceManager.preferences.edit().putInt("looseCount", 0).apply();
            resultBannerImage.setBackgroundResource(R.drawable.you_are_winner);
            resultBannerImage.setVisibility(View.VISIBLE);
            resultBannerImage.bringToFront();
            tableBackgroundImageView.invalidate();
            try {
                // The win and loss sounds play only when the ad helper reports ready and sound is
                // on; any error there is printed and skipped.
                if (adHelper.isReady() && PreferenceManager.isSound()) {
                    SoundManager.handler.post(WinSoundTask.instance);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.e("totalwon_los", "isMyTeamWinner>>> GetGameWon()+1 >>" + PreferenceManager.getGameWon());
            int gameWon = PreferenceManager.getGameWon() + 1;
            PreferenceManager.setGameWonContinue(PreferenceManager.preferences.getInt("GameWon_continue", 0) + 1);
            PreferenceManager.preferences.edit().putInt("GameWon", gameWon).apply();
            int questWonGame = PreferenceManager.getQuestWongame() + 1;
            PreferenceManager.preferences.edit().putInt("quest_wongame", questWonGame).apply();
            // The stored best win is compared with four times the boot. With bootValue 100, 400
            // replaces any smaller stored value.
            if (bootValue * 4L > PreferenceManager.preferences.getInt("BiggestChipWon", 0)) {
                int biggestChipWon = (int) (bootValue * 4L);
                PreferenceManager.preferences.edit().putInt("BiggestChipWon", biggestChipWon).apply();
            }
            // The winning total is two boots. The long result is cast to int, so it must stay
            // within int range.
            gameConfig.bootTime -= bootValue * 2L;
            PreferenceManager.setChips(PreferenceManager.getChips() + (int) (bootValue * 2L));

            // On a win, the user's side (seats 1 and 3) fills the winner entries. The else branch
            // swaps the two sides.
            amount_tob_ewon = playerOneTricks;
            multiCalledCount = playerThreeTricks;
            amount_tobe_lost = pendingCount;
            loserTwoCount = playerFourTricks;
            referralOne_name = bottomUserName.getText().toString();
            referralTwo_name = card2Text.getText().toString();
            referral_One = card1Text.getText().toString();
            referral_Two = card3Text.getText().toString();

            master_coinpp = 0;
            chips_won_pp = seatThreeAvatar;
            chips_loss_walo_pp1 = seatTwoAvatar;
            chips_loss_walo_pp2 = seatFourAvatar;

            winnerOneBot = false;
            loserOneBot = true;

            winnerSeatOne = 1;
            winnerSeatTwo = 3;
            loserSeatOne = 2;
            loserSeatTwo = 4;

            bidAmtWonOne = trickC;
            bidAmtWonTwo = trickA;
            bidAmtLostOne = bidCount;
            bidAmtLostTwo = trickB;
        } else {
            // A loss resets the win streak to zero and adds one to the stored loss count; a win
            // sets that count back to zero.
            PreferenceManager.setGameWonContinue(0);
            looseCount = PreferenceManager.preferences.getInt("looseCount", 0);
            looseCount = looseCount + 1;
            PreferenceManager.preferences.edit().putInt("looseCount", looseCount).apply();
            timerFrame.setEnabled(false);
            resultBannerImage.setBackgroundResource(R.drawable.you_lost);
            resultBannerImage.setVisibility(View.VISIBLE);
            resultBannerImage.bringToFront();
            tableBackgroundImageView.invalidate();
            try {
                if (adHelper.isReady() && PreferenceManager.isSound()) {
                    SoundManager.handler.post(LoseSoundTask.instance);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            amount_tob_ewon = pendingCount;
            multiCalledCount = playerFourTricks;
            amount_tobe_lost = playerOneTricks;
            loserTwoCount = playerThreeTricks;

            referralOne_name = card1Text.getText().toString();
            referralTwo_name = card3Text.getText().toString();

            referral_One = bottomUserName.getText().toString();
            referral_Two = card2Text.getText().toString();

            master_coinpp = seatTwoAvatar;
            chips_won_pp = seatFourAvatar;
            chips_loss_walo_pp1 = 0;
            chips_loss_walo_pp2 = seatThreeAvatar;

            winnerOneBot = true;
            loserOneBot = false;

            winnerSeatOne = 2;
            winnerSeatTwo = 4;
            loserSeatOne = 1;
            loserSeatTwo = 3;

            bidAmtWonOne = bidCount;
            bidAmtWonTwo = trickB;
            bidAmtLostOne = trickC;
            bidAmtLostTwo = trickA;
        }
        try {
            // Each winner is credited two boots and each loser is debited one. With bootValue 100,
            // that is +200 for each winner and -100 for each loser.
            winnerUserOne.put("chips", 2 * bootValue);
            winnerUserOne.put("isComp", 0);
            winnerUserOne.put("cnt", amount_tob_ewon);
            // put replaces an existing key, so the seat value written later in this block is the
            // one kept.
            winnerUserOne.put("s_no", 1);
            winnerUserOne.put("name", referralOne_name);
            winnerUserOne.put("pp", master_coinpp);
            winnerUserOne.put("isRobot", winnerOneBot);
            winnerUserOne.put("bid", bidAmtWonOne);
            winnerUserOne.put("s_no", winnerSeatOne);
            winnerUserTwo.put("chips", 2 * bootValue);
            winnerUserTwo.put("isComp", 0);
            winnerUserTwo.put("cnt", multiCalledCount);
            winnerUserTwo.put("s_no", 1);
            winnerUserTwo.put("name", referralTwo_name);
            winnerUserTwo.put("pp", chips_won_pp);
            winnerUserTwo.put("isRobot", true);
            winnerUserTwo.put("bid", bidAmtWonTwo);
            winnerUserTwo.put("s_no", winnerSeatTwo);

            loserUserOne.put("chips", -(bootValue));
            loserUserOne.put("isComp", 0);
            loserUserOne.put("cnt", amount_tobe_lost);
            loserUserOne.put("s_no", 1);
            loserUserOne.put("name", referral_One);
            loserUserOne.put("pp", chips_loss_walo_pp1);
            loserUserOne.put("isRobot", loserOneBot);
            loserUserOne.put("bid", bidAmtLostOne);
            loserUserOne.put("s_no", loserSeatOne);

            loserUserTwo.put("chips", -(bootValue));
            loserUserTwo.put("isComp", 0);
            loserUserTwo.put("cnt", loserTwoCount);
            loserUserTwo.put("s_no", 1);
            loserUserTwo.put("name", referral_Two);
            loserUserTwo.put("pp", chips_loss_walo_pp2);
            loserUserTwo.put("isRobot", true);
            loserUserTwo.put("bid", bidAmtLostTwo);
            loserUserTwo.put("s_no", loserSeatTwo);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        loserArray.put(loserUserOne);
        loserArray.put(loserUserTwo);

        winnerArray.put(winnerUserOne);
        winnerArray.put(winnerUserTwo);

        try {
            cardObjectLoser.put("users", loserArray);
            cardObject1WinnerLoser.put("users", winnerArray);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            // Both "bid" and "lw" hold the same winning bid value.
            dataObject.put("time", 10000);
            dataObject.put("bidder", bidderSeat);
            dataObject.put("bid", highestBid);
            dataObject.put("lw", highestBid);
            dataObject.put("C", cardObject);
            dataObject.put("L", cardObjectLoser);
            dataObject.put("W", cardObject1WinnerLoser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataObject.toString();
        try {
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json_data = jsonObject.toString();
        try {
            JSONObject obj = new JSONObject(json_data);
            JSONArray deckLeft11 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s1");

            JSONArray deckLeft22 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s2");

            JSONArray deckLeft33 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s3");

            JSONArray deckLeft44 = obj.getJSONObject("data").getJSONObject("C").getJSONArray("s4");
            ArrayList<String> list11 = new ArrayList<String>(), list22 = new ArrayList<String>(), list33 = new ArrayList<String>(), list44 = new ArrayList<String>();
            for (int i = 0; i < deckLeft11.length(); i++) {
                list11.add(deckLeft11.getString(i));
            }

            for (int i = 0; i < deckLeft22.length(); i++) {
                list22.add(deckLeft22.getString(i));
            }

            for (int i = 0; i < deckLeft33.length(); i++) {
                list33.add(deckLeft33.getString(i));
            }

            for (int i = 0; i < deckLeft44.length(); i++) {
                list44.add(deckLeft44.getString(i));
            }
            tableBackgroundImageView.invalidate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showPlayerBadge(0);
        // Any running card animation is cleared before the views are hidden.
        if (leftCardLeftView.getAnimation() != null) {
            leftCardLeftView.clearAnimation();
        }
        if (rightCardLeftView.getAnimation() != null) {
            rightCardLeftView.clearAnimation();
        }
        if (partnerCardcopy.getAnimation() != null) {
            partnerCardcopy.clearAnimation();
        }
        if (bottomCardView.getAnimation() != null) {
            bottomCardView.clearAnimation();
        }
        if (leftCardView.getAnimation() != null) {
            leftCardView.clearAnimation();
        }
        if (topCardView.getAnimation() != null) {
            topCardView.clearAnimation();
        }
        if (rightCardView.getAnimation() != null) {
            rightCardView.clearAnimation();
        }
        leftCardLeftView.setVisibility(View.GONE);
        rightCardLeftView.setVisibility(View.GONE);
        partnerCardcopy.setVisibility(View.GONE);

        bottomCardView.setVisibility(View.GONE);
        leftCardView.setVisibility(View.GONE);
        topCardView.setVisibility(View.GONE);
        rightCardView.setVisibility(View.GONE);

        // Back is turned off here. The round summary is handed on 3000 ms later, so the result
        // banner shows first.
        backEnabled = false;
        new Handler().postDelayed(
                new ShowLoadingPanelTask(PlayingActivity.this)
                , 400
        );

        new Handler().postDelayed(
                new ShowJsonRunnable(PlayingActivity.this, jsonObject)
                , 3000
        );
    }

    public final void handleTurn(int turn) {
        // Only one wrap is applied: turns 5 to 8 become seats 1 to 4, and 9 stays 5, which the
        // bottom-seat branch also accepts.
        if (turn > 4) {
            turn = turn - 4;
        }
        showPlayerBadge(turn);
        if (turn == bottomSeat || turn == 5) {
            updateBidButtons(highestBid);
            vibrate();
            final KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            boolean backgroundApp = !isAppInForeground();
            // A notification is raised when the app is in the background or the screen is locked,
            // so the user learns it is their turn.
            if (backgroundApp || (myKM.isKeyguardLocked())) {
                showReloadNotification();
            }
            trumpPanel.setVisibility(View.VISIBLE);
            trumpPanel.bringToFront();
            bidSelectionLayout.setVisibility(View.VISIBLE);
            // An open dialog is closed so it does not cover the bid controls.
            if ((activeDialog != null) && (activeDialog.isShowing())) {
                dismissDialog(activeDialog);
            }
            // The bottom seat returns here without posting NextTurnRunnable, so play waits for the
            // user's own bid input.
            return;
        } else if (turn == leftSeat) {
            int[] locationA = new int[2];
            cardLabelB.getLocationOnScreen(locationA);
            int[] location = new int[2];
            leftUserImage.getLocationOnScreen(location);
            // A bot's bid is decided at once and kept in bidHistory by seat (index 1 to 3 for
            // seats 2 to 4), while its animation follows 1500 ms later.
            bidHistory[1] = decideBid(gameState.seatTwoCards, leftSeat);
            String bidText = bidHistory[1];
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayingCardRunnable(this, location, locationA)
                    , 1500
            );
        } else if (turn == posRight) {
            int[] locationA = new int[2];
            cardLabelC.getLocationOnScreen(locationA);
            int[] location = new int[2];
            topUserImage.getLocationOnScreen(location);

            bidHistory[2] = decideBid(gameState.seatThreeCards, posRight);
            String bidText = bidHistory[2];
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayCardRunnable(this, location, locationA)
                    , 1500
            );
        } else if (turn == posTop) {
            int[] locationA = new int[2];
            bottomScoreView.getLocationOnScreen(locationA);
            int[] location = new int[2];
            rightUserImage.getLocationOnScreen(location);
            bidHistory[3] = decideBid(gameState.seatFourCards, posTop);
            String bidText = bidHistory[3];
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayingMoveRunnable(this, location, locationA)
                    , 1500
            );
        }
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        // Reached by every bot seat; the next turn is posted 2500 ms on, 1000 ms after that seat's
        // bid animation started.
        uiHandler.postDelayed(
                new NextTurnRunnable(this, turn)
                , 2500
        );
    }

    public void animateActionText(int fromX, int fromY, int toX, int toY, int turn, String trumpSuit) {
        bidAnimationText.setVisibility(View.VISIBLE);
        bidAnimationText.setText(String.format("%s", trumpSuit));
        if (trumpSuit.equals("Pass")) {
            bidAnimationText.setText("Pass");
        } else {
            bidAnimationText.setText(trumpSuit);
        }

        // The text moves for 400 ms, and ShowActionTextTask is posted at the same delay, so it
        // runs as the move ends.
        TranslateAnimation translate = new TranslateAnimation(fromX, toX, fromY, toY);
        translate.setDuration(400);
        bidAnimationText.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation txtanim) {
            }

            @Override
            public void onAnimationRepeat(Animation txtanim) {
            }

            @Override
            public void onAnimationStart(Animation txtanim) {
                // An ad is requested each time a bid text animation starts.
                adManager.showAd();
            }

        });
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        uiHandler.postDelayed(
                new ShowActionTextTask(this, turn, trumpSuit),
                400
        );
    }

    public final void dismissDialog(Dialog dialog) {
        // Nothing is dismissed while the activity is finishing or destroyed, or when the dialog is
        // absent or already hidden. Dismissing against a window that is gone can throw.
        if (isFinishing() || isDestroyed() || dialog == null || !dialog.isShowing()) {
            return;
        }

        dialog.dismiss();
    }

    public void cancelTimer() {
        if (turnTimer != null) {
            // The timer is cancelled only while gameConfig.visible is set; startCountdown sets
            // that flag.
            if (gameConfig.visible) {
                turnTimer.cancel();
            }
        }
    }

    public final void revealBidCards() {
        roundNumber = highestBid;
        // Holds 29 minus the winning bid; a bid of 17 leaves 12.
        roundCounter = 29 - roundNumber;

        // The first bidder leads the first trick.
        gameState.firstLeadSeat = firstBidder;
        gameState.currentPlayer = firstBidder;
        gameState.leadSeat = firstBidder;
        gameState.turnSeat = firstBidder;
        // Seats 1 and 3 are the user's side, so only their bids set trumpRevealed.
        if (bidderSeat == bottomSeat || bidderSeat == posRight) {
            trumpRevealed = true;
        } else {
            trumpRevealed = false;
        }
        uiHandler.postDelayed(
                new ShowTrumpRunnable(this), 1500
        );

        if (bidderSeat == bottomSeat) {
            // Needs at least four cards in seatOneCards. A code not found in cardNames leaves that
            // slot's image unchanged.
            String card0 = gameState.seatOneCards.get(0);
            if (Arrays.asList(cardNames).contains(card0)) {
                String bid0 = gameState.seatOneCards.get(0);
                int i = Arrays.asList(cardNames).indexOf(card0);
                bidSlot0.setBackgroundResource(cardImages[i]);
            }

            String card1 = gameState.seatOneCards.get(1);
            if (Arrays.asList(cardNames).contains(card1)) {
                int i = Arrays.asList(cardNames).indexOf(card1);
                bidSlot1.setBackgroundResource(cardImages[i]);
            }

            String card2 = gameState.seatOneCards.get(2);
            if (Arrays.asList(cardNames).contains(card2)) {
                int i = Arrays.asList(cardNames).indexOf(card2);
                bidSlot2.setBackgroundResource(cardImages[i]);
            }

            String card3 = gameState.seatOneCards.get(3);
            if (Arrays.asList(cardNames).contains(card3)) {
                int i = Arrays.asList(cardNames).indexOf(card3);
                bidSlot3.setBackgroundResource(cardImages[i]);
            }
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new PlayingShowUiRunnable(this)
                    , 2500
            );
        }
        else {
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // These timers run in order: play at 3000 ms, board views at 4000 ms, table reset at
            // 6000 ms.
            uiHandler.postDelayed(
                    new PlayCardTask(this)
                    , 3000
            );

            uiHandler.postDelayed(
                    new ShowBoardViewsTask(this)
                    , 4000
            );
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(
                    new ResetTableRunnable(this)
                    , 6000
            );
        }
    }

    public void startCountdown(long durationMillis) {
        gameConfig.visible = true;
        timerFinished = false;

        if (timerFrame.getAnimation() != null) {
            timerFrame.clearAnimation();
        }
        timerFrame.setBackgroundResource(R.drawable.bgtimer);
        // The timer ticks once per second. Each tick saves the remaining time in
        // gameConfig.startTime for later use.
        turnTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                gameConfig.startTime = millisUntilFinished;
                bonusTimerText.setText(String.format("%s", formatElapsedTime(millisUntilFinished)));
                // The label array holds four entries, so the collected count must be 0 to 3 while
                // the timer runs.
                bonusAmountLabels[PreferenceManager.getPlayingBonusCollectCount()].setText(String.format("%s", formatElapsedTime(millisUntilFinished)));

            }

            @Override
            public void onFinish() {
                timerListLayout.setVisibility(View.INVISIBLE);
                // When the timer ends, the bonus is marked ready: the text shows "Collect",
                // timerFinished is set, and the frame glows.
                bonusTimerText.setText(String.format("%s", "Collect"));
                timerFinished = true;
                Animation myAnimation = AnimationUtils.loadAnimation(getApplication(), R.anim.freechipanim22);
                timerFrame.startAnimation(myAnimation);
                timerFrame.setBackgroundResource(R.drawable.bgtimernew_glow);
            }
        }.start();

        // Labels before the collected count are marked as collected. They come before the one
        // being timed.
        for (int i = 0; i < PreferenceManager.getPlayingBonusCollectCount(); i++) {
            bonusStatusLabels[i].setText(String.format("%s", "Collected"));
            bonusAmountLabels[i].setBackgroundResource(R.drawable.bgtimernew_glow);
        }
    }

    /**
     * Records are read as text, then '-', then an amount. A record containing the trump suit, such
     * as one ending in "-18", gives 18. Returns 0 when the list is empty or the trump is "N".
     */
    public final int findHighestBidAmount() {
        int nhighestBid = 0;
        for (int i = 0; i < gameState.bidRecords.size(); ++i) {
            if (!gameState.trumpSuit.equals("N")) {
                // contains matches anywhere in the record, not only its leading part.
                if (gameState.bidRecords.get(i).contains(gameState.trumpSuit)) {
                    String trmp = gameState.bidRecords.get(i);
                    String[] trumpStr = trmp.split("-");
                    // A record without '-' or with a non-numeric amount throws, and nothing here
                    // catches it.
                    int bidValue = Integer.parseInt(trumpStr[1]);

                    // With >=, an equal amount found later replaces the earlier one; the value
                    // returned is the same.
                    if (bidValue >= nhighestBid) {
                        nhighestBid = bidValue;
                    }
                }
            }
        }
        return nhighestBid;
    }

    public final void collectBootValues() {
        bidLocked = true;
        gameConfig.levelIndex++;
        AppDialogs.initialized = true;
        int launchCount = (int) PreferenceManager.preferences.getLong("GameLaunchCount", 0);
        // The launch count is stored as a long but read back through an int cast.
        PreferenceManager.preferences.edit().putLong("GameLaunchCount", launchCount + 1).apply();
        try
        {
            // If bootKey does not parse, bootValue keeps its previous value (100 at start), and
            // that amount is still charged below.
            bootValue = Long.parseLong(gameConfig.bootKey);
            Log.e("table", ">>>> BootValuAnimation >>>>" + bootValue);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        int played = PreferenceManager.getGamePlayed() + 1;
        PreferenceManager.preferences.edit().putInt("GamePlayed", played).apply();

        if (PreferenceManager.preferences.getInt("looseCount", 0) >= 3) {
            Random random = new Random();
            random.nextInt(2);
        } else {
            PreferenceManager.getGamePlayed();
        }
        // The boot is taken from the stored chip balance before any animation runs.
        PreferenceManager.setChips(PreferenceManager.getChips() - bootValue);

        gameConfig.bootTime += bootValue;
        bottomBidLabel.setText(String.format("%s", "Collecting boot values"));
        bottomBidLabel.setVisibility(View.VISIBLE);
        bottomUserBootAmount.setVisibility(View.VISIBLE);
        chipIcon3.setVisibility(View.VISIBLE);
        chipIcon2.setVisibility(View.VISIBLE);
        chipIcon4.setVisibility(View.VISIBLE);

        // Fly the four boot chips from their positions to the centre of the screen over 500ms.
        float startX_ChipIcon3 = AppDialogs.screenWidth / 2.0F - absoluteLeft(bottomUserBootAmount);
        float startY_ChipIcon3 = AppDialogs.screenHeight / 2.0F - getTopInRoot(bottomUserBootAmount);
        TranslateAnimation chipIcon3Animation = new TranslateAnimation(0, startX_ChipIcon3, 0, startY_ChipIcon3);
        chipIcon3Animation.setDuration(500);
        chipIcon3Animation.setFillAfter(false);

        TranslateAnimation chipIcon3Animation2 = new TranslateAnimation(0, (AppDialogs.screenWidth / 2.0F - absoluteLeft(chipIcon3)), 0, (AppDialogs.screenHeight / 2.0F - getTopInRoot(chipIcon3)));
        chipIcon3Animation2.setDuration(500);
        chipIcon3Animation2.setFillAfter(false);

        TranslateAnimation chipIcon2Animation = new TranslateAnimation(0, (AppDialogs.screenWidth / 2.0F - absoluteLeft(chipIcon2)), 0, (AppDialogs.screenHeight / 2.0F - getTopInRoot(chipIcon2)));
        chipIcon2Animation.setDuration(500);
        chipIcon2Animation.setFillAfter(false);
        TranslateAnimation chipIcon4Animation = new TranslateAnimation(0, (AppDialogs.screenWidth / 2.0F - absoluteLeft(chipIcon4)), 0, (AppDialogs.screenHeight / 2.0F - getTopInRoot(chipIcon4)));
        chipIcon4Animation.setDuration(500);
        chipIcon4Animation.setFillAfter(false);
        bottomUserBootAmount.startAnimation(chipIcon3Animation);
        chipIcon3.startAnimation(chipIcon3Animation2);
        chipIcon2.startAnimation(chipIcon2Animation);
        chipIcon4.startAnimation(chipIcon4Animation);
        // The 500 ms delay equals the chip animation length, so BootFinishTask runs as the chips
        // reach the centre.
        new Handler().postDelayed(new BootFinishTask(this), 500L);
    }

    /**
     * Extracts the suit part (the text before '-') from a card string.
     *
     * @param card card string
     * @return suit part of the card
     */
    public final String cardSuit(String card) {
        String[] parts = card.split("-");
        return parts[0];
    }

    /**
     * Fills the selected cards from the hand and animates the dealing card
     * around the table, starting at the given seat.
     *
     * @param startSeat   seat where the dealing animation starts
     * @param initialDeal 0 = take the first four hand cards, otherwise all eight
     */
    public final void distributeCards(final int startSeat, final int initialDeal) {
        final List<String> cards = gameState.selectedCards;
        cards.clear();
        // The first call shows the first four cards, the second the rest: the deals are counted.
        gameState.dealCount++;

        // Each failing get is skipped on its own, so a hand with fewer than four cards yields
        // fewer selected cards.
        if (initialDeal == 0) {
            for (int i = 0; i < 4; i++) {
                try {
                    cards.add(gameState.handCards.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // One try covers the whole loop, so the first failing index stops all later adds and
            // also skips the removal below.
            try {
                for (int i = 0; i < 8; i++) {
                    cards.add(gameState.handCards.get(i));
                }

                // Only when the human holds the winning bid is one entry, given by removeIndex,
                // taken out of the eight.
                if (bidderSeat == bottomSeat) {
                    cards.remove(gameState.removeIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        float bottomDX = 0;
        // Vertical deals travel 45% of the screen height. For example, a height of 1920 gives 864
        // px, down for the bottom seat and up for the top seat.
        float bottomDY = AppDialogs.screenHeight * 0.45f;
        float topDX = 0;
        float topDY = -bottomDY;
        // ============================================================
        // BOTTOM DEAL ANIMATION (straight vertical slide)
        // ============================================================
        Log.e("PlayingActivity", "CardDistribute: bottom toX "+bottomDX+" toY "+bottomDY);
        TranslateAnimation bottomAnim = new TranslateAnimation(0, bottomDX, 0, bottomDY);
        bottomAnim.setDuration(100);
        // Fill-after is off, so the card snaps back to its start after each step. Every deal step
        // therefore begins from the same spot.
        bottomAnim.setFillAfter(false);

        // ============================================================
        // TOP DEAL ANIMATION (straight vertical slide, reverse direction)
        // ============================================================
        Log.e("PlayingActivity", "CardDistribute: top toX "+topDX+" toY "+topDY);
        TranslateAnimation topAnim = new TranslateAnimation(0, topDX, 0, topDY);
        topAnim.setDuration(100);
        topAnim.setFillAfter(false);

        // ============================================================
        // LEFT DEAL ANIMATION
        // -90° rotation + horizontal movement to the left.
        // ============================================================

        AnimationSet leftAnimationSet = new AnimationSet(true);
        // The rotation waits 30 ms and then runs for 70 ms, so it ends together with the 100 ms
        // slide. The card turns sideways while it travels.
        RotateAnimation rotate2 = new RotateAnimation(0, -90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2.setStartOffset(30);
        rotate2.setDuration(70);

        leftAnimationSet.addAnimation(rotate2);
        // Side deals travel 43% of the screen width. For example, a width of 1080 gives 464.4 px,
        // which is negative for the left seat.
        float rightDX = AppDialogs.screenWidth * 0.43f;
        float leftDX = -rightDX;
        float leftDY = 0;
        Log.e("PlayingActivity", "CardDistribute: left toX "+leftDX+" toY "+leftDY);
        TranslateAnimation translateLeft = new TranslateAnimation(0, leftDX, 0, leftDY);
        translateLeft.setDuration(100);
        leftAnimationSet.addAnimation(translateLeft);
        leftAnimationSet.setFillAfter(false);

        // ============================================================
        // RIGHT DEAL ANIMATION
        // +90° rotation + horizontal movement to the right.
        // ============================================================
        AnimationSet rightAnimationSet = new AnimationSet(true);
        RotateAnimation rotate3 = new RotateAnimation(0, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate3.setStartOffset(30);
        rotate3.setDuration(70);

        rightAnimationSet.addAnimation(rotate3);
        float rightDY = 0;
        Log.e("PlayingActivity", "CardDistribute: right toX "+rightDX+" toY "+rightDY);
        TranslateAnimation translateRight = new TranslateAnimation(0, rightDX, 0, rightDY);
        translateRight.setDuration(100);
        rightAnimationSet.addAnimation(translateRight);
        rightAnimationSet.setFillAfter(false);

        animatedCard.bringToFront();
        tableLayout.invalidate();
        tableLayout.invalidate();

        if (animatedCard.getAnimation() != null) {
            animatedCard.clearAnimation();
        }
        animatedCard.setVisibility(View.VISIBLE);
        dealMarker.setVisibility(View.VISIBLE);
        biddingOpen = false;
        bottomBidLabel.setText(String.format("%s", "Dealing cards"));
        bottomBidLabel.setVisibility(View.VISIBLE);
        bottomBidLabel.bringToFront();
        animatedCard.setVisibility(View.VISIBLE);

        // Which animation runs first depends on the start seat. posRight starts topAnim and posTop
        // starts rightAnimationSet, and the chain continues from there. A seat matching none of
        // the four starts nothing, so no listener ever fires.
        if (startSeat == bottomSeat) {
            soundManager.playDealtCard();
            animatedCard.startAnimation(bottomAnim);
        } else if (startSeat == leftSeat) {
            soundManager.playDealtCard();
            animatedCard.startAnimation(leftAnimationSet);
        } else if (startSeat == posRight) {
            soundManager.playDealtCard();
            animatedCard.startAnimation(topAnim);
        } else if (startSeat == posTop) {
            soundManager.playDealtCard();
            animatedCard.startAnimation(rightAnimationSet);
        }
        bottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chain runs bottom → left → top → right → bottom, and each end starts the
                // next animation. At 16 ends (four rounds of the four seats) the deal view is
                // hidden and bootStep returns to 0. If biddingOpen has become true, the chain
                // stops at the next end instead.
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealtCard();
                    animatedCard.startAnimation(leftAnimationSet);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        leftAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealtCard();
                    animatedCard.startAnimation(topAnim);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        topAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealtCard();
                    animatedCard.startAnimation(rightAnimationSet);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rightAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animatedCard.getAnimation() != null) {
                    animatedCard.clearAnimation();
                }
                bootStep++;
                if (!biddingOpen) {
                    if (bootStep >= 16) {
                        if (animatedCard.getAnimation() != null) {
                            animatedCard.clearAnimation();
                        }
                        clearTable();
                        animatedCard.setVisibility(View.GONE);
                        dealMarker.setVisibility(View.GONE);
                        bootStep = 0;
                        bottomBidLabel.setVisibility(View.GONE);
                        return;
                    }
                    soundManager.playDealtCard();
                    animatedCard.startAnimation(bottomAnim);
                } else {
                    bootStep = 0;
                    bottomBidLabel.setVisibility(View.GONE);
                    if (animatedCard.getAnimation() != null) {
                        animatedCard.clearAnimation();
                    }
                    clearTable();
                    animatedCard.setVisibility(View.GONE);
                    dealMarker.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Parses the integer rank (the text after '-') from a card string.
     *
     * @param card card string
     * @return numeric rank value
     */
    public final int cardRank(String card) {
        // This throws when the string has no '-' or the text after it is not an integer.
        return Integer.parseInt(card.split("-")[1]);
    }

    /**
     * Brings the four played-card views to front in seat order,
     * starting with the seat held in bringOrder.
     */
    public final void bringCardsToFront() {
        int i = this.bringOrder;
        // Views brought forward later are drawn above earlier ones. The bringOrder seat's card
        // therefore ends lowest, and the last one in the cyclic order ends on top. A value
        // matching no seat changes nothing.
        if (i == this.bottomSeat) {
            this.bottomCardView.bringToFront();
            this.leftCardView.bringToFront();
            this.topCardView.bringToFront();
            this.rightCardView.bringToFront();
        } else if (i == this.leftSeat) {
            this.leftCardView.bringToFront();
            this.topCardView.bringToFront();
            this.rightCardView.bringToFront();
            this.bottomCardView.bringToFront();
        } else if (i == this.posRight) {
            this.topCardView.bringToFront();
            this.rightCardView.bringToFront();
            this.bottomCardView.bringToFront();
            this.leftCardView.bringToFront();
        } else if (i == this.posTop) {
            this.rightCardView.bringToFront();
            this.bottomCardView.bringToFront();
            this.leftCardView.bringToFront();
            this.topCardView.bringToFront();
        }
    }

    /**
     * Finds the best card of the given suit.
     * Priority:
     * 11 → 9 → 14 → 10 → highest rank available.
     *
     * @param selectedSuit suit to look for
     * @param gameSuitCards cards to search
     * @return best card of that suit, or "N" if none found
     */
    public final String findBestSameSuit(String selectedSuit, ArrayList<String> gameSuitCards) {

        ArrayList<String> calculatedCard = new ArrayList<>();
        String bestMatch = "N";

        // collect the cards of the same suit
        for (int i = 0; i < gameSuitCards.size(); i++) {

            // contains matches the suit text anywhere in the card string.
            if (gameSuitCards.get(i).contains(selectedSuit)) {
                calculatedCard.add(gameSuitCards.get(i));
            }
        }

        String findSameSuit = "same color... " + "cards = " + calculatedCard;


        // now take best card of same suit cards, checking 11, 9, 14, 10 in that order

        if (hasCardValue(calculatedCard, 11)) {
            bestMatch = findCardWithValue(calculatedCard, 11);
        } else if (hasCardValue(calculatedCard, 9)) {
            bestMatch = findCardWithValue(calculatedCard, 9);
        } else if (hasCardValue(calculatedCard, 14)) {
            bestMatch = findCardWithValue(calculatedCard, 14);
        } else if (hasCardValue(calculatedCard, 10)) {
            bestMatch = findCardWithValue(calculatedCard, 10);
        } else if (calculatedCard.size() > 0) {
            // No priority rank was found, so the highest rank wins, and among equal ranks the
            // later card is kept. An empty list leaves "N".
            int k = cardRank(calculatedCard.get(0));
            for (int i = 0; i < calculatedCard.size(); i++) {
                if (cardRank(calculatedCard.get(i)) >= k) {
                    k = cardRank(calculatedCard.get(i));
                    bestMatch = calculatedCard.get(i);
                }
            }
        }

        return bestMatch;
    }

    /**
     * Handles a tap on a hand card. The first tap selects the card;
     * a second tap on the selected card plays it.
     *
     * @param index card index in hand
     */
    public final void playCardAt(final int index) {

        // A second tap on the already selected card plays it, but only while leadPlayed is false.
        // A tap on any other card selects it instead.
        if (selectedCard == index) {
            if (!leadPlayed) {
                cardReady = true;
                cardsDimmed = false;


                // writeValue stays empty if the card contains none of the suit names.
                String writeValue = "";

                String[] suits = this.suitCodes;
                int count = suits.length;

                for (int i = 0; i < count; ++i) {
                    String suit = suits[i];

                    if (gameState.selectedCards.get(index).contains(suit)) {
                        writeValue = gameState.selectedCards.get(index);
                        break;
                    }
                }


                // The turn lock is released before the play message is handled.
                GameState.turnLocked = false;

                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seat", bottomSeat);
                    jsonObject.put("card", writeValue);

                    // A hukam suit is sent only in hukam mode, before any hukam is set, and when
                    // this seat's hand strength is 1. In that case the suit of the played card is
                    // used.
                    if (trumpMode.equals("K") && gameState.hukamSuit.equals("N")) {

                        jsonObject.put("hs", getHandStrength(bottomSeat));

                        if (getHandStrength(bottomSeat) == 1) {

                            jsonObject.put("hukam", cardSuit(writeValue));
                        } else {
                            jsonObject.put("hukam", "N");
                        }

                    } else {

                        jsonObject.put("hs", 0);
                        jsonObject.put("hukam", "N");

                    }

                    // An empty trick means this card leads, so "N" is sent instead of a called
                    // suit.
                    if (gameState.trickCards.size() == 0) {
                        jsonObject.put("cs", "N");
                    } else {

                        jsonObject.put("cs", gameState.callSuit);
                    }

                    // The message has the shape {"en":"TOC","data":{seat, card, hs, hukam, cs}}.
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("data", jsonObject);
                    jsonObject2.put("en", "TOC");


                    final String finalWriteValue = jsonObject2.toString();


                        handlePlayMessage(finalWriteValue);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The throw sound plays even when building or handling the message threw.
                soundManager.playThrowCard();

            }


        } else {

            // Selecting a different card clears leadPlayed, so a later second tap can play it.
            leadPlayed = false;

            selectedCard = index;
            refreshCards(index);



        }

    }

    /**
     * Determines which player won the trick from the cards of the called suit.
     *
     * @param callSuit suit the trick was called in
     * @return seat number of the player who won the trick (1 if no card matches)
     */
    public final int findTrickWinner(final String callSuit) {


        // loop through desktop cards and if cards contains suit selected
        ArrayList<String> calculatedCard = new ArrayList<String>();

        String bestSameSuit, allCards;

        gameState.trickCards.size();
        for (int i = 0; i < gameState.trickCards.size(); i++) {

            if (gameState.trickCards.get(i).contains(callSuit)) {
                calculatedCard.add(gameState.trickCards.get(i));
                allCards = gameState.trickCards.get(i);
            }
        }

        bestSameSuit = "!! Crads = " + calculatedCard;

        calculatedCard.size();

        Log.i("!! WINNER... card = ", "" + calculatedCard.size());


        // At least one trick card must contain callSuit, otherwise get(0) throws. Only the called
        // suit competes here, so a card of any other suit can never win through this method.
        int bestForRank = cardRank(calculatedCard.get(0));

        Log.i("!! WINNER... card = ", "" + bestForRank);


        //Check for highest in call SUIT
        String winnerCard2 = "N";

        winnerCard2 = calculatedCard.get(0);

        // Winner precedence is rank 11, then 9, then 14, then 10, then the highest remaining rank,
        // matching findBestSameSuit. With ">=", the later of equal ranks wins.
        if (hasCardValue(calculatedCard, 11)) {
             winnerCard2 = findCardWithValue(calculatedCard, 11);
        } else if (hasCardValue(calculatedCard, 9)) {
             winnerCard2 = findCardWithValue(calculatedCard, 9);
        } else if (hasCardValue(calculatedCard, 14)) {
             winnerCard2 = findCardWithValue(calculatedCard, 14);
        } else if (hasCardValue(calculatedCard, 10)) {
             winnerCard2 = findCardWithValue(calculatedCard, 10);
        } else
            for (int i = 0; i < calculatedCard.size(); i++) {
                if (cardRank(calculatedCard.get(i)) >= bestForRank) {
                    bestForRank = cardRank(calculatedCard.get(i));


                    winnerCard2 = calculatedCard.get(i);


                }
            }


        int seatWhoWon = 1;


        // trickCards holds the four cards in play order from leadSeat, with seat numbers rising by
        // one and wrapping after 4, so a card's index is (seat - leadSeat) mod 4. For example,
        // with leadSeat 3 a winning card at index 2 belongs to seat 1. All four entries must be
        // present, and if no entry equals winnerCard2, seat 1 is returned.
        if (gameState.leadSeat == bottomSeat) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = posTop;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = posRight;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            }

        } else if (gameState.leadSeat == leftSeat) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = posTop;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = posRight;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            }

        } else if (gameState.leadSeat == posRight) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = posTop;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = posRight;
            }

        } else if (gameState.leadSeat == posTop) {

            if (gameState.trickCards.get(3).equals(winnerCard2)) {
                seatWhoWon = posRight;
            } else if (gameState.trickCards.get(2).equals(winnerCard2)) {
                seatWhoWon = leftSeat;
            } else if (gameState.trickCards.get(1).equals(winnerCard2)) {
                seatWhoWon = bottomSeat;
            } else if (gameState.trickCards.get(0).equals(winnerCard2)) {
                seatWhoWon = posTop;
            }

        }


        return seatWhoWon;


    }

    /**
     * Decides a computer player's bid from the point cards in its hand.
     * A bid not above the current highest bid becomes "Pass".
     *
     * @param cardList cards in the player's hand
     * @param userBid  seat of the bidding player
     * @return the bid, or "Pass"
     */
    public final String decideBid(final ArrayList<String> cardList, int userBid) {
        int aceCount = 0, tenCount = 0, kingCount = 0, queenCount = 0;
        // contains tests the whole card string, suit text included, so a suit part holding these
        // digits would also be counted.
        for (int i = 0; i < cardList.size(); i++) {
            if (cardList.get(i).contains("14"))
                aceCount++;
            if (cardList.get(i).contains("10"))
                tenCount++;
            if (cardList.get(i).contains("9"))
                kingCount++;
            if (cardList.get(i).contains("11"))
                queenCount++;
        }
        // Queens score 30, nines 20, and tens and aces 10 each. For example, two 11s and one 9
        // give 80, which is above 60, so the bid is "17". A total of 40 stays at "14".
        int pointsBeforeSelectingTrump=(queenCount*30)+(kingCount*20)+(tenCount*10)+(aceCount*10);

        String bid = "14";

            if (pointsBeforeSelectingTrump>60){
            bid = "17";
        }else if (pointsBeforeSelectingTrump>50){
            bid = "16";
        }else if (pointsBeforeSelectingTrump>40){
            bid = "15";
        }else if (pointsBeforeSelectingTrump<=30 && highestBid != 0){
            bid = "Pass";
        }

        if (bid.equals("Pass")) bidPasses++;
        else {
            if (highestBid >= Integer.parseInt(bid)) {
                bidPasses++;
                bid = "Pass";
            } else {
                // An accepted bid makes this seat the bidder and resets the pass count to zero.
                bidderSeat = userBid;
                highestBid = Integer.parseInt(bid);
                bidPasses = 0;
            }
        }

        return bid;
    }

    public final int absoluteLeft(View view) {
        // Lefts are summed up the parent chain until the parent is the root view, giving an x
        // relative to the root. Before layout, getLeft is 0.
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        } else {
            return view.getLeft() + absoluteLeft((View) view.getParent());
        }
    }

	// Slides the four played cards toward the seat that won the trick
	public final void animateCollectCards(int winnerSeat) {
		// Cleared first so the next trick starts with no cards recorded per player. selectedCard
		// goes back to its initial -1.
		cardsByPlayer.clear();
		selectedCard = 0 - 1;

		TranslateAnimation leftSlide = null;
		TranslateAnimation topSlide = null;
		TranslateAnimation rightSlide = null;
		TranslateAnimation bottomSlide = null;

		bringOrder = 0;
		// winnerSeat must be one of bottomSeat, leftSeat, posRight or posTop. Any other value
		// leaves all four slides null when they are started below.
		if (winnerSeat == bottomSeat || winnerSeat == posRight) {

			// Bottom and right winners move the cards vertically by 35% of screen width, down for
			// bottom and up for right. A 720 px width gives 252 px.
			float bottom_top = (AppDialogs.screenWidth) * .35f;

			Log.e("PlayingActivity","CollectCardAtWinningUser: bottom top "+bottom_top);

			if (winnerSeat == bottomSeat) {

				leftSlide = new TranslateAnimation(0, 0, 0,
						bottom_top );
				leftSlide.setDuration(animDuration);
				topSlide = new TranslateAnimation(0, 0, 0,
						bottom_top);
				topSlide.setDuration(animDuration);
				topSlide.setFillAfter(false);
				rightSlide = new TranslateAnimation(0, 0, 0,
						bottom_top);
				rightSlide.setDuration(animDuration);
				bottomSlide = new TranslateAnimation(0, 0, 0,
						bottom_top);
				bottomSlide.setDuration(animDuration);

			} else {

				leftSlide = new TranslateAnimation(0, 0, 0,
						0 - bottom_top );
				leftSlide.setDuration(animDuration);
				topSlide = new TranslateAnimation(0, 0, 0,
						0 - bottom_top );
				topSlide.setDuration(animDuration);
				topSlide.setFillAfter(false);
				rightSlide = new TranslateAnimation(0, 0, 0,
						0 - bottom_top );
				rightSlide.setDuration(animDuration);
				bottomSlide = new TranslateAnimation(0, 0, 0,
						0 - bottom_top);
				bottomSlide.setDuration(animDuration);
			}

		} else if (winnerSeat == leftSeat || winnerSeat == posTop) {

			// Left and top winners move the cards horizontally by 41% of screen height, toward
			// negative X for left and positive X for top. A 1280 px height gives about 525 px.
			float bottom_top = (AppDialogs.screenHeight * .41f);
			float top_bottom = (AppDialogs.screenHeight * .41f);

			Log.e("PlayingActivity","CollectCardAtWinningUser: bottom top "+bottom_top);

			if (winnerSeat == leftSeat) {

				leftSlide = new TranslateAnimation(0, 0 - bottom_top, 0,
						0);
				leftSlide.setDuration(animDuration);
				topSlide = new TranslateAnimation(0, 0 - bottom_top, 0,
						0);
				topSlide.setDuration(animDuration);
				topSlide.setFillAfter(false);
				rightSlide = new TranslateAnimation(0, 0 - bottom_top, 0,
						0);
				rightSlide.setDuration(animDuration);
				bottomSlide = new TranslateAnimation(0, 0 - bottom_top, 0,
						0);
				bottomSlide.setDuration(animDuration);

			} else {

				leftSlide = new TranslateAnimation(0, top_bottom, 0,
						0);
				leftSlide.setDuration(animDuration);
				topSlide = new TranslateAnimation(0, top_bottom, 0,
						0);
				topSlide.setDuration(animDuration);
				topSlide.setFillAfter(false);
				rightSlide = new TranslateAnimation(0, top_bottom, 0,
						0);
				rightSlide.setDuration(animDuration);
				bottomSlide = new TranslateAnimation(0, top_bottom, 0,
						0);
				bottomSlide.setDuration(animDuration);
			}

		}

		bottomCardView.startAnimation(leftSlide);
		rightCardView.startAnimation(rightSlide);
		topCardView.startAnimation(topSlide);
		leftCardView.startAnimation(bottomSlide);

		Handler postDelHndlr = new Handler();
		// Fires 50 ms before the slides end, at 350 ms, so the follow-up runs while the cards are
		// still moving.
		postDelHndlr.postDelayed(new PlayingPostRunnable(this), animDuration-50);
	}

	// Top offset of the view summed up through its parents to the root view
	public final int getTopInRoot(View view) {
		// Recursion stops at the root's direct child, so the root's own top is never added. The
		// view must be attached below the root, because a detached view has no View parent to walk
		// to.
		if (view.getParent() == view.getRootView()) {
			return view.getTop();
		} else {
			return view.getTop() + getTopInRoot((View) view.getParent());
		}
	}

	public void updateBidButtons(int n) {
		// bid buttons

		int background = R.drawable.number_buton_sel;

		// Every button is reset to enabled first, so a call with a lower n than the previous one
		// re-enables buttons.
		bidButton.setBackgroundResource(background);
		bidButton.setClickable(true);
		bidButton15.setBackgroundResource(background);
		bidButton15.setClickable(true);
		bidButton16.setBackgroundResource(background);
		bidButton16.setClickable(true);
		bidButton17.setBackgroundResource(background);
		bidButton17.setClickable(true);
		bidButton18.setBackgroundResource(background);
		bidButton18.setClickable(true);
		bidButton19.setBackgroundResource(background);
		bidButton19.setClickable(true);
		bidButton20.setBackgroundResource(background);
		bidButton20.setClickable(true);
		bidButton21.setBackgroundResource(background);
		bidButton21.setClickable(true);
		bidButton22.setBackgroundResource(background);
		bidButton22.setClickable(true);
		bidButton23.setBackgroundResource(background);
		bidButton23.setClickable(true);
		bidButton24.setBackgroundResource(background);
		bidButton24.setClickable(true);
		bidButton25.setBackgroundResource(background);
		bidButton25.setClickable(true);
		bidButton26.setBackgroundResource(background);
		bidButton26.setClickable(true);
		bidButton27.setBackgroundResource(background);
		bidButton27.setClickable(true);
		bidButton28.setBackgroundResource(background);
		bidButton28.setClickable(true);


		passButton.setBackgroundResource(R.drawable.btn_profile);
		passButton.setClickable(true);
		// Every bid up to and including n is disabled, leaving only higher bids clickable. For n =
		// 17, 14 to 17 are disabled and 18 to 28 stay enabled. An n below 14 leaves all bids
		// enabled, and 28 or more disables them all.
		if (n >= 14) {

			background = R.drawable.bid_disable;

			bidButton.setBackgroundResource(background);
			bidButton.setClickable(false);
		}
		if (n >= 15) {

			background = R.drawable.bid_disable;

			bidButton15.setBackgroundResource(background);
			bidButton15.setClickable(false);
		}
		if (n >= 16) {

			background = R.drawable.bid_disable;

			bidButton16.setBackgroundResource(background);
			bidButton16.setClickable(false);
		}
		if (n >= 17) {

			background = R.drawable.bid_disable;

			bidButton17.setBackgroundResource(background);
			bidButton17.setClickable(false);
		}
		if (n >= 18) {

			background = R.drawable.bid_disable;

			bidButton18.setBackgroundResource(background);
			bidButton18.setClickable(false);
		}
		if (n >= 19) {

			background = R.drawable.bid_disable;

			bidButton19.setBackgroundResource(background);
			bidButton19.setClickable(false);
		}
		if (n >= 20) {

			background = R.drawable.bid_disable;

			bidButton20.setBackgroundResource(background);
			bidButton20.setClickable(false);
		}
		if (n >= 21) {

			background = R.drawable.bid_disable;

			bidButton21.setBackgroundResource(background);
			bidButton21.setClickable(false);
		}
		if (n >= 22) {

			background = R.drawable.bid_disable;

			bidButton22.setBackgroundResource(background);
			bidButton22.setClickable(false);
		}
		if (n >= 23) {

			background = R.drawable.bid_disable;

			bidButton23.setBackgroundResource(background);
			bidButton23.setClickable(false);
		}
		if (n >= 24) {

			background = R.drawable.bid_disable;

			bidButton24.setBackgroundResource(background);
			bidButton24.setClickable(false);
		}
		if (n >= 25) {

			background = R.drawable.bid_disable;

			bidButton25.setBackgroundResource(background);
			bidButton25.setClickable(false);
		}
		if (n >= 26) {

			background = R.drawable.bid_disable;

			bidButton26.setBackgroundResource(background);
			bidButton26.setClickable(false);
		}
		if (n >= 27) {

			background = R.drawable.bid_disable;

			bidButton27.setBackgroundResource(background);
			bidButton27.setClickable(false);
		}
		if (n >= 28) {

			background = R.drawable.bid_disable;

			bidButton28.setBackgroundResource(background);
			bidButton28.setClickable(false);
		}

		// With n == 0 every bid stays open but pass cannot be clicked.
		if (n == 0) {
			passButton.setBackgroundResource(R.drawable.passbutton1);
			passButton.setClickable(false);
		}
	}

	public int indexOfCardValue(int i) {
		int index = 0;
		// There is no early exit, so the last matching position wins. A value missing from
		// cardOrder returns 0, the same as value 7 at index 0.
		for (int j = 0; j < cardOrder.length; j++) {
			if (i == cardOrder[j]) {
				index = j;
			}
		}

		return index;
	}

	/**
	 * Returns the first card in list order whose value equals i. Returns "" when nothing matches,
	 * including for an empty list.
	 */
	public final String findCardWithValue(ArrayList<String> arraylist, int i) {
		for (int k = 0; k < arraylist.size(); k++) {
			if (i == getCardValue(arraylist.get(k))) {
				return arraylist.get(k);
			}
		}

		return "";
	}

	public final void showQuitDialog() {
		// The dialog is built and laid out only once, then reused. The texts below are set on
		// every call because bidLocked may have changed.
		if (quitDialog == null) {
			quitDialog = new Dialog(this, R.style.Theme_Transparent);
			quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			quitDialog.setContentView(R.layout.alert_dialog);
			quitDialog.setCancelable(false);

			FrameLayout frameLayoutMain = (FrameLayout) quitDialog.findViewById(R.id.main_frame);
			TextView textViewTitle = (TextView) quitDialog.findViewById(R.id.title);
			ImageView imageViewLine = (ImageView) quitDialog.findViewById(R.id.line);
			dialogMessage = (TextView) quitDialog.findViewById(R.id.message);
			dialogPositiveButton = (Button) quitDialog.findViewById(R.id.button1);
			dialogNegativeButton = (Button) quitDialog.findViewById(R.id.button2);

			frameLayoutMain.setBackgroundResource(R.drawable.bid_selection_popup_bg);
			textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40f));
			dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));
			dialogPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));
			dialogNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));

			imageViewLine.setVisibility(View.GONE);

			textViewTitle.setTypeface(appFonts.poetsenFont);
			dialogMessage.setTypeface(appFonts.poetsenFont);
			dialogPositiveButton.setTypeface(appFonts.poetsenFont);
			dialogNegativeButton.setTypeface(appFonts.poetsenFont);

			textViewTitle.setText(String.format("%s", "Exit"));

			dialogNegativeButton.setVisibility(View.VISIBLE);
			dialogPositiveButton.setVisibility(View.VISIBLE);

			// Sizes scale from a 1280 x 720 reference, multiplying before the integer division.
			// For example, screenHeight 1920 and screenWidth 1080 give a 1500 x 654 frame.
			int w = 1000 * AppDialogs.screenHeight / 1280;
			int h = 436 * AppDialogs.screenWidth / 720;

			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(w, h,
					Gravity.CENTER_HORIZONTAL);

			frameLayoutMain.setLayoutParams(flp);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = AppDialogs.screenWidth * 60 / 720;
			textViewTitle.setLayoutParams(layoutParams);

			int lw = 160 * AppDialogs.screenHeight / 1280;
			// Keeps the line at a 160:6 ratio, so screenHeight 1280 gives 160 x 6 px. The line is
			// GONE, so these params take no space.
			int lh = 6 * lw / 160;

			LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(lw, lh);
			layoutParams4.bottomMargin = 15;
			layoutParams4.topMargin = 15;
			imageViewLine.setLayoutParams(layoutParams4);

			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams2.topMargin = AppDialogs.screenWidth * 60 / 720;
			dialogMessage.setLayoutParams(layoutParams2);

			int bw = 177 * AppDialogs.screenHeight / 1280;
			// Keeps the buttons at a 177:77 ratio, so screenHeight 1280 gives 177 x 77 px. The No
			// button then sits bw/10, or 17 px, to the right.
			int bh = 77 * bw / 177;

			LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(bw, bh);
			layoutParams3.topMargin = AppDialogs.screenWidth * 70 / 720;
			dialogPositiveButton.setLayoutParams(layoutParams3);

			LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(bw, bh);
			layoutParams5.topMargin = AppDialogs.screenWidth * 70 / 720;
			layoutParams5.leftMargin = bw / 10;
			dialogNegativeButton.setLayoutParams(layoutParams5);

			dialogPositiveButton.setOnClickListener(new ExitConfirmClickListener(this));

			dialogNegativeButton.setOnClickListener(new ExitCancelClickListener(this));

		}
		// bidLocked only selects the message that warns about losing the bet amount. The button
		// labels are the same either way.
		if (!bidLocked) {
			dialogMessage.setText(String.format("%s", "Are you sure you want to quit?"));
			dialogPositiveButton.setText(String.format("%s", "Yes"));
			dialogNegativeButton.setText(String.format("%s", "No"));
		} else {
			dialogMessage.setText(String.format("%s", "If you leave, you will lose your bet amount. \n Are you sure?"));
			dialogPositiveButton.setText(String.format("%s", "Yes"));
			dialogNegativeButton.setText(String.format("%s", "No"));
		}

		AppDialogs.showDialog(quitDialog);
	}

	// Formats milliseconds as mm:ss
	public final String formatTime(long l) {
		// Minutes are not capped at 60: 125000 ms gives "02:05" and 3725000 ms gives "62:05".
		// Input is expected to be non-negative.
		long l1 = l / 1000L;
		long l2 = l1 / 60L;
		l1 %= 60L;
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append(padTwoDigits(l2));
		stringbuilder.append(":");
		stringbuilder.append(padTwoDigits(l1));
		return stringbuilder.toString();
	}

	/**
	 * Only values below 10 are padded. A value of 100 or more prints all its digits.
	 */
	public final String padTwoDigits(long l) {
		if (l < 10L) {
			StringBuilder stringbuilder = new StringBuilder();
			stringbuilder.append("0");
			stringbuilder.append(l);
			return stringbuilder.toString();
		} else {
			StringBuilder stringbuilder1 = new StringBuilder();
			stringbuilder1.append("");
			stringbuilder1.append(l);
			return stringbuilder1.toString();
		}
	}

	public final void startBackCardFlip() {

		// Both card views are raised above their siblings before the back card is shown, and
		// invalidate redraws the table.
		animatedCard.bringToFront();
		backCardView.bringToFront();
		tableLayout.invalidate();

		backCardView.setVisibility(View.VISIBLE);
		backCardView.setImageResource(R.drawable.back_card);
		tableLayout.invalidate();

		// Three steps are timed from this call: the flip at 100 ms, the card image update at 300
		// ms and the slide follow-up at 900 ms. Handler() binds to the calling thread's Looper, so
		// this must run on a thread that has one, such as the main thread.
		Handler handler2 = new Handler();
		handler2.postDelayed(new FlipCardRunnable(this), 100);

		Handler handle = new Handler();
		handle.postDelayed(new CardImageUpdateTask(this), 300);

		// uiHandler is static, so it is created once and shared by every instance of this
		// activity.
		if (uiHandler == null) {
			uiHandler = new Handler();
		}

		uiHandler.postDelayed(new PostSlideAnimationTask(this), 900);
	}

	public final int getPlayerCount() {
		// Starts at 1 and adds one for each left_user_, top_user_ and right_user_ name key
		// present, so the result is 1 to 4.
		int i = 1;
		if (playerInfoMap.containsKey((new StringBuilder()).append("left_user_").append("name").toString())) {
			i++;
		}
		if (playerInfoMap.containsKey((new StringBuilder()).append("top_user_").append("name").toString())) {
			i++;
		}
		if (playerInfoMap.containsKey((new StringBuilder()).append("right_user_").append("name").toString())) {
			i++;
		}
		return i;
	}

	public final void clearRoundState() {

		// In this method 4 is View.INVISIBLE and 8 is View.GONE.
		loadingPanel.setVisibility(4);
		roundLimit = Math.round(roundLimit);

		// The hand and table lists are emptied before resetBoard and resetRound run.
		gameState.leftHandCards.clear();
		gameState.topHandCards.clear();
		gameState.rightHandCards.clear();
		gameState.bottomHandCards.clear();


		gameState.wonCards.clear();
		gameState.discardedCards.clear();
		gameState.playedCards.clear();
		gameState.tableCards.clear();
		// The last game's trick, hukam, void suits and hand layout go too.
		gameState.players.clear();
		gameState.hukam = "N";
		gameState.hukamCard = "N";
		GameState.hukamOpened = false;
		for (boolean[] voids : new boolean[][]{gameState.seat1MissingSuits, gameState.seat2MissingSuits,
				gameState.seat3MissingSuits, gameState.seat4MissingSuits}) {
			Arrays.fill(voids, false);
		}
		cardOffsets = new float[8];

		resetBoard();
		resetRound();

		resetPlayerViews();
		showPlayerBadge(0);

		resetBidViews();

		bidActionLabel.setVisibility(4);
		bidderName.setVisibility(4);
		cardLabelC.setVisibility(4);
		bottomUserBid.setVisibility(4);
		bottomScoreView.setVisibility(4);
		cardLabelB.setVisibility(4);

		cardImageLeft.setVisibility(8);
		bottomBidIcon.setVisibility(8);
		leftBidIcon.setVisibility(8);
		rightBidIcon.setVisibility(8);

	}

	public final int calculateRoundPoints() {
		int totalPoints = 0;
		ArrayList<String> cardsOnTable = gameState.tableCards;
		int i = 0;
		// Values 11, 9, 14 and 10 score 3, 2, 1 and 1, and all others score 0. Table values 11, 9,
		// 14, 7 give 6, and an empty table gives 0.
		do {
			if (i >= cardsOnTable.size()) {
				return totalPoints;
			}
			if (getCardValue(cardsOnTable.get(i)) == 11) {
				totalPoints += 3;
			}
			if (getCardValue(cardsOnTable.get(i)) == 9) {
				totalPoints += 2;
			}
			if (getCardValue(cardsOnTable.get(i)) == 14) {
				totalPoints++;
			}
			if (getCardValue(cardsOnTable.get(i)) == 10) {
				totalPoints++;
			}
			i++;
		} while (true);
	}

	public final boolean isAppInForeground() {
		boolean flag = false;
		// "activity" is the ActivityManager service name. The app's own task stays listed while it
		// is in the background, so the importance of its process tells whether it is in front.
		for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) getSystemService("activity")).getRunningAppProcesses()) {
			if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& process.processName.equalsIgnoreCase(getPackageName())) {
				flag = true;
			}
		}
		return flag;
	}

	public final String getLeadSuit() {
		String leadingCard;
		// Returns the text before the first "-" of the first table card, or "N" when the table is
		// empty.
		if (gameState.tableCards.size() > 0) {
			leadingCard = gameState.tableCards.get(0).split("-")[0];
		} else {
			leadingCard = "N";
		}
		return leadingCard;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (button == soundCheckBox) {

			// Ringer mode is read again before AppDialogs.soundOn is tested below.
			gameConfig.readRingerMode(this);
			soundManager.playButtonClick();

			// The choice is stored before the device flag is tested. The device-off branch below
			// undoes it through setChecked(false).
			PreferenceManager.setSound(isChecked);
			if (PreferenceManager.isSound()) {

				if (AppDialogs.soundOn) {
					soundIcon.setImageResource(R.drawable.icn_sound);
				} else {
					// Unchecking here fires this listener again with isChecked false, which stores
					// sound as off and shows the off icon before the alert appears.
					soundCheckBox.setChecked(false);
					showAlertDialog(this, true, false, "Please Enable It From Device Setting", "Alert");
				}

			} else {
				soundIcon.setImageResource(R.drawable.icn_soundoffpng);
			}

		} else if (button == vibrateCheckBox) {

			gameConfig.readRingerMode(this);
			soundManager.playButtonClick();

			PreferenceManager.setVibrate(isChecked);

			if (PreferenceManager.isVibrate()) {

				if (AppDialogs.vibrateOn) {
					vibrateIcon.setImageResource(R.drawable.icnvibrate);
				} else {
					// Unchecking here re-enters this listener with isChecked false, so vibrate
					// also ends up stored as off.
					vibrateCheckBox.setChecked(false);
					showAlertDialog(this, true, false, "Please Enable It From Device Setting", "Alert");
				}

			} else {
				vibrateIcon.setImageResource(R.drawable.icnvibrateoff);
			}

		}
	}

    @Override
    public void onClick(View v) {

        // ignore clicks that come less than a second after the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {

            return;
        }

        // Set for every click that gets past the guard, even one that matches no branch, so any
        // tap blocks all taps for the next 1000 ms. elapsedRealtime is monotonic, so changing the
        // wall clock cannot open or close this window.
        lastClickTime = SystemClock.elapsedRealtime();
        // There is no return after this chain, so the chain below still runs; with the panel open,
        // closeButton plays its click sound here and again below, where it also dismisses
        // activeDialog.
        if (trumpPanel.getVisibility() == View.VISIBLE) {
            Log.e("PlayingActivity", "onClick: bid selection popup ");

            // Bids are sent as strings: bidButton sends "14", bidButton1 "15", the others their
            // own number, and passButton "Pass". A button made unclickable ignores the tap, though
            // the tap still uses up the one-second window.
            if (v == bidButton && bidButton.isClickable()) {
                // handleUserAction runs before the bid is sent on every bid path; the cancel path
                // alone passes 2 instead of 1.
                handleUserAction(1);
                handleBid("14");
            } else if (v == bidButton1 && bidButton1.isClickable()) {
                handleUserAction(1);
                handleBid("15");
            } else if (v == bidButton16 && bidButton16.isClickable()) {
                handleUserAction(1);
                handleBid("16");
            } else if (v == bidButton17 && bidButton17.isClickable()) {
                handleUserAction(1);
                handleBid("17");
            } else if (v == bidButton18 && bidButton18.isClickable()) {
                handleUserAction(1);
                handleBid("18");
            } else if (v == bidButton19 && bidButton19.isClickable()) {
                handleUserAction(1);
                handleBid("19");
            } else if (v == bidButton20 && bidButton20.isClickable()) {
                handleUserAction(1);
                handleBid("20");
            } else if (v == bidButton21 && bidButton21.isClickable()) {
                handleUserAction(1);
                handleBid("21");
            } else if (v == bidButton22 && bidButton22.isClickable()) {
                handleUserAction(1);
                handleBid("22");
            } else if (v == bidButton23 && bidButton23.isClickable()) {
                handleUserAction(1);
                handleBid("23");
            } else if (v == bidButton24 && bidButton24.isClickable()) {
                handleUserAction(1);
                handleBid("24");
            } else if (v == bidButton11 && bidButton11.isClickable()) {
                handleUserAction(1);
                handleBid("25");
            } else if (v == bidButton12 && bidButton12.isClickable()) {
                handleUserAction(1);
                handleBid("26");
            } else if (v == bidButton13 && bidButton13.isClickable()) {
                handleUserAction(1);
                handleBid("27");
            } else if (v == bidButton14 && bidButton14.isClickable()) {
                handleUserAction(1);
                handleBid("28");
            } else if (v == passButton && passButton.isClickable()) {
                handleUserAction(1);
                handleBid("Pass");
            } else if (v == bidSlot0) {

                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(0), 0);

            } else if (v == bidSlot1) {
                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(1), 1);
            } else if (v == bidSlot2) {
                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(2), 2);
            } else if (v == bidSlot3) {
                handleUserAction(1);
                adHelper.playButtonClick();
                showPlayedCard(gameState.trumpOptions.get(3), 3);

            } else if (v == confirmButton) {
                adHelper.playButtonClick();
                handleUserAction(1);
                sendPlayedCard(bottomSeat);

            } else if (v == cancelButton) {
                adHelper.playButtonClick();
                handleUserAction(2);

            } else if (v == closeButton) {
                adHelper.playButtonClick();
            }

        }


        if (v == backButton) {

            Log.e("PlayingActivity", "onClick: back " + backEnabled);

            // When back is enabled it toggles activeDialog: a showing dialog is dismissed,
            // otherwise it is shown.
            if (backEnabled) {
                adHelper.playButtonClick();
                tableLayout.invalidate();
                if (activeDialog != null && activeDialog.isShowing()) {
                    dismissDialog(activeDialog);
                } else {
                    AppDialogs.showDialog(activeDialog);
                }
            }

        } else if (v == closeButton) {
            dismissDialog(activeDialog);
            adHelper.playButtonClick();
        } else if (v == exitIcon || v == exitText) {

            dismissDialog(activeDialog);
            adHelper.playButtonClick();
            // A failure while building the quit dialog is logged, so the click does not crash the
            // activity.
            try {
                showQuitDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == bottomCard) {

            adHelper.playButtonClick();
            countActivePlayers();

        } else if (v == null) {

            adHelper.playButtonClick();

        } else if (v == avatarBottom) {
            adHelper.playButtonClick();
            Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
            myAc.putExtra("MyProfile", true);
            // Both extras are true only for the player's own profile; other players' profiles get
            // MyProfile false and an ID instead.
            myAc.putExtra("FromWhere", true);
            startActivity(myAc);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == leftUserImage) {

            if (playerInfoMap.containsKey("left_user_name") && playerInfoMap.containsKey("left_user_id")) {

                // Both the name and the id key must be present. An id of "comp" ends the click
                // silently, with no sound and no profile screen.
                if (playerInfoMap.get("left_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();
                Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
                myAc.putExtra("MyProfile", false);
                myAc.putExtra("ID", playerInfoMap.get("left_user_id"));
                startActivity(myAc);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            }

        } else if (v == topUserImage) {

            if (playerInfoMap.containsKey("top_user_name") && playerInfoMap.containsKey("top_user_id")) {

                if (playerInfoMap.get("top_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
                myAc.putExtra("MyProfile", false);
                myAc.putExtra("ID", playerInfoMap.get("top_user_id"));
                startActivity(myAc);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            }


        } else if (v == null) {

            if (bootRequired) {

                adHelper.playButtonClick();
                bootRequired = false;
                new Handler().postDelayed(new PlayingFlagRunnable(PlayingActivity.this), 150);
            }


        } else if (v == tableInfoButton || v == tableInfoText) {

            adHelper.playButtonClick();

            // Any open game dialog is dismissed first so the table info dialog is not stacked over
            // it. A new Dialog is built on each tap.
            dismissDialog(activeDialog);

            tableInfoDialog = new Dialog(PlayingActivity.this, R.style.Theme_Transparent);
            tableInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tableInfoDialog.setContentView(R.layout.alert_dialog_small_1);
            tableInfoDialog.setCancelable(true);
            // requireNonNull throws if the dialog has no window, and the animation needs one.
            Objects.requireNonNull(tableInfoDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            SoundManager soundManager = SoundManager.getInstance(this.getApplicationContext());

            AssetManager assets = getAssets();
            Typeface medium = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
            Typeface roboto_bold = Typeface.createFromAsset(assets, "fonts/Roboto-Black_74.ttf");


            ConstraintLayout main_parent_frame = tableInfoDialog.findViewById(R.id.main_parent_frame);
            TextView title = tableInfoDialog.findViewById(R.id.title);
            TextView message = tableInfoDialog.findViewById(R.id.message);
            TextView message2 = tableInfoDialog.findViewById(R.id.message2);
            Button button1 = tableInfoDialog.findViewById(R.id.button1);
            Button button2 = tableInfoDialog.findViewById(R.id.button2);
            Button button4 = tableInfoDialog.findViewById(R.id.button4);
            ImageView close = tableInfoDialog.findViewById(R.id.close);


            // Sizes are in raw pixels scaled by screen height, with a base of 40 for the title and
            // 30 for the buttons, so text keeps its proportion across devices.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(40f));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));
            button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleHeight(30f));


            title.setTypeface(medium);
            message.setTypeface(medium);
            message2.setTypeface(medium);
            button1.setTypeface(medium);
            button2.setTypeface(medium);
            button4.setTypeface(medium);

            title.setText(String.format("%s", "Table Information"));
            // Only the bootKey read is guarded; if it fails, the message keeps its layout text and
            // the dialog is still shown.
            try {
                message.setText(String.format(": %s", gameConfig.bootKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
            message2.setText(String.format(": %s", gameConfig.ackFlag));
            message2.setVisibility(View.VISIBLE);
            button1.setText(String.format("%s", "OK"));
            // All three buttons are hidden. The dialog closes through the close icon, a tap on the
            // outer frame, or back, since it is cancelable.
            button1.setVisibility(View.GONE);
            button2.setText(String.format("%s", "Buy Chips"));
            button4.setText(String.format("%s", "Free Chips"));

            button2.setVisibility(View.GONE);

            button4.setVisibility(View.GONE);


            close.setOnClickListener(new TableInfoCloseClickListener(this, soundManager));


            main_parent_frame.setOnClickListener(new PlayingDismissClickListener(this, soundManager));


            AppDialogs.showDialog(tableInfoDialog);


        } else if (v == null) {

            adHelper.playButtonClick();
            Intent vi = new Intent(PlayingActivity.this, BuyChips.class);
            startActivity(vi);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (v == leftGiftIcon) {

            // leftGiftIcon is gated on the left player's keys, topGiftIcon on the top player's,
            // and rightGiftIcon on the right player's. Each calls countActivePlayers instead of
            // opening a profile.
            if (playerInfoMap.containsKey("left_user_name") && playerInfoMap.containsKey("left_user_id")) {

                if (playerInfoMap.get("left_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                countActivePlayers();
            }


        } else if (v == topGiftIcon) {

            if (playerInfoMap.containsKey("top_user_name") && playerInfoMap.containsKey("top_user_id")) {

                if (playerInfoMap.get("top_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                countActivePlayers();


            }


        } else if (v == rightGiftIcon) {

            if (playerInfoMap.containsKey("right_user_name") && playerInfoMap.containsKey("right_user_id")) {

                if (playerInfoMap.get("right_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                countActivePlayers();


            }


        } else if (v == rightUserImage) {

            if (playerInfoMap.containsKey("right_user_name") && playerInfoMap.containsKey("right_user_id")) {

                if (playerInfoMap.get("right_user_id").equals("comp")) {
                    return;
                }

                adHelper.playButtonClick();

                Intent myAc = new Intent(getApplicationContext(), ProfileScreen.class);
                myAc.putExtra("MyProfile", false);
                myAc.putExtra("ID", playerInfoMap.get("right_user_id"));
                startActivity(myAc);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

            }

        }
    }

    public final void onHukamOpened(String data) {
        // The static flag is set before parsing, so it stays true even when the payload is
        // malformed.
        GameState.hukamOpened = true;


        try {
            JSONObject parser = new JSONObject(data);
            JSONObject messageObject = parser.getJSONObject("data");
            hukamSeat = messageObject.getInt("hseat");
            currentTrump = messageObject.getString("card");
            gameState.hukam = messageObject.getString("hukam");
            // From now on the hukam suit is the trump of every trick.
            gameState.trumpSuit = gameState.hukam;
            int seat = messageObject.getInt("seat");

            // suitCodes and trumpIcons share indexes. A hukam code not in suitCodes leaves both
            // icons unchanged.
            for (int i = 0; i < suitCodes.length; i++) {
                if (gameState.hukam.equals(suitCodes[i])) {
                    hukumIcon.setImageResource(trumpIcons[i]);
                    hukumMiddleIcon.setImageResource(trumpIcons[i]);
                }
            }
            hukamMiddleBack.setVisibility(View.INVISIBLE);

            if (seat == bottomSeat) {
                bottomMessage.setVisibility(View.VISIBLE);
            } else if (seat == leftSeat) {
                chatBoxLeft.setVisibility(View.VISIBLE);
            } else if (seat == posRight) {
                // Seat posRight uses chatBoxTop and posTop uses chatBoxRight, matching the
                // thrown-card view pairing in updateThrownCardBackgrounds.
                chatBoxTop.setVisibility(View.VISIBLE);
            } else if (seat == posTop) {
                chatBoxRight.setVisibility(View.VISIBLE);
            }

            // HideIndicatorRunnable is posted for this seat after 3000 ms. A JSON error above
            // jumps past both the show and this post.
            new Handler().postDelayed(new HideIndicatorRunnable(PlayingActivity.this,seat), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bottomBidIcon.getAnimation()!=null) { bottomBidIcon.clearAnimation(); }

        if (cardImageLeft.getAnimation()!=null) { cardImageLeft.clearAnimation(); }

        if (leftBidIcon.getAnimation()!=null) { leftBidIcon.clearAnimation(); }

        if (rightBidIcon.getAnimation()!=null) { rightBidIcon.clearAnimation(); }

        // A null adHelper throws here and is swallowed, so the hukam animation still runs without
        // sound.
        try {
            if (adHelper.isReady() && PreferenceManager.isSound()) {
                SoundManager.handler.post(HukumOpenSoundTask.instance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With animations off, the table jumps straight to its final hukam-open state.
        // refreshCards(-1) runs only while cards are dimmed.
        if (!animationsEnabled) {
            backCardView.setVisibility(View.GONE);
            animatedCard.setVisibility(View.GONE);
            animatedCard.setImageResource(R.drawable.back_card);
            hukumIcon.setVisibility(View.VISIBLE);
            hukumIconRotation.start();
            hukumBack.setVisibility(View.VISIBLE);
            cardImageLeft.setVisibility(View.GONE);
            leftBidIcon.setVisibility(View.GONE);
            rightBidIcon.setVisibility(View.GONE);
            bottomBidIcon.setVisibility(View.GONE);

            updateThrownCardBackgrounds();
            redrawCards();
            
            if (cardsDimmed) {
                refreshCards(-1);
            }
        } else {
            updateThrownCardBackgrounds();
        }
        // Each branch animates one icon for the seat that opened the hukam: leftSeat uses
        // cardImageLeft, posTop uses rightBidIcon, posRight uses leftBidIcon and bottomSeat uses
        // bottomBidIcon. Any other hukamSeat, including the initial 0, animates nothing.
        if (hukamSeat == leftSeat) {

            float toY = 0;
            // Horizontal travel comes from screenHeight and vertical travel from screenWidth. With
            // screenHeight 1080 this is 486 px.
            float toX = 0.45f * AppDialogs.screenHeight;
            Log.e("PlayingActivity", "OpenHukamAnimation: left toX " + toX+" toY "+toY );
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0,                 // fromXDelta
                    toX,               // toXDelta
                    0,                 // fromYDelta
                    toY);
            translateAnimation.setDuration(400);



            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0.6f, 1f, // fromX, toX
                    0.6f, 1.0f, // fromY, toY
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            // The view snaps back when the 400 ms set ends. The runnable posted below uses the
            // same 400 ms delay, so it runs as the set finishes; change both values together.
            animationSet.setFillAfter(false);

            tableLayout.invalidate();

            tableLayout.invalidate();

            cardImageLeft.setVisibility(View.VISIBLE);
            cardImageLeft.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (uiHandler == null) {

                uiHandler = new Handler();
            }

            new Handler().postDelayed(
                new ClearSecondaryViewRunnable(PlayingActivity.this), 400);
        } else if (hukamSeat == posTop) {

            float toY = 0;
            float toX = 0.45f * AppDialogs.screenHeight;
            Log.e("PlayingActivity", "OpenHukamAnimation: right " +
                "toX " + (-toX) + " toY " + toY);

            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,// fromXDelta
                -toX,// toXDelta
                0,  // fromYDelta
                toY);
            translateAnimation.setDuration(400);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f,
                1f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setFillAfter(false);

            tableLayout.invalidate();

            tableLayout.invalidate();

            rightBidIcon.setVisibility(View.VISIBLE);
            rightBidIcon.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (uiHandler == null) {

                uiHandler = new Handler();
            }

            new Handler().postDelayed(
                new HideRightBidIconRunnable(PlayingActivity.this), 400);
        } else if (hukamSeat == posRight) {

            float toX = 0.04f * AppDialogs.screenHeight;
            float toY = 0.4f * AppDialogs.screenWidth;

            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,       // fromXDelta (current X)
                -toX,    // toXDelta (left side par jane ke liye negative)
                0,       // fromYDelta (current Y)
                toY      // toYDelta (upar se neeche aaye)
            );

            Log.e("PlayingActivity", "OpenHukamAnimation: top " +
                "toX " + (-toX) + " toY " + toY);


            translateAnimation.setDuration(400);


            ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f,
                1f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setFillAfter(false);

            tableLayout.invalidate();

            tableLayout.invalidate();

            leftBidIcon.setVisibility(View.VISIBLE);
            leftBidIcon.startAnimation(animationSet);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            if (uiHandler == null) {

                uiHandler = new Handler();
            }

            new Handler().postDelayed(
                new ClearPrimaryViewRunnable(PlayingActivity.this), 400);

        } else if (hukamSeat == bottomSeat) {
            // With screenWidth 1920 the card moves 658.56 px up, and with screenHeight 1080 it
            // moves 486 px right.
            float toY = -(0.343f * AppDialogs.screenWidth);
            float toX = 0.45f * AppDialogs.screenHeight;
            Log.e("PlayingActivity", "OpenHukamAnimation: bottom " +
                "toX " + toX + " toY " + toY);

            TranslateAnimation translateAnimation = new TranslateAnimation(
                0,                 // fromXDelta
                toX,                 // toXDelta
                0,                 // fromYDelta
                toY);// toYDelta
            translateAnimation.setDuration(400);


            ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.6f, 1f,
                0.6f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setFillAfter(false);

            tableLayout.invalidate();
            tableLayout.invalidate();

            bottomBidIcon.setVisibility(View.VISIBLE);
            bottomBidIcon.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            new Handler().postDelayed(
                new HideBottomBidIconTask(PlayingActivity.this), 400);
        }

    }

    /**
     * Handles a turn message. It clears every turn timer, then either starts the local player's
     * turn (highlight, sound, vibration, notification) or schedules another seat's play.
     */
    public final void onTurnChanged(String data) {

        try{
            if(adHelper!=null) {
                adHelper.pauseMediaPlayer();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        try{
            // Timers are hidden before parsing, so a stale one never lingers, even on a bad
            // message.
            rightSeatProgress.setVisibility(View.GONE);
            bottomProgress.setVisibility(View.GONE);
            progressBottom2.setVisibility(View.GONE);
            leftProgress.setVisibility(View.GONE);

            JSONObject parser = new JSONObject(data);
            JSONObject messageObject = parser.getJSONObject("data");
            int seat = messageObject.getInt("seat");
            // "time" is required: getLong throws if it is absent, and the rest of the handler is
            // skipped.
            long turnTime = messageObject.getLong("time");
            // Only on the bottom seat's own turn do taps on the hand play a card.
            isMyTurn = seat == bottomSeat;

            if (gameState.trumpSuit.equals("N")) {
                clearCardAnimations();
                // While trumpSuit is still "N", bringOrder follows the seat whose turn it is.
                bringOrder = seat;
            }
            cardsDimmed = false;
            highlightAvailable = false;

            int hsValue = 0;
            // "hs" is optional and defaults to 0.
            if (messageObject.has("hs")) {
                hsValue = messageObject.getInt("hs");
            }

            // When hs is 1, the 200 ms PlayingPositionRunnable is not posted for any seat. With
            // trumpMode "K", nothing is scheduled here at all.
            if (hsValue == 1) {
                if (!"K".equals(trumpMode)) {
                    currentSeat = seat;
                    // The player is asked whether to open the hukam, as a bot asks for it. Its Yes and
                    // No answer in onClick while trumpPanel shows.
                    if (seat == bottomSeat) {
                        trumpPanel.setVisibility(View.VISIBLE);
                        openHukumLayout.setVisibility(View.VISIBLE);
                        openHukumLayout.bringToFront();
                    } else {
                        sendPlayedCard(seat);
                    }
                }
            } else if (seat != bottomSeat) {
                PlayingPositionRunnable runnable = new PlayingPositionRunnable(PlayingActivity.this, seat);
                new Handler().postDelayed(runnable, 200);
            }

            if (seat == bottomSeat ) {
                try {
                    if (adHelper.isReady() && PreferenceManager.isSound()) {
                        SoundManager.handler.post(UserTurnSoundTask.instance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activeDialog != null && activeDialog.isShowing()) {
                    dismissDialog(activeDialog);
                }
                highlightAvailable = true;
                // Set before redrawCards so the redraw applies the enable and dim rules to the
                // hand.
                cardsDimmed = true;
                redrawCards();
                vibrate();
                // The notification is shown only when the app is in the background or the screen
                // is locked.
                if(!isAppInForeground() || ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
                    showReloadNotification();
                }
            }

            showPlayerBadge(seat);

            if (seat == bottomSeat) {
                String trump = gameState.trumpSuit;
                boolean isDone = true;

                // With one card left it is played automatically. The exception is when the local
                // player is the bidder and hukam is still "N"; then the card is only enabled.
                if (gameState.handCards.size() == 1) {
                    if (gameState.hukam.equals("N") && bottomSeat == bidderSeat) {
                        for (int i = 0; i < gameState.handCards.size(); i++) {
                            cardViews[i].setEnabled(true);
                            cardViews[i].setColorFilter(clearColor);
                        }
                    } else {
                        selectedCard = gameState.handCards.size() - 1;
                        playCardAt(gameState.handCards.size() - 1);
                    }
                } else if (gameState.handCards.size() == 0){
                    if(gameState.hukam.equals("N")){
                        if(bottomSeat==bidderSeat){
                            showHukumAnimation(1, bottomSeat);
                        }
                    }
                } else {
                    String evalLeadSuit = cardSuit(gameState.leadSuit);
                    int checkig = 0;
                    for (int i = 0; i < gameState.handCards.size(); i++) {
                        if (cardSuit(gameState.handCards.get(i)).equals(evalLeadSuit)) {
                            checkig++;
                        }
                    }

                    // isDone is true only when every card in hand matches the lead suit: 3 of 3
                    // gives true, 2 of 3 gives false. Only then does the bidder get the hukam
                    // animation.
                    if (checkig == gameState.handCards.size()) {
                        isDone = true;
                    } else {
                        isDone = false;
                    }

                    if(gameState.hukam.equals("N")){
                        if(bottomSeat==bidderSeat && isDone == true){
                            showHukumAnimation(1, bottomSeat);
                        }
                    }
                }


                tableLayout.invalidate();
            } else {
                // cardViews holds 8 views, so a hand larger than 8 throws here and is caught by
                // the outer handler.
                for (int i = 0; i < gameState.handCards.size(); i++) {
                    cardViews[i].setColorFilter(clearColor);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps each visible thrown card to its hukam image when the card string contains the hukam
     * code. cardNames and trumpCardImages share indexes.
     */
    public final void updateThrownCardBackgrounds() {
        try {
            if (bottomCardView.getVisibility() == View.VISIBLE && bottomThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardNames.length; j++) {
                    // The loop does not stop at the first match. If several codes are substrings
                    // of the card, the last one in cardNames wins, so their order matters.
                    if (bottomThrownCard.contains(cardNames[j])) {
                        bottomCardView.setBackgroundResource(trumpCardImages[j]);
                    }
                }
            }

            if (leftCardView.getVisibility() == View.VISIBLE && leftThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardNames.length; j++) {
                    if (leftThrownCard.contains(cardNames[j])) {
                        leftCardView.setBackgroundResource(trumpCardImages[j]);
                    }
                }
            }

            // The view named top shows the card thrown from posRight, and the view named right
            // shows posTop's card. onHukamOpened pairs the chat bubbles the same way.
            if (topCardView.getVisibility() == View.VISIBLE && rightThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardNames.length; j++) {
                    if (rightThrownCard.contains(cardNames[j])) {
                        topCardView.setBackgroundResource(trumpCardImages[j]);
                    }
                }
            }

            if (rightCardView.getVisibility() == View.VISIBLE && topThrownCard.contains(gameState.hukam)) {
                for (int j = 0; j < cardNames.length; j++) {
                    if (topThrownCard.contains(cardNames[j])) {
                        rightCardView.setBackgroundResource(trumpCardImages[j]);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds, but does not post, the turn notification. FLAG_AUTO_CANCEL removes it once tapped.
     */
    public final android.app.Notification buildTurnNotification(Context context, android.app.PendingIntent contentIntent) {
        // The displayed time is set 1000 ms ahead of now.
        long timeMs = System.currentTimeMillis() + 1000L; // 1 second from now
        Notification notification=null;
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context);
        // From API 26 a notification shows only on a channel: the app's own, as NotifyUser makes it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new android.app.NotificationChannel(
                    "com.welritia.29cardoffline", "29 card Offline", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("com.welritia.29cardoffline");
        }

        // From Lollipop on, a silhouette small icon is used with the logo as the large icon. Older
        // versions use the logo as the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.shillouticon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.loggo))
                    .setContentTitle("29 Card Game")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent)
                    .setWhen(timeMs);
        } else {
            builder.setSmallIcon(R.drawable.loggo)
                    .setContentTitle("29 Card Game")
                    .setContentText("Take your turn...")
                    .setContentIntent(contentIntent)
                    .setWhen(timeMs);
        }

        notification = builder.build();
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL; // dismissed when tapped
        return notification;
    }

    /**
     * Rebuilds the local hand: resets all 8 views, sorts handCards, assigns images and offsets,
     * then applies the enable and dim rules when cardsDimmed is set. selectedCard always returns
     * to -1.
     */
    public final void redrawCards() {
        int totalCards = gameState.handCards.size();

        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i].setVisibility(View.GONE);
        }

        selectedCard = -1;

        for (ImageView card : cardViews) {
            if (card.getAnimation() != null) {
                card.clearAnimation();
            }
            card.setRotation(0.0f);
            card.bringToFront();
            tableLayout.invalidate();
            card.setVisibility(View.GONE);
        }

        tableLayout.invalidate();

        // Visibility is set from the count before sorting, so formatSortedCards must return the
        // same number of cards.
        for (int i = 0; i < gameState.handCards.size(); i++) {
            cardViews[i].bringToFront();
            cardViews[i].setVisibility(View.VISIBLE);
        }

        // Images are assigned after sorting, so view i shows sorted card i. The hand is sorted in
        // place, and selectedCards, which a tap on view i plays from, follows the same order.
        gameState.setHand(bottomSeat, formatSortedCards(gameState.handCards));
        gameState.selectedCards.clear();
        gameState.selectedCards.addAll(gameState.handCards);

        for (int i = 0; i < gameState.handCards.size(); i++) {
            for (int j = 0; j < cardNames.length; j++) {
                try {
                    if (gameState.handCards.get(i).contains(cardNames[j])) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 0;
                        // The negative left margin makes neighbouring cards overlap.
                        params.leftMargin = (int) getResources().getDimension(R.dimen._minus16sdp);
                        cardViews[i].setLayoutParams(params);
                        cardViews[i].setImageResource(cardImages[j]);
                        cardViews[i].setColorFilter(clearColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int screenWidth_2 = AppDialogs.screenWidth;

        if (gameState.handCards.size() > 0) {
            // The hand's vertical offset is 31% of screen width, e.g. 0.31 * 1920 = 595.2.
            bottomOffsetY = 0.31f * screenWidth_2;
            int cardSize = gameState.handCards.size();
            cardOffsets = new float[cardSize];
            // getWidth() is 0 until the layout has been measured, so a redraw before the first
            // layout pass sets every offset to 0.
            float total = 0.46f * myCardsLayout.getWidth();
            float scale = 0.8f;
            cardOffsets[0] = -total;
            float temp = cardOffsets[0];
            // Worked example for a 1000 px wide myCardsLayout. With 8 cards, total is 460 and mid
            // is 3, and the offsets come out as -460, -368, -266.8, -165.6, 92, 184, 276, 368.
            // Three cards raise mid to 1 and scale to 0.6, giving -460, -276, 92. Two cards give
            // -460, 460. One card leaves only -460.
            int mid = (cardSize / 2) - 1;
            if (mid == 0) {
                mid = 1;
                scale = 0.6f;
            }
            if (cardSize == 2) {
                mid = 0;
                temp = total;
                scale = 1.0f;
            }
            Log.e("PlayingActivity", "RedrawCards: total " + total + " temp " + temp + " mid " + mid);
            // Offsets shrink towards the middle card, then grow again on the other side
            for (int a = 1; a < cardOffsets.length; a++) {
                // Left of mid the scale drops by 0.22 per card over the negative total. At mid it
                // restarts from 0 over the positive total and then climbs by 0.2 per card.
                cardOffsets[a] = temp * scale;
                if (a < mid) {
                    scale -= 0.22f;
                } else {
                    if (a == mid) {
                        scale = 0.0f;
                        temp = total;
                    }
                    scale += 0.2f;
                }
            }
            Log.e("PlayingActivity", "RedrawCards: x " + Arrays.toString(cardOffsets) + " y " + bottomOffsetY);
        }

        // Cards containing the hukam code get the hukam image, replacing the normal one set above.
        if (!gameState.hukam.equals("N")) {
            for (int i = 0; i < gameState.handCards.size(); i++) {
                for (int j = 0; j < cardNames.length; j++) {
                    if (gameState.handCards.get(i).contains(gameState.hukam) && gameState.handCards.get(i).contains(cardNames[j])) {
                        try {
                            cardViews[i].setImageResource(trumpCardImages[j]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (cardsDimmed) {
            int playedCount = cardsByPlayer.size();
            for (int a = 0; a < gameState.handCards.size(); a++) {
                try {
                    // With no cards on the trick, only the bidder is restricted, and only while
                    // hukam is "N". Cards containing cardSuit(leadSuit) are disabled and dimmed;
                    // the rest stay playable.
                    if (gameState.trickCards.size() == 0) {
                        String handCard = gameState.leadSuit;
                        if (bottomSeat == bidderSeat) {
                            String hukam = gameState.hukam;
                            String currentSuit = cardSuit(handCard);
                            if (gameState.hukam.equals("N")) {
                                if (gameState.handCards.get(a).contains(currentSuit)) {
                                    cardViews[a].setColorFilter(dimColor);
                                    cardViews[a].setEnabled(false);
                                } else {
                                    cardViews[a].setEnabled(true);
                                    cardViews[a].setColorFilter(clearColor);
                                }
                            } else {
                                cardViews[a].setEnabled(true);
                                cardViews[a].setColorFilter(clearColor);
                            }
                        } else {
                            cardViews[a].setEnabled(true);
                            cardViews[a].setColorFilter(clearColor);
                        }
                    } else {
                        String currentSuit = gameState.leadSuit;
                        // Once the trick has cards, hasFollowSuit() limits play to cards
                        // of the led suit. Otherwise every card is enabled.
                        if (hasFollowSuit()) {
                            if (gameState.handCards.get(a).contains(currentSuit)) {
                                cardViews[a].setEnabled(true);
                                cardViews[a].setColorFilter(clearColor);
                            } else {
                                cardViews[a].setEnabled(false);
                                cardViews[a].setColorFilter(dimColor);
                            }
                        } else {
                            cardViews[a].setEnabled(true);
                            cardViews[a].setColorFilter(clearColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tableLayout.invalidate();
        } else {
            try {
                for (int h = 0; h < gameState.handCards.size(); h++) {
                    cardViews[h].setColorFilter(clearColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cards are brought to front in index order, so each card draws over the one before it.
        for (int k = 0; k < gameState.handCards.size(); k++) {
            try {
                cardViews[k].bringToFront();
                cardViews[k].setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tableLayout.invalidate();
    }

    /**
     * Removes only the first card equal to message1 from that seat's list, so a duplicate loses
     * just one copy. bottomSeat, unknown seats and cards not found are ignored.
     */
    public final void removeCardFromHand(String message1, int moveSeat) {

        String s = "remove...card = "+message1+" sosyo.LeftCardsArray = "+gameState.leftCards;

        if (moveSeat == leftSeat) {

            for (int i = 0; i < gameState.leftCards.size(); i++) {
                if (message1.equals(gameState.leftCards.get(i))) {
                    gameState.leftCards.remove(i);
                    break;
                }
            }

        } else if (moveSeat == posRight) {

            for (int i = 0; i < gameState.rightCards.size(); i++) {
                if (message1.equals(gameState.rightCards.get(i))) {
                    gameState.rightCards.remove(i);
                    break;
                }
            }
        } else if (moveSeat == posTop) {

            for (int i = 0; i < gameState.topCards.size(); i++) {
                if (message1.equals(gameState.topCards.get(i))) {
                    gameState.topCards.remove(i);
                    break;
                }
            }
        }

        }

    /**
     * Back press is consumed without calling super, so the back button does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Always reports the message as handled once handleUiMessage returns.
     */
    public boolean handleMessage(Message msg) {
        handleUiMessage(msg);
        return true;
    }

    // Members the callbacks read: flags, the views bound in onCreate under their roles, and the
    // seat and bid list PlayCardRunnable animates.
    public boolean isPending, isLocked, hideBidLabels, navigated, skipTransition;
    public View pendingView, drawView, primaryView, secondaryView, firstPanel, secondPanel, indicatorView;
    public TextView rightSeatIndicator;
    public ObjectAnimator revealAnimator;
    public SlideAnimations collectAnimations;
    public GameSession session = new GameSession();
    public String selectedOption = "";
    public int playedSeat = 0;
    public int movingCard = 3;
    public String[] cardSlots = bidHistory;
    public boolean autoPlay = false;

    // The session poll and the new-game countdown run as these TimerTasks, which keep the
    // activity their UI work is posted to.
    public abstract static class SessionTimeoutTask extends TimerTask {
        public final PlayingActivity activity;

        public SessionTimeoutTask(PlayingActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class TurnTimerTask extends TimerTask {
        public final PlayingActivity activity;

        public TurnTimerTask(PlayingActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Starts a round: the boot is collected and BootFinishTask deals once the chips have flown.
     */
    public final void dealRound() {
        isDealing = true;
        canDeal = false;
        setupTable();
        // The magic box counts down from the table's first game on, as the 1048 branch starts it.
        startCountdown();
        collectBootValues();
    }

    public final void leaveTable() {
        stopPollTimer();
        cancelTimer();
        adHelper.pauseMediaPlayer();
    }

    // A new table picks its three opponents.
    public final void setupTable() {
        refreshPlayerCards();
    }

    public final void prepareNewGame() {
        startNewGameCountdown();
    }

    public final void stopPollTimers() {
        stopPollTimer();
    }

    public final void resetTurnState(int state) {
        refreshCardState(state);
    }

    // Shows a round message {"data":{"msg"}} in the status label.
    public final void onRoundMessage(String message) {
        try {
            bottomBidLabel.setText(new JSONObject(message).getJSONObject("data").getString("msg"));
            bottomBidLabel.setVisibility(View.VISIBLE);
            bottomBidLabel.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String formatChips(long chips) {
        return String.format("%s Chips", PreferenceManager.formatCompact(chips));
    }

    // The magic box was collected: the next box's amount is shown and its countdown starts.
    public final void collectBonus(long nextChips) {
        timerFinished = false;
        bonusTimerText.setText(formatChips(nextChips));
        startCountdown();
    }

    public final void startCountdown() {
        startCountdown(bidTimeouts[PreferenceManager.getPlayingBonusCollectCount()]);
    }

    public final void resumeCountdown(long durationMillis) {
        startCountdown(durationMillis);
    }

    public final void pauseRound() {
        cancelTimer();
    }

    public final void resumeGame() {
        cancelTimer();
    }

    public final boolean isPlayerActive() {
        return isAppInForeground();
    }

    /**
     * The player has answered the panel on the table: 1 for a bid, a hukam card or yes, 2 for no.
     * Either way the panel closes and play goes on.
     */
    public final void handleUserAction(int state) {
        if (state == 1) {
            bidSelectionLayout.setVisibility(View.GONE);
        }
        trumpPanel.setVisibility(View.GONE);
        cardPanelLeft.setVisibility(View.GONE);
        chipsPanelC.setVisibility(View.GONE);
    }

    public final int countActivePlayers() {
        return getPlayerCount();
    }

    /**
     * 1 when the seat cannot follow the lead suit while the hukam is still closed, so it may ask
     * for the hukam to be shown; else 0.
     */
    public final int hukamShowState(int seat) {
        if (!gameState.hukam.equals("N")) {
            return 0;
        }
        return leadSuitPenalty(seat);
    }

    public final int getHandStrength(int seat) {
        return hukamShowState(seat);
    }

    public final boolean mustFollowSuit() {
        return hasLeadSuitCard();
    }

    // A hand holding the led suit must follow with it.
    public final boolean hasFollowSuit() {
        return mustFollowSuit();
    }

    public final boolean useBottomCard() {
        return !gameState.trumpSuit.equals("N") && trumpPlayed();
    }

    /**
     * Notes the trick's suits for findTrickWinner: trickTrumpSuit holds the hukam suit, trickLeadSuit the
     * suit the trick was led in. players counts the cards thrown to this trick.
     */
    public final void evaluateThrownCard(String card) {
        if (gameState.trickCards.size() == 0) {
            gameState.trickLeadSuit = cardSuit(card);
            gameState.callSuit = cardSuit(card);
        }
        gameState.trickTrumpSuit = gameState.trumpSuit;
        gameState.lastPlayedCard = card;
        gameState.players.add(card);
    }

    /**
     * The thrown card is on the table: it leaves its seat's hand, and PlayTurnTask takes the trick
     * on once the throw has had its time.
     */
    public final void placeTableCard(String card, int seat) {
        playedSeat = seat;
        if (seat == bottomSeat) {
            isMyTurn = false;
            // A last card goes by itself, so an unanswered open-hukam question closes with it, as No closes it.
            handleUserAction(2);
            if (cardReady) {
                cardReady = false;
                bottomCardView.setVisibility(View.VISIBLE);
                tableLayout.invalidate();
                gameState.handCards.remove(card);
                refreshHandCards();
            }
            new Handler().postDelayed(new PlayTurnTask(this, seat), 100L);
            return;
        }
        removeCardFromHand(card, seat);
        new Handler().postDelayed(new PlayTurnTask(this, seat), animDuration + 200L);
    }

    public final void refreshHandCards() {
        redrawCards();
    }

    // The human's turn in a trick: the hand is drawn with the cards it may play.
    public final void refreshTurnViews() {
        isMyTurn = true;
        cardsDimmed = true;
        redrawCards();
        showPlayerBadge(bottomSeat);
    }

    public final String formatElapsedTime(long millis) {
        return formatTime(millis);
    }

    // Hides the four thrown-card spots once the deal is over.
    public final void clearTable() {
        bottomCardView.setVisibility(View.GONE);
        leftCardView.setVisibility(View.GONE);
        topCardView.setVisibility(View.GONE);
        rightCardView.setVisibility(View.GONE);
        tableLayout.invalidate();
    }

    public final void resetBoard() {
        clearCardAnimations();
        clearTable();
    }

    public final void resetPlayerViews() {
        bottomWinnerAnim.setVisibility(View.INVISIBLE);
        topWinnerAnim.setVisibility(View.INVISIBLE);
        leftWinnerAnim.setVisibility(View.INVISIBLE);
        rightWinnerAnim.setVisibility(View.INVISIBLE);
        winnerFrame.setVisibility(View.INVISIBLE);
    }

    public final void resetBidViews() {
        updateBidButtons(0);
        bidSelectionLayout.setVisibility(View.GONE);
        trumpPanel.setVisibility(View.GONE);
    }

    public final void hamMiddleBackHide() {
        hukamMiddleBack.setVisibility(View.GONE);
        hukumMiddleIcon.setVisibility(View.GONE);
    }

    public final Notification buildNotification(Context context, PendingIntent contentIntent) {
        return buildTurnNotification(context, contentIntent);
    }

    public final boolean isRoundOver() {
        return isRoundFinished();
    }

    public final int roundPoints() {
        return calculateRoundPoints();
    }

    public final int getCardValue(String card) {
        return cardRank(card);
    }

    public final boolean hasCardValue(ArrayList<String> cards, int rank) {
        return containsRank(cards, rank);
    }

    public final int getHighestBidRank() {
        return findHighestBidAmount();
    }

    public final void sendTableCard(int seat) {
        playBotCard(seat);
    }

    // A seat that cannot follow suit while the hukam is closed has it opened, then a bot throws;
    // the player throws a card of their own.
    public final void sendPlayedCard(int seat) {
        if (gameState.hukam.equals("N") && !gameState.hukamCard.equals("N")) {
            sendHukamCard(seat);
        }
        if (seat != bottomSeat) {
            playBotCard(seat);
        }
    }

    public final void nextBidTurn(int turn) {
        handleTurn(turn);
    }

    public final void advanceTurn(int turn) {
        handleTurn(turn);
    }

    public final void endBidding() {
        revealBidCards();
    }

    public final void endRound() {
        revealBidCards();
    }

    public final void throwCard(int fromX, int fromY, int toX, int toY, int turn, String bid) {
        animateActionText(fromX, fromY, toX, toY, turn, bid);
    }

    public final void animateCardPair(int fromX, int fromY, int toX, int toY, int turn, String bid) {
        animateActionText(fromX, fromY, toX, toY, turn, bid);
    }

    public final void animateCard(int fromX, int fromY, int toX, int toY, int turn, String bid) {
        animateActionText(fromX, fromY, toX, toY, turn, bid);
    }

    public final void animateMove(int fromX, int fromY, int toX, int toY, int turn, String bid) {
        animateActionText(fromX, fromY, toX, toY, turn, bid);
    }

    // The events the table builds are handed to their handlers here, as playCardAt hands its own.
    public final void dispatchThrowCard(String message) {
        handlePlayMessage(message);
    }

    public final void dispatchTurnTimer(String message) {
        onTurnChanged(message);
    }

    public final void dispatchHukamCard(String message) {
        onHukamOpened(message);
    }

    public final void dispatchRoundResult(String message) {
        handleWinnerMessage(message);
    }

    // The round is decided: its result is shown and handed on to GameStatus.
    public final void refreshState() {
        showRoundResult();
    }

    // The hukam has reached its seat: the hidden card is flipped face up in the middle.
    public final void showDeckAnimation() {
        playedSeat = hukamSeat;
        startBackCardFlip();
    }

    public final void updateHukumState() {
        GameState.hukamOpened = true;
        updateThrownCardBackgrounds();
    }

    public final void updateTableViews() {
        bringCardsToFront();
        tableLayout.invalidate();
    }

    public final void finishSlide() {
        playedSeat = 0;
    }

    public final void onViewHidden() {
        showDeckAnimation();
    }
}
