/*
 * Shows a seven-page help guide in a ViewPager with a row of seven dots and previous and next
 * arrows. Page changes, whether from swiping or from the arrows, reach updateDots through the page
 * change listener. updateDots highlights the current dot and hides any arrow that would go past
 * either end. The last page's Play Now button hands this activity to StartGameClickListener. The
 * FirstLaunch intent extra decides whether the back key may close the screen.
 */
package com.welritia.twentyninecardgameoffline;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.BaseActivity;
import app.callbacks.HelpBackClickListener;
import app.callbacks.RewardDialogHandler;
import app.callbacks.StartGameClickListener;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import androidx.viewpager.widget.PagerAdapter;

public class Help extends BaseActivity implements View.OnClickListener
{

	public ViewPager pager;
	public static final int DEFAULT_INDEX = 0;
	/**
	 * One dot per help page. Its length of 7 must match the adapter's page count, because
	 * updateDots indexes it by page number.
	 */
	public ImageView[] dotViews = new ImageView[7];
	public FontHolder fontLoader;
	public AppDialogs gameState = AppDialogs.getInstance();
	public ImageView closeButton;
	public ImageView nextArrow;
	public ImageView previousArrow;
	public TextView titleView;
	public SoundManager effectPlayer;
	/**
	 * Set from the FirstLaunch extra; while it is true, the back key does nothing.
	 */
	public boolean fromFirstLaunch = false;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_help_1);
		effectPlayer = SoundManager.getInstance(getApplicationContext());
		this.titleView = ((TextView) this.findViewById(R.id.activity_help_ctitle));
		this.fontLoader = new FontHolder(getAssets());
		this.closeButton = ((ImageView) this.findViewById(R.id.activity_help_closebtn));
		previousArrow = (ImageView) this.findViewById(R.id.previousarrow);
		nextArrow = (ImageView) this.findViewById(R.id.nextarrow);
		previousArrow.setOnClickListener(this);
		nextArrow.setOnClickListener(this);
		this.pager = ((ViewPager) this.findViewById(R.id.activity_help_pager));
		this.dotViews[0] = ((ImageView) this.findViewById(R.id.help_dot_1));
		this.dotViews[1] = ((ImageView) this.findViewById(R.id.help_dot_2));
		this.dotViews[2] = ((ImageView) this.findViewById(R.id.help_dot_3));
		this.dotViews[3] = ((ImageView) this.findViewById(R.id.help_dot_4));
		this.dotViews[4] = ((ImageView) this.findViewById(R.id.help_dot_5));
		this.dotViews[5] = ((ImageView) this.findViewById(R.id.help_dot_6));
		this.dotViews[6] = ((ImageView) this.findViewById(R.id.help_dot_7));
		int frmHeight = 683 * AppDialogs.screenHeight / 1280;

		int finplyHeight = frmHeight * 5 / 683;
		int finplyWidth = 580 * AppDialogs.screenWidth / 720;

		int titleHeight = 87 * AppDialogs.screenHeight / 1280;
		int thght = titleHeight * 85 / 87;


		this.titleView.setTypeface(this.fontLoader.poetsenFont);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(40.0f));
		Handler handler = new Handler(new RewardDialogHandler(this));
		this.closeButton.setVisibility(View.GONE);

		this.closeButton.setOnClickListener(new HelpBackClickListener(this));

		try
		{
			// The extra is read only when present, so a missing extra leaves fromFirstLaunch
			// false.
			if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().hasExtra("FirstLaunch"))
			{
				fromFirstLaunch = this.getIntent().getExtras().getBoolean("FirstLaunch");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Called directly for page 0 because the change listener only reports later page
		// selections.
		updateDots(DEFAULT_INDEX);

		this.pager.setAdapter(new HelpPagerAdapter());

		this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int pageNum)
			{
				updateDots(pageNum);
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		if (view == previousArrow)
		{
			effectPlayer.playButtonClick();
			// updateDots hides the arrow for any step beyond either end, so these steps stay
			// within pages 0 to 6.
			pager.setCurrentItem(pager.getCurrentItem() - 1);

		}
		if (view == nextArrow)
		{
			effectPlayer.playButtonClick();
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		}
	}

	/**
	 * Holds the screen for the listeners of a help page.
	 */
	public static class HelpTaskHolder
	{
		public final Help help;

		public HelpTaskHolder(Help help)
		{
			this.help = help;
		}
	}

	/**
	 * One page per dot. The last page carries the Play Now button, which starts a game.
	 */
	public class HelpPagerAdapter extends PagerAdapter
	{
		public final int[] pageLayouts = {R.layout.help_page_1, R.layout.help_page_2, R.layout.help_page_3,
				R.layout.help_page_4, R.layout.help_page_5, R.layout.help_page_6, R.layout.help_page_7};

		/**
		 * Scales a reference size by screen height over 1280: 200 on a 1920-pixel-high screen
		 * gives 300.
		 */
		public int scaledWidth(int reference)
		{
			return reference * AppDialogs.screenHeight / 1280;
		}

		@Override
		public int getCount()
		{
			return pageLayouts.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Pages are keyed by their own view, so an identity comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Inflated without attaching; the view is added to the container below and also
			// returned as the page key.
			View page = getLayoutInflater().inflate(pageLayouts[position], container, false);
			TextView pageText = (TextView) page.findViewById(R.id.help_page_text);
			pageText.setTypeface(fontLoader.poetsenFont);
			pageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleHeight(32.0f));
			Button playButton = (Button) page.findViewById(R.id.help_play);
			// Only the layout that contains the help_play button gets it styled and wired to start
			// a game.
			if (playButton != null)
			{
				playButton.setTypeface(fontLoader.poetsenFont);
				playButton.setMinWidth(scaledWidth(200));
				playButton.setOnClickListener(new StartGameClickListener(new HelpTaskHolder(Help.this)));
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removes the same view that instantiateItem added and returned.
			container.removeView((View) object);
		}
	}

	/**
	 * Example: position 6 turns dot 6 blue and the rest black, hides the next arrow and shows the
	 * previous one; position 0 hides the previous arrow instead. The close button is made visible
	 * in every branch.
	 */
	public final void updateDots(int selectedPosition)
	{
		for (int i = 0; i < this.dotViews.length; i++)
		{
			if (i == selectedPosition)
			{
				this.dotViews[selectedPosition].setBackgroundResource(R.drawable.help_dot_blue);
			}
			else
			{
				this.dotViews[i].setBackgroundResource(R.drawable.help_dot_black);
			}

			if (selectedPosition == this.dotViews.length - 1)
			{
				if (fromFirstLaunch)
				{
					closeButton.setVisibility(View.VISIBLE);
				}
				else
				{
					closeButton.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				if (fromFirstLaunch)
				{
					closeButton.setVisibility(View.VISIBLE);
				}
				else
				{
					closeButton.setVisibility(View.VISIBLE);
				}
			}
			if (selectedPosition == this.dotViews.length - 1)
			{
				nextArrow.setVisibility(View.GONE);

			}

			else
			{
				nextArrow.setVisibility(View.VISIBLE);
			}
			if (selectedPosition == 0)
			{
				previousArrow.setVisibility(View.GONE);
			}
			else
			{
				previousArrow.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Both helpers go through performClick on the arrows, so they play the same click sound and
	 * step the pager the same way.
	 */
	public void narrowframe(View view)
	{
		nextArrow.performClick();
	}

	public void parrowframe(View view)
	{
		previousArrow.performClick();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			closeButton.setBackgroundResource(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		// Only a screen not opened on first launch closes on back. It then sends message 3534 to
		// the dashboard handler when that handler exists.
		if (!fromFirstLaunch)
		{
			finish();

			if (DashBoard.uiHandler != null)
			{
				DashBoard.uiHandler.sendEmptyMessage(3534);
			}
		}
	}

}
