/*
 * Shows a seven-day daily chip reward screen and pays out the current day's reward once. onCreate
 * reads the stored collect day and count from PreferenceManager, resets the streak when a day was
 * skipped, picks today's slot and marks the earlier slots as collected. A tap on the normal
 * collect button runs collectBonus. It adds the chips, advances and stores the streak and the
 * collect day, and starts a Timer-driven BonusTickTask. It also posts delayed runnables on the
 * static handler that finish the screen after 1.5 seconds. The double button only starts a
 * rewarded video through DashBoard. Streak state is kept both in the shared AppDialogs instance
 * and in preferences.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.BonusTickTask;
import app.callbacks.DailyBonusClearAnimRunnable;
import app.callbacks.DailyBonusHandlerCallback;
import app.callbacks.DailyBonusPostRunnable;
import app.callbacks.FinishActivityRunnable;
import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import app.particles.ParticleEmitter;
import app.particles.initializers.AccelerationInitializer;
import app.particles.initializers.RotationInitializer;
import app.particles.initializers.SpeedRangeInitializer;
import app.particles.modifiers.FadeModifier;
import app.particles.modifiers.GrowModifier;

import java.util.Calendar;
import java.util.Timer;

import utils.PreferenceManager;

public class DailyBonus3 extends BaseActivity implements View.OnClickListener
{
	public TextView titleView;
	public TextView orText;
	public Button chipButton;
	public Button collectButton;
	public Button collect2xButton;
	public TextView[] congratsViews = new TextView[7];
	public ImageView[] middleMainImages = new ImageView[7];
	public TextView[] chipTexts = new TextView[7];
	public ImageView[] middleChipImages = new ImageView[7];
	public ImageView[] todayImages = new ImageView[7];
	public TextView[] dayLabels = new TextView[7];
	/**
	 * Chips paid for each day of the streak, indexed by todayIndex 0 to 6. The same strings also
	 * label the seven slots.
	 */
	public String[] chipAmounts = { "100", "250", "500", "1000", "1500", "2000", "2500" };
	/**
	 * Each entry is exactly twice the matching entry of chipAmounts, which matches the doubled
	 * figure shown on the video button.
	 */
	public String[] videoChipAmounts = { "200", "500", "1000", "2000", "3000", "4000", "5000" };
	public AppDialogs gameState = AppDialogs.getInstance();
	public SoundManager effectPlayer;
	public FontHolder fontLoader;
	/**
	 * Streak position read from DB_COUNT and clamped to 0 to 6 so it can index the seven-slot
	 * arrays.
	 */
	public int collectedCount;
	/**
	 * Balance taken just before the payout in collectBonus.
	 */
	public long shownChips;
	public long chipValue;
	public int todayIndex;
	public Animation chipAnim, shakeAnim;
	/**
	 * Static, so each new instance replaces it; collectBonus posts the closing runnables on
	 * whichever handler is current.
	 */
	public static Handler handler;
	/**
	 * Cancelled and recreated in collectBonus and cancelled again in onDestroy, so no tick task
	 * outlives the screen.
	 */
	public Timer countTimer = new Timer();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailybonus_1);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		fontLoader = new FontHolder(getAssets());
		handler = new Handler();
		chipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
		shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
		effectPlayer = SoundManager.getInstance(getApplicationContext());

		for (int i = 0; i < dayLabels.length; i++)
		{
			dayLabels[i] = (TextView) this.findViewById(getResources().getIdentifier("todaytxt" + (i + 1), "id", getPackageName()));
		}

		dayLabels[0] = (TextView) this.findViewById(R.id.tvday1);
		dayLabels[1] = (TextView) this.findViewById(R.id.tvday2);
		dayLabels[2] = (TextView) this.findViewById(R.id.tvday3);
		dayLabels[3] = (TextView) this.findViewById(R.id.tvday4);
		dayLabels[4] = (TextView) this.findViewById(R.id.tvday5);
		dayLabels[5] = (TextView) this.findViewById(R.id.tvday6);
		dayLabels[6] = (TextView) this.findViewById(R.id.tvday7);

		congratsViews[0] = (TextView) this.findViewById(R.id.tvCongras1);
		congratsViews[1] = (TextView) this.findViewById(R.id.tvCongras2);
		congratsViews[2] = (TextView) this.findViewById(R.id.tvCongras3);
		congratsViews[3] = (TextView) this.findViewById(R.id.tvCongras4);
		congratsViews[4] = (TextView) this.findViewById(R.id.tvCongras5);
		congratsViews[5] = (TextView) this.findViewById(R.id.tvCongras6);
		congratsViews[6] = (TextView) this.findViewById(R.id.tvCongras7);

		chipTexts[0] = (TextView) this.findViewById(R.id.tvinnerchip1);
		chipTexts[1] = (TextView) this.findViewById(R.id.tvinnerchip2);
		chipTexts[2] = (TextView) this.findViewById(R.id.tvinnerchip3);
		chipTexts[3] = (TextView) this.findViewById(R.id.tvinnerchip4);
		chipTexts[4] = (TextView) this.findViewById(R.id.tvinnerchip5);
		chipTexts[5] = (TextView) this.findViewById(R.id.tvinnerchip6);
		chipTexts[6] = (TextView) this.findViewById(R.id.tvinnerchip7);

		middleChipImages[0] = (ImageView) this.findViewById(R.id.ivmiddlechip1);
		middleChipImages[1] = (ImageView) this.findViewById(R.id.ivmiddlechip2);
		middleChipImages[2] = (ImageView) this.findViewById(R.id.ivmiddlechip3);
		middleChipImages[3] = (ImageView) this.findViewById(R.id.ivmiddlechip4);
		middleChipImages[4] = (ImageView) this.findViewById(R.id.ivmiddlechip5);
		middleChipImages[5] = (ImageView) this.findViewById(R.id.ivmiddlechip6);
		middleChipImages[6] = (ImageView) this.findViewById(R.id.ivmiddlechip7);

		middleMainImages[0] = (ImageView) this.findViewById(R.id.ivmiddlemain1);
		middleMainImages[1] = (ImageView) this.findViewById(R.id.ivmiddlemain2);
		middleMainImages[2] = (ImageView) this.findViewById(R.id.ivmiddlemain3);
		middleMainImages[3] = (ImageView) this.findViewById(R.id.ivmiddlemain4);
		middleMainImages[4] = (ImageView) this.findViewById(R.id.ivmiddlemain5);
		middleMainImages[5] = (ImageView) this.findViewById(R.id.ivmiddlemain6);
		middleMainImages[6] = (ImageView) this.findViewById(R.id.ivmiddlemain7);

		todayImages[0] = (ImageView) this.findViewById(R.id.ivtoday1);
		todayImages[1] = (ImageView) this.findViewById(R.id.ivtoday2);
		todayImages[2] = (ImageView) this.findViewById(R.id.ivtoday3);
		todayImages[3] = (ImageView) this.findViewById(R.id.ivtoday4);
		todayImages[4] = (ImageView) this.findViewById(R.id.ivtoday5);
		todayImages[5] = (ImageView) this.findViewById(R.id.ivtoday6);
		todayImages[6] = (ImageView) this.findViewById(R.id.ivtoday7);

		titleView = (TextView) this.findViewById(R.id.tvTittle);
		titleView.setTypeface(fontLoader.poetsenFont);

		for (int i = 0; i < chipAmounts.length; i++)
		{

			congratsViews[i].setTypeface(fontLoader.poetsenFont);
			congratsViews[i].setVisibility(View.INVISIBLE);
			chipTexts[i].setTypeface(fontLoader.poetsenFont);
			chipTexts[i].setText("" + chipAmounts[i] + " Chips");
			todayImages[i].setVisibility(View.INVISIBLE);
		}

		chipButton = (Button) this.findViewById(R.id.btnchip);
		chipButton.setTypeface(fontLoader.poetsenFont);
		collectButton = (Button) this.findViewById(R.id.btncollect);
		collectButton.setTypeface(fontLoader.poetsenFont);
		collectButton.setOnClickListener(this);

		collect2xButton = (Button) this.findViewById(R.id.btncollect2x);
		collect2xButton.setTypeface(fontLoader.poetsenFont);
		collect2xButton.setOnClickListener(this);

		orText = (TextView) this.findViewById(R.id.txt_or);
		orText.setTypeface(fontLoader.poetsenFont);

		// The double-reward choice is only made visible when a rewarded video is loaded and the
		// network is up; otherwise those views keep their layout visibility.
		if (DashBoard.rewardedVideoAd != null && PreferenceManager.isNetworkConnected() && DashBoard.rewardedVideoAd.isAdReady())
		{
			orText.setVisibility(View.VISIBLE);
			collect2xButton.setVisibility(View.VISIBLE);
		}

		// Zero means no collection has been stored yet, so the streak check below is skipped.
		int lastDailyBonusDay = PreferenceManager.preferences.getInt("DB_COLLECT_DAY", 0);

		if (lastDailyBonusDay != 0)
		{
			// Reset the streak unless the last collection was on the previous day (including the year wrap)
			if ((gameState.roundCount - lastDailyBonusDay) != 1 && !(gameState.roundCount == 1 && lastDailyBonusDay == 365)
					&& !(gameState.roundCount == 1 && lastDailyBonusDay == 366))
			{

				// Example: a last collect day of 40 with roundCount 41 keeps the streak, while
				// roundCount 43 resets it to 0 both here and in preferences.
				gameState.winStreak = 0;
				PreferenceManager.setDbCount(0);
			}

		}

		collectedCount = PreferenceManager.preferences.getInt("DB_COUNT", 0);

		// A stored count of 7 would index past the seven slots, so it is held at the last day.
		if (collectedCount == 7)
		{

			collectedCount = 6;
			gameState.winStreak = 6;
		}

		// Example: a count of 3 selects slot 3, so chipValue becomes 1000 and the two buttons show
		// 1000 and 2000.
		todayIndex = collectedCount;

		chipValue = Long.valueOf(chipAmounts[todayIndex]);
		Long.valueOf(videoChipAmounts[todayIndex]).longValue();

		int normalChipValue = Integer.parseInt(chipAmounts[todayIndex]);
		collectButton.setText(" " + chipAmounts[todayIndex]);
		collect2xButton.setText(" " + (normalChipValue * 2));

		for (TextView textView : dayLabels)
		{
			dayLabels[0].setText(R.string.day_1);
			dayLabels[1].setText(R.string.day_2);
			dayLabels[2].setText(R.string.day_3);
			dayLabels[3].setText(R.string.day_4);
			dayLabels[4].setText(R.string.day_5);
			dayLabels[5].setText(R.string.day_6);
			dayLabels[6].setText(R.string.day_7);
			textView.setVisibility(View.VISIBLE);
		}

		// Walks slots 0 through today. Earlier slots get the collected look at 0.6 alpha, and
		// today's slot is highlighted with its chip image pulsing.
		for (int i = 0; i <= collectedCount; i++)
		{

			if (i == todayIndex)
			{

				// AppDialogs.mutedFlag is set only for the first, third, fifth and seventh day
				// slots.
				if (i == 0 || i == 2 || i == 4 || i == 6)
				{
					AppDialogs.mutedFlag = true;
				}

				todayImages[i].setVisibility(View.VISIBLE);
				middleChipImages[i].startAnimation(chipAnim);
				congratsViews[i].setVisibility(View.VISIBLE);
				dayLabels[i].setVisibility(View.VISIBLE);
				dayLabels[i].setText("Today");
				// The next slot is labelled Tomorrow, except on the last day, when the label wraps
				// to slot 0 so i + 1 never reaches index 7.
				if (collectedCount != 6)
				{
					dayLabels[i + 1].setText("Tomorrow");
					dayLabels[i + 1].setVisibility(View.VISIBLE);
				}

				else
				{
					dayLabels[0].setText("Tomorrow");
					dayLabels[0].setVisibility(View.VISIBLE);
				}
				if (i == 0)
				{
					middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2);
				}
				else if (i == 6)
				{
					middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2_5);
				}
				else
				{
					middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
				}

				chipTexts[i].setBackgroundResource(R.drawable.d_bkgchips_select);
			}
			else
			{
				if (i == 0)
				{
					middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2);
				}
				else
				{
					middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
				}

				dayLabels[i].setText("Collected");
				dayLabels[i].setAlpha(0.6f);
				chipTexts[i].setBackgroundResource(R.drawable.d_bkgchips_select);
			}

		}


		// Replaces the plain handler created earlier, so later messages on DailyBonus3.handler go
		// through DailyBonusHandlerCallback for this instance.
		handler = new Handler(new DailyBonusHandlerCallback(this));
	}

	@Override
	public void onClick(View view)
	{
		// Both buttons are disabled and dimmed before collecting, so a second tap cannot pay the
		// bonus twice.
		if (view == collectButton)
		{
			gameState.logEvent("Daily Bonus ", "Day " + gameState.roundCount + " Normal Collect");
			collect2xButton.setEnabled(false);
			collect2xButton.setAlpha(0.5f);
			collectButton.setEnabled(false);
			collectButton.setAlpha(0.5f);
			collectBonus();

		}
		if (view == collect2xButton)
		{
			gameState.logEvent("Daily Bonus ", "Day " + gameState.roundCount + " video Collect");
			// This branch only shows the ad and sets the AppDialogs flags; it does not call
			// collectBonus or touch the streak itself.
			if (PreferenceManager.isNetworkConnected())
			{
				AppDialogs.isDailyBonusVideo = true;
				if (DashBoard.rewardedVideoAd != null && DashBoard.rewardedVideoAd.isAdReady())
				{
					DashBoard.rewardedVideoAd.showAd(this);
					AppDialogs.chipsShown = true;
				}
			}
			else
			{
				gameState.showInfoDialog(this, true, false, "No network is available. Please check your \n network connections.", "No Internet Available");
			}
		}
	}

	/**
	 * Pays today's chips and schedules the screen to close. It relies on onCreate having set
	 * todayIndex and chipValue first.
	 */
	public void collectBonus()
	{
		effectPlayer.playButtonClick();

		// Stops the pulsing started in onCreate and hides the chip image before the particle burst
		// is emitted from it.
		if (middleChipImages[todayIndex].getAnimation() != null)
		{
			middleChipImages[todayIndex].clearAnimation();
			middleChipImages[todayIndex].setVisibility(View.INVISIBLE);
		}

		ParticleEmitter emitter = new ParticleEmitter(this, 4, R.drawable.dust, 1000L);
		emitter.initializers.add(new SpeedRangeInitializer(emitter.dpScale * (-0.025f), emitter.dpScale * 0.025f, emitter.dpScale * (-0.06f), emitter.dpScale * (-0.08f)));
		emitter.initializers.add(new AccelerationInitializer(0.00001f, 0.00001f, 30, 30));
		emitter.initializers.add(new RotationInitializer(0, 360));
		emitter.modifiers.add(new FadeModifier(255, 0, 750, 1250, new LinearInterpolator()));
		emitter.modifiers.add(new GrowModifier(0.5f, 1.5f, 0, 1250));
		emitter.burst(middleChipImages[todayIndex], 4);

		new Handler().postDelayed(new DailyBonusPostRunnable(this), 150);
		effectPlayer.playMagicCollect();

		// Advances the streak and wraps it. At 6 it becomes 7 and then 0, so the day after the
		// seventh reward starts again at day one.
		gameState.winStreak++;
		if (gameState.winStreak > 6)
		{
			gameState.winStreak = 0;
		}
		PreferenceManager.setDbCount(gameState.winStreak);

		shownChips = PreferenceManager.getChips();
		// Integer step for the count-up, a quarter of the reward: 1000 gives 250, and 250 gives
		// 62.
		final long chipAddStep = chipValue / 4;
		// The stored balance is raised at once; only the display counts up toward gameState.limit.
		PreferenceManager.setChips(PreferenceManager.getChips() + chipValue);
		// The count-up shows shownChips until it passes the new balance.
		gameState.limit = PreferenceManager.getChips();
		PreferenceManager.setDbCount(gameState.winStreak);
		// Stores today's roundCount as the collect day that the next onCreate compares against to
		// keep or reset the streak.
		PreferenceManager.preferences.edit().putInt("DB_COLLECT_DAY", gameState.roundCount).apply();
		PreferenceManager.setDbCollected(true);

		// DB_DATE holds only the day of the month, 1 to 31, not a full date.
		int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		PreferenceManager.preferences.edit().putInt("DB_DATE", date).apply();

		// A cancelled Timer cannot take new tasks, so any old timer is stopped and a fresh one is
		// made. The tick starts after 300 ms and repeats every 100 ms.
		if (this.countTimer != null)
			this.countTimer.cancel();

		this.countTimer = new Timer();
		try
		{
			this.countTimer.scheduleAtFixedRate(new BonusTickTask(this, chipAddStep), 300, 100);
		}
		catch (Exception e)
		{
			// If scheduling fails, the balance counter is hidden and the timer stopped; the payout
			// saved above stays in place.
			e.printStackTrace();
			this.chipButton.setVisibility(View.GONE);
			this.chipButton.setText("");
			if (this.countTimer != null)
			{
				this.countTimer.cancel();
			}
		}

		// Both runnables fire 1.5 s after the collect, which leaves time for the count-up and the
		// particles before the activity finishes.
		handler.postDelayed(new DailyBonusClearAnimRunnable(this), 1500);
		handler.postDelayed(new FinishActivityRunnable(this), 1500);

		if (DashBoard.uiHandler != null)
		{
			// Tells the dashboard, as message 2049, how many chips were paid. arg1 is an int,
			// which holds every amount in chipAmounts.
			Message msg = new Message();
			msg.what = 2049;
			msg.arg1 = ((int) chipValue);
			DashBoard.uiHandler.sendMessage(msg);
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Drops the background drawables from all seven slots and from the buttons when the screen
		// goes away.
		for (int i = 0; i < 7; i++)
		{
			middleChipImages[i].setBackgroundResource(0);
			todayImages[i].setBackgroundResource(0);
			middleMainImages[i].setBackgroundResource(0);
			chipTexts[i].setBackgroundResource(0);
		}

		chipButton.setBackgroundResource(0);
		collectButton.setBackgroundResource(0);
		collect2xButton.setBackgroundResource(0);
		if (middleChipImages[todayIndex].getAnimation() != null)
		{
			middleChipImages[todayIndex].clearAnimation();
		}

		if (chipButton.getAnimation() != null)
		{
			chipButton.clearAnimation();
		}

		// Stops the tick task so it does not keep running after the activity is destroyed.
		if (this.countTimer != null)
		{
			this.countTimer.cancel();
		}

	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onResume()
	{
		super.onResume();
		// Records the current balance in the shared state and shows it in compact form on the chip
		// button.
		gameState.lastTime = PreferenceManager.getChips();
		chipButton.setText("" + PreferenceManager.formatCompact(PreferenceManager.getChips()));
	}

	@Override
	public void onBackPressed()
	{
		// The back key is ignored, so it cannot leave this screen.
		return;
	}

}
