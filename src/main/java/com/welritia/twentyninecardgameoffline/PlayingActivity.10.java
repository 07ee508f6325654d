package com.welritia.twentyninecardgameoffline;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseActivity;
import app.callbacks.DismissOnTouchListener;
import app.callbacks.PlayingMessageHandler;

import app.dialogs.AppDialogs;
import app.dialogs.CrashHandler;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.FlipImageView;
import utils.PreferenceManager;

/**
 * Game table screen. It registers itself as the click and checked-change listener, so one onClick
 * handles the bid, hukum, yes/no, avatar, table and settings views, and one onCheckedChanged
 * handles both settings check boxes.
 */
public class PlayingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Static, and replaced on every onCreate, so messages always go to a PlayingMessageHandler
	 * bound to the newest instance.
	 */
	public static Handler uiHandler;
	public TextView bidLabel;
	public ImageView bottomWinnerAnim;
	public TextView tableInfoText;
	public TextView bidderName;
	public ImageView topWinnerAnim;
	public TextView soundText;
	public SoundManager soundManager;
	public ImageView leftWinnerAnim;
	public TextView vibrateText;
	public LinearLayout myCardsLayout;
	public CheckBox soundCheckBox;
	public ImageView rightWinnerAnim;
	public CheckBox vibrateCheckBox;
	public FlipImageView backCardView;
	public Animation progressRingAnimation;
	public FrameLayout hukamMiddleBack;
	public ImageView hukumMiddleIcon;
	public ConstraintLayout bidSelectionPopup;
	public View bottomUserView;
	public View bootValueLayout;
	public Dialog settingsDialog;
	public View topUserView;
	public TextView bootAmountTitle;
	public View leftUserView;
	public TextView scoreValueText;
	public View rightUserView;
	public TextView teamAScore;
	public CircularImageView bottomUserImage;
	public TextView teamBScore;
	public CircularImageView topUserImage;
	public ImageView backButton;
	public CircularImageView leftUserImage;
	public ImageView hukumBack;
	public CircularImageView rightUserImage;
	public ImageView hukumIcon;
	public TextView bottomDealerIcon;
	public LinearLayout hukumLayout;
	public TextView topDealerIcon;
	public LinearLayout bidSelectionLayout;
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
	public TextView bottomUserName;
	public ImageView hukumCard4;
	public TextView topUserName;
	public Button yesButton;
	public TextView leftUserName;
	public Button noButton;
	public TextView rightUserName;
	public Button bidButton0;
	public View backgroundCardView;
	public TextView bottomUserScore;
	public Button bidButton1;
	public ConstraintLayout tableLayout;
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
	public Animation hukamRotateAnimation;
	public ImageView rightCard;
	public CircularProgress leftUserProgress;
	public Button bidButton7;
	public TextView chatBoxBottom;
	public ImageView leftCard;
	public CircularProgress rightUserProgress;
	public Button bidButton8;
	public TextView chatBoxLeft;
	public ImageView bottomCard;
	public ImageView topUserProgressRing;
	public Button bidButton9;
	public TextView chatBoxRight;
	public ImageView topCardTop;
	public ImageView rightUserProgressRing;
	public Button bidButton10;
	public TextView chatBoxTop;
	public ImageView leftCardLeft;
	public ImageView bottomUserProgressRing;
	public Button bidButton11;
	public ImageView rightCardRight;
	public ImageView leftUserProgressRing;
	public Button bidButton12;
	public ImageView middleCard;
	public ImageView bottomUserStar;
	public Button bidButton13;
	public ImageView middleCard2;
	public ImageView leftUserStar;
	public Button bidButton14;
	public ImageView topCardHide;
	public ImageView topUserStar;
	public Button passButton;
	public FrameLayout coinCollectLayout;
	public ImageView leftCardHide;
	public ImageView rightUserStar;
	public ObjectAnimator hukumIconRotation;
	public ImageView rightCardHide;
	public ImageView bottomUserBootAmount;
	public TextView messageText;
	public ImageView bottomCardHide;
	public ImageView topUserBootAmount;
	public TextView bottomUserBid;
	public ImageView leftUserBootAmount;
	public ImageView closeButton;
	public TextView leftUserBid;
	public ImageView rightUserBootAmount;
	public ImageView exitIcon;
	public TextView topUserBid;
	public ImageView bottomUserJoker;
	public ImageView tableInfoButton;
	public TextView rightUserBid;
	public ImageView topUserJoker;
	public ImageView soundIcon;
	public TextView bidAnimationText;
	public ImageView leftUserJoker;
	public ImageView vibrateIcon;
	public TextView bidTitle;
	public ImageView rightUserJoker;
	public TextView exitText;
	public FontHolder fonts;
	/**
	 * Eight card slots, resolved by name from my_card_1 to my_card_8. The layout must define all
	 * eight, or the listener loop in onCreate meets a null entry.
	 */
	public ImageView[] cardViews = new ImageView[8];
	public boolean roundStarted = false;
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
	 * Kept when gameConfig.bootKey cannot be parsed as a long.
	 */
	public long bootValue = 100;
	public AppDialogs gameConfig = AppDialogs.getInstance();
	/**
	 * Values are in milliseconds: 1, 2, 3 and 5 minutes, e.g. 2 * 60 * 1000 = 120000.
	 */
	public long[] bidTimeouts = { 1 * 60 * 1000, 2 * 60 * 1000, 3 * 60 * 1000,
			5 * 60 * 1000 };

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
		// Every card in hand shares myCardsClickListener instead of the activity's onClick. Card
		// taps are therefore handled apart from the other buttons.
		for (ImageView cardView : cardViews) {
			cardView.setOnClickListener(myCardsClickListener);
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

		// Called only after every view above has been looked up.
		resetRound();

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

}
