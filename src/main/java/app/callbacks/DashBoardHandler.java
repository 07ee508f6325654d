/*
 * Dispatches messages sent to the dashboard's Handler by their what code. Each branch acts on the
 * DashBoard given at construction and on static state in DashBoard.gameState, PreferenceManager
 * and AppDialogs. Branches show ads, a daily reward dialog, a claim dialog or a marketing banner.
 * Others update the stored chips and their label, parse JSON replies carried in msg.obj, or open
 * DailyBonus3. handleMessage returns false on every path, so the Handler's own handleMessage still
 * runs after this callback.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welritia.twentyninecardgameoffline.DailyBonus3;
import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.R;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONObject;

import app.core.ui.BannerClickListener;
import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import utils.PreferenceManager;

public final class DashBoardHandler implements Handler.Callback {
    /**
     * Every branch reads or changes this activity's views, fields or methods, so it is kept for
     * the handler's whole lifetime.
     */
    public final DashBoard dashBoard;

    public DashBoardHandler(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        DashBoard board = this.dashBoard;
        int what = msg.what;
        if (what == 10220) {
            if (!PreferenceManager.isRemoveAdPurchased()) {
                board.showInterstitial();
            }
        } else if (what == 2049) {
            // Starts the dashboard's DataSyncTask before building the dialog. msg.arg1 is only
            // shown in the text here; unlike code 1111, this branch adds no chips itself.
            board.new DataSyncTask().execute(new String[0]);
            String text = "You have collected " + msg.arg1 + " Chips. Come Back \n Tomorrow for More..!\n\n";
            Dialog dialog = new Dialog(board, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alert_dialog_small_dailybonus_1);
            // Back presses cannot dismiss the dialog. The close icon and two buttons are hidden
            // below, which leaves OK, wired to DailyBonusClaimClick, as the only visible control.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // The exit and enter animation comes from the window attributes, so it is set before
            // AppDialogs.showDialog.
            window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            SoundManager soundManager = SoundManager.getInstance(board.getApplicationContext());
            AssetManager assets = board.getAssets();
            Typeface typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.otf");
            Typeface.createFromAsset(assets, "fonts/Roboto-Black_74.ttf");
            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            Button okButton = (Button) dialog.findViewById(R.id.button1);
            Button buyButton = (Button) dialog.findViewById(R.id.button2);
            Button freeButton = (Button) dialog.findViewById(R.id.button4);
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            // scaleHeight results are applied as raw pixels, so the unit here must stay
            // COMPLEX_UNIT_PX.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DashBoard.gameState.scaleHeight(30.0F));
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, DashBoard.gameState.scaleHeight(28.0F));
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DashBoard.gameState.scaleHeight(30.0F));
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DashBoard.gameState.scaleHeight(30.0F));
            freeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DashBoard.gameState.scaleHeight(30.0F));
            title.setTypeface(typeface);
            message.setTypeface(typeface);
            okButton.setTypeface(typeface);
            buyButton.setTypeface(typeface);
            freeButton.setTypeface(typeface);
            close.setVisibility(View.GONE);
            // Each "%s" format returns its argument unchanged.
            title.setText(String.format("%s", "Daily Rewards"));
            message.setText(String.format("%s", text));
            okButton.setText(String.format("%s", "OK"));
            okButton.setVisibility(View.VISIBLE);
            buyButton.setText(String.format("%s", "Buy Chips"));
            freeButton.setText(String.format("%s", "Free Chips"));
            // Buy and Free get labels but stay GONE in this dialog.
            buyButton.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            okButton.setOnClickListener(new DailyBonusClaimClick(soundManager, dialog));
            AppDialogs.showDialog(dialog);
        } else if (what == 1111) {
            int chips = msg.arg1;
            String text = "You have collected " + msg.arg1 + " Chips. Come Back \n Tomorrow for More..!";
            Log.e("viddeoChips", "<<<<:::====:::>>>>>>");
            // Adds msg.arg1 to the stored total. For example, a stored 500 and an arg1 of 250
            // store 750, and the popup text then reads 250.
            PreferenceManager.setChips(PreferenceManager.getChips() + chips);
            // The score popup is built on the UI thread with the same text and the Daily Rewards
            // title.
            board.runOnUiThread(new UpdateScoreRunnable(board, text, "Daily Rewards"));
        } else if (what == 1053 || what == 30081) {
            // 30081: the store closed; a purchase there may have changed the chips.
            board.chipsText.setText(String.format("%s", PreferenceManager.formatCompact(PreferenceManager.getChips())));
        } else if (what == 1073) {
            msg.obj.toString();
            // A malformed payload or a missing err key is caught and printed, so handleMessage
            // still returns normally.
            try {
                new JSONObject(msg.obj.toString()).getBoolean("err");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (what == 1011) {
            // A fresh Message is needed because the Looper recycles msg once this callback and the
            // Handler finish with it.
            Message delayed = new Message();
            delayed.what = 1011;
            // msg.obj must not be null here: this toString is outside any try, so a null would
            // throw out of handleMessage.
            delayed.obj = msg.obj.toString();
            if (msg.what == 1011) {
                // Hands the copy to HandlerMessageSender after 2000 ms, on a Handler for the
                // current thread.
                new Handler().postDelayed(new HandlerMessageSender(delayed), 2000L);
            }
        } else if (what == 1032) {
            try {
                // Expects {"err": false, "data": {"chips": n}}. On success the server's count
                // replaces the stored chips instead of adding to them.
                JSONObject object = new JSONObject(msg.obj.toString());
                if (!object.getBoolean("err")) {
                    PreferenceManager.setChips(object.getJSONObject("data").getLong("chips"));
                    // Only the day of the month, 1 to 31, is stored under DBDATE. On the 14th, for
                    // example, it writes 14.
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    PreferenceManager.preferences.edit().putInt("DBDATE", day).apply();
                } else {
                    Toast.makeText(board.getApplicationContext(), "Some Problem Occur", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse error or a missing key shows the same toast as an err of true.
                Toast.makeText(board.getApplicationContext(), "Some Problem Occur", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (what == 1031) {
            try {
                // DailyBonus3 opens only when err is false and gets the whole JSON text as its
                // DATA extra. An err of true does nothing, and parse errors are only printed.
                if (!new JSONObject(msg.obj.toString()).getBoolean("err")) {
                    Intent intent = new Intent(board.getApplicationContext(), DailyBonus3.class);
                    intent.putExtra("DATA", msg.obj.toString());
                    board.startActivity(intent);
                    board.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (what == 22223) {
            try {
                Log.e(board.tag, "InitHandler: ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (what == 3534) {
            // Back from Help: the tooltip shows on the next resume.
            board.tooltipPending = true;
        } else if (what == 3535) {
            Log.e("show_rate_us", "Daily Bonus");
            // Logs the rate event through gameState, then opens the rate dialog on this activity.
            DashBoard.gameState.logEvent("Rate Us ", "Daily Bonus Rate Now");
            DashBoard.gameState.showRateDialog(board);
        } else if (what == 2052) {
            // A queued interstitial shows once, and the flag is then cleared. While ads are
            // removed, the flag stays set.
            if (AppDialogs.pendingInterstitial && !PreferenceManager.isRemoveAdPurchased()) {
                board.showInterstitial();
                AppDialogs.pendingInterstitial = false;
            }
            // msg.obj carries the chip amount as text. PreferenceManager.formatNumber formats it
            // for the claim message.
            String amount = msg.obj.toString();
            board.showClaimDialog(board, true, false, "" + PreferenceManager.formatNumber(amount) + " Chips Added ",
                    "Claimed");
        } else if (what == 30086) {
            Log.e("bannershow", ">>SHOW_BANNER_POPUP>>");
            // The banner needs a network connection, banners not disabled, and no remove-ads
            // purchase; otherwise only the log line runs.
            if (PreferenceManager.isNetworkConnected() && !PreferenceManager.isBannerDisabled()
                    && !PreferenceManager.isRemoveAdPurchased()) {
                DashBoard.gameState.logEvent("  Marketing Banner", "Banner Open");
                Log.e("Banner >>>>>>>> 00 ", "<>BannerLink>>>>" + board.bannerLinks + ">>BannerPackageLink>>>"
                        + board.bannerPackageLinks);
                // This full-size view goes only to Picasso and BannerLoadCallback; this branch
                // adds it to no layout.
                ImageView bannerImage = new ImageView(board);
                bannerImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                if (board.bannerLinks != null && board.bannerPackageLinks != null) {
                    Log.e("Banner >>>>>>>> 1 ", "<>>>>>");
                    try {
                        // An empty list gives a bound of 1 and so index 0; any exception from the
                        // lookup is caught below. With 3 links, index is 0, 1 or 2.
                        int index = new Random().nextInt(board.bannerLinks.size() > 0 ? board.bannerLinks.size() : 1);
                        RequestCreator request = Picasso.get().load(board.bannerLinks.get(index));
                        // The placeholder and the error image are the same drawable, so a failed
                        // load leaves that banner image in place.
                        request.placeholder(R.drawable.banner);
                        request.error(R.drawable.banner);
                        request.into(bannerImage, new BannerLoadCallback(board, bannerImage));
                        // The click listener gets the same index that chose the image, so the tap
                        // is tied to the banner loaded.
                        board.bannerFrame.setOnClickListener(new BannerClickListener(board, index));
                        // The close icon is rewired on each banner show, which replaces any
                        // earlier listener.
                        board.bannerCloseIcon.setOnClickListener(new HideViewsClick(board));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (what == 6565) {
            // "Spin now" on the won/lost popup: the same as tapping the dashboard's chip spinner.
            board.onClick(board.spinnerBackground);
        } else if (what != 30081 && what == 9999 && !PreferenceManager.isBannerDisabled()) {
            // Code 9999 shows the interstitial with the label "dashboard", but only while banners
            // are not disabled.
            DashBoard.interstitialAd.show("dashboard");
        }
        return false;
    }
}
