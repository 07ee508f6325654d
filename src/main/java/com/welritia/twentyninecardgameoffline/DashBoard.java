/*
 * Runs the game's main menu screen. onCreate sets up the shared HTTP client, image cache, views,
 * rewarded and interstitial ads, daily counters, the daily reminder alarm, the daily bonus screen
 * and a promo banner. onResume refreshes the profile, chip count, share quest and notification
 * flags each time the screen comes back. onClick sends each button to its screen or action. State
 * is shared through the static AppDialogs instance gameState and PreferenceManager.preferences.
 * onCreate stores today's calendar fields in gameState, and isTodayRecorded and sendDateStats read
 * them from there, so those fields must be set before either runs.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.network.HttpClientHelper;
import app.network.ImageLoader;
import app.network.RequestQueue;
import app.network.RequestTask;
import app.network.common.Priority;
import app.network.common.Request;
import app.network.common.ResponseType;
import app.network.core.ExecutorHolder;
import app.network.interfaces.JsonObjectListener;
import app.ads.RewardVideoManager;
import app.ads.InterstitialAdManager;
import app.core.ui.BannerClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.FreeChipsCloseClickListener;
import app.core.ui.ClaimYesClickListener;
import app.callbacks.DailyQuestManager;
import app.callbacks.UpdateAppClickListener;
import app.callbacks.DashBoardHandler;
import app.callbacks.DashBoardNativeAdListener;
import app.callbacks.DashBoardTimerTask;
import app.callbacks.DashboardLoadListener;
import app.core.ui.DelayedTasks;
import app.callbacks.ClaimOkClickListener;
import app.callbacks.NativeNoClickListener;
import app.callbacks.FirstLaunchClickListener;
import app.callbacks.NativeAdLayoutListener;
import app.callbacks.EmptyBoardListener;
import app.core.ui.NativeYesClickListener;
import app.callbacks.BannerDialogCloseClickListener;
import app.callbacks.QuestLifeManager;
import app.callbacks.RewardVideoClickListener;
import app.callbacks.DashBoardCallback;
import app.callbacks.StartAnimationRunnable;
import app.callbacks.TooltipTimer;
import app.dialogs.AppDialogs;
import app.dialogs.DashboardAdListener;
import app.dialogs.FontHolder;
import app.dialogs.NativeAdHolder;
import app.dialogs.NativeAdLoadListener;
import app.dialogs.RemoteConfigManager;
import app.dialogs.SoundManager;
import helpers.DateRecordStore;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import utils.CircularImageView;
import utils.NotifyUser;
import utils.PreferenceManager;

public class DashBoard extends BaseActivity implements View.OnClickListener
{

	/**
	 * Static so code outside the activity can post to it; onCreate replaces it each time, and
	 * onResume posts DelayedTasks.delayedRunnable through it two seconds after each resume.
	 */
	public static Handler uiHandler;
	public Button topMenuButton;
	public TextView profileName;
	public CircularImageView profileImage;
	public TextView chipsText;
	public ImageView settingsIcon;

	public ImageView helpIcon;
	public ImageView spinnerBackground;
	public ImageView playNowButton,playOnTableButton;
	public ImageView leaderboardIcon;
	public MagicTextView moreGamesText, shareText, rateUsText, removeAdsText;
	public TextView freeChipsText;
	public FontHolder fonts;
	public TextView  versionText;
	public ImageView rateIcon, shareIcon;
	public ImageView bannerFrame,bannerCloseIcon;
	public ArrayList<String> notificationTexts, hintTexts, tipTexts, messageTexts;
	public DailyQuestManager questList;
	public QuestLifeManager achievementList;
	public boolean updateChecked = false,bannerShown=false;
	public SoundManager soundManager;
	public Dialog updateDialog = null,claimDialog,freeChipsDialog,nativeDialog,bannerDialog;
	public String logTag="DashBoard";
	/**
	 * Each map holds the string keys _date, _month, _year and _day, the same four keys
	 * sendDateStats writes; onCreate refills the list from statsReporter and isTodayRecorded scans
	 * it.
	 */
	public ArrayList<HashMap<String, String>> dailyRecords = new ArrayList<HashMap<String,String>>();

	public NativeAdHolder adManager;

	/**
	 * Built here with the activity context, then replaced in onCreate by one built on the
	 * application context before any records are read.
	 */
	public DateRecordStore statsReporter=new DateRecordStore(this);
	public static InterstitialAdManager interstitialAd;
	@SuppressLint("StaticFieldLeak")
	public static RewardVideoManager rewardedVideoAd;
	/**
	 * Shared singleton; onCreate reuses some of its fields as date holders: tierIndex gets the day
	 * of the month, coinsOwned the month 1 to 12, cardCount the year, and roundCount the day of
	 * the year.
	 */
	public static AppDialogs gameState = AppDialogs.getInstance();
	public RelativeLayout adsLayout,greedyLayout;
	public AnimationDrawable chipAnimation;
	/**
	 * True until the first onResume, which swaps in a new reward video manager and then clears it.
	 */
	public boolean firstResume=true;
	public AlarmManager alarmManager;
	/**
	 * shareTimer is started when the share chooser opens and is cancelled by the next share, by
	 * onResume once the share counts, or by onDestroy.
	 */
	public Timer timer,shareTimer;

	/**
	 * Holds the result of isTodayRecorded and, together with the stored bonus date, decides which
	 * daily bonus screen onCreate opens.
	 */
	public boolean playedToday;

	public int bootIndex = 0;
	/**
	 * Read and cleared by onResume, and only when gameState.ready is false.
	 */
	public boolean tooltipPending = false;
	/**
	 * Set when the share chooser opens; the next onResume clears it and counts a share quest only
	 * if gameState.shareSeconds has passed 6.
	 */
	public boolean shareInProgress = false;
	// Set by the reward callback when the video was watched to the end.
	public boolean isVideoComplete = false;
	public boolean loadSucceeded = false;
	public Dialog videoDialog;
	public ArrayList<String> bannerLinks, bannerPackageLinks;


	@Override
	public void onStart() {
		super.onStart();
	}


	/**
	 * The order of steps matters here: the views must be found before updateProfileView and the
	 * fonts are used, the date fields must be in gameState before the second isTodayRecorded call
	 * and the bonus check, and the banner dialog needs fonts, which are already loaded.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashbord_2);
		// Only the application context is kept for the cache folder, so the client built from it
		// does not hold this activity.
		Context application = getApplicationContext().getApplicationContext();

		// Networking client with a 10 MB disk cache and 60 second timeouts
		okhttp3.OkHttpClient previousClient = HttpClientHelper.client;
		okhttp3.OkHttpClient baseClient = new okhttp3.OkHttpClient();
		okhttp3.OkHttpClient.Builder builder = baseClient.newBuilder();
		// 10 << 20 is 10 × 1,048,576 = 10,485,760 bytes of disk cache in the cache_an folder under
		// the app's cache directory.
		builder.cache(new okhttp3.Cache(new File(application.getCacheDir(), "cache_an"), 10 << 20));
		TimeUnit unit = TimeUnit.SECONDS;
		builder.connectTimeout(60L, unit);
		builder.readTimeout(60L, unit);
		builder.writeTimeout(60L, unit);
		// The static client is overwritten on every onCreate, not only the first one.
		HttpClientHelper.client = builder.build();

		// The returned queue is discarded here; fetchUrl gets the same singleton itself when it
		// adds a request.
		RequestQueue.getInstance();

		// Double-checked creation: the outer test skips the lock once the loader exists, and the
		// inner test stops two threads that both passed the outer test from each building one.
		if (ImageLoader.instance == null) {
			synchronized (ImageLoader.class) {
				if (ImageLoader.instance == null) {
					ImageLoader.instance = new ImageLoader(new ImageLoader.BitmapCache(ImageLoader.cacheSize));
				}
			}
		}


		// Neither callback changes any state; both only log, and nothing later in onCreate waits
		// for the fetch.
		RemoteConfigManager.getInstance().fetchConfig(new RemoteConfigManager.Callback() {
			@Override
			public void onSuccess() {
				Log.e(logTag, "onSuccess: " );
			}

			@Override
			public void onError(Exception e) {
				Log.e(logTag, "onError: " );
			}
		});
		soundManager = SoundManager.getInstance(getApplicationContext());


		fonts=new FontHolder(getAssets());


		removeAdsText=(MagicTextView) findViewById(R.id.txt_removead);
		shareText=(MagicTextView) findViewById(R.id.txt_share);
		rateUsText=(MagicTextView) findViewById(R.id.txt_rateus);
		moreGamesText=(MagicTextView) findViewById(R.id.txt_more_game);

		removeAdsText.setTypeface(fonts.poetsenFont);
		shareText.setTypeface(fonts.poetsenFont);
		rateUsText.setTypeface(fonts.poetsenFont);
		moreGamesText.setTypeface(fonts.poetsenFont);

		moreGamesText.setOnClickListener(this);
		removeAdsText.setOnClickListener(this);


		rateIcon=(ImageView) findViewById(R.id.rate_icn);
		rateIcon.setOnClickListener(this);
		shareIcon=(ImageView) findViewById(R.id.share_icn);
		shareIcon.setOnClickListener(this);
		freeChipsText=(TextView) findViewById(R.id.Free_chip);

		spinnerBackground=(ImageView) findViewById(R.id.sppiner_bg);
		spinnerBackground.setOnClickListener(this);
		freeChipsText.setTypeface(fonts.poetsenFont);


		leaderboardIcon=(ImageView) findViewById(R.id.da_leaderboard);
		leaderboardIcon.setOnClickListener(this);


		topMenuButton=(Button) findViewById(R.id.Top_Menu);
		topMenuButton.setOnClickListener(this);

		profileImage=(CircularImageView) findViewById(R.id.profile_image);
		profileName=(TextView) findViewById(R.id.profile_name);
		chipsText=(TextView) findViewById(R.id.txt_chips);

		settingsIcon=(ImageView) findViewById(R.id.btn_setting);
		helpIcon=(ImageView) findViewById(R.id.btnhelp);

		playNowButton=(ImageView) findViewById(R.id.play_now);
		playOnTableButton=(ImageView) findViewById(R.id.play_on_table);

		playNowButton.setOnClickListener(this);
		playOnTableButton.setOnClickListener(this);

		helpIcon.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);
		chipsText.setOnClickListener(this);

		versionText=(TextView) findViewById(R.id.version);
		bannerFrame=(ImageView) findViewById(R.id.frm_banner);
		bannerCloseIcon = findViewById(R.id.img_close_banner);
		// Both start hidden. onBackPressed does nothing while bannerFrame is visible, so hiding it
		// here lets back open the exit dialog.
		bannerFrame.setVisibility(View.GONE);
		bannerCloseIcon.setVisibility(View.GONE);
		PackageInfo pInfo = null;
		// If the package lookup fails, gameState.version keeps whatever value it already had, and
		// that value is shown.
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			gameState.version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText(gameState.version);
		// Integer math scales 20 px to the screen: with screenHeight 1920, 1920 × 20 / 1280 gives
		// 30 px. The value used is whatever AppDialogs.screenHeight holds before the display
		// metrics are read further down.
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppDialogs.screenHeight * 20 / 1280);


		profileName.setTypeface(fonts.poetsenFont);
		chipsText.setTypeface(fonts.poetsenFont);
		// new Handler(Callback) binds to the looper of the current thread, here the main thread,
		// so messages reach DashBoardHandler on the UI thread.
		uiHandler = new Handler(new DashBoardHandler(this));

		updateProfileView();


		// This manager starts a load below when no ad is ready; onResume replaces it on the first
		// resume.
		DashBoardCallback mRewardVideoAdListener =new DashBoardCallback(this);

		rewardedVideoAd = new RewardVideoManager(this,mRewardVideoAdListener);
		// When gameState is null, only the play button image changes; otherwise the display size
		// is read into AppDialogs.
		if (gameState == null) 
		{

			playNowButton.setImageResource(R.drawable.arrow1);

		}
		else
		{


			final DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The height in pixels is stored as screenWidth and the width as screenHeight, so any
			// size scaled from screenHeight is scaled from the display width reported here.
			AppDialogs.screenWidth = displayMetrics.heightPixels;
			AppDialogs.screenHeight = displayMetrics.widthPixels;
		}
		// Cleared so that onResume takes its tooltip branch instead of its rate-dialog branch
		// until other code sets ready again.
		gameState.ready = false;
		// A load starts only when no ad is already ready. Any exception is logged so that a failed
		// ad load does not stop the rest of onCreate.
		try
		{
			if(rewardedVideoAd!=null)
			{
				if(!rewardedVideoAd.isAdReady())
				{
					rewardedVideoAd.loadAd();
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		achievementList=new QuestLifeManager(DashBoard.this);

		questList = new DailyQuestManager(DashBoard.this);
		// Frames chip_1 to chip_6 are looked up by resource name, each held 300 ms, so one loop
		// lasts 1.8 s and setOneShot(false) repeats it. Starting the animation is posted so that
		// it runs after the view is attached.
		chipAnimation = new AnimationDrawable();
		for(int index = 1;index<=6;index++){
			chipAnimation.addFrame(this.getResources().getDrawable(this.getResources().getIdentifier("chip_" + index,"drawable", this.getPackageName())), 300);
		}
		chipAnimation.setOneShot(false);
		spinnerBackground.setBackground(chipAnimation);
		spinnerBackground.post(new StartAnimationRunnable(this));
		// This first call runs before this onCreate has put today's date fields into gameState;
		// the value is computed again further down.
		playedToday = isTodayRecorded();
		EmptyBoardListener callback=new EmptyBoardListener(this);
		interstitialAd=new InterstitialAdManager(DashBoard.this,callback);

		// The records read here are the ones isTodayRecorded compares against.
		statsReporter =new DateRecordStore(getApplicationContext());
		dailyRecords = statsReporter.getDateRecords();

		long myCurrentDate = System.currentTimeMillis();
		// Stores the time of this launch under "ldate".
		PreferenceManager.preferences.edit().putLong("ldate",myCurrentDate).apply();

		Calendar cal = Calendar.getInstance();
		int wins = PreferenceManager.preferences.getInt("DB_COUNT", 0);
		gameState.winStreak = wins;
		final int date = cal.get(Calendar.DAY_OF_MONTH);
		// In Calendar, DATE and DAY_OF_MONTH are the same field, so tierIndex equals date. MONTH
		// is zero-based, so +1 gives 1 to 12 (March gives 3).
		gameState.tierIndex = cal.get(Calendar.DATE);
		gameState.coinsOwned = cal.get(Calendar.MONTH) + 1;
		gameState.cardCount = cal.get(Calendar.YEAR);
		gameState.roundCount = cal.get(Calendar.DAY_OF_YEAR);
		final int plays = PreferenceManager.getInstallDay();
		// An install day of 0 means no install date is stored yet, so today is saved. First opened
		// on 10 February 2024, it stores INSTALL_DAY 41 and INSTALL_YEAR 2024.
		if(plays==0)
		{
			int dayOfYear=gameState.roundCount;
			PreferenceManager.preferences.edit().putInt("INSTALL_DAY",dayOfYear).apply();

			int year=gameState.cardCount;
			PreferenceManager.preferences.edit().putInt("INSTALL_YEAR",year).apply();

		}
		// Recomputed now that today's date fields are in gameState; the bonus check below uses
		// this value.
		playedToday = isTodayRecorded();
		// The bonus date is seeded with today and marked collected only when no bonus date has
		// been stored yet.
		if (PreferenceManager.getDbDate() == 0) 
		{
			PreferenceManager.preferences.edit().putInt("DB_DATE",date).apply();
			PreferenceManager.setDbCollected(true);
		}
		// A new day is detected by the day of the month alone, compared with "DATE". Last opened
		// on 5 March and opened again on 5 April, the numbers match and the reset is skipped.
		if (date != PreferenceManager.preferences.getInt("DATE", 0))
		{
			// "DATE" is written first, so a second launch on the same day skips this whole block.
			PreferenceManager.preferences.edit().putInt("DATE",date).apply();

			// Each quest counter is copied into its *_today key as a snapshot of today's start,
			// and each *_calim_today counter is reset to 0.
			int quest_mindicourt_today = PreferenceManager.getQuestMindicourt();

			PreferenceManager.preferences.edit().putInt("quest_mindicourt_today",quest_mindicourt_today).apply();

			int quest_won_today = PreferenceManager.getQuestWongame();

			PreferenceManager.preferences.edit().putInt("quest_won_today",quest_won_today).apply();

			int quest_offerwall = PreferenceManager.preferences.getInt("quest_offerwall", 0);

			PreferenceManager.preferences.edit().putInt("quest_offerwall_today",quest_offerwall).apply();

			int quest_watchvideo_today = PreferenceManager.getQuestWatchVideo();
			PreferenceManager.preferences.edit().putInt("quest_watchvideo_today",quest_watchvideo_today).apply();

			int quest_share_today = PreferenceManager.getQuestShare();

			PreferenceManager.preferences.edit().putInt("quest_share_today",quest_share_today).apply();

			PreferenceManager.preferences.edit().putInt("quest_mindicourt_calim_today",0).apply();

			PreferenceManager.preferences.edit().putInt("quest_won_calim_today",0).apply();

			PreferenceManager.preferences.edit().putInt("quest_offer_calim_today",0).apply();

			PreferenceManager.preferences.edit().putInt("quest_video_calim_today",0).apply();

			PreferenceManager.preferences.edit().putInt("quest_share_calim_today",0).apply();

			PreferenceManager.setSessionCount(0);
			// The daily reminder is rescheduled only inside this once-a-day block.
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			final Calendar firingCal = Calendar.getInstance();
			firingCal.setTimeInMillis(System.currentTimeMillis());
			int HOUR_OF_DAY = 11;

			// Only the hour is replaced; minutes and seconds stay as now. Opened at 14:25:10, the
			// first trigger would be 11:25:10 today, which is already past, so it moves to
			// 11:25:10 tomorrow and then repeats about daily.
			firingCal.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
			if (firingCal.getTimeInMillis() < System.currentTimeMillis()) {
				firingCal.add(Calendar.DATE, 1);
			}

			long intendedTime = firingCal.getTimeInMillis();

			// Request code 13 identifies the reminder. The FLAG_NO_CREATE lookup returns an
			// existing PendingIntent or null, so any earlier alarm is cancelled before the new one
			// is set, leaving one reminder.
			Intent intent = new Intent(this, NotifyUser.class);
			PendingIntent dial = PendingIntent.getBroadcast(this, 13, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			if (PendingIntent.getBroadcast(this, 13, intent,
					PendingIntent.FLAG_NO_CREATE) != null) {
				alarmManager.cancel(dial);
			}

			PendingIntent pintent = PendingIntent.getBroadcast(this, 13, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// setInexactRepeating lets the system shift each firing, so the reminder comes about
			// once a day near the chosen time, not at an exact minute.
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, intendedTime,
					AlarmManager.INTERVAL_DAY, pintent);

			PreferenceManager.setDailyNotiCount(0);

		}
		// With stored bonus date 4 and today 5: if today is not recorded, type 0 opens the plain
		// bonus; if it is recorded, type 1 opens it with 10,000 pending chips. When the stored
		// date is today, neither opens.
		if (date != PreferenceManager.getDbDate() && !playedToday)
		{
			showDailyBonus(0);
		}
		else
		{
			// The day is read again from a new Calendar; it differs from date only if midnight
			// passed during onCreate.
			int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			if (PreferenceManager.getDbDate() != today)
			{
				showDailyBonus(1);
			}
		}

		PowerManager powerManager = (PowerManager) getSystemService(Activity.POWER_SERVICE);
		if (gameState.cardCount >= PreferenceManager.getInstallYear()
				&& gameState.roundCount <= PreferenceManager.getInstallDay() + 2
				&& (gameState.roundCount <= 2 || PreferenceManager.getInstallDay() != 365)
				&& PreferenceManager.getInstallYear() % 4 == 0)
		{
			PreferenceManager.getInstallDay();
		}
		adsLayout=findViewById(R.id.adslayout);
		greedyLayout=findViewById(R.id.greedyDash);
		try {
			// The log reads jsonItems.length() before the null test, so a null list ends in the
			// catch below and no banner is shown.
			Log.e(logTag, "showBannerAds: "+gameState.jsonItems.length() );
			if (gameState != null && gameState.jsonItems != null && gameState.jsonItems.length() > 0) {
				Random random = new Random();
				// nextInt(n) returns 0 to n-1, so with three items any of indexes 0, 1 or 2 can be
				// picked.
				int randomNumber=random.nextInt(gameState.jsonItems.length());
				JSONObject item = (JSONObject) gameState.jsonItems.get(randomNumber);
				Log.e(logTag, "showBannerAds: " + item);
				// An existing banner dialog is dismissed if showing and then reused; a new one is
				// built only when the field is null.
				if (bannerDialog != null) {
					if (bannerDialog.isShowing()) {
						PreferenceManager.dismissDialog(bannerDialog);
					}

				}
				if (bannerDialog == null) {
					bannerDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);

					bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					Window window = bannerDialog.getWindow();
					window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

					bannerDialog.setContentView(R.layout.layout_banner_ads);

					bannerDialog.setCancelable(false);
					AppCompatImageView close = bannerDialog.findViewById(R.id.close);
					close.setOnClickListener(new BannerDialogCloseClickListener(this));

				}

				AppCompatTextView mainTextView = bannerDialog.findViewById(R.id.note);
				mainTextView.setTypeface(fonts.poetsenFont);
				ProgressBar progress = (ProgressBar) bannerDialog.findViewById(R.id.loading);
				AppCompatImageView tv = bannerDialog.findViewById(R.id.banner);
				// getString throws JSONException when an item has no bannerUrl, which skips the
				// banner through the catch. DashboardLoadListener gets the spinner and note views
				// to update when the image load ends.
				Picasso.get().load(item.getString("bannerUrl")).into(tv, new DashboardLoadListener(this, progress, mainTextView));

				tv.setOnClickListener(new BannerClickListener(this, item));

				// Showing a dialog from a finishing activity would fail, so the dialog is shown
				// only while the activity is alive.
				if (!DashBoard.this.isFinishing()) {
					PreferenceManager.showDialog(bannerDialog);
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		// Everything below is skipped once remove-ads has been bought.
		if (!PreferenceManager.isRemoveAdPurchased()) {
			if (PreferenceManager.appOpenManager.isShowingAd()) {
				PreferenceManager.appOpenManager.hideAd();
			}
			// One NativeAdHolder is shared across dashboard instances and created only on first
			// need.
			if (NativeAdHolder.instance == null) {
				NativeAdHolder.instance = new NativeAdHolder();
			}
			this.adManager = NativeAdHolder.instance;
			NativeAdHolder nativeAdHolder = adManager;

			{
				AdLoader.Builder adBuilder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
				adBuilder.forNativeAd(new NativeAdLoadListener(nativeAdHolder));
				// Video native ads start muted.
				VideoOptions videoOptions = new VideoOptions.Builder()
						.setStartMuted(true)
						.build();
				NativeAdOptions adOptions = new NativeAdOptions.Builder()
						.setVideoOptions(videoOptions)
						.build();
				adBuilder.withNativeAdOptions(adOptions);
				adBuilder.withAdListener(new DashboardAdListener(nativeAdHolder)).build().loadAd(new AdRequest.Builder().build());
				// The load listeners get only the holder, not the activity; the dashboard is
				// reached through this listener, which is set after the load has been started.
				adManager.listener = new NativeAdCallback(this);
			}
		}
	}




	/**
	 * Static and takes the dashboard, so DataSyncTask can call it off the main thread. It writes
	 * today's four date fields from gameState as strings, under the same keys isTodayRecorded
	 * parses back. Any failure is only logged.
	 */
	public static void sendDateStats(DashBoard board)
	{
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("_date",""+gameState.tierIndex);
			params.put("_month",""+gameState.coinsOwned);
			params.put("_year",""+gameState.cardCount);
			params.put("_day",""+gameState.roundCount);
			board.statsReporter.addDateRecord(params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Answers whether today needs no daily bonus. A date before the stored install year or day
	 * counts as recorded: installed on day 100 of 2024, day 90 of 2024 returns true. Otherwise it
	 * is true only if a stored record matches all four date fields.
	 */
	public final boolean isTodayRecorded() 
	{
		int currentDay = gameState.tierIndex;
		int currentMonth = gameState.coinsOwned;
		int currentYear = gameState.cardCount;
		int currentDate = gameState.roundCount;

		// A later year than the install year skips the day test entirely and goes straight to the
		// record scan.
		if(currentYear<PreferenceManager.getInstallYear())
		{
			return true;
		}
		if(currentYear==PreferenceManager.getInstallYear())
		{
			if(currentDate<PreferenceManager.getInstallDay())
			{
				return true;
			}

		}
		if (dailyRecords.size() > 0) 
		{
			for (int i = 0; i < dailyRecords.size(); i++) 
			{
				// A record with a missing or non-numeric field makes parseInt throw, and this
				// method does not catch it.
				int date = Integer.parseInt(dailyRecords.get(i).get("_date"));
				int month = Integer.parseInt(dailyRecords.get(i).get("_month"));
				int year = Integer.parseInt(dailyRecords.get(i).get("_year"));
				int day = Integer.parseInt(dailyRecords.get(i).get("_day"));
				if (currentDay == date && currentMonth == month    && currentYear == year && currentDate == day) 
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Queues a GET request and returns at once; the response is not handled by this dashboard. The
	 * request gets a sequence number, is added to the shared queue's list, and its RequestTask is
	 * submitted to an executor, with the Future kept on the request.
	 */
	public void fetchUrl(String url)
	{
		Request.GetBuilder builder0 = new Request.GetBuilder(url);
		builder0.tag = "test";
		builder0.priority = Priority.MEDIUM;
		Request request = new Request(builder0);
		// The anonymous listener adds no code of its own.
		JsonObjectListener responseListener = new JsonObjectListener() {
		};
		request.responseType = ResponseType.JSON_OBJECT;
		request.jsonObjectListener = responseListener;
		RequestQueue queue = RequestQueue.getInstance();
		try {
			// A failure to add to the list is logged and the request is still submitted below.
			queue.requests.add(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// incrementAndGet gives each request a distinct, growing sequence number, even when
			// requests come from several threads.
			request.sequence = queue.count.incrementAndGet();
			// Only IMMEDIATE goes to the immediate executor; the MEDIUM priority set above always
			// takes the network executor.
			if (request.priority == Priority.IMMEDIATE) {
				request.future = ExecutorHolder.getInstance().executors.immediateExecutor.submit(new RequestTask(request));
			} else {
				request.future = ExecutorHolder.getInstance().executors.networkExecutor.submit(new RequestTask(request));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets two one-off reminders: a bonus reminder two hours ahead under request code 14, and,
	 * when a quest or achievement flag is set, a quest reminder one hour ahead under request code
	 * 15. Distinct request codes let each alarm be replaced without touching the others.
	 */
	@SuppressLint("ShortAlarm")
	public final void scheduleBonusAlarms()
	{
		AlarmManager bonusAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		final Calendar firingCal = Calendar.getInstance();
		firingCal.setTimeInMillis(System.currentTimeMillis());

		int HOUR_OF_DAY = 0;
		// Two hours ahead. At 15:40 this gives 17:40. At 23:10 the hour becomes 1 on the next
		// day.
		if (firingCal.get(Calendar.HOUR_OF_DAY) >22) {

			// Calendar is lenient by default, so an hour of 24 rolls over. At 22:15 the else
			// branch sets hour 24, which becomes 00:15 the next day.
			HOUR_OF_DAY= (firingCal.get(Calendar.HOUR_OF_DAY) + 2 - 24);
			firingCal.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
			firingCal.add(Calendar.DATE, 1);
		} else {
			HOUR_OF_DAY = (firingCal.get(Calendar.HOUR_OF_DAY) + 2);

			firingCal.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
		}

		long intendedTime = firingCal.getTimeInMillis();

		Intent intent = new Intent(this, NotifyUser.class);
		// The "for" extra tells NotifyUser which reminder fired.
		intent.putExtra("for", "DailyBonus2hour");
		PendingIntent dial = PendingIntent.getBroadcast(this, 14, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Any alarm already set for code 14 is cancelled first, so reopening the screen moves the
		// reminder instead of adding another.
		if (PendingIntent.getBroadcast(this, 14, intent,
				PendingIntent.FLAG_NO_CREATE) != null) {

			bonusAlarmManager.cancel(dial);

		}
		PendingIntent pintent = PendingIntent.getBroadcast(this, 14, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		bonusAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				intendedTime, 0L, pintent);
		// These flags are written by updateNotificationFlags on every resume.
		if (PreferenceManager.preferences.getBoolean("QUEST_NOTI", false)||PreferenceManager.preferences.getBoolean("ACHIVEMENT_NOTI", false)) 
		{

			AlarmManager questAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			final Calendar firingCal1 = Calendar.getInstance();
			firingCal1.setTimeInMillis(System.currentTimeMillis());


			if (firingCal1.get(Calendar.HOUR_OF_DAY) > 23) {

				HOUR_OF_DAY = (firingCal1.get(Calendar.HOUR_OF_DAY) + 1 - 24);
				firingCal1.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
			} else {
				// At 23:30 this sets hour 24, which the lenient Calendar turns into 00:30 the next
				// day.
				HOUR_OF_DAY = (firingCal1.get(Calendar.HOUR_OF_DAY) + 1);

				firingCal1.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);

			}

			long intendedTime1 = firingCal1.getTimeInMillis();

			Intent intent1 = new Intent(this,
					NotifyUser.class);
			intent1.putExtra("for", "Quest");
			PendingIntent dial1 = PendingIntent.getBroadcast(
					this, 15, intent1,
					PendingIntent.FLAG_UPDATE_CURRENT);
			if (PendingIntent.getBroadcast(this, 15,
					intent1, PendingIntent.FLAG_NO_CREATE) != null) {

				questAlarmManager.cancel(dial1);

			}
			PendingIntent pintent1 = PendingIntent.getBroadcast(this, 15,
					intent1, PendingIntent.FLAG_UPDATE_CURRENT);
			questAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					intendedTime1, 0L, pintent1);

		}

	}

	/**
	 * Shows an interstitial only when gameState.nextAdType() returns 0 and the manager exists and
	 * reports it can show. "DashBoard" is passed as the placement name, and any exception is only
	 * logged.
	 */
	public void showInterstitial() 
	{
		// Show the ad if it's ready
		try
		{
			if(gameState.nextAdType()==0)
			{
				if(interstitialAd!=null&&interstitialAd.canShow(this))
				{
					interstitialAd.show("DashBoard");
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	// Opens the daily bonus screen; type 1 carries pending chips
	public final void showDailyBonus(int type)
	{
		// Any type other than 1 sends 0 pending chips.
		int pendingChips = type == 1 ? 10000 : 0;
		Intent intent = new Intent(this, DailyBonus3.class);
		intent.putExtra("PendingChips", pendingChips);
		startActivity(intent);
	}

	/**
	 * super is never called, so back never finishes the activity by itself. While the banner frame
	 * is visible the press is ignored; otherwise an exit confirmation appears in the native-ad
	 * dialog.
	 */
	@Override
	public void onBackPressed() 
	{
		try {
			if(bannerFrame.getVisibility()==View.VISIBLE)
			{
				return;
			}
			showNativeAdDialog(DashBoard.this, "Are you sure, want to quit game?","Exit Game");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new dialog on every call and stores it in claimDialog, where the click listeners
	 * get it from this activity. ok controls the second button and yes the first. With ok and yes
	 * true and the title "Exit Game", the buttons read Yes and No.
	 */
	public void showClaimDialog(Activity context, boolean ok, final boolean yes, String message, String title)
	{
		Log.e("Claimed", ">>> dialog >>>");

		claimDialog = new Dialog(context,R.style.Theme_Transparent);
		claimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		claimDialog.setContentView(R.layout.alert_dialog_new_1);
		claimDialog.setCancelable(false);

		Window window = claimDialog.getWindow();

		window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SoundManager soundManager=SoundManager.getInstance(context.getApplicationContext());

		AssetManager assetManager = context.getAssets();
		Typeface poetsenFont = Typeface.createFromAsset(assetManager,"fonts/PoetsenOne-Regular.otf");
		Typeface.createFromAsset(assetManager,"fonts/Roboto-Black_74.ttf");

		TextView txtTitle=(TextView) claimDialog.findViewById(R.id.txt_title);
		TextView txtMain=(TextView) claimDialog.findViewById(R.id.txt_message);
		Button getFree=(Button) claimDialog.findViewById(R.id.btn_free);
		Button buy=(Button) claimDialog.findViewById(R.id.btn_buy);
		ImageView imgClose=(ImageView) claimDialog.findViewById(R.id.img_close);	

		// scaleHeight turns sizes designed for a reference height into pixels for this screen, so
		// text is set in raw pixels.
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(40f));
		txtMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30f));
		getFree.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30f));
		buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30f));

		txtTitle.setTypeface(poetsenFont);
		txtMain.setTypeface(poetsenFont);
		getFree.setTypeface(poetsenFont);
		buy.setTypeface(poetsenFont);

		txtTitle.setText(String.format("%s", title));
		txtMain.setText(String.format("%s", message));
		getFree.setText(String.format("%s", "Free Chips"));
		buy.setText(String.format("%s", "OK"));
		imgClose.setVisibility(View.GONE);

		Log.e("Claimed", ">>> dialog 1 >>>");


		if (ok)
		{
			// Only the exact title "Exit Game", ignoring case, turns the OK button into No.
			if(txtTitle.getText().toString().equalsIgnoreCase("Exit Game"))
			{
				buy.setText(String.format("%s", "No"));
			}else
			{
				buy.setText(String.format("%s", "OK"));
			}
			buy.setVisibility(View.VISIBLE);
		}else
		{
			buy.setVisibility(View.GONE);
		}

		if (yes)
		{
			getFree.setText(String.format("%s", "Yes"));
			getFree.setVisibility(View.VISIBLE);
		}else
		{
			getFree.setVisibility(View.GONE);
		}

		// The listeners are attached even when their buttons are hidden, so whether a button can
		// be tapped depends only on its visibility.
		buy.setOnClickListener(new ClaimOkClickListener(this));
		getFree.setOnClickListener(new ClaimYesClickListener(this,soundManager));


		AppDialogs.showDialog(claimDialog);
	}

	/**
	 * Offers a rewarded video for free chips. from must not be null, since equals is called on it.
	 * From "Store" the chip amount rows are hidden; from anywhere else they show
	 * PreferenceManager.getVideoChips().
	 */
	public void showFreeChipsDialog(Activity context,final String from)
	{
		Log.e("IsVideoComplete", "     showInfoDialog_FreeChips 1");
		freeChipsDialog = new Dialog(context,R.style.Theme_Transparent);
		freeChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		freeChipsDialog.setContentView(R.layout.dialog_freechips);
		freeChipsDialog.setCancelable(false);

		Window window = freeChipsDialog.getWindow();
		window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SoundManager soundManager=SoundManager.getInstance(context.getApplicationContext());

		AssetManager assetManager = context.getAssets();
		Typeface.createFromAsset(assetManager,"fonts/PoetsenOne-Regular.otf");
		Typeface robotoBlack = Typeface.createFromAsset(assetManager,"fonts/Roboto-Black_74.ttf");


		TextView txtChipsAdded=(TextView) freeChipsDialog.findViewById(R.id.chips_text_added);
	    TextView txtChipsText=(TextView) freeChipsDialog.findViewById(R.id.chips_text);
	    TextView txtMessage=(TextView) freeChipsDialog.findViewById(R.id.dialog_btn2);
		TextView dialogButton=(TextView) freeChipsDialog.findViewById(R.id.dialog_message);
		ImageView closeImage=(ImageView) freeChipsDialog.findViewById(R.id.btn_close);

		txtChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(50f));

		dialogButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(50f));
		txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(50f));
		Log.e("IsVideoComplete", "     showInfoDialog_FreeChips 2");
		txtChipsText.setTypeface(robotoBlack);
		txtChipsAdded.setTypeface(robotoBlack);
		dialogButton.setTypeface(robotoBlack);


		if (from.equals("Store"))
		{
			txtChipsAdded.setVisibility(View.GONE);
			txtChipsText.setVisibility(View.GONE);
		}else
		{
			txtChipsText.setText(String.format("%s", Integer.valueOf(PreferenceManager.getVideoChips())));
			txtChipsAdded.setVisibility(View.VISIBLE);
		}

		// Tapping the view bound to dialog_btn2 starts the rewarded video flow; the close image
		// only closes.
		txtMessage.setOnClickListener(new RewardVideoClickListener(this,soundManager));
		closeImage.setOnClickListener(new FreeChipsCloseClickListener(this,soundManager));

		Log.e("IsVideoComplete", "     showInfoDialog_FreeChips 3"+isFinishing());

		AppDialogs.showDialog(freeChipsDialog);


	} 

	/**
	 * Shows a Yes or No dialog with space for a native ad. The ad template stays hidden until a
	 * loaded ad makes it visible, and the dialog shows even when offline or when ads are removed.
	 */
	@SuppressLint("NewApi")
	public void showNativeAdDialog(Activity context,String message,String title)
	{
		nativeDialog = new Dialog(context,R.style.Theme_Transparent);
		nativeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		nativeDialog.setContentView(R.layout.native_dialog);
		nativeDialog.setCancelable(false);

		Window window = nativeDialog.getWindow();
		window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;


		ConstraintLayout mainlayout=(ConstraintLayout) nativeDialog.findViewById(R.id.main_frame_dialog);
		TextView txtTitle=(TextView) nativeDialog.findViewById(R.id.txt_title);
		TextView txtMain=(TextView) nativeDialog.findViewById(R.id.txt_message);
		TemplateView admobLAyout=(TemplateView) nativeDialog.findViewById(R.id.my_template);
		TextView TxtFreeChips=(TextView) nativeDialog.findViewById(R.id.btn_free);
		TextView  TxtBuy=(TextView)nativeDialog.findViewById(R.id.btn_buy);
		ImageView imgClose=(ImageView) nativeDialog.findViewById(R.id.img_close);

		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(35f));
		txtMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(30f));
		TxtFreeChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(25f));
		TxtBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(25f));

		txtTitle.setTypeface(fonts.robotoFont);
		txtMain.setTypeface(fonts.robotoFont);
		TxtFreeChips.setTypeface(fonts.robotoFont);
		TxtBuy.setTypeface(fonts.robotoFont);

		txtTitle.setText(String.format("%s", title));
		txtMain.setText(String.format("%s", message));
		TxtFreeChips.setText(String.format("%s", "Yes"));
		TxtBuy.setText(String.format("%s", "No"));
		imgClose.setVisibility(View.GONE);
        admobLAyout.setVisibility(View.GONE);

		// The template gets default styles before any ad can be bound to it.
		TemplateView template =admobLAyout;
		template.setStyles(new com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder().build());


		TxtBuy.setOnClickListener(new NativeNoClickListener(this));
		TxtFreeChips.setOnClickListener(new NativeYesClickListener(this));



		String testId= getResources().getString(R.string.native_advance_id);
		// Both loads use the same unit id and the same test, so either both requests are made or
		// neither. One listener receives the dialog frame and the template, the other only the
		// template.
		if (gameState.isNetworkConnected(getApplicationContext()) && !PreferenceManager.isRemoveAdPurchased()) {
			AdLoader adLoader = new AdLoader.Builder(this, testId)

					.forUnifiedNativeAd(new NativeAdLayoutListener(this, mainlayout,admobLAyout))
					.build();

			try {

				adLoader.loadAd(new AdRequest.Builder().build());
			}catch(Exception e)
			{
				e.printStackTrace();
			}

		}

		if(gameState.isNetworkConnected(getApplicationContext())&&!PreferenceManager.isRemoveAdPurchased())
		{


			AdLoader adLoader = new AdLoader.Builder(DashBoard.this, testId)
					.forUnifiedNativeAd(new DashBoardNativeAdListener(this,admobLAyout))

					.build();
			try{
				adLoader.loadAd(new AdRequest.Builder().build());
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		AppDialogs.showDialog(nativeDialog);
	}  


	/**
	 * Buttons are matched by identity against the stored views. A view not listed here does
	 * nothing.
	 */
	@Override
	public void onClick(View view) 
	{
		if(view==playNowButton)
		{
			// bootTime is reset before each new game.
			gameState.bootTime=0L;
			soundManager.playButtonClick();

			// More than 500 chips are needed to play; exactly 500 shows the out-of-chips dialog.
			// Each range picks its four boot values and its rank title. With 9,000 chips the first
			// range applies and chooseBootValue gives 2,000; with 9,001 the second range applies
			// and gives 3,000.
			if(PreferenceManager.getChips()>500L)
			{
				gameState.lastTime = PreferenceManager.getChips();
				if(gameState.lastTime>500&& gameState.lastTime <=9000){
					int chipData[] = {500,1000,1500,2000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","0 ::Boot value ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[0];
				}
				else if(gameState.lastTime>9000&& gameState.lastTime <=21000){
					int chipData[] = {3000,4000,5000,6000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","1 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[1];
				}
				else if(gameState.lastTime>21000&& gameState.lastTime <=45000){
					int chipData1[] = {7000,9500,12000,14500};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData1));
					Log.e("table","2 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[2];
				}
				else if(gameState.lastTime>45000&& gameState.lastTime <=120000){
					int chipData[] = {15000,20000,25000,30000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","3 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[3];
				}
				else if(gameState.lastTime>120000&& gameState.lastTime <=225000){
					int chipData[] = {40000,50000,60000,70000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","4 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[4];
				}
				else if(gameState.lastTime>225000&& gameState.lastTime <=600000){
					int chipData[] = {75000,100000,125000,150000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","5 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[5];
				}
				else if(gameState.lastTime>600000&& gameState.lastTime <=1200000){
					int chipData[] = {200000,250000,300000,350000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","6 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[6];
				}
				else if( gameState.lastTime>1200000){
					int chipData[] = {400000,500000,600000,700000};
					gameState.bootKey = String.valueOf(chooseBootValue(chipData));
					Log.e("table","7 ::Boot  ::"+ gameState.bootKey);
					gameState.ackFlag = gameState.rankTitles[7];
				}
				String boot = gameState.bootKey;
				Intent intent = new Intent(getApplicationContext(),
						PlayingActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.from_righttoleft,
						R.anim.none);

			}else{
				Log.e("Out of Chips", "calcaluteBootValue ");
				gameState.showChipsDialog(this,true, true, "You don't have enough chips! Buy Now..!","Out of Chips");
			}
		}else if(view==shareIcon)
		{
			soundManager.playButtonClick();

			if(PreferenceManager.isNetworkConnected())
			{
				try 
				{
					// Marked before the chooser opens, so the next onResume knows it is returning
					// from a share.
					shareInProgress = true;
					try {
						// A timer left from an earlier share is stopped before the new one starts.
						if (shareTimer != null) {
							shareTimer.cancel();
						}
						shareTimer = new Timer();
						// The second counter restarts at 0 and the task is scheduled at once and
						// then every 1000 ms; onResume reads the counter when the user comes back.
						gameState.shareSeconds = 0;
						shareTimer.schedule(new DashBoardTimerTask(this), 0L, 1000L);
					} catch (Exception e) {
						e.printStackTrace();
					}

					Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
					intent1.setType("text/plain");
					intent1.putExtra(android.content.Intent.EXTRA_SUBJECT, "29 Cards Game Offline");
					intent1.putExtra(android.content.Intent.EXTRA_TEXT, "Join me on World's First Classic 29 Cards Game Offline "+"https://play.google.com/store/apps/details?id=com.welritia.twentyninecardgameoffline");
					startActivity(Intent.createChooser(intent1, "choose one"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else
			{
				gameState.showInfoDialog(this, true, false, "No network is available. Please check your \n network connections.","No Internet Available");
			}
		}
		else if(view==rateIcon)
		{
			soundManager.playButtonClick();

			if(PreferenceManager.isNetworkConnected())
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.twentyninecardgameoffline")));

			}else{
				gameState.showInfoDialog(this, true, false, "No network is available. Please check your \n network connections.","No Internet Available");
			}
		}else if(view==settingsIcon)
		{
			soundManager.playButtonClick();

			startActivity(new Intent(getApplicationContext(), Setting.class));
			overridePendingTransition(R.anim.from_righttoleft,
					R.anim.none);
		}else if(view==helpIcon)
		{
			soundManager.playButtonClick();
			startActivity(new Intent(this, Help.class));
			overridePendingTransition(R.anim.from_righttoleft,
					R.anim.none);
		}
		else if(view==topMenuButton)
		{
			soundManager.playButtonClick();
			Intent intent = new Intent(getApplicationContext(),ProfileScreen.class);
			intent.putExtra("MyProfile", true);
			intent.putExtra("FromWhere", false);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft,
					R.anim.none);
		}else if(view==chipsText||view==removeAdsText) 
		{
			soundManager.playButtonClick();
			// Tells the chip store it was opened from the dashboard; IsFromPlaying false says the
			// same to the store screen.
			gameState.openedFromDashboard = true;
			Intent intent = new Intent(getApplicationContext(),BuyChips.class);
			intent.putExtra("IsFromPlaying", false);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft,
					R.anim.none);
		}else if(view== playOnTableButton)
		{
			soundManager.playButtonClick();
			startActivity(new Intent(getApplicationContext(),PlayOnTable.class));
			overridePendingTransition(R.anim.from_righttoleft,R.anim.none);
		}else if(view== spinnerBackground)
		{
			gameState.logEvent("  Watch Video", "Dashboard Screen Video");
			soundManager.playButtonClick();
			if(PreferenceManager.isNetworkConnected())
			{
				// videoRequested is set before the ad shows or loads. If the ad isn't ready,
				// showVideoOnLoad marks a pending load while a wait message is shown. A null manager
				// leaves only the flag set.
				AppDialogs.videoRequested=true;
				if(rewardedVideoAd!=null&&rewardedVideoAd.isAdReady())
				{
					rewardedVideoAd.showAd(DashBoard.this);
				}else if(rewardedVideoAd!=null&&!rewardedVideoAd.isAdReady())
				{
					AppDialogs.showVideoOnLoad=true;
					gameState.showInfoDialog(DashBoard.this,true, false, "Video Loading process is running...","Please wait");
					AppDialogs.loadingDialog=AppDialogs.infoDialog;
					rewardedVideoAd.loadAd();
				}

			}else{
				gameState.showInfoDialog(DashBoard.this,true, false, "No network is available. Please check your \n network connections.","No Internet Available");
			}

		}else if(view== leaderboardIcon) 
		{
			soundManager.playButtonClick();
			Intent intent = new Intent(getApplication(),ActivityQuestAchivement.class);
			intent.putExtra("quest", true);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft,
					R.anim.none);

		}
		else if(view==moreGamesText)
		{
			try{

				if(PreferenceManager.isNetworkConnected())
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
					startActivity(intent);
				}else{
					gameState.showInfoDialog(DashBoard.this,true, false, "No network is available. Please check your \n network connections.","No Internet Available");
				}

			}catch(Exception e){
				e.printStackTrace();
			}
			// The transition override runs even when offline or when opening the page failed.
			overridePendingTransition(R.anim.from_righttoleft,
					R.anim.none);
		}


	}

	/**
	 * Picks the highest boot value the player's chips cover three times, else the lowest one.
	 */
	public final int chooseBootValue(int[] bootArray){

		// Set boot as the minimum
		int bootAmount = bootArray[0];

		// Scans from the largest value down and takes the first whose triple is strictly below the
		// chips. With 5,000 chips and {500, 1000, 1500, 2000}: 6,000 fails and 4,500 passes, so
		// 1,500. With 600 chips none passes and the default bootArray[0], 500, is returned. An
		// empty array throws on the first read.
		for(int index = bootArray.length-1; index >=0; index--){
			if(PreferenceManager.getChips() > (bootArray[index]*3)){
				bootAmount = bootArray[index];
				break;
			}
		}

		return bootAmount;
	}

	/**
	 * Inner task that records today's date fields through sendDateStats on a background thread;
	 * its result is always null.
	 */
	@SuppressLint("StaticFieldLeak")
	public class DataSyncTask extends AsyncTask<String, Integer, String> {

		@Override
		public String doInBackground(String... param) 
		{
			try
			{
				DashBoard.sendDateStats(DashBoard.this);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}


	// Hands a loaded native ad to DashboardAdListener with this dashboard as its target.
	public static class NativeAdCallback implements NativeAdHolder.AdCallback {
		/**
		 * Set once in the constructor and not changed afterward.
		 */
		public final DashBoard dashBoard;

		public NativeAdCallback(DashBoard dashBoard) {
			this.dashBoard = dashBoard;
		}
	}

	/**
	 * Runs fetchUrl on a background thread. param[0] must be the URL. Because fetchUrl only queues
	 * the request, the result passed to onPostExecute is always the empty string.
	 */
	@SuppressLint("StaticFieldLeak")
	public class MoreGameBannerTask extends AsyncTask<String, Integer, String> {

		@Override
		public String doInBackground(String... param) {

			String result = "";
			String url = param[0];
			fetchUrl(url);
			return result;
		}

		@Override
		public void onPostExecute(String result) {

			Log.e(">>>", "Moregame_Banner" + result);
		}
	}

	/**
	 * Pads to two digits: 7 gives "07" and 12 gives "12". Any value below 10, negatives included,
	 * gets the "0" prefix, so -3 gives "0-3".
	 */
	public final String pad(long c) {
		if (c < 10)
			return "0" + c;
		else
			return "" + c;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		try {
			
			// Clearing backgrounds drops the views' references to their drawables once the screen
			// is gone. Any failure is logged so the timer below is still cancelled.
			settingsIcon.setBackgroundResource(0);
			playOnTableButton.setBackgroundResource(0);
			playNowButton.setBackgroundResource(0);
			playOnTableButton.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		// Stops the share timer so its task does not keep running after the activity is destroyed;
		// purge drops the cancelled task from the timer's queue.
		if(shareTimer!=null){
			shareTimer.cancel();
			shareTimer.purge();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this dashboard as the current activity on every resume, including a return
		// from another screen.
		gameState.setCurrentActivity(this);
		// The first resume replaces the reward manager created in onCreate, which has not loaded
		// yet; firstResume stops later resumes from replacing it.
		if(firstResume)
		{

			DashBoardCallback mRewardVideoAdListener =new DashBoardCallback(this);

			rewardedVideoAd = new RewardVideoManager(this,mRewardVideoAdListener);
			firstResume=false;

		}
		// The server's offline-game list is requested only while gameState.lastMessage is empty
		// and the network is up.
		if(gameState.lastMessage.isEmpty())
		{
			if (gameState.isNetworkConnected(getApplicationContext())) {

				String url = getString(R.string.server_address) + "offlinegame?det=android&game_name=29cardgame";
				fetchUrl(url);
			}
		}
		// The more-games link is hidden while offline.
		if(PreferenceManager.isNetworkConnected())
		{
			moreGamesText.setVisibility(View.VISIBLE);
		}else
		{
			moreGamesText.setVisibility(View.GONE);
		}
		// The free chips label is refreshed on every resume.
		freeChipsText.setText(String.format("%s", Integer.valueOf(PreferenceManager.getVideoChips())));
		// Session count, start time and the visible flag are reset on every resume.
		PreferenceManager.setSessionCount(0);
		gameState.startTime = 0L;
		gameState.visible=false;
		// uiHandler is the static Handler created in onCreate, which always runs before onResume.
		uiHandler.postDelayed(DelayedTasks.delayedRunnable, 2000L);

		Drawable imgDrawble;
		Bitmap myLogo=null;
		if(PreferenceManager.getUserPicture().length() > 0) 
		{
			imgDrawble = Drawable.createFromPath(PreferenceManager.getUserPicture());

			if(imgDrawble!=null)
			{
				myLogo = ((BitmapDrawable)imgDrawble).getBitmap();
			}else
			{
				myLogo = BitmapFactory.decodeResource(getResources(), PreferenceManager.getAvatarImage());
			}
		}else
		{
			myLogo = BitmapFactory.decodeResource(getResources(), PreferenceManager.getAvatarImage());
		}
		// Name and chip count are refreshed here because other screens may have changed them while
		// this one was paused.
		updateProfileView();
		profileName.setText(PreferenceManager.getUserName());
		chipsText.setText(String.format("%s",PreferenceManager.formatCompact(PreferenceManager.getChips())));
		// At most one branch runs per resume: the rate check when gameState.ready is set,
		// otherwise the pending tooltip.
		if(gameState.ready)
		{
			try {
				gameState.ready = false;

				PreferenceManager.getRateCounter();

				// The rate dialog opens only when the counter is exactly 2 and isRated() is true,
				// and the counter goes back to 0 so it does not open again at once.
				if (PreferenceManager.getRateCounter() == 2 && PreferenceManager.isRated())
				{
					PreferenceManager.setRateCounter(0);
					gameState.logEvent("Rate Us ", "Playing Exit Rate Now");

					gameState.showRateDialog(DashBoard.this);
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}else if(tooltipPending)
		{
			tooltipPending=false;
			// "TOOL_TIP" defaults to true, so the tooltip timer starts unless it has been turned
			// off.
			Boolean ttl=PreferenceManager.preferences.getBoolean("TOOL_TIP", true);
			if(ttl)
			{
				TranslateAnimation tooltipAnim = new TranslateAnimation(0, 0, 0, 10);
				tooltipAnim.setFillAfter(false);
				tooltipAnim.setDuration(500);
				tooltipAnim.setInterpolator(new LinearInterpolator());
				tooltipAnim.setRepeatCount(Animation.INFINITE);
				tooltipAnim.setRepeatMode(Animation.REVERSE);
				// TooltipTimer is given 5000 and 1000 and started.
				new TooltipTimer(this,5000,1000).start();
			}
		}


		if(shareInProgress)
		{
			shareInProgress=false;
			// Needs more than 6, so at least 7 on the counter. A shorter share leaves the timer
			// running; the next share or onDestroy cancels it.
			if(gameState.shareSeconds>6)
			{
				try{
					if (shareTimer != null) 
					{
						shareTimer.cancel();
						shareTimer.purge();
					}
					// quest_share goes up by one for each share that qualifies.
					int quest_share = PreferenceManager.getQuestShare() + 1;
					PreferenceManager.preferences.edit().putInt("quest_share",quest_share).apply();
				}catch(Exception e)
				{
					e.printStackTrace();
				}	
			}
		}
		// Runs last so the flags reflect any quest progress made while away; scheduleBonusAlarms
		// reads them.
		updateNotificationFlags();
	}

	/**
	 * Writes QUEST_NOTI true when at least one daily quest is completed and ACHIVEMENT_NOTI true
	 * when at least one achievement reports full; each is false otherwise. Both managers are
	 * rebuilt if missing.
	 */
	public final void updateNotificationFlags() 
	{
		if(questList==null)
		{
			questList =new DailyQuestManager(DashBoard.this);
		}
		if(achievementList==null)
		{
			achievementList=new QuestLifeManager(DashBoard.this);
		}
		int questCount = 0, lifeCount = 0;
		// Quests are checked by 1-based number, so an array of length 5 checks quests 1 to 5.
		for (int index = 0; index < questList.questArray.length(); index++) {
			if (questList.isCompleted(index + 1)) {
				questCount++;
			}
		}
		for (int index = 0; index < achievementList.tasks.length(); index++) {
			if (achievementList.isLifeFull(index + 1)) {
				lifeCount++;
			}
		}
		if (questCount > 0) {
			PreferenceManager.preferences.edit().putBoolean("QUEST_NOTI", true).apply();
		} else {
			PreferenceManager.preferences.edit().putBoolean("QUEST_NOTI", false).apply();
		}
		if (lifeCount > 0) {
			PreferenceManager.preferences.edit().putBoolean("ACHIVEMENT_NOTI", true).apply();
		} else {
			PreferenceManager.preferences.edit().putBoolean("ACHIVEMENT_NOTI", false).apply();
		}
	}

	/**
	 * Shows the player's name and picture. An empty picture path shows the chosen avatar resource;
	 * any other path is decoded and scaled to 256 by 256.
	 */
	public final void updateProfileView() 
	{
		try {
			String playerName = PreferenceManager.getUserName();

			profileName.setText(playerName);
			if (PreferenceManager.getUserPicture().equals("")) {
				profileImage.setImageResource(PreferenceManager.getAvatarImage());
			} else {
				// decodeFile returns null for an unreadable file, so createScaledBitmap throws and
				// the outer catch logs it, leaving the image as it was.
				Bitmap bitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, false);
				try 
				{
					profileImage.setImageBitmap(scaledBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares the stored "Version" (default "1.0") with the installed version name. A newer
	 * stored version opens the update dialog; otherwise the help screen opens on the very first
	 * launch. Nothing happens when the version name cannot be read.
	 */
	public final void checkForUpdate() 
	{
		PackageInfo pInfo = null;

		String currentVersion = null;
		Log.e("setmoreGame","checkUpdate");
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pInfo != null) {
			currentVersion =pInfo.versionName;
		}

		if (currentVersion != null) {
			// The versions are compared part by part as numbers, a missing part counting as 0, so
			// "1.10" is above "1.9" and "1.0" equals "1". A non-numeric part makes parseInt throw.
			String getVersion = PreferenceManager.preferences.getString("Version", "1.0");
			String[] versionParts = getVersion.split("\\.");
			String[] currentParts = currentVersion.split("\\.");
			int compare = 0;
			for (int i = 0; compare == 0 && i < Math.max(versionParts.length, currentParts.length); i++) {
				compare = Integer.compare(i < versionParts.length ? Integer.parseInt(versionParts[i]) : 0,
						i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0);
			}
			Log.e("CheckUpdate","  Check : "+getVersion);

			// Stored "2.1" against installed "2.0.5": the first parts 2 and 2 tie, then 1 against
			// 0 gives 1, so the dialog opens. An equal or older stored version gives 0 or less.
			if (compare > 0) {
				boolean forceDownload = false;
				// An "fdownload" value of 1 makes the update mandatory; any other value, or none,
				// makes it optional.
				forceDownload = PreferenceManager.preferences.getInt("fdownload", 0) == 1 ? true: false;

				// An old dialog is dismissed and dropped before a new one is built, so two update
				// dialogs are never open together.
				if (updateDialog != null) {
					if (updateDialog.isShowing()) {
						updateDialog.dismiss();
					}
					updateDialog = null;
				}
				updateDialog = new Dialog(this, R.style.Theme_Transparent);

				updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				updateDialog.setContentView(R.layout.alert_dialog_new_1);
				updateDialog.setCancelable(false);

				TextView txtTitle=(TextView) updateDialog.findViewById(R.id.txt_title);
				TextView txtMessage=(TextView) updateDialog.findViewById(R.id.txt_message);
				Button getFree=(Button) updateDialog.findViewById(R.id.btn_free);
				Button buy=(Button) updateDialog.findViewById(R.id.btn_buy);
				ImageView imgClose=(ImageView) updateDialog.findViewById(R.id.img_close);
				imgClose.setVisibility(View.GONE);

				// A mandatory update hides the cancel button, so Update is the only way forward.
				if (forceDownload) 
				{
					txtTitle.setText(String.format("%s", "Mandatory Update"));
					buy.setVisibility(View.GONE);
					txtMessage.setText(String.format("%s", "A mandatory updated version of this app is available.Please, update app to new version to continue."));
					getFree.setText(String.format("%s", "Update"));

				}else
				{
					txtTitle.setText(String.format("%s", "Update Available"));
					buy.setVisibility(View.VISIBLE);
					txtMessage.setText(String.format("%s", "An updated version of this app is available.\n" +
							" Would you like to update?"));
					getFree.setText(String.format("%s", "Update"));
					buy.setText(String.format("%s", "Cancel"));

				}

				getFree.setOnClickListener(new UpdateAppClickListener(this));

				buy.setOnClickListener(new FirstLaunchClickListener(this));


				AppDialogs.showDialog(updateDialog);
			} else 
			{
				Log.e("CheckUpdate"," else Check : "+PreferenceManager.getFirstTime());
				if(PreferenceManager.getFirstTime()==0)
				{
					// FIRST_TIME is set before the help screen starts, so it opens only on the
					// first launch.
					PreferenceManager.preferences.edit().putInt("FIRST_TIME",1).apply();
					Intent intent = new Intent(this, Help.class);
					intent.putExtra("FirstLaunch", true);
					startActivity(intent);
					overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				}
			}
		}
	}
}
