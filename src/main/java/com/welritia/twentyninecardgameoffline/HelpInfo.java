/*
 * Shows either a scrollable list of game rules or a table-information panel on one screen, chosen
 * by the boolean "DATA" extra near the end of onCreate. onCreate binds every view and sizes each
 * one from AppDialogs.screenHeight and screenWidth against a 1280 by 720 reference. It then
 * applies the Poetsen font and only after that fills either the ListView through HelpAdapter or
 * the eight detail rows from intent extras. HelpAdapter reads the outer activity's config and
 * fontLoader, so both must be set before the adapter is attached. A hidden request callout sits on
 * top, and its accept and close buttons both hide it.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callbacks.BaseActivity;

import app.callbacks.HelpInfoHandler;
import app.callbacks.HelpInfoCloseListener;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import utils.PreferenceManager;

public class HelpInfo extends BaseActivity implements View.OnClickListener {

    /**
     * List adapter over its own copy of the rule strings; rows are inflated from text_list_item_1
     * and recycled through a ViewHolder stored in the view's tag.
     */
    public class HelpAdapter
            extends BaseAdapter {

        public String[] items;

        public HelpAdapter(String[] params) {
            items = new String[params.length];
            // clone() gives the adapter a separate array, so later changes to the caller's array
            // do not reach the list.
            items = ((String[]) params.clone());
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the rule text; callers that need the text must index
            // items themselves.
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only a freshly inflated row gets its dot sized and its font and text size set; a
         * recycled row already carries these, so the else branch just recovers its holder and only
         * the text changes per position.
         */
        @Override
        @SuppressLint({"SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.text_list_item_1, parent, false);
                holder = new ViewHolder();
                holder.dots = (ImageView) convertView.findViewById(R.id.dots);
                holder.text = (TextView) convertView.findViewById(R.id.text);

                // The dot keeps a 19 by 21 reference shape: for screenHeight 1920, dotWidth is
                // 1920*19/1280 = 28 (integer division drops the .5) and dotHeight is 28*21/19 =
                // 30, giving a 28 px right margin and a 15 px top margin.
                int dotWidth = AppDialogs.screenHeight * 19 / 1280;
                int dotHeight = dotWidth * 21 / 19;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
                params.rightMargin = dotWidth;
                params.topMargin = dotHeight / 2;
                holder.dots.setLayoutParams(params);


                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from config.scaleHeight is
                // applied as raw pixels.
                holder.text.setTextSize(0, config.scaleHeight(35.0F));
                holder.text.setTypeface(fontLoader.poetsenFont);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Concatenating with "" turns a null entry into the text "null" instead of throwing.
            holder.text.setText("" + items[position]);
            return convertView;
        }

        /**
         * Caches the row's two child views so their lookup runs once per inflated view rather than
         * on every bind.
         */
        public class ViewHolder {
            public ImageView dots;
            public TextView  text;

            public ViewHolder() {
            }
        }
    }
    public ListView       listView;
    public Handler        handler;
    public LinearLayout   infoLinear;
    public ScrollView     infoScroll;
    public FontHolder     fontLoader;
    /**
     * The four row arrays hold eight entries each, indexed 0 to 7 and filled in onCreate from ids
     * with suffixes 1 to 8.
     */
    public LinearLayout[] rowLayouts;
    public TextView[]     labels;
    public TextView[]     details;
    public TextView[]     detailPoints;
    /**
     * Taken from the "DATA" extra: true shows the table panel, false shows the rules list.
     */
    public boolean        dataMode;
    public String[]       helpTexts;
    public LinearLayout requestFrame;
    public TextView     requestText;
    public ImageView    closeRequest;
    public ImageView    acceptRequest;
    /**
     * Started on requestFrame whenever either callout button hides it.
     */
    public Animation    slideInLeft;
    public AppDialogs   config;
    public SoundManager cacheManager;
    public FrameLayout  mainBgFrame;
    public TextView     title;
    public ImageView    closeButton;
    public ImageView    line;

    /**
     * The row arrays are fixed at eight, and the length-minus-one, -two and -three indexing in
     * onCreate relies on that size; helpTexts feeds the list in help mode.
     */
    public HelpInfo() {
        rowLayouts = new LinearLayout[8];
        labels = new TextView[8];
        details = new TextView[8];
        detailPoints = new TextView[8];
        dataMode = false;
        config = AppDialogs.getInstance();
        helpTexts = new String[]{ "MINDI is a team game, It requires 2 teams (2 person in each team) to start new game. The person who seat on your opposite side will become your team member (Partner).", "The game will be played with standard two 52 card deck.", "Out of 104 cards we have removed 52 cards (8 cards of 2, 3, 4, 5, 6, 7 and 4 cards of 8).", "The playing 52 cards are 4 cards of 8 and 8 cards of 9, 10, J, Q, K & A.", "On game startup, All player will get 13 cards. The winner of the turn selection round will hide one card as Suprem color card.", "Everybody will play one card when their turn comes. The person who played highest card will win that hand and will take turn 1st on next round.", "If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.", "While playing trick everybody must have to follow the same suit.", "If you don't have card of the playing suit & Suprem color is not declared, The winner of turn selection round will open Suprem color card and everyone will know about Suprem color SIGN.", "In case of Katte HUKAM, User will be able to declare HUKAM of their choice when he/she is out of current suite being played.", "The person who called open Suprem color card must have to play any Suprem color card in that trick. Person can play any card in case of No Suprem color card.", "Suprem color Card: You can use Suprem color card when you don't have a card of playing suit. Suprem color card have a more weightage then any other card. If two or more Suprem color card played on same trick then person who played Highest Suprem color card will win that hand.", "If you don't have card of the playing suit & also you don't have Suprem color card then you can complete your turn by playing any card.", "Mindi(10 of any suit) is the most important card of this game. At the end of the game team with highest Mindi will win the game.Team with all Mindi have getting double chips and opponent double pay for no Mindi.In case of Tie (if both team have same number of Mindi) winning hands will be counted.", "Always keep your eyes on MINDI which can makes you winner of the game."};
    }


    @Override
    public void onBackPressed() {
        // finish() runs first so that the transition override applies to this closing screen: no
        // animation for the screen returning and to_lefttoright for this one leaving.
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    /**
     * Both callout buttons act the same way: a click sound, then the callout is set GONE and
     * slideInLeft is started on it.
     */
    @Override
    public void onClick(View v) {
        if (v == acceptRequest) {
            cacheManager.playButtonClick();
            requestFrame.setVisibility(View.GONE);
            requestFrame.startAnimation(slideInLeft);
        } else if (v == closeRequest) {
            cacheManager.playButtonClick();
            requestFrame.setVisibility(View.GONE);
            requestFrame.startAnimation(slideInLeft);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.information_screen);
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, which keeps the display lit while
        // this screen is open.
        getWindow().addFlags(128);

        AssetManager assets = getAssets();
        fontLoader = new FontHolder(assets);
        cacheManager = SoundManager.getInstance(getApplicationContext());



        this.title = (TextView) findViewById(R.id.title);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.line = (ImageView) findViewById(R.id.line);
        this.listView = ((ListView) findViewById(R.id.list_view));
        this.infoLinear = ((LinearLayout) findViewById(R.id.info_linear));
        this.infoScroll = ((ScrollView) findViewById(R.id.info_scroll));

        mainBgFrame = (FrameLayout) findViewById(R.id.mainbgframe);

        // Row views use the ids l1..l8, lb1..lb8, d1..d8 and pd1..pd8
        int i = 0;
        for (; i < rowLayouts.length; ) {
            // i is raised before it is used, so index i-1 receives the ids with suffix i: index 0
            // gets l1, lb1, d1 and pd1, and index 7 gets l8, lb8, d8 and pd8.
            i += 1;


            this.rowLayouts[(i - 1)] = ((LinearLayout) findViewById(getResources().getIdentifier("l" + i, "id", getPackageName())));
            this.labels[(i - 1)] = ((TextView) findViewById(getResources().getIdentifier("lb" + i, "id", getPackageName())));
            this.details[(i - 1)] = ((TextView) findViewById(getResources().getIdentifier("d" + i, "id", getPackageName())));
            this.detailPoints[(i - 1)] = ((TextView) findViewById(getResources().getIdentifier("pd" + i, "id", getPackageName())));
        }

        FrameLayout.LayoutParams layoutParams;

        // Sizes are scaled from a 1280x720 reference layout
        int closeButtonWidth = AppDialogs.screenHeight * 84 / 1280;
        // LoginActivity stores the longer screen side in screenHeight and the shorter in
        // screenWidth, so widths divide by 1280 and heights by 720. At 1920 by 1080 the close
        // button is 126 wide and 126*83/84 = 124 tall, with a 27 px right margin and a 21 px top
        // margin.
        layoutParams = new FrameLayout.LayoutParams(closeButtonWidth, closeButtonWidth * 83 / 84, Gravity.END | Gravity.TOP);
        layoutParams.rightMargin = AppDialogs.screenHeight * 18 / 1280;
        layoutParams.topMargin = AppDialogs.screenWidth * 14 / 720;
        closeButton.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        layoutParams.topMargin = AppDialogs.screenWidth * 43 / 720;
        title.setLayoutParams(layoutParams);

        // The line keeps its 850 by 8 ratio: 1920 gives 1275 wide and 1275*8/850 = 12 tall.
        int lineWidth = AppDialogs.screenHeight * 850 / 1280;
        layoutParams = new FrameLayout.LayoutParams(lineWidth, lineWidth * 8 / 850, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        layoutParams.topMargin = AppDialogs.screenWidth * 90 / 720;
        line.setLayoutParams(layoutParams);

        // The list box is 1000 by 535 at reference size and starts at 140/720 below the top, under
        // the title line. The divider height of 30/720 sets the gap between rule items.
        layoutParams = new FrameLayout.LayoutParams(AppDialogs.screenHeight * 1000 / 1280, AppDialogs.screenWidth * 535 / 720, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        layoutParams.topMargin = AppDialogs.screenWidth * 140 / 720;
        this.listView.setLayoutParams(layoutParams);
        this.listView.setDividerHeight(AppDialogs.screenWidth * 30 / 720);
        // The info panel and its scroll view share the same infoWidth, so the scroll view spans
        // the panel's full width.
        int infoWidth = AppDialogs.screenHeight * 950 / 1280;
        layoutParams = new FrameLayout.LayoutParams(infoWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = AppDialogs.screenWidth * 138 / 720;
        this.infoLinear.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams paramLinearLayout = new LinearLayout.LayoutParams(infoWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramLinearLayout.bottomMargin = AppDialogs.screenWidth * 15 / 720;
        this.infoScroll.setLayoutParams(paramLinearLayout);

        LinearLayout.LayoutParams pLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppDialogs.screenWidth * 70 / 720);
        i = 0;
        // Only rows 0 to 4 (length minus three) get a fixed height of 70/720 of screenWidth, which
        // is 105 px at 1080. The same params object is shared by all five rows, so editing it
        // later would change every one of them.
        for (; i < rowLayouts.length - 3; ) {
            this.rowLayouts[i].setLayoutParams(pLinearLayout);
            i += 1;
        }

        // Rows 6 and 7 each get a 12/720 top margin, while row 5, set below, wraps its content
        // with no margin.
        pLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pLinearLayout.topMargin = (AppDialogs.screenWidth * 12 / 720);
        this.rowLayouts[(rowLayouts.length - 2)].setLayoutParams(pLinearLayout);

        pLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        this.rowLayouts[(rowLayouts.length - 3)].setLayoutParams(pLinearLayout);


        pLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pLinearLayout.topMargin = (AppDialogs.screenWidth * 12 / 720);
        this.rowLayouts[(rowLayouts.length - 1)].setLayoutParams(pLinearLayout);

        // Every label gets the same 300/1280 width so the detail column starts at one x position;
        // again, one params object is shared by all eight labels.
        pLinearLayout = new LinearLayout.LayoutParams(AppDialogs.screenHeight * 300 / 1280, LinearLayout.LayoutParams.WRAP_CONTENT);
        i = 0;
        for (; i < rowLayouts.length; ) {
            this.labels[i].setLayoutParams(pLinearLayout);
            i += 1;
        }

        this.requestFrame = ((LinearLayout) findViewById(R.id.request_frame));
        this.requestText = ((TextView) findViewById(R.id.request_text));
        this.closeRequest = ((ImageView) findViewById(R.id.close_request));
        this.acceptRequest = ((ImageView) findViewById(R.id.accept_request));
        // The callout starts hidden and is brought to the front later so that it draws over the
        // list and panel.
        this.requestFrame.setVisibility(View.GONE);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        acceptRequest.setOnClickListener(this);
        closeRequest.setOnClickListener(this);

        int requestFrameHeight = AppDialogs.screenHeight * 84 / 1280;
        int requestFrameWidth = requestFrameHeight * 83 / 84;

        FrameLayout.LayoutParams requestFrameLayout = new FrameLayout.LayoutParams(requestFrameHeight, requestFrameWidth);
        requestFrameLayout.topMargin = (requestFrameWidth / 17);


        // The callout is 347 by 66 at reference size and is then enlarged by 1.2: for 1920, the
        // width of 520 becomes 624 and the height of 520*66/347 = 98 becomes 117.
        int calloutwidth = AppDialogs.screenHeight * 347 / 1280;
        int calloutheight = (int) ((calloutwidth * 66 / 347) * 1.2);
        calloutwidth = (int) (calloutwidth * 1.2);

        FrameLayout.LayoutParams calloutParams = new FrameLayout.LayoutParams(calloutwidth, calloutheight, Gravity.START | Gravity.TOP);

        calloutParams.topMargin = AppDialogs.screenWidth * 103 / 720;
        calloutParams.leftMargin = AppDialogs.screenHeight * 50 / 1280;

        requestFrame.setLayoutParams(calloutParams);


        // The buttons are square, 40/1280 scaled by 1.2, so 60 becomes 72 at 1920; accept sits a
        // quarter of the base size (15 px) to the right of close.
        int buttonSize = AppDialogs.screenHeight * 40 / 1280;
        int buttonHeight = buttonSize * 40 / 40;
        int scaledWidth = (int) (buttonSize * 1.2);
        int scaledHeight = (int) (buttonHeight * 1.2);
        LinearLayout.LayoutParams finalCloseParams = new LinearLayout.LayoutParams(scaledWidth, scaledHeight);
        this.closeRequest.setLayoutParams(finalCloseParams);


        LinearLayout.LayoutParams finalAcceptParams = new LinearLayout.LayoutParams(scaledWidth, scaledHeight);
        finalAcceptParams.leftMargin = (buttonSize / 4);
        this.acceptRequest.setLayoutParams(finalAcceptParams);



        closeButton.setOnClickListener(new HelpInfoCloseListener(this));

        title.setTextSize(0, config.scaleHeight(40.0F));
        title.setTypeface(fontLoader.poetsenFont);
        i = 0;
        // Labels and details use 35 and the point texts use 38, all converted by scaleHeight and
        // applied in pixels.
        while (i < rowLayouts.length) {
            labels[i].setTextSize(0, config.scaleHeight(35.0F));
            details[i].setTextSize(0, config.scaleHeight(35.0F));
            detailPoints[i].setTextSize(0, config.scaleHeight(38.0F));
            labels[i].setTypeface(fontLoader.poetsenFont);
            details[i].setTypeface(fontLoader.poetsenFont);
            detailPoints[i].setTypeface(fontLoader.poetsenFont);

            i += 1;
        }

        requestText.setTextSize(0, config.scaleHeight(18.0F));
        requestText.setTypeface(fontLoader.poetsenFont);

        requestFrame.bringToFront();
        // Messages sent to this handler are processed by HelpInfoHandler.
        handler = new Handler(new HelpInfoHandler(this));

        // The launching intent must carry extras, since getExtras() is dereferenced directly; the
        // "DATA" boolean then selects the mode.
        dataMode = getIntent().getExtras().getBoolean("DATA");
        // Extras map to rows as follows: row 0 is the formatted "Boot" value, row 1 is config.mode
        // (hidden), row 2 is "Player", row 3 is "Deck", row 4 is "Category", and row 5 is "Mode".
        // Rows 6 and 7 hold built and fixed sentences.
        if (dataMode) {
            int bet = getIntent().getExtras().getInt("Deck");
            int amount = getIntent().getExtras().getInt("Boot");
            String target = getIntent().getExtras().getString("Category");
            String category = getIntent().getExtras().getString("Mode");
            int timer = getIntent().getExtras().getInt("Player");
            title.setText("Table Information");
            listView.setVisibility(View.GONE);
            infoLinear.setVisibility(View.VISIBLE);
            // formatNumber takes a String, so the int is concatenated with "" first.
            details[0].setText("" + PreferenceManager.formatNumber(amount + ""));
            details[1].setText("" + config.mode);
            details[1].setVisibility(View.GONE);
            details[2].setText("" + timer);
            details[3].setText("" + bet);
            details[4].setText(target + "");
            details[5].setText(category + "");
            // The category variable is reused for row 6's sentence after its extra value has
            // already gone to row 5.
            category = "Complete the game and get " + config.speed + " point. Win the game and get " + config.difficulty + " bonus point.";
            details[6].setText(category + "");
            details[7].setText("" + "In case team with all Mindi have getting double chips and opponent double pay for no Mindi.");
        } else {
            title.setText("Help");

            HelpAdapter adapter = new HelpAdapter(helpTexts);
            listView.setAdapter(adapter);
            // 0 is View.VISIBLE and 8 is View.GONE, the reverse of what data mode sets.
            listView.setVisibility(0);
            infoLinear.setVisibility(8);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops the drawables after super.onDestroy(); any exception from the views is printed
            // and ignored, and System.gc() only requests a collection.
            mainBgFrame.setBackgroundResource(0);
            closeButton.setImageResource(0);
            line.setBackgroundResource(0);
            requestFrame.setBackgroundResource(0);
            closeRequest.setImageResource(0);
            acceptRequest.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            config.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
