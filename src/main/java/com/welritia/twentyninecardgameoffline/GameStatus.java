/*
 * Drives a results screen for a four-slot card table. onCreate inflates the game_status layout,
 * casts its data binding to PlayerBoardBinding and posts GameStatusSetup onto the root frame's
 * queue. applyLayout places the views on a 1280 x 720 design grid, and updateTableData fills the
 * player slots from a JSON result whose "W" users feed slots 0 and 1 and whose "L" users feed
 * slots 2 and 3. applyBootTable and pickBidAmount pick the next boot from the chip balance and
 * store it, with that balance, in the shared AppDialogs singleton, and onClick reads them back.
 * applyLayout and updateTableData dereference the view fields without null checks, so those fields
 * must be assigned before either runs.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;
import app.callbacks.BaseActivity;
import app.callbacks.GameStatusDialogDismissListener;
import app.callbacks.PlayerCardView;
import app.callbacks.GameStatusSetup;
import app.ui.binding.PlayerBoardBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CircularImageView;
import utils.PreferenceManager;

/**
 * Activity that also handles its own clicks. onClick compares the clicked view by identity against
 * continueButton, backButton, screenshotButton and videoAdsLayout, so each of those fields must
 * hold the same instance that has this listener set.
 */
public class GameStatus extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so it is shared across instances and outlives any one activity. onDestroy sets it to
	 * null, so code that posts to it must check for null first.
	 */
	public static Handler tableHandler;
	public TextView titleText;
	public Button backButton, continueButton;
	public ImageView bigIconLeft, bigIconMid, bigIconRight, smallIconLeft,
			smallIconMid, smallIconRight;
	public Animation fadeAnimation;
	public ImageView screenshotButton, seatIconA, seatIconB, seatIconC,
			infoRow1, infoRow2, infoRow3, infoRow4, cornerImageLeft,
			cornerImageRight;
	public FontHolder fontManager;
	public SoundManager soundManager;
	public FrameLayout topFrame, headerFrame;
	public LinearLayout footerLayout, videoAdsLayout;
	public TextView logoText, leftLabel, timerText, rightLabel, chipsLayout,
			infoLabel1, infoLabel2, infoLabel3;
	public ImageView avatarOne, avatarTwo;
	public FrameLayout backgroundFrame;
	public ImageView tableBackground, winnerFrame, glowImage;
	/**
	 * When true, updateTableData takes 2000 off the "time" value it reads into timeLeft.
	 */
	public boolean hasBonusTime, isPaused;
	public PlayerCardView playerSlot0, playerSlot1, playerSlot2, playerSlot3;
	public TextView bidTextTopLeft, bidTextTopRight, bidTextBottomLeft,
			bidTextBottomRight;
	/**
	 * Holds this same activity, so dialogs can be shown from code where "this" would mean
	 * something else.
	 */
	public Activity activity;
	public PlayerBoardBinding binding;
	public LinearLayout bottomLeftBox, bottomRightBox;
	/**
	 * Stored for card animation; applyLayout and updateTableData never touch it.
	 */
	public AnimationDrawable cardAnimation;

	/**
	 * Six seat rows, laid out by applyLayout as three on the left (indices 0-2) and three on the
	 * right (3-5). updateTableData hides index 0 when "W" does not have three users, and index 5
	 * when "L" does not.
	 */
	public LinearLayout seatLayouts[] = new LinearLayout[6];
	public CircularImageView seatAvatars[] = new CircularImageView[6];
	public TextView seatNames[] = new TextView[6];

	/**
	 * These four-element arrays are indexed 0-3 in parallel. applyLayout gives index 0 of
	 * seatFrames and cardFrames no left margin and indices 1-3 a 7-unit margin, which spaces them
	 * evenly in a row.
	 */
	public TextView outerScores[] = new TextView[4];
	public TextView innerScores[] = new TextView[4];
	public FrameLayout seatFrames[] = new FrameLayout[4];
	public ImageView cardImages[] = new ImageView[4];
	public TextView cardCounts[] = new TextView[4];
	public FrameLayout cardFrames[] = new FrameLayout[4];
	public ImageView cardBacks[] = new ImageView[4];
	public TextView cardLabels[] = new TextView[4];
	/**
	 * Six badges, one over each seat row; each shares its seat row's margins in applyLayout.
	 */
	public ImageView seatBadges[] = new ImageView[6];
	/**
	 * Milliseconds are not implied here; it is simply the "time" number from the result JSON,
	 * reduced by 2000 when hasBonusTime is set.
	 */
	public int timeLeft = 0;
	public boolean isDealing = false;
	/**
	 * The process-wide AppDialogs instance. This class writes lastTime, bootKey, ackFlag, ready
	 * and busy on it, and other screens can read these fields after this activity closes.
	 */
	public AppDialogs gameUtils = AppDialogs.getInstance();
	/**
	 * Only 4 and "anything else" matter: applyLayout uses 4 to choose the narrower header and
	 * wider label margins.
	 */
	public int playerCount = 4;
	/**
	 * Set once continue starts, so a later continue press logs and returns instead of sending a
	 * second "GS" message.
	 */
	public boolean isContinuing = false;
	/**
	 * Time of the last accepted click, from SystemClock.elapsedRealtime, so it is unaffected by
	 * wall-clock changes.
	 */
	public long lastClickTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		DataBinderMapper mapper = DataBindingUtil.sMapper;
		// The content view must be set before the decor's content root is read below, or that root
		// would have no children to bind.
		setContentView(R.layout.game_status);
		// Bind the inflated content view(s) to the generated binding
		ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(
				android.R.id.content);
		// The generated binder is given one view when the layout inflated to a single root, or an
		// array of all roots otherwise. With the usual single-root layout, childrenCount is 1 and
		// the first branch runs with child 0.
		final int childrenCount = root.getChildCount();
		final int bindingCount = childrenCount + 0;
		ViewDataBinding genericPlayerboarddataBinding;
		if (bindingCount == 1) {
			genericPlayerboarddataBinding = DataBindingUtil.sMapper.getDataBinder(null,
					root.getChildAt(childrenCount - 1), R.layout.game_status);
		} else {
			final View[] children = new View[bindingCount];
			for (int i = 0; i < bindingCount; i += 1) {
				children[i] = root.getChildAt(i + 0);
			}
			genericPlayerboarddataBinding = DataBindingUtil.sMapper.getDataBinder(null, children,
					R.layout.game_status);
		}

		// The cast assumes the mapper returns the binding class generated for game_status; any
		// other type throws ClassCastException here and onCreate fails.
		binding = (PlayerBoardBinding) genericPlayerboarddataBinding;

		// Loads typefaces from the app's assets once; applyLayout and the login prompt read
		// poetsenFont from it.
		fontManager = new FontHolder(getAssets());

		// The singleton is fetched with the application context, not the activity, so it does not
		// keep this activity reachable.
		soundManager = SoundManager
				.getInstance(this.getApplicationContext());

		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// GameStatusSetup goes through the root frame's queue, so it runs after onCreate returns
		// rather than inline.
		this.binding.mainbgFrm.post(new GameStatusSetup(GameStatus.this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared first so that nothing posts to this screen's handler while its views are being
		// released.
		tableHandler = null;
		// Resource id 0 drops each drawable so its bitmap can be reclaimed. If any of these views
		// is null, the NullPointerException is caught and the remaining views are left as they
		// are.
		try {
			backgroundFrame.setBackgroundResource(0);
			headerFrame.setBackgroundResource(0);

			bigIconLeft.setImageResource(0);
			// Only the first four of the six seat avatars and badges are cleared here.
			for (int i = 0; i < 4; i++) {
				seatAvatars[i].setImageResource(0);
			}
			smallIconLeft.setBackgroundResource(0);
			smallIconMid.setBackgroundResource(0);
			smallIconRight.setBackgroundResource(0);

			bigIconMid.setImageResource(0);
			bigIconRight.setImageResource(0);

			footerLayout.setBackgroundResource(0);
			avatarOne.setImageResource(0);

			avatarTwo.setImageResource(0);

			tableBackground.setBackgroundResource(0);
			backButton.setBackgroundResource(0);
			continueButton.setBackgroundResource(0);
			titleText.setBackgroundResource(0);

			for (int i = 0; i < 4; i++) {
				seatBadges[i].setImageResource(0);
			}
			seatIconA.setImageResource(0);
			seatIconB.setImageResource(0);
			screenshotButton.setImageResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Asks the VM for a collection now that the drawables have been dropped; the VM may ignore
		// the request.
		System.gc();
	}

	/**
	 * Every position and size is given on a 1280 x 720 design grid. Each is scaled as value *
	 * screenHeight / 1280 or value * screenWidth / 720, and integer division truncates: 63 on a
	 * 1920-wide screen gives 94. Sizes that must stay square take both sides from screenHeight.
	 */
	public final void applyLayout() {
		final int headerWidth = (AppDialogs.screenHeight * 84) / 1280 * 83 / 84;
		// Background Frame
		final int frameHeight = (350 * AppDialogs.screenWidth) / 720, frameWidth = (frameHeight * 2) / 350, frameMargin = 190;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				frameWidth, frameHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// The table background sits 190 units down on the 720 scale: 190 * 1080 / 720 = 285 pixels
		// on a 1080-pixel side.
		params.topMargin = (frameMargin * AppDialogs.screenWidth) / 720;
		tableBackground.setLayoutParams(params);

		// header text
		FrameLayout.LayoutParams params00 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				AppDialogs.scaleX(85),
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Header text is 85 units tall and 20 units from the top, both through AppDialogs.scaleX.
		params00.topMargin = AppDialogs.scaleX(20);
		logoText.setLayoutParams(params00);

		new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL).topMargin = AppDialogs
				.scaleX(110);

		// info rows
		{
			FrameLayout.LayoutParams params01 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			// Four info rows span the full width and are stacked at 410, 462, 515 and 568 units,
			// roughly 52 units apart.
			params01.topMargin = AppDialogs.scaleX(410);
			infoRow1.setLayoutParams(params01);

			FrameLayout.LayoutParams params02 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			params02.topMargin = AppDialogs.scaleX(462);
			infoRow2.setLayoutParams(params02);

			FrameLayout.LayoutParams params03 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			params03.topMargin = AppDialogs.scaleX(515);
			infoRow3.setLayoutParams(params03);

			FrameLayout.LayoutParams params04 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			params04.topMargin = AppDialogs.scaleX(568);
			infoRow4.setLayoutParams(params04);

		}
		// corner image
		{

			final int heightcorner = AppDialogs.scaleX(398), widthcorner = (heightcorner * 2)
					/ 418;
			FrameLayout.LayoutParams params0311 = new FrameLayout.LayoutParams(
					widthcorner, heightcorner);
			// The two corner images share a size and top margin and differ only in left margin,
			// 600 versus 730 units.
			params0311.leftMargin = AppDialogs.scaleY(600);
			// Each scaled value truncates on its own before the subtraction, so the result can
			// differ by a pixel from scaling 172 directly.
			params0311.topMargin = AppDialogs.scaleX(590) - AppDialogs.scaleX(418);
			cornerImageLeft.setLayoutParams(params0311);

			FrameLayout.LayoutParams params0322 = new FrameLayout.LayoutParams(
					widthcorner, heightcorner);
			params0322.topMargin = AppDialogs.scaleX(590) - AppDialogs.scaleX(418);
			params0322.leftMargin = AppDialogs.scaleY(730);

			cornerImageRight.setLayoutParams(params0322);
		}
		// ---------------------------------------------------------------------------------
		// info lables
		{

			FrameLayout.LayoutParams params311 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params311.topMargin = AppDialogs.scaleX(415);
			// The three info labels share left 615 and sit at 415, 472 and 525 units, just inside
			// the first three info rows.
			params311.leftMargin = AppDialogs.scaleY(615);

			infoLabel1.setTypeface(fontManager.poetsenFont);
			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text size is raw pixels, already
			// scaled, rather than scaled pixels.
			infoLabel1.setTextSize(0, AppDialogs.scaleX(30));
			infoLabel1.setLayoutParams(params311);

			FrameLayout.LayoutParams params322 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params322.topMargin = AppDialogs.scaleX(472);
			params322.leftMargin = AppDialogs.scaleY(615);
			infoLabel2.setTypeface(fontManager.poetsenFont);
			infoLabel2.setTextSize(0, AppDialogs.scaleX(30));
			infoLabel2.setLayoutParams(params322);

			FrameLayout.LayoutParams params333 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params333.topMargin = AppDialogs.scaleX(525);
			params333.leftMargin = AppDialogs.scaleY(615);

			infoLabel3.setTypeface(fontManager.poetsenFont);
			infoLabel3.setTextSize(0, AppDialogs.scaleX(30));
			infoLabel3.setLayoutParams(params333);

		}

		// header frame and side labels
		{
			int footerLayoutHeight;
			int footerLayoutWidth;
			// Four players give a header 857 units wide and any other count 940. The frame's
			// height is 63/857 of that: 857 -> 63 pixels and 940 -> 63 * 940 / 857 = 69 pixels on
			// a 1280-pixel side.
			if (playerCount == 4) {
				footerLayoutHeight = (857 * AppDialogs.screenHeight) / 1280;
				footerLayoutWidth = (63 * footerLayoutHeight) / 857;
				FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						footerLayoutWidth, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				// 41 units down on the 720 scale puts the header just under the top edge.
				params4.topMargin = AppDialogs.screenWidth * 41 / 720;
				headerFrame.setLayoutParams(params4);
				FrameLayout.LayoutParams textViewparam = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.START | Gravity.CENTER_VERTICAL);
				// These gravity-based label margins are set here, but leftLabel and rightLabel get
				// new params again below, and those later params are the ones that stay.
				textViewparam.leftMargin = (350 * AppDialogs.screenHeight) / 1280;
				leftLabel.setLayoutParams(textViewparam);
				FrameLayout.LayoutParams rightparam = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.END | Gravity.CENTER_VERTICAL);
				rightparam.rightMargin = (341 * AppDialogs.screenHeight) / 1280;
				rightLabel.setLayoutParams(rightparam);
			} else {
				footerLayoutHeight = (940 * AppDialogs.screenHeight) / 1280;
				footerLayoutWidth = (63 * footerLayoutHeight) / 857;
				FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						footerLayoutWidth, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				params4.topMargin = AppDialogs.screenWidth * 41 / 720;
				headerFrame.setLayoutParams(params4);
				FrameLayout.LayoutParams textViewparam = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.START | Gravity.CENTER_VERTICAL);
				textViewparam.leftMargin = (250 * AppDialogs.screenHeight) / 1280;
				leftLabel.setLayoutParams(textViewparam);

				FrameLayout.LayoutParams rightparam = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.END | Gravity.CENTER_VERTICAL);
				rightparam.rightMargin = (265 * AppDialogs.screenHeight) / 1280;
				rightLabel.setLayoutParams(rightparam);
			}

			// setLayoutParams replaces the earlier object, so the labels end up at absolute left
			// 300 and 880, top 120, whatever playerCount is.
			FrameLayout.LayoutParams leftLabelparam = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			leftLabelparam.leftMargin = AppDialogs.scaleY(300);
			leftLabelparam.topMargin = AppDialogs.scaleX(120);
			leftLabel.setLayoutParams(leftLabelparam);

			FrameLayout.LayoutParams rightLabelparam = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			rightLabelparam.leftMargin = AppDialogs.scaleY(880);
			rightLabelparam.topMargin = AppDialogs.scaleX(120);
			rightLabel.setLayoutParams(rightLabelparam);

		}
		// --------------------------------------------------------------------------
		{
			FrameLayout.LayoutParams parasme1 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.TOP);
			// Seat rows 0-2 sit at top 193 with left 63, 247 and 430. Each badge shares its seat's
			// margins so it overlays the seat's top-left corner.
			parasme1.leftMargin = 63 * AppDialogs.screenHeight / 1280;
			parasme1.topMargin = 193 * AppDialogs.screenWidth / 720;
			seatLayouts[0].setLayoutParams(parasme1);

			// The badge is 118 units wide and 117/118 of that tall: on a 1920-pixel side, 118 *
			// 1920 / 1280 = 177 wide and 177 * 117 / 118 = 175 tall.
			FrameLayout.LayoutParams imageparam1 = new FrameLayout.LayoutParams(
					(118 * AppDialogs.screenHeight) / 1280, ((118 * AppDialogs.screenHeight) / 1280 * 117) / 118,
					Gravity.START | Gravity.TOP);
			imageparam1.leftMargin = 63 * AppDialogs.screenHeight / 1280;
			imageparam1.topMargin = 193 * AppDialogs.screenWidth / 720;
			seatBadges[0].setLayoutParams(imageparam1);

			// The big icon (280 units) starts a few units further out than the small icon (240
			// units) behind the same seat: 24 versus 27 left and 142 versus 162 top. This roughly
			// centres both on each other.
			FrameLayout.LayoutParams iconParam1 = new FrameLayout.LayoutParams(
					(280 * AppDialogs.screenHeight) / 1280, (280 * AppDialogs.screenHeight) / 1280, Gravity.START
							| Gravity.TOP);
			iconParam1.leftMargin = 24 * AppDialogs.screenHeight / 1280;
			iconParam1.topMargin = 142 * AppDialogs.screenWidth / 720;
			bigIconLeft.setLayoutParams(iconParam1);

			FrameLayout.LayoutParams iconParam2 = new FrameLayout.LayoutParams(
					(240 * AppDialogs.screenHeight) / 1280, (240 * AppDialogs.screenHeight) / 1280, Gravity.START
							| Gravity.TOP);
			iconParam2.leftMargin = 27 * AppDialogs.screenHeight / 1280;
			iconParam2.topMargin = 162 * AppDialogs.screenWidth / 720;
			smallIconLeft.setLayoutParams(iconParam2);

			FrameLayout.LayoutParams parasme2 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.TOP);
			parasme2.leftMargin = 247 * AppDialogs.screenHeight / 1280;
			parasme2.topMargin = 193 * AppDialogs.screenWidth / 720;
			seatLayouts[1].setLayoutParams(parasme2);

			FrameLayout.LayoutParams imageparam2 = new FrameLayout.LayoutParams(
					(118 * AppDialogs.screenHeight) / 1280, ((118 * AppDialogs.screenHeight) / 1280 * 117) / 118,
					Gravity.START | Gravity.TOP);
			imageparam2.leftMargin = 247 * AppDialogs.screenHeight / 1280;
			imageparam2.topMargin = 193 * AppDialogs.screenWidth / 720;
			seatBadges[1].setLayoutParams(imageparam2);

			// Same big/small icon pair for seat 1, at left 185 and 210.
			FrameLayout.LayoutParams iconParam3 = new FrameLayout.LayoutParams(
					(280 * AppDialogs.screenHeight) / 1280, (280 * AppDialogs.screenHeight) / 1280, Gravity.START
							| Gravity.TOP);
			iconParam3.leftMargin = 185 * AppDialogs.screenHeight / 1280;
			iconParam3.topMargin = 142 * AppDialogs.screenWidth / 720;
			bigIconMid.setLayoutParams(iconParam3);

			FrameLayout.LayoutParams iconParam4 = new FrameLayout.LayoutParams(
					(240 * AppDialogs.screenHeight) / 1280, (240 * AppDialogs.screenHeight) / 1280, Gravity.START
							| Gravity.TOP);
			iconParam4.leftMargin = 210 * AppDialogs.screenHeight / 1280;
			iconParam4.topMargin = 162 * AppDialogs.screenWidth / 720;
			smallIconMid.setLayoutParams(iconParam4);

			FrameLayout.LayoutParams parasme3 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.TOP);
			parasme3.leftMargin = 430 * AppDialogs.screenHeight / 1280;
			parasme3.topMargin = 193 * AppDialogs.screenWidth / 720;
			seatLayouts[2].setLayoutParams(parasme3);

			FrameLayout.LayoutParams imageparam3 = new FrameLayout.LayoutParams(
					(118 * AppDialogs.screenHeight) / 1280, ((118 * AppDialogs.screenHeight) / 1280 * 117) / 118,
					Gravity.START | Gravity.TOP);
			imageparam3.leftMargin = 430 * AppDialogs.screenHeight / 1280;
			imageparam3.topMargin = 193 * AppDialogs.screenWidth / 720;
			seatBadges[2].setLayoutParams(imageparam3);

			// Same big/small icon pair for seat 2, at left 368 and 393. The right-hand seats 3-5
			// get no icons here.
			FrameLayout.LayoutParams iconParam5 = new FrameLayout.LayoutParams(
					(280 * AppDialogs.screenHeight) / 1280, (280 * AppDialogs.screenHeight) / 1280, Gravity.START
							| Gravity.TOP);
			iconParam5.leftMargin = 368 * AppDialogs.screenHeight / 1280;
			iconParam5.topMargin = 142 * AppDialogs.screenWidth / 720;
			bigIconRight.setLayoutParams(iconParam5);

			FrameLayout.LayoutParams iconParam6 = new FrameLayout.LayoutParams(
					(240 * AppDialogs.screenHeight) / 1280, (240 * AppDialogs.screenHeight) / 1280, Gravity.START
							| Gravity.TOP);
			iconParam6.leftMargin = 393 * AppDialogs.screenHeight / 1280;
			iconParam6.topMargin = 162 * AppDialogs.screenWidth / 720;
			smallIconRight.setLayoutParams(iconParam6);

			// --------------------------------------------------------------------------
			FrameLayout.LayoutParams parasme4 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.TOP);
			// Seat rows 3-5 sit 10 units lower than the left ones, at top 203, with left 707, 880
			// and 1053.
			parasme4.leftMargin = 707 * AppDialogs.screenHeight / 1280;
			parasme4.topMargin = 203 * AppDialogs.screenWidth / 720;
			seatLayouts[3].setLayoutParams(parasme4);

			FrameLayout.LayoutParams imageparam4 = new FrameLayout.LayoutParams(
					(118 * AppDialogs.screenHeight) / 1280, ((118 * AppDialogs.screenHeight) / 1280 * 117) / 118,
					Gravity.START | Gravity.TOP);
			imageparam4.leftMargin = 707 * AppDialogs.screenHeight / 1280;
			imageparam4.topMargin = 203 * AppDialogs.screenWidth / 720;
			seatBadges[3].setLayoutParams(imageparam4);

			FrameLayout.LayoutParams parasme5 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.TOP);
			parasme5.leftMargin = 880 * AppDialogs.screenHeight / 1280;
			parasme5.topMargin = 203 * AppDialogs.screenWidth / 720;
			seatLayouts[4].setLayoutParams(parasme5);

			FrameLayout.LayoutParams imageparam5 = new FrameLayout.LayoutParams(
					(118 * AppDialogs.screenHeight) / 1280, ((118 * AppDialogs.screenHeight) / 1280 * 117) / 118,
					Gravity.START | Gravity.TOP);
			imageparam5.leftMargin = 880 * AppDialogs.screenHeight / 1280;
			imageparam5.topMargin = 203 * AppDialogs.screenWidth / 720;
			seatBadges[4].setLayoutParams(imageparam5);

			FrameLayout.LayoutParams parasme6 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.TOP);
			parasme6.leftMargin = 1053 * AppDialogs.screenHeight / 1280;
			parasme6.topMargin = 203 * AppDialogs.screenWidth / 720;
			seatLayouts[5].setLayoutParams(parasme6);

			FrameLayout.LayoutParams imageparam6 = new FrameLayout.LayoutParams(
					(118 * AppDialogs.screenHeight) / 1280, ((118 * AppDialogs.screenHeight) / 1280 * 117) / 118,
					Gravity.START | Gravity.TOP);
			imageparam6.leftMargin = 1053 * AppDialogs.screenHeight / 1280;
			imageparam6.topMargin = 203 * AppDialogs.screenWidth / 720;
			seatBadges[5].setLayoutParams(imageparam6);
		}
		{
			// Left-half avatars (seats 0-2) are 165 units and right-half ones (seats 3-5) 155.
			// Both sides of each come from screenHeight, so they stay square.
			LinearLayout.LayoutParams paramsmall = new LinearLayout.LayoutParams(
					(165 * AppDialogs.screenHeight) / 1280, (165 * AppDialogs.screenHeight) / 1280);
			// A single params object is shared by three avatars, so a later change to its fields
			// would resize all three together.
			seatAvatars[0].setLayoutParams(paramsmall);
			seatAvatars[1].setLayoutParams(paramsmall);
			seatAvatars[2].setLayoutParams(paramsmall);

			LinearLayout.LayoutParams paramsmall2 = new LinearLayout.LayoutParams(
					(155 * AppDialogs.screenHeight) / 1280, (155 * AppDialogs.screenHeight) / 1280);
			seatAvatars[3].setLayoutParams(paramsmall2);
			seatAvatars[4].setLayoutParams(paramsmall2);
			seatAvatars[5].setLayoutParams(paramsmall2);

			LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(
					(155 * AppDialogs.screenHeight) / 1280, ViewGroup.LayoutParams.WRAP_CONTENT);
			// All six name labels share one params object, 155 units wide, matching the right-side
			// avatar width.
			seatNames[0].setLayoutParams(labelParam);
			seatNames[1].setLayoutParams(labelParam);
			seatNames[2].setLayoutParams(labelParam);
			seatNames[3].setLayoutParams(labelParam);
			seatNames[4].setLayoutParams(labelParam);
			seatNames[5].setLayoutParams(labelParam);

			FrameLayout.LayoutParams frms = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			// Scores form a grid on two rows, 413 and 472. Outer scores sit at left 237 (left
			// team) and 686 (right team), and inner scores at 357 and 805.
			frms.leftMargin = 237 * AppDialogs.screenHeight / 1280;
			frms.topMargin = 413 * AppDialogs.screenWidth / 720;
			outerScores[0].setLayoutParams(frms);

			FrameLayout.LayoutParams frms2 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms2.leftMargin = 237 * AppDialogs.screenHeight / 1280;
			frms2.topMargin = 472 * AppDialogs.screenWidth / 720;
			outerScores[1].setLayoutParams(frms2);

			FrameLayout.LayoutParams frms3 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms3.leftMargin = 686 * AppDialogs.screenHeight / 1280;
			frms3.topMargin = 413 * AppDialogs.screenWidth / 720;
			outerScores[2].setLayoutParams(frms3);

			FrameLayout.LayoutParams frms4 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms4.leftMargin = 686 * AppDialogs.screenHeight / 1280;
			frms4.topMargin = 472 * AppDialogs.screenWidth / 720;
			outerScores[3].setLayoutParams(frms4);

			FrameLayout.LayoutParams frms5 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms5.leftMargin = 357 * AppDialogs.screenHeight / 1280;
			frms5.topMargin = 413 * AppDialogs.screenWidth / 720;
			innerScores[0].setLayoutParams(frms5);

			FrameLayout.LayoutParams frms6 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms6.leftMargin = 357 * AppDialogs.screenHeight / 1280;
			frms6.topMargin = 472 * AppDialogs.screenWidth / 720;
			innerScores[1].setLayoutParams(frms6);

			FrameLayout.LayoutParams frms7 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms7.leftMargin = 805 * AppDialogs.screenHeight / 1280;
			frms7.topMargin = 413 * AppDialogs.screenWidth / 720;
			innerScores[2].setLayoutParams(frms7);

			FrameLayout.LayoutParams frms8 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms8.leftMargin = 805 * AppDialogs.screenHeight / 1280;
			frms8.topMargin = 472 * AppDialogs.screenWidth / 720;
			innerScores[3].setLayoutParams(frms8);

			FrameLayout.LayoutParams frms9 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			// Bid texts follow the same two rows at left 393 and 839, and the bottom boxes sit
			// below them at 510.
			frms9.leftMargin = 393 * AppDialogs.screenHeight / 1280;
			frms9.topMargin = 413 * AppDialogs.screenWidth / 720;
			bidTextTopLeft.setLayoutParams(frms9);

			FrameLayout.LayoutParams frms10 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms10.leftMargin = 393 * AppDialogs.screenHeight / 1280;
			frms10.topMargin = 472 * AppDialogs.screenWidth / 720;
			bidTextBottomLeft.setLayoutParams(frms10);

			FrameLayout.LayoutParams frms11 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms11.leftMargin = 839 * AppDialogs.screenHeight / 1280;
			frms11.topMargin = 413 * AppDialogs.screenWidth / 720;
			bidTextTopRight.setLayoutParams(frms11);

			FrameLayout.LayoutParams frms12 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms12.leftMargin = 839 * AppDialogs.screenHeight / 1280;
			frms12.topMargin = 472 * AppDialogs.screenWidth / 720;
			bidTextBottomRight.setLayoutParams(frms12);

			FrameLayout.LayoutParams frms13 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms13.leftMargin = 393 * AppDialogs.screenHeight / 1280;
			frms13.topMargin = 510 * AppDialogs.screenWidth / 720;
			bottomLeftBox.setLayoutParams(frms13);

			FrameLayout.LayoutParams frms14 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START
							| Gravity.TOP);
			frms14.leftMargin = 839 * AppDialogs.screenHeight / 1280;
			frms14.topMargin = 510 * AppDialogs.screenWidth / 720;
			bottomRightBox.setLayoutParams(frms14);

			// card frames
			final int cardwidth = ((43 * AppDialogs.screenHeight) / 1280), cardheight = (cardwidth * 47)
					/ 43;

			LinearLayout.LayoutParams playerfrmaeparam1 = new LinearLayout.LayoutParams(
					cardwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			seatFrames[0].setLayoutParams(playerfrmaeparam1);
			// Frame 0 leads each row with no margin; frames 1-3 share params with a 7-unit left
			// gap.
			cardFrames[0].setLayoutParams(playerfrmaeparam1);

			LinearLayout.LayoutParams playerfrmaeparam2 = new LinearLayout.LayoutParams(
					cardwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			playerfrmaeparam2.leftMargin = 7 * AppDialogs.screenHeight / 1280;
			seatFrames[1].setLayoutParams(playerfrmaeparam2);
			seatFrames[2].setLayoutParams(playerfrmaeparam2);
			seatFrames[3].setLayoutParams(playerfrmaeparam2);
			cardFrames[1].setLayoutParams(playerfrmaeparam2);
			cardFrames[2].setLayoutParams(playerfrmaeparam2);
			cardFrames[3].setLayoutParams(playerfrmaeparam2);

			FrameLayout.LayoutParams imagecardParam3 = new FrameLayout.LayoutParams(
					cardwidth, cardheight, Gravity.TOP);
			// Card faces and backs share one size and stack in the same frame spot, so whichever
			// is visible covers the other.
			cardImages[0].setLayoutParams(imagecardParam3);
			cardImages[1].setLayoutParams(imagecardParam3);
			cardImages[2].setLayoutParams(imagecardParam3);
			cardImages[3].setLayoutParams(imagecardParam3);
			cardBacks[0].setLayoutParams(imagecardParam3);
			cardBacks[1].setLayoutParams(imagecardParam3);
			cardBacks[2].setLayoutParams(imagecardParam3);
			cardBacks[3].setLayoutParams(imagecardParam3);
			FrameLayout.LayoutParams cardCountparam2 = new FrameLayout.LayoutParams(
					cardwidth, ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.TOP);
			// The top margin equals the card height, so counts and labels start just below the
			// card image.
			cardCountparam2.topMargin = cardheight;
			cardCounts[0].setLayoutParams(cardCountparam2);
			cardCounts[1].setLayoutParams(cardCountparam2);
			cardCounts[2].setLayoutParams(cardCountparam2);
			cardCounts[3].setLayoutParams(cardCountparam2);
			cardLabels[0].setLayoutParams(cardCountparam2);
			cardLabels[1].setLayoutParams(cardCountparam2);
			cardLabels[2].setLayoutParams(cardCountparam2);
			cardLabels[3].setLayoutParams(cardCountparam2);

			// The first argument is the width, so the title is 941 units wide and 99 units tall;
			// on a 1280-pixel side that is 941 x 99.
			final int titleheight = (941 * AppDialogs.screenHeight) / 1280, titlewidth = (titleheight * 99)
					/ 941;
			FrameLayout.LayoutParams titleParam = new FrameLayout.LayoutParams(
					titleheight, titlewidth, Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL);
			titleText.setLayoutParams(titleParam);

			// Only the width scales; the 114 fixes the 79:114 shape. On a 1920-pixel side: 79 *
			// 1920 / 1280 = 118 wide and 118 * 114 / 79 = 170 tall.
			final int heightscoreIcon = 114, widthscoreIcon = (79 * AppDialogs.screenHeight) / 1280, heightscore = (widthscoreIcon
					* heightscoreIcon) / 79;
			FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(
					widthscoreIcon, heightscore, Gravity.START | Gravity.TOP);
			// The three seat icons share the 114 top and sit at left 106, 289 and 472, about 183
			// units apart.
			frameParam.leftMargin = (106 * AppDialogs.screenHeight) / 1280;
			frameParam.topMargin = (114 * AppDialogs.screenWidth) / 720;
			seatIconA.setLayoutParams(frameParam);

			FrameLayout.LayoutParams frameParam1 = new FrameLayout.LayoutParams(
					widthscoreIcon, heightscore, Gravity.START | Gravity.TOP);
			frameParam1.leftMargin = (289 * AppDialogs.screenHeight) / 1280;
			frameParam1.topMargin = (114 * AppDialogs.screenWidth) / 720;
			seatIconB.setLayoutParams(frameParam1);

			FrameLayout.LayoutParams frameParam2 = new FrameLayout.LayoutParams(
					widthscoreIcon, heightscore, Gravity.START | Gravity.TOP);
			frameParam2.leftMargin = (472 * AppDialogs.screenHeight) / 1280;
			frameParam2.topMargin = (114 * AppDialogs.screenWidth) / 720;
			seatIconC.setLayoutParams(frameParam2);

			// The view is 88/1280 of the screen wide and 89/88 of that tall, 88 x 89 at 1280 px.
			// Both sides follow screenHeight.
			final int height = (88 * AppDialogs.screenHeight) / 1280,
					width = (height * 89) / 88;
			FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(
					height, width, Gravity.END | Gravity.TOP);
			// Anchored to the top-right corner, 18 units in from the right edge and 14 down.
			imageParam.rightMargin = 18 * AppDialogs.screenHeight / 1280;
			imageParam.topMargin = 14 * AppDialogs.screenWidth / 720;
			screenshotButton.setLayoutParams(imageParam);
		}

	}

	public void applyBootTable() {
		// lastTime is set from the current chips before any band check, so it is overwritten even
		// when no band matches.
		gameUtils.lastTime = PreferenceManager.getChips();
		// Bands are open below and closed above. At 500 chips or fewer no branch runs, and bootKey
		// and ackFlag keep their previous values.
		if (gameUtils.lastTime > 500 && gameUtils.lastTime <= 9000) {

			// For the 500-9000 band: at 8000 chips, pickBidAmount tries 2000 first (2000 * 3 =
			// 6000 < 8000) and returns 2000. At 1200 chips no entry passes, so it falls back to
			// 500.
			int[] nextValue = { 500, 1000, 1500, 2000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 0 ::Boot value ::" + gameUtils.bootKey);
			// The rank title index follows the band index 0-7, so rankTitles must hold at least
			// eight entries.
			gameUtils.ackFlag = gameUtils.rankTitles[0];

		} else if (gameUtils.lastTime > 9000 && gameUtils.lastTime <= 21000) {

			int[] nextValue = { 3000, 4000, 5000, 6000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 1 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[1];
		} else if (gameUtils.lastTime > 21000 && gameUtils.lastTime <= 45000) {

			int[] nextValue = { 7000, 9500, 12000, 14500 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 2 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[2];
		} else if (gameUtils.lastTime > 45000 && gameUtils.lastTime <= 120000) {

			int[] nextValue = { 15000, 20000, 25000, 30000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 3 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[3];
		}

		else if (gameUtils.lastTime > 120000 && gameUtils.lastTime <= 225000) {
			int[] nextValue = { 40000, 50000, 60000, 70000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 4 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[4];
		} else if (gameUtils.lastTime > 225000 && gameUtils.lastTime <= 600000) {
			int[] nextValue = { 75000, 100000, 125000, 150000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 5 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[5];
		} else if (gameUtils.lastTime > 600000 && gameUtils.lastTime <= 1200000) {
			int[] nextValue = { 200000, 250000, 300000, 350000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 6 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[6];
		} else if (gameUtils.lastTime > 1200000) {
			int[] nextValue = { 400000, 500000, 600000, 700000 };
			gameUtils.bootKey = String.valueOf(pickBidAmount(nextValue));

			Log.e("table", "gameStatus 7 ::Boot  ::" + gameUtils.bootKey);
			gameUtils.ackFlag = gameUtils.rankTitles[7];
		}
	}

	@SuppressLint("SetTextI18n")
	public final void updateTableData(String resultData) {
		try {

			JSONObject jsonObject;
			// Grows from 70% to 101% about the view's centre over 700 ms, then reverses. A repeat
			// count of 2 with REVERSE gives three passes, ending enlarged, and fillAfter false
			// then snaps the view back to its normal size.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.01f,
					0.7f, 1.01f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			scaleAnimation.setDuration(700);
			scaleAnimation.setFillAfter(false);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
			scaleAnimation.setRepeatCount(2);
			// The animation starts before any parsing, so it still plays when the JSON below is
			// malformed.
			playerSlot0.winnerBg.startAnimation(scaleAnimation);
			playerSlot1.winnerBg.startAnimation(scaleAnimation);
			// The payload must be an object with a "data" object; a missing key throws
			// JSONException, and the catch below skips the rest of the update.
			jsonObject = new JSONObject(resultData);
			jsonObject = jsonObject.getJSONObject("data");

			timeLeft = jsonObject.getInt("time");
			if (hasBonusTime) {
				timeLeft = timeLeft - 2000;
			}
			// Both arrays must have at least two users, because indices 0 and 1 of each are read
			// below; fewer throws JSONException and leaves later slots unchanged.
			JSONArray jArrayW = jsonObject.getJSONObject("W")
					.getJSONArray("users");
			JSONArray jArrayL = jsonObject.getJSONObject("L")
					.getJSONArray("users");

			// "bidder" is matched against each user's "s_no" in slot order W0, W1, L0, L1. The
			// matching slot shows "bid" and the rest show "0"; if none match, all four bid texts
			// keep their old values.
			if (jsonObject.getInt("bidder") == jArrayW.getJSONObject(0).getInt(
					"s_no")) {
				playerSlot0.bidView.setText(jsonObject.getInt("bid") + "");
				playerSlot1.bidView.setText("0");
				playerSlot2.bidView.setText("0");
				playerSlot3.bidView.setText("0");

			} else if (jsonObject.getInt("bidder") == jArrayW.getJSONObject(1)
					.getInt("s_no")) {

				playerSlot0.bidView.setText("0");
				playerSlot1.bidView.setText(jsonObject.getInt("bid") + "");
				playerSlot2.bidView.setText("0");
				playerSlot3.bidView.setText("0");
			} else if (jsonObject.getInt("bidder") == jArrayL.getJSONObject(0)
					.getInt("s_no")) {
				playerSlot0.bidView.setText("0");
				playerSlot1.bidView.setText("0");
				playerSlot2.bidView.setText(jsonObject.getInt("bid") + "");
				playerSlot3.bidView.setText("0");
			} else if (jsonObject.getInt("bidder") == jArrayL.getJSONObject(1)
					.getInt("s_no")) {
				playerSlot0.bidView.setText("0");
				playerSlot1.bidView.setText("0");
				playerSlot2.bidView.setText("0");
				playerSlot3.bidView.setText(jsonObject.getInt("bid") + "");
			}

			// left side
			if (!jArrayW.getJSONObject(0).has("name")) {

				// A user with no "name" key is shown as "Comp".
				playerSlot0.nameView.setText("Comp");
			} else {
				playerSlot0.nameView.setText(""
						+ PreferenceManager.shortenName(jArrayW.getJSONObject(0).getString(
								"name")));
			}
			// When "pp" is present, "isRobot" must be present too, or JSONException ends the
			// update. For a robot, pp indexes AppDialogs.image, and an out-of-range value
			// throws ArrayIndexOutOfBoundsException, which is not caught. Otherwise the local
			// user's picture is shown, and the rings turn green for this team and red for the
			// other.
			if (jArrayW.getJSONObject(0).has("pp")) {

				if (jArrayW.getJSONObject(0).getBoolean("isRobot")) {

					playerSlot0.avatar.setImageResource(AppDialogs.image[Integer
							.parseInt(jArrayW.getJSONObject(0).getInt("pp") + "")]);
				}else{
					loadProfilePicture(playerSlot0.avatar);
					playerSlot0.progressRing.setImageResource(R.drawable.green);
					playerSlot1.progressRing.setImageResource(R.drawable.green);
					playerSlot2.progressRing.setImageResource(R.drawable.red);
					playerSlot3.progressRing.setImageResource(R.drawable.red);
				}
			}

			// "chips" is read as a string and parsed to long. A non-numeric value throws
			// NumberFormatException, which the JSONException catch does not handle, so it leaves
			// this method.
			playerSlot0.scoreView.setText(PreferenceManager.formatCompact(Long.parseLong(jArrayW.getJSONObject(0)
					.getString("chips"))));
			playerSlot0.handView.setText(jArrayW.getJSONObject(0).getString(
					"cnt"));


			playerSlot1.scoreView.setText(PreferenceManager.formatCompact(Long.parseLong(jArrayW.getJSONObject(1)
					.getString("chips"))));
			playerSlot1.handView.setText(jArrayW.getJSONObject(1).getString(
					"cnt"));
			if (!jArrayW.getJSONObject(1).has("name")) {
				playerSlot1.nameView.setText("Comp");
			} else {
				playerSlot1.nameView.setText(""
						+ PreferenceManager.shortenName(jArrayW.getJSONObject(1).getString(
								"name")));
			}
			// Unlike slot 0, a non-robot in slot 1 gets no picture or ring change here.
			if (jArrayW.getJSONObject(1).has("pp")) {
				if (jArrayW.getJSONObject(1).getBoolean("isRobot")) {

					playerSlot1.avatar.setImageResource(AppDialogs.image[Integer
							.parseInt(jArrayW.getJSONObject(1).getInt("pp") + "")]);
				}
			}

			// A third "W" user is shown in seat row 0, and the winner frame moves right to left
			// 895. Otherwise that row and its icons are hidden and the frame sits at 806, 89 units
			// further left. At 1280 x 720 the frame is 127 x 73 pixels.
			if (jArrayW.length() == 3) {
				seatLayouts[0].setVisibility(View.VISIBLE);
				if (!jArrayW.getJSONObject(2).has("name")) {
					seatNames[0].setText("Comp");
				} else {
					seatNames[0].setText(""
							+ PreferenceManager.shortenName(jArrayW.getJSONObject(2).getString(
									"name")));
				}
				FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(
						(127 * AppDialogs.screenHeight) / 1280, (73 * AppDialogs.screenWidth) / 720,
						Gravity.START | Gravity.TOP);
				imageParam.leftMargin = 895 * AppDialogs.screenHeight / 1280;
				imageParam.topMargin = 128 * AppDialogs.screenWidth / 720;
				winnerFrame.setLayoutParams(imageParam);

			} else {
				seatLayouts[0].setVisibility(View.GONE);
				seatBadges[0].setVisibility(View.INVISIBLE);

				// The running animation is cleared first so that the icon stops animating when it
				// is hidden.
				if (smallIconLeft.getAnimation() != null) {
					smallIconLeft.clearAnimation();
				}
				smallIconLeft.setVisibility(View.GONE);
				seatIconA.setVisibility(View.GONE);
				bigIconLeft.setVisibility(View.GONE);

				FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(
						(127 * AppDialogs.screenHeight) / 1280, (73 * AppDialogs.screenWidth) / 720,
						Gravity.START | Gravity.TOP);
				imageParam.leftMargin = 806 * AppDialogs.screenHeight / 1280;
				imageParam.topMargin = 128 * AppDialogs.screenWidth / 720;
				winnerFrame.setLayoutParams(imageParam);

			}

			// right side

			playerSlot2.scoreView.setText(PreferenceManager.formatCompact(Long.parseLong(jArrayL.getJSONObject(0)
					.getString("chips"))));
			playerSlot2.handView.setText(jArrayL.getJSONObject(0).getString(
					"cnt"));

			playerSlot3.scoreView.setText(PreferenceManager.formatCompact(Long.parseLong(jArrayL.getJSONObject(1)
					.getString("chips"))));
			playerSlot3.handView.setText(jArrayL.getJSONObject(1).getString(
					"cnt"));
			if (!jArrayL.getJSONObject(0).has("name")) {
				playerSlot2.nameView.setText("Comp");
			} else {
				playerSlot2.nameView.setText(""
						+ PreferenceManager.shortenName(jArrayL.getJSONObject(0).getString(
								"name")));
			}
			// A non-robot in slot 2 or 3 turns the "W" rings red and the "L" rings green. These
			// checks run after slot 0's, so they override slot 0's colours when both apply.
			if (jArrayL.getJSONObject(0).has("pp")) {

				if (jArrayL.getJSONObject(0).getBoolean("isRobot")) {

					playerSlot2.avatar.setImageResource(AppDialogs.image[Integer
							.parseInt(jArrayL.getJSONObject(0).getInt("pp") + "")]);
				}else{
					loadProfilePicture(playerSlot2.avatar);
					playerSlot0.progressRing.setImageResource(R.drawable.red);
					playerSlot1.progressRing.setImageResource(R.drawable.red);
					playerSlot2.progressRing.setImageResource(R.drawable.green);
					playerSlot3.progressRing.setImageResource(R.drawable.green);
				}
			}

			if (!jArrayL.getJSONObject(1).has("name")) {

				playerSlot3.nameView.setText("Comp");
			} else {

				playerSlot3.nameView.setText(""
						+ PreferenceManager.shortenName(jArrayL.getJSONObject(1).getString(
								"name")));
			}
			if (jArrayL.getJSONObject(1).has("pp")) {

				if (jArrayL.getJSONObject(1).getBoolean("isRobot")) {

					playerSlot3.avatar.setImageResource(AppDialogs.image[Integer
							.parseInt(jArrayL.getJSONObject(1).getInt("pp") + "")]);
				}else{
					loadProfilePicture(playerSlot3.avatar);
					playerSlot0.progressRing.setImageResource(R.drawable.red);
					playerSlot1.progressRing.setImageResource(R.drawable.red);
					playerSlot2.progressRing.setImageResource(R.drawable.green);
					playerSlot3.progressRing.setImageResource(R.drawable.green);
				}
			}

			// Only hiding is done here. With three "L" users, seat row 5 keeps its current
			// visibility and its name text is not written.
			if (jArrayL.length() != 3) {
				seatLayouts[5].setVisibility(View.GONE);
				seatBadges[5].setVisibility(View.INVISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scans from the last element down and returns the first value whose triple is below the
	 * current chips, otherwise the first element. Example: chips 14000 with {3000, 4000, 5000,
	 * 6000} tries 18000, 15000, then 15000 fails for 5000, and 4000 * 3 = 12000 passes, so 4000.
	 * An empty array throws on arr[0].
	 */
	public final int pickBidAmount(int[] arr) {
		final int fallback = arr[0];
		int index = arr.length;
		while (--index >= 0) {
			// Chips are read again on each check rather than taken from lastTime, so a balance
			// change between calls is reflected here.
			if (PreferenceManager.getChips() > arr[index] * 3) {
				return arr[index];
			}
		}
		return fallback;
	}

	/**
	 * An empty stored picture path, or a file that cannot be decoded, falls back to the default
	 * avatar resource. Otherwise the file is decoded and scaled to 256 x 256 with filtering off,
	 * ignoring the picture's aspect ratio.
	 */
	public final void loadProfilePicture(CircularImageView avatarView) {
		if (PreferenceManager.getUserPicture().equals(""))
			avatarView.setImageResource(PreferenceManager.getAvatarImage());
		else {
			Bitmap bmp = BitmapFactory.decodeFile(PreferenceManager
					.getUserPicture());
			if (bmp == null) {
				avatarView.setImageResource(PreferenceManager.getAvatarImage());
				return;
			}
			// Decoding the full file first means the bitmap is loaded at its original size before
			// it is scaled down.
			bmp = Bitmap.createScaledBitmap(bmp, 256, 256, false);
			try{
				avatarView.setImageBitmap(bmp);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {

			gameUtils.getClass();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {

		// Any click within 1000 ms of the last accepted one is ignored, across all buttons. The
		// time is recorded before the click is handled, so a click that ends in a dialog still
		// starts the wait.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		if (v == continueButton) {

			soundManager.playButtonClick();
			boolean ischips = false;

			try {

				// bootKey must parse as a long. If it is null or not a number, the exception is
				// caught below and the player is treated as out of chips.
				if (PreferenceManager.getChips() > Long
						.parseLong(gameUtils.bootKey)) {
					Log.e("table", ">>>>gameStatus  set data >>>>");

					// With enough chips for the current boot, the boot is picked again from the
					// current balance before continuing, so it can rise or fall with the band.
					applyBootTable();
					ischips = true;
				} else if (PreferenceManager.getChips() <= 500) {
					Log.e("table", ">>>>gameStatus  set data less  500 >>>>");
					if (PreferenceManager.getChips() > Long
							.parseLong(gameUtils.bootKey)) {

						ischips = true;
					} else {

						ischips = false;
					}
				} else {
					Log.e("table",
							">>>>gameStatus  set  data 22333322434 >>>>");
					// Between 500 chips and the current boot, the boot is picked again from the
					// chip bands so that a smaller one can fit. Exactly 500 chips is out of chips
					// above, as at Play Now.
					applyBootTable();
					ischips = true;
				}
			} catch (Exception e1) {

				e1.printStackTrace();
				ischips = false;
			}

			if (ischips) {

				if (isContinuing) {
					Log.e("table", ">>>> isTableCountinue >>>>");

				} else {
					// Set before sending, so a failure below still blocks a second attempt.
					isContinuing = true;
					try {
						// The message carries {"data":{"time":0},"en":"GS"} with what = 1017, the
						// same "data"/"time" shape that updateTableData reads.
						JSONObject tableObj = new JSONObject();
						tableObj.put("time", 0);

						JSONObject responseObject = new JSONObject();
						responseObject.put("data", tableObj);

						responseObject.put("en", "GS");
						Message message = new Message();
						message.what = 1017;
						message.obj = responseObject;
						if (null != PlayingActivity.uiHandler)
							PlayingActivity.uiHandler.sendMessage(message);
						else {
							// If no handler is registered, a bare Handler is created on this
							// thread's looper and stored in the static field. It has no callback
							// of its own, and later senders find it non-null.
							PlayingActivity.uiHandler = new Handler();
							PlayingActivity.uiHandler.sendMessage(message);
						}
						finish();
						// This must follow finish(): it sets this activity's exit animation to
						// to_top with no enter animation.
						overridePendingTransition(R.anim.none, R.anim.to_top);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				Log.e("Out of Chips", "GameStatus ");

				gameUtils.showChipsDialog(activity, true, true, "You don't have enough chips! " + "Buy Now" + "..!", "Out of Chips");

			}

		} else if (v == backButton) {

			soundManager.playButtonClick();
			// The lobby is told (what = 30086) only once AppDialogs is initialized; ready is set
			// first so it is already true when that message is handled.
			if (AppDialogs.initialized) {
				gameUtils.ready = true;
				Message message = new Message();
				message.what = 30086;
				try {
					if (null != DashBoard.uiHandler)
						DashBoard.uiHandler.sendMessage(message);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			Message message = new Message();
			// what = 2009 is sent to the playing screen whether or not the lobby message was sent;
			// a null handler is skipped.
			message.what = 2009;
			try {

				if (null != PlayingActivity.uiHandler) {
					PlayingActivity.uiHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The won/lost popup opens over the lobby. lastTime holds the chips from before this
			// game, so the difference is negative after a win.
			Intent popup = new Intent(getApplicationContext(), LosWin_Screen.class);
			// For example, lastTime 10000 with 12000 chips now gives -2000, and 10000 with 7000
			// gives 3000.
			popup.putExtra("chips", gameUtils.lastTime - PreferenceManager.getChips());
			startActivity(popup);
			finish();

		} else if (v == screenshotButton) {
			soundManager.playButtonClick();
			// Login type decides the path: "FB" captures the screen, and anything else, including
			// a missing value read as "", shows a login prompt.
			String platform = PreferenceManager.preferences.getString("LOGIN_TYPE",
					"");
			gameUtils.getClass();

			if (platform.equals("FB")) {

				try {

					// The button is hidden while the drawing cache is built so it does not appear
					// in the capture, and shown again afterwards. Throwable is caught so that an
					// OutOfMemoryError while copying the cache is also absorbed.
					screenshotButton.setVisibility(View.INVISIBLE);
					View rootView = getWindow().getDecorView().getRootView();
					rootView.setDrawingCacheEnabled(true);
					Bitmap.createBitmap(rootView.getDrawingCache());
					rootView.setDrawingCacheEnabled(false);
					screenshotButton.setVisibility(View.VISIBLE);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else {

				final Dialog promptDialog = new Dialog(this,
						R.style.Theme_Transparent);
				// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
				// setContentView.
				promptDialog.requestWindowFeature(1);
				promptDialog.setContentView(R.layout.alert_dialog);
				// Not cancelable, so back presses and outside taps do not close the prompt; its
				// button is the way out.
				promptDialog.setCancelable(false);

				promptDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

				FrameLayout frameLayout = (FrameLayout) promptDialog
						.findViewById(R.id.main_frame);
				LinearLayout mainlayout = (LinearLayout) promptDialog
						.findViewById(R.id.main_linear);
				TextView Title = (TextView) promptDialog
						.findViewById(R.id.title);
				ImageView line = (ImageView) promptDialog
						.findViewById(R.id.line);
				TextView message = (TextView) promptDialog
						.findViewById(R.id.message);
				Button button = (Button) promptDialog
						.findViewById(R.id.button1);

				frameLayout.setBackgroundResource(R.drawable.background);

				// Sizes go through gameUtils.scaleHeight and are applied as raw pixels, unit 0.
				Title.setTextSize(0, gameUtils.scaleHeight(40));
				message.setTextSize(0, gameUtils.scaleHeight(30));
				button.setTextSize(0, gameUtils.scaleHeight(30));

				Title.setTypeface(fontManager.poetsenFont);
				message.setTypeface(fontManager.poetsenFont);
				button.setTypeface(fontManager.poetsenFont);

				button.setText("OK");
				Title.setText("Login with Facebook");
				message.setText("Let's login with Facebook & share your success!");
				// Dialog frame and inner layout share a 650 x 410 unit size, which is exactly 650
				// x 410 pixels at 1280 x 720.
				final int dialogWidth = (650 * AppDialogs.screenHeight) / 1280, dialogHeight = (410 * AppDialogs.screenWidth) / 720;
				frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
						dialogWidth, dialogHeight, Gravity.CENTER));
				mainlayout.setLayoutParams(new FrameLayout.LayoutParams(
						dialogWidth, dialogHeight, Gravity.CENTER));

				// The divider line keeps a 160:6 shape from screenHeight, 160 x 6 at 1280. Its
				// 15-pixel margins are fixed and not scaled.
				final int height2heihgt = (160 * AppDialogs.screenHeight) / 1280, height6 = (height2heihgt * 6)
						/ 160;

				LinearLayout.LayoutParams headParam2 = new LinearLayout.LayoutParams(
						height2heihgt, height6);
				headParam2.bottomMargin = 15;
				headParam2.topMargin = 15;
				line.setLayoutParams(headParam2);

				LinearLayout.LayoutParams headParam3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				headParam3.bottomMargin = 85 * AppDialogs.screenWidth / 720;
				headParam3.topMargin = 85 * AppDialogs.screenWidth / 720;
				// The side margins use the 720 scale, like the top margins.
				headParam3.leftMargin = 10 * AppDialogs.screenWidth / 720;
				headParam3.rightMargin = 10 * AppDialogs.screenWidth / 720;
				message.setLayoutParams(headParam3);

				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params2.topMargin = 15 * AppDialogs.screenWidth / 720;
				Title.setLayoutParams(params2);

				// The button is 167 units wide and 77/167 of that tall, 167 x 77 at 1280.
				LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
						(167 * AppDialogs.screenHeight) / 1280, (77 * ((167 * AppDialogs.screenHeight) / 1280)) / 167);
				params4.topMargin = 80 * AppDialogs.screenWidth / 720;
				button.setLayoutParams(params4);

				button.setOnClickListener(new GameStatusDialogDismissListener(
						this, promptDialog));

				// The dialog is skipped when the activity is finishing, because its window may no
				// longer accept a dialog.
				if (!isFinishing())
					AppDialogs.showDialog(promptDialog);

			}

		}

		else if (v == videoAdsLayout) {
			soundManager.playButtonClick();

			Log.e(">>>>>>VideoAds>>>", " Button Clicked ");

			// No ad call is made offline; an info dialog explains instead.
			if (PreferenceManager.isNetworkConnected()) {
				gameUtils
						.logEvent("  Watch Video", "Result Screen Video");

				// The ad is shown only when DashBoard holds one that reports ready; otherwise the
				// click only logs. busy is set after showAd so other code can tell an ad is on
				// screen.
				if (DashBoard.rewardedVideoAd != null && DashBoard.rewardedVideoAd.isAdReady()) {
					Log.e(">>>>>>VideoAds>>>", " 3 ");
					DashBoard.rewardedVideoAd.showAd(GameStatus.this);
					gameUtils.busy = true;
					gameUtils.logEvent(
							" Watch Video", "Result Screen Video");
				}

			} else {
				gameUtils.showInfoDialog(
						GameStatus.this,
						true,
						false,
						"No network is available. Please check your \n network connections.",
						"No Internet Available");
			}

		}
	}

	/**
	 * Activity results are ignored, and super is not called.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Back does nothing, so this screen is left through continueButton or backButton, both of
	 * which call finish().
	 */
	@Override
	public void onBackPressed() {
		// Override to do nothing - prevent back button from closing activity
	}
}
