package com.welritia.twentyninecardgameoffline;

import android.app.ActivityManager;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import card.bot.GameState;
import app.callbacks.ExitCancelClickListener;
import app.callbacks.ExitConfirmClickListener;
import app.callbacks.PlayingPostRunnable;
import app.callbacks.BaseActivity;
import app.callbacks.FlipCardRunnable;
import app.callbacks.CardImageUpdateTask;
import app.callbacks.PostSlideAnimationTask;

import app.dialogs.SoundManager;
import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.FlipImageView;
import utils.PreferenceManager;

public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	public static Handler uiHandler;
	public TextView bidLabel;
	public Button dialogPositiveButton;
	public TextView bidderName;
	public SoundManager soundManager;
	public Button dialogNegativeButton;
	public CheckBox soundCheckBox;
	public CheckBox vibrateCheckBox;
	public FlipImageView backCardView;
	public CircularImageView leftUserImage;
	public Button bidButton14;
	public Button bidButton15;
	public ConstraintLayout tableLayout;
	public Button bidButton16;
	public TextView bidCountText;
	public Button bidButton17;
	public Button bidButton18;
	public View loadingPanel;
	public Button bidButton19;
	public ImageView deckImageView;
	public ImageView topCardView;
	public Button bidButton20;
	public ImageView leftCardView;
	public CircularProgress leftProgress;
	public Button bidButton21;
	public ImageView rightCardView;
	public CircularProgress rightProgress;
	public Button bidButton22;
	public ImageView bottomCardView;
	public ImageView bidIcon;
	public Button bidButton23;
	public ImageView bidIconAlt;
	public Button bidButton24;
	public ImageView dealAnimImage;
	public ImageView bottomBadge;
	public Button bidButton25;
	public ImageView playerSevenCard;
	public ImageView bottomBidLabel;
	public Button bidButton26;
	public ImageView animatedCard;
	public ImageView leftCardLeftView;
	public Button bidButton27;
	public Button bidButton28;
	public ImageView leftBidIcon;
	public Button passButton;
	public ImageView cardImageLeft;
	public ImageView rightBidIcon;
	public TextView messageText;
	public ImageView bottomBidIcon;
	public TextView bottomUserBid;
	public TextView cardLabelB;
	public TextView cardLabelC;
	public TextView bottomScoreView;
	public ImageView soundIcon;
	public ImageView vibrateIcon;
	public TextView bidActionLabel;
	public FontHolder appFonts;
	public TextView dialogMessage;
	/**
	 * The positions here are what indexOfCardValue returns. Each value from 7 to 14 appears once.
	 */
	public int[] cardOrder = {7, 8, 12, 13, 9, 10, 14, 11};
	public int selectedCard = -1;
	/**
	 * Seat numbers 1 to 4, compared against the winner seat in animateCollectCards.
	 */
	public int bottomSeat = 1;
	public int leftSeat = 2;
	public int posRight = 3;
	public int posTop = 4;
	public int roundLimit = 5;
	/**
	 * Length of each collect slide, in milliseconds.
	 */
	public long animDuration = 400L;
	public HashMap<String, String> playerInfoMap = new HashMap<>();
	public int bidCount = 0;
	public boolean bidLocked = false;
	public AppDialogs gameConfig = AppDialogs.getInstance();
	public int bringOrder = 0;
	public GameState gameState = new GameState();
	public boolean isBidding = false;
	public boolean isPaused = false;
	public Dialog quitDialog = null;
	public HashMap<String, String> cardsByPlayer = new HashMap<>();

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
		bidButton14.setBackgroundResource(background);
		bidButton14.setClickable(true);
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

			bidButton14.setBackgroundResource(background);
			bidButton14.setClickable(false);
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
		// "activity" is the ActivityManager service name. Only the first task is checked, and the
		// package comparison ignores case. An empty task list makes get(0) throw.
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) getSystemService("activity")).getRunningTasks(
				Integer.MAX_VALUE);
		if (tasks.get(0).topActivity.getPackageName()
				.equalsIgnoreCase(getPackageName())) {
			flag = true;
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
			soundManager.playClickSound();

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
			soundManager.playClickSound();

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
}
