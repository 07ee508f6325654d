/*
 * Lists the table tiers in a grid and, when one is chosen, checks the player's chips, picks a boot
 * value and opens PlayingActivity. onCreate builds one row map per entry of myData.rankNames, and
 * TableListAdapter binds each row, giving its Select button and the row itself listeners that
 * carry the row position. startTable is static and takes the activity. It requires three times the
 * tier's chipAmounts entry, picks a boot from a fixed four-step ladder for positions 0 to 7,
 * stores the boot in bootKey and the tier name in ackFlag, and finishes this screen. When chips
 * are short it shows the shared chips dialog instead, while showAlert builds a separate alert with
 * OK and Buy Chips buttons. onDestroy clears the static handler, dismisses the alert and releases
 * view images.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.PlayOnTableBuyChipsClick;
import app.callbacks.PlayOnTableHandlerCallback;
import app.callbacks.TableAlertOkClick;
import app.callbacks.TableSlotAnimatedClick;
import app.callbacks.TableSlotClick;
import app.callbacks.TableTextAnimRunnable;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;

import utils.PreferenceManager;

/**
 * Activity for choosing a table.
 * Picks a boot value for the chosen table from the player's chips and starts PlayingActivity.
 */
public class PlayOnTable extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance: onCreate assigns it and onDestroy clears and
     * nulls it.
     */
    public static Handler handler;
    public TextView title;
    public ImageView close;
    public GridView tableList;

    /**
     * Created on the first showAlert and reused after that; later calls return early while it is
     * showing or while the activity is finishing or destroyed.
     */
    public Dialog myDialog;
    public FontHolder objNFontHandler;
    public SoundManager sndObj;
    /**
     * One map per tier, filled in onCreate and shared by reference with the adapter.
     */
    public ArrayList<HashMap<String, String>> titleList = new ArrayList<HashMap<String, String>>();
    public int chosenTable = 1;

    public AppDialogs myData = AppDialogs.getInstance();

    /**
     * Start of the 1000 ms window in which onClick ignores further taps.
     */
    public long lastClickTime1 = 0;
    /**
     * Played on the close button when it is tapped, fading it from full to half opacity.
     */
    public AlphaAnimation buttonClickTransparency = new AlphaAnimation(1f, 0.5f);

    /**
     * Start of the 1000 ms window in which startTable ignores repeat calls.
     */
    public long prevTime = 0;

    /**
     * Set by onDestroy just before releaseViews. While it is still 0, releaseViews returns at once
     * unless the device booted less than 8 s ago.
     */
    public long destroyTime = 0;

    /**
     * Set to two seconds ahead when the alert's Buy Chips button opens the store.
     */
    public long lastActionTime = 0;

    /**
     * Key of the chip range in each row map. The boot itself travels in AppDialogs.bootKey.
     */
    public static final String RANGE_KEY = "boot_value";

    public class TableListAdapter extends BaseAdapter {
        public ArrayList<HashMap<String, String>> ary;
        /**
         * The outer activity, reachable from the adapter that each row listener receives.
         */
        public PlayOnTable playOnTable = PlayOnTable.this;

        public TableListAdapter(ArrayList<HashMap<String, String>> mary) {
            ary = mary;
        }

        @Override
        public int getCount() {
            return ary.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the row map.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View holder pattern: child views are looked up once per inflated row and then read
            // back from the tag when a row is recycled.
            viewHolder holder1 = null;

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.play_on_table_list_item_1, parent, false);
                holder1 = new viewHolder();
                ImageView innerLin = (ImageView) convertView.findViewById(R.id.main_linear);

                holder1.name_divider = convertView.findViewById(R.id.divider);
                ImageView usrchips = (ImageView) convertView.findViewById(R.id.user_chips_img);
                holder1.txt_name = (TextView) convertView.findViewById(R.id.name);
                holder1.txtInitialAmt = (TextView) convertView.findViewById(R.id.txtInitialBootValue);
                holder1.txt_value = (TextView) convertView.findViewById(R.id.value);
                holder1.btnSelect = (Button) convertView.findViewById(R.id.select);

                // Font size
                holder1.btnSelect.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, myData.scaleHeight(25));

                holder1.txt_name.setTypeface(objNFontHandler.poetsenFont);
                holder1.txt_value.setTypeface(objNFontHandler.poetsenFont);
                holder1.txtInitialAmt.setTypeface(objNFontHandler.poetsenFont);
                holder1.btnSelect.setTypeface(objNFontHandler.poetsenFont);

                // The tag carries the holder, so a recycled convertView skips the findViewById
                // calls in the else branch.
                convertView.setTag(holder1);
            } else {
                holder1 = (viewHolder) convertView.getTag();
            }

            // If a row lacks the key, string concatenation shows the text null instead of
            // throwing.
            holder1.txt_name.setText("" + ary.get(position).get(myData.yesNo));
            holder1.txt_value.setText("" + ary.get(position).get(RANGE_KEY));

            // Listeners are replaced on every bind, because a recycled view would otherwise keep
            // the position of the row it showed before.
            holder1.btnSelect.setOnClickListener(new TableSlotAnimatedClick(this, position));

            convertView.setOnClickListener(new TableSlotClick(this, position));
            // Loaded and started on every bind, so rows replay the wave animation each time they
            // scroll back into view.
            Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wave);
            animFadeIn.setStartOffset(50);
            convertView.startAnimation(animFadeIn);

            return convertView;
        }

        public class viewHolder {
            public TextView txt_name;
            public TextView txt_value;
            public TextView txtInitialAmt;
            public Button btnSelect;
            public View name_divider;

        }

    }

    public static void startTable(PlayOnTable activity, int position) {

        // The click sound plays before the debounce check, so taps that are ignored still make the
        // sound.
        activity.sndObj.playButtonClick();
        if ((SystemClock.elapsedRealtime() - activity.prevTime) < 1000) {
            return;
        }
        activity.prevTime = SystemClock.elapsedRealtime();

        // bootTime is reset before the affordability check, so it is 0 on both the start and the
        // out-of-chips paths.
        activity.myData.bootTime = 0;
        // Entry needs at least three times the tier's chipAmounts entry. For example, with 4,500
        // chips and an entry of 1,500 the check passes exactly, while 4,499 chips go to the chips
        // dialog.
        if (PreferenceManager.getChips() >= 3 * activity.myData.chipAmounts[position]) {

            // lastTime keeps the chip count that the tier tests below compare against.
            activity.myData.lastTime = PreferenceManager.getChips();

            int betSelected = 0;

            // Each tier uses its ladder only when chips are strictly above three times its lowest
            // boot. For position 0: 1,500 chips fail 1500 > 1500 and give 500; 4,000 chips give
            // 1000 from pickBootValue, since 4000 > 3000 but not > 4500; 7,000 chips give 2000.
            if (position == 0) {
                if (activity.myData.lastTime > 3 * 500)
                    betSelected = activity.pickBootValue(new int[] { 500, 1000, 1500, 2000 });
                else {
                    betSelected = 500;
                }
            } else if (position == 1) {

                if (activity.myData.lastTime > 3 * 3000)
                    betSelected = activity.pickBootValue(new int[] { 3000, 4000, 5000, 6000 });
                else {
                    betSelected = 3000;
                }

            } else if (position == 2) {
                if (activity.myData.lastTime > 3 * 7000)
                    betSelected = activity.pickBootValue(new int[] { 7000, 9500, 12000, 14500 });
                else {
                    betSelected = 7000;
                }

            } else if (position == 3) {
                if (activity.myData.lastTime > 3 * 15000)
                    betSelected = activity.pickBootValue(new int[] { 15000, 20000, 25000, 30000 });
                else {
                    betSelected = 15000;
                }

            } else if (position == 4) {
                if (activity.myData.lastTime > 3 * 40000)
                    betSelected = activity.pickBootValue(new int[] { 40000, 50000, 60000, 70000 });
                else {
                    betSelected = 40000;
                }

            } else if (position == 5) {

                if (activity.myData.lastTime > 3 * 75000) {
                    betSelected = activity.pickBootValue(new int[] { 75000, 100000, 125000, 150000 });
                } else {
                    betSelected = 75000;
                }

            } else if (position == 6) {

                if (activity.myData.lastTime > 3 * 200000) {
                    betSelected = activity.pickBootValue(new int[] { 200000, 250000, 300000, 350000 });
                } else {
                    betSelected = 200000;
                }

            } else if (position == 7) {

                if (activity.myData.lastTime > 3 * 400000) {
                    betSelected = activity.pickBootValue(new int[] { 400000, 500000, 600000, 700000 });
                } else {
                    betSelected = 400000;
                }

            }
            Log.e("table", " :: bootValue >>" + betSelected + " myData.tableValueRange2[index] >>" + activity.myData.chipAmounts[position]);
            Log.e("table", " :: >> PreferenceManager.GetChips() >>" + PreferenceManager.getChips());

            // A position outside 0 to 7 leaves betSelected at 0, so bootKey becomes "0".
            activity.myData.bootKey = String.valueOf(betSelected);
            // The game screen receives the tier's rank name here, alongside the boot in bootKey.
            activity.myData.ackFlag = activity.myData.rankNames[position];
            // Starting the game and then finishing removes this screen from the back stack, so
            // leaving the game does not return here.
            activity.startActivity(new Intent(activity.getApplicationContext(), PlayingActivity.class));
            activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            activity.finish();
        } else {
            Log.e("Out of Chips", "CallManualTable ");
            // The short-of-chips path uses AppDialogs' shared chips dialog, not showAlert.
            activity.myData.showChipsDialog(activity,
                    true, true, "You don't have enough chips! Buy Now..!", "Out of Chips");
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showAlert(String title, String message) {
        try {
            // The dialog is built once; the title, message, sizes and listeners below are set
            // again on every call.
            if (myDialog == null) {
                myDialog = new Dialog(PlayOnTable.this, R.style.Theme_Transparent);
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                myDialog.setContentView(R.layout.alert_dialog);
                myDialog.setCancelable(false);

                myDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            } else {
                if (isFinishing() || isDestroyed() || myDialog.isShowing()) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure while building or checking the dialog aborts the call before its views
            // are touched.
            e.printStackTrace();
            return;
        }

        FrameLayout pop_up = (FrameLayout) myDialog.findViewById(R.id.main_frame);
        LinearLayout lnr = (LinearLayout) myDialog.findViewById(R.id.main_linear);
        TextView title1 = (TextView) myDialog.findViewById(R.id.title);
        ImageView line = (ImageView) myDialog.findViewById(R.id.line);
        TextView txtMsg = (TextView) myDialog.findViewById(R.id.message);
        Button btnok = (Button) myDialog.findViewById(R.id.button1);
        Button btnBuyChips = (Button) myDialog.findViewById(R.id.button2);

        // Font size
        title1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, myData.scaleHeight(40));
        txtMsg.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, myData.scaleHeight(30));
        btnok.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, myData.scaleHeight(30));
        btnBuyChips.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, myData.scaleHeight(30));

        title1.setTypeface(objNFontHandler.poetsenFont);
        txtMsg.setTypeface(objNFontHandler.poetsenFont);
        btnok.setTypeface(objNFontHandler.poetsenFont);
        btnBuyChips.setTypeface(objNFontHandler.poetsenFont);

        title1.setText(title + "");
        txtMsg.setText("" + message);
        btnok.setText("OK");
        btnBuyChips.setText("Buy Chips");
        btnBuyChips.setVisibility(View.VISIBLE);

        // Sizes scale from a 1280 by 720 reference. With screenHeight 1280 and screenWidth 720 the
        // popup is 650 by 410; with 1920 and 1080 it is 975 by 615.
        int w = AppDialogs.screenHeight * 650 / 1280;
        int h = AppDialogs.screenWidth * 410 / 720;
        pop_up.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
        lnr.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
        // set Params For View

        w = AppDialogs.screenHeight * 543 / 1280;
        // The divider keeps a 543:30 aspect and uses its own height as both top and bottom margin,
        // so at the reference size it is 543 by 30 with 30 px margins.
        h = w * 30 / 543;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(w, h);
        h = w * 30 / 543;
        imgParams.bottomMargin = h;
        imgParams.topMargin = h;
        line.setLayoutParams(imgParams);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = AppDialogs.screenWidth * 85 / 720;
        labelParams.rightMargin =labelParams.leftMargin = AppDialogs.screenWidth * 10 / 720;
        txtMsg.setLayoutParams(labelParams);

        w = AppDialogs.screenHeight * 177 / 1280;
        // Buttons keep a 177:77 aspect; the OK top margin is a fifth of the height, which is 77 /
        // 5 = 15 at the reference size after integer division.
        h = w * 77 / 177;
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(w, h);
        h = h / 5;
        btnParams.topMargin = h;
        btnok.setLayoutParams(btnParams);

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).topMargin = AppDialogs.screenWidth * 15 / 720;

        w = AppDialogs.screenHeight * 177 / 1280;
        h = w * 77 / 177;
        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(w, h);
        // At the reference size Buy Chips gets an 80 px top margin and a left margin of 177 / 10 =
        // 17.
        buyParams.topMargin = (AppDialogs.screenWidth * 80 / 720);
        buyParams.leftMargin = w / 10;
        btnBuyChips.setLayoutParams(buyParams);

        // Both listeners receive the activity, so they can reach myDialog and the activity's
        // fields.
        btnok.setOnClickListener(new TableAlertOkClick(this));
        btnBuyChips.setOnClickListener(new PlayOnTableBuyChipsClick(this));

        // Shown through PreferenceManager.showDialog, which onDestroy pairs with dismissDialog.
        PreferenceManager.showDialog(myDialog);

    }

    // Highest boot value the player can afford three times over, else the lowest one.
    public final int pickBootValue(int[] array) {
        // Scans from the last entry down and returns the first one that the current chips exceed
        // three times over. With {500, 1000, 1500, 2000} and 3,200 chips, 3200 > 3000 picks 1000.
        // An empty array would throw at array[0].
        for (int i = array.length - 1; i >= 0; i--) {
            // Chips are read again on every step, not taken from myData.lastTime.
            if (PreferenceManager.getChips() > 3 * array[i]) {
                return array[i];
            }
        }
        return array[0];
    }

    // Clears image and background resources of all child views, only shortly after destroy.
    public void releaseViews(ViewGroup view) {

        // Works only within 8 s after onDestroy sets destroyTime; calls made at other times do
        // nothing.
        if ((SystemClock.elapsedRealtime() - destroyTime) > 8000) {

            return;
        }
        if (view == null) {
            return;
        }

        int count = view.getChildCount();
        // Depth-first: nested groups are walked recursively and only leaf views are cleared.
        for (int i = count - 1; i >= 0; i--) {

            View v = view.getChildAt(i);
            if (v instanceof ViewGroup) {
                releaseViews((ViewGroup) v);
            } else if (v != null) {

                try {
                    if (v instanceof ImageView) {

                        try {
                            ((ImageView) v).setImageResource(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    v.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back uses the same exit animation as the close button.
        finish();
        this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_on_table_1);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        objNFontHandler = new FontHolder(getAssets());

        sndObj = SoundManager.getInstance(getApplicationContext());

        title = (TextView) findViewById(R.id.title);
        close = (ImageView) findViewById(R.id.close);

        tableList = (GridView) this.findViewById(R.id.table_list);

        // listener
        close.setOnClickListener(this);

        // typeface
        title.setTypeface(objNFontHandler.poetsenFont);

        // Messages posted to the static handler are handled by PlayOnTableHandlerCallback for this
        // instance.
        handler = new Handler(new PlayOnTableHandlerCallback(this));

        // Called from onCreate, which already runs on the UI thread, so the runnable runs
        // immediately rather than being queued.
        runOnUiThread(new TableTextAnimRunnable(this));

        // Clearing first keeps exactly one row per rank even if the list already holds entries.
        titleList.clear();
        String[] strAry = myData.rankNames;
        for (int i = 0; i < strAry.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Rows are keyed by RANGE_KEY and yesNo, the same keys getView reads with. chipRanges
            // needs at least as many entries as rankNames.
            map.put(RANGE_KEY, myData.chipRanges[i]);
            map.put(myData.yesNo, myData.rankNames[i]);
            titleList.add(map);
        }
        TableListAdapter sAdap = new TableListAdapter(titleList);
        tableList.setAdapter(sAdap);

    }

    @Override
    public void onClick(View v) {

        // Taps within 1000 ms of the last accepted one are dropped, including taps on views other
        // than close.
        if (SystemClock.elapsedRealtime() - lastClickTime1 < 1000) {
            return;
        }
        lastClickTime1 = SystemClock.elapsedRealtime();

        // Only the close view is handled; this activity is registered solely as its listener.
        if (v == close) {
            v.startAnimation(buttonClickTransparency);
            sndObj.playButtonClick();
            finish();
            this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // handler is static, so this clears whichever handler was assigned last, and all its pending
        // callbacks and messages go with it.
        if (handler != null) {
            // A null token removes every pending callback and message, whoever posted them.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        try {
            // Dismissed only while showing; any exception is logged so the rest of teardown still
            // runs.
            if (myDialog != null && myDialog.isShowing()) {
                PreferenceManager.dismissDialog(myDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Stamped immediately before releaseViews so that its 8 s guard lets the walk run.
            destroyTime = SystemClock.elapsedRealtime();
            // A failed cast or lookup is caught below and only logged.
            ViewGroup root = (ViewGroup) this.findViewById(R.id.main_frame);
            releaseViews(root);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
