/*
 * Shows six store rows: four chip packs, a remove-ads pack and a restore entry. A tap on a row
 * leads to a Play Billing purchase flow, a locally answered already-purchased or restore message,
 * or a no-network message. onCreate sets the static appContext, installs the static handler and
 * creates a BillingManager with this activity, which implements its PurchaseCallback.
 * handleChipClick is static and reads appContext, so it needs onCreate to have run first. Rows
 * index the parallel arrays by position, and every result message goes through showDialog. The
 * billing connection is ended in onDestroy.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.SkuDetails;

import app.billing.BillingManager;
import app.game.billing.PurchaseFlowTask;

import app.callbacks.BaseActivity;
import app.callbacks.BuyChipsCloseClick;
import app.callbacks.BuyChipsHandler;
import app.callbacks.BuyChipsPurchaseClick;
import app.callbacks.DialogDismissClick;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import java.util.ArrayList;
import java.util.List;

import utils.PreferenceManager;

public class BuyChips extends BaseActivity implements OnClickListener, BillingManager.PurchaseCallback {

    /**
     * Sku string of the last tapped row 0-4, used to find selectedIndex.
     */
    public String selectedSku;

    public FontHolder fontHelper;
    public TextView title;

    public GridView chipsList;
    public static Handler handler;
    public ChipAdapter adapter;
    public SoundManager adManager;
    public ImageView closeImage;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;


    /**
     * Indexed by row position. iconIds and priceLabels cover all six rows, skuIds covers rows 0-4
     * (guarded by pos <= 4) and chipPrices is read only for rows 0-3, since rows 4 and 5 hide the
     * chip text. Row 3, for example, shows 25000 chips at "$ 0.99" with sku
     * 29cardsofflinechipspack1.
     */
    public int[] iconIds = {R.drawable.icon_buy5, R.drawable.icon_buy5, R.drawable.icon_buy5, R.drawable.icon_buy5, R.drawable.remove_ads_chip, R.drawable.restorenew};
    public long[] chipPrices = {750000, 250000, 100000, 25000, 25000};
    public String[] priceLabels = {"$ 9.99", "$ 4.99", "$ 2.99", "$ 0.99", "$ 2.99", "Restore"};
    public String[] skuIds = {"29cardsofflinechipspack4","29cardsofflinechipspack3", "29cardsofflinechipspack2", "29cardsofflinechipspack1", "29cardsofflineremoveads"};

    public AppDialogs prefHelper;
    /**
     * Index into skuDetails. It is -1 until a tapped sku matches a loaded SkuDetails, and a later
     * tap with no match leaves the previous value unchanged.
     */
    public int selectedIndex = -1;
    /**
     * Starts empty; while empty, the purchase branch of handleChipClick does nothing.
     */
    public List<SkuDetails> skuDetails;
    public BillingManager billingClient;

    /**
     * prefHelper is fetched at construction, before onCreate, so the adapter and showDialog can
     * size text with it.
     */
    public BuyChips() {
        prefHelper = AppDialogs.getInstance();
        skuDetails = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_chips_1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fontHelper = new FontHolder(this.getAssets());
        adManager = SoundManager.getInstance(getApplicationContext());
        BuyChips.appContext = getApplicationContext();

        ConstraintLayout frame = (ConstraintLayout) findViewById(R.id.main_frame);

        title = (TextView) findViewById(R.id.title);
        closeImage = (ImageView) findViewById(R.id.close);
        chipsList = (GridView) findViewById(R.id.chips_list);

        title.setTypeface(fontHelper.poetsenFont);
        // The close image has its own listener; this activity's onClick is empty.
        closeImage.setOnClickListener(new BuyChipsCloseClick(BuyChips.this));

        adapter = new ChipAdapter();
        chipsList.setAdapter(adapter);

        handler = new Handler(new BuyChipsHandler(BuyChips.this));

        // Created with the remove-ads sku; the connection is ended in onDestroy.
        billingClient = new BillingManager(BuyChips.this, this, "29cardsofflineremoveads");
    }

    // positions 0-3 are chip packs, 4 is remove ads, 5 is restore
    public static void handleChipClick(BuyChips mContext, int pos) {
        // Matching is case-insensitive, and the first SkuDetails whose sku matches gives
        // selectedIndex; row 5 has no sku and skips the lookup.
        if (pos <= 4) {
            mContext.selectedSku = mContext.skuIds[pos];

            for (int posi = 0; posi < mContext.skuDetails.size(); posi++) {
                if (mContext.selectedSku.equalsIgnoreCase(mContext.skuDetails.get(posi).getSku())) {
                    mContext.selectedIndex = posi;
                    break;
                }
            }
            Log.e(mContext.tag, "clickChips: sku " + mContext.selectedSku + " | index " + mContext.selectedIndex + " | pos " + pos);
        }

        final ConnectivityManager connectivityManager = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Connected means any network reports CONNECTED; a null ConnectivityManager or a null list
        // counts as offline.
        @SuppressLint("MissingPermission") NetworkInfo[] networkInfo = connectivityManager != null ? connectivityManager.getAllNetworkInfo() : null;

        boolean connected = false;

        if (networkInfo != null) {
            for (NetworkInfo nInfo : networkInfo) {
                if (nInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connected = true;
                    break;
                }
            }
        }

        if (connected) {
            // Already owning remove ads, through either "temp_remove_ads" or the purchased flag,
            // resets the two quest preferences and shows a message instead of buying. Offline,
            // this check is never reached.
            if (pos == 4 && (PreferenceManager.preferences.getBoolean("temp_remove_ads", false) || PreferenceManager.isRemoveAdPurchased())) {

                PreferenceManager.preferences.edit().putInt("quest_removeads_calim_life", 1).apply();

                PreferenceManager.preferences.edit().putInt("quest_RemoveAds", 0).apply();

                if (PreferenceManager.isRemoveAdPurchased()) {
                    PreferenceManager.setRemoveAdPurchased(true);
                }

                mContext.showDialog(mContext, true, false, "This pack has Already Purchased.", "Already Purchase");

            } else if (pos == 5) {

                // Restore makes no billing query and decides only from local flags: the temp flag
                // marks the purchase, the stored purchase additionally records
                // GetRestoreBtnClicked and the quest values, and otherwise a not-purchased message
                // is shown.
                if (PreferenceManager.preferences.getBoolean("temp_remove_ads", false)){
                    PreferenceManager.setRemoveAdPurchased(true);

                    mContext.showDialog(mContext, true, false, "Remove Ads pack restore successfully.", "Restore");
                }else if (PreferenceManager.isRemoveAdPurchased()) {
                    Log.e(mContext.tag, "checkRestore: " + "else if restore. ");

                    mContext.showDialog(mContext, true, false, "Remove Ads Successfully", "Restore");
                    PreferenceManager.preferences.edit().putBoolean("GetRestoreBtnClicked", true).apply();

                    PreferenceManager.preferences.edit().putInt("quest_removeads_calim_life", 1).apply();
                    PreferenceManager.preferences.edit().putInt("quest_RemoveAds", 0).apply();
                }else
                    mContext.showDialog(mContext, true, false, "You have not purchased any Pack", "Restore");
            } else {
                // Reached for rows 0-3 and for row 4 when it is not owned. The flow runs now if
                // billing is ready and is otherwise queued with executeWhenConnected; any
                // exception is printed and the tap ends there.
                try {
                    if (!mContext.skuDetails.isEmpty()) {
                        if (mContext.billingClient.ready)
                            new PurchaseFlowTask(mContext.billingClient, mContext.skuDetails.get(mContext.selectedIndex)).run();
                        else
                            mContext.billingClient.executeWhenConnected(new PurchaseFlowTask(mContext.billingClient, mContext.skuDetails.get(mContext.selectedIndex)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else
            mContext.showDialog(mContext, true, false, "No network is available. Please check your \n network connections.", "No Internet Available");
    }

    /**
     * button shows the OK button (btn_buy) and button2 shows "Free Chips" (btn_free). Every call
     * in this class passes true and false, so only OK appears.
     */
    public void showDialog(final Activity activity, boolean button, boolean button2, String msg, String title) {

        final Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_new_1);
        // Not cancelable and with the close image hidden, so the OK button's DialogDismissClick is
        // the only wired way out; with button false nothing could close it.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final SoundManager adManager = SoundManager.getInstance(activity.getApplicationContext());
        AssetManager am = activity.getAssets();
        // Both typefaces are loaded from assets again on each call.
        Typeface fonts = Typeface.createFromAsset(am, "fonts/PoetsenOne-Regular.otf");
        Typeface light = Typeface.createFromAsset(am, "fonts/Roboto-Black_74.ttf");

        TextView titleTxt = (TextView) dialog.findViewById(R.id.txt_title);
        TextView message = (TextView) dialog.findViewById(R.id.txt_message);
        Button buttonFree = (Button) dialog.findViewById(R.id.btn_free);
        Button buttonBuy = (Button) dialog.findViewById(R.id.btn_buy);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.img_close);

        // Sizes use this activity's prefHelper even when another activity is passed in.
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(40));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(30));
        buttonFree.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(30));
        buttonBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(30));

        titleTxt.setTypeface(fonts);
        message.setTypeface(fonts);
        buttonFree.setTypeface(fonts);
        buttonBuy.setTypeface(fonts);

        titleTxt.setText(String.format("%s", title));
        message.setText(String.format("%s", msg));
        buttonFree.setText(String.format("%s", "Free Chips"));
        buttonBuy.setText(String.format("%s", "OK"));

        imgClose.setVisibility(View.GONE);

        if (button) {
            buttonBuy.setVisibility(View.VISIBLE);
        } else {
            buttonBuy.setVisibility(View.GONE);
        }

        if (button2) {
            buttonFree.setVisibility(View.VISIBLE);
        } else {
            buttonFree.setVisibility(View.GONE);
        }

        buttonBuy.setOnClickListener(new DialogDismissClick(adManager, dialog));

        AppDialogs.showDialog(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it finishes directly with no enter animation and the slide-out
        // exit.
        finish();
        overridePendingTransition(0, R.anim.to_lefttoright);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Errors while ending the billing connection are printed and do not stop destruction.
            billingClient.endConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fixed six-row adapter that reads the outer activity's arrays and fontHelper.
     */
    public class ChipAdapter extends BaseAdapter {
        public final BuyChips buyChips = BuyChips.this;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ChipViewHolder mHolder = null;
            // New rows are inflated, sized and given fonts once, with their views cached in the
            // tag; recycled rows only rebind below.
            if (convertView == null) {

                convertView = getLayoutInflater().inflate(R.layout.buy_chips_list_item_1, parent, false);
                mHolder = new ChipViewHolder();

                ConstraintLayout frame = (ConstraintLayout) convertView.findViewById(R.id.main_frame);
                mHolder.container = (ImageView) convertView.findViewById(R.id.chipsContainer);
                mHolder.icon = (ImageView) convertView.findViewById(R.id.icon_buy);
                mHolder.chipsText = (TextView) convertView.findViewById(R.id.chips_text);
                mHolder.packName = (TextView) convertView.findViewById(R.id.packname);
                mHolder.price = (TextView) convertView.findViewById(R.id.price);

                int iconWidth = (AppDialogs.screenHeight * 280) / 1280;

                mHolder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(35));
                mHolder.packName.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(22));
                mHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefHelper.scaleHeight(30));

                mHolder.chipsText.setTypeface(fontHelper.poetsenFont);
                mHolder.packName.setTypeface(fontHelper.poetsenFont);
                mHolder.price.setTypeface(fontHelper.poetsenFont);

                convertView.setTag(mHolder);
            } else {
                mHolder = (ChipViewHolder) convertView.getTag();
            }

            mHolder.icon.setImageResource(iconIds[position]);

            // Rows 4 and 5 set their own pack name, while rows 0-3 keep the layout's text.
            if (position == 4) {
                mHolder.packName.setText(String.format("%s", "Remove Ads"));
            } else if (position == 5) {
                mHolder.packName.setText(String.format("%s", "Restore"));
            }

            if (position == 5 || position == 4) {
                mHolder.chipsText.setVisibility(View.GONE);
            } else {
                // The chip count is turned to a string and formatted through
                // PreferenceManager.formatNumber.
                mHolder.chipsText.setText(String.format("%s", PreferenceManager.formatNumber(chipPrices[position] + "")));
            }
            mHolder.price.setText(String.format("%s", priceLabels[position]));

            // The container and the price label both carry a listener with this adapter and the
            // row position, so tapping either one acts on the same row.
            mHolder.container.setOnClickListener(new BuyChipsPurchaseClick(this, position));
            mHolder.price.setOnClickListener(new BuyChipsPurchaseClick(this, position));

            return convertView;
        }

        @Override
        public int getCount() {
            // Fixed at 6, matching the lengths of iconIds and priceLabels.
            return 6;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, since rows have no separate data object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Views looked up once per inflated row and kept in the row's tag.
         */
        public class ChipViewHolder {
            public ImageView container;
            public ImageView icon;
            public TextView chipsText;
            public TextView packName;
            public TextView price;
        }
    }
}
