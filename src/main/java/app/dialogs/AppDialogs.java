/*
 * Holds one shared object of app-wide game settings, lookup tables and flags, and builds the
 * game's pop-up dialogs. getInstance returns the shared object. Its instance fields and the many
 * static flags are public and carry state between callers. Each dialog builder inflates a layout,
 * sizes text in pixels with scaleHeight against a 1280-high reference, applies asset fonts and
 * wires click handlers. It then passes the dialog to showDialog, which shows it only while the
 * hosting activity is alive; dismissDialog is the matching close. nextAdType hands out a shuffled
 * pattern of zeros and ones, ten at a time, sized by the "ads_per" preference.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.AnalyticsHelper;

import com.welritia.twentyninecardgameoffline.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import utils.PreferenceManager;

/**
 * Every field is public with no accessors, so any code holding the shared object can read or
 * change its settings and tables directly.
 */
public class AppDialogs {

	public static AppDialogs instance = null;
    
    /**
     * Creates the shared object on the first call and returns that same object on later calls.
     */
    public static AppDialogs getInstance() {
        if (instance == null) {
			if(instance == null) instance = new AppDialogs();
        }
        return instance;
    }

    /**
     * Indexed in step with image: both arrays hold 27 entries, so one index picks a name and its
     * avatar drawable. Some names appear twice, so a name does not identify a slot.
     */
    public static String[] player = {"Sam", "Kensly", "Edward", "Bruce", "Jason", "Bob", "Jenny", "Natasha", "Andrew", "Dennis","Methew","Paula","Sawalin","Alica","Bruce","Terry","Swan","Olivia","Lily","Edward","Stella","Pamella","Nigel","Christopher","Linda","Sawalin","Kensly"};

    public static int[] image={R.drawable.avatar1,R.drawable.avatar2,R.drawable.avatar3,R.drawable.avatar4,R.drawable.avatar5,R.drawable.avatar6,R.drawable.avatar7,R.drawable.avatar8,R.drawable.avatar9,R.drawable.avatar10,R.drawable.avatar11,
            R.drawable.avatar12,R.drawable.avatar13,R.drawable.avatar14,R.drawable.avatar15,R.drawable.avatar16,R.drawable.avatar17,R.drawable.avatar18,R.drawable.avatar19,R.drawable.avatar20,R.drawable.avatar21,R.drawable.avatar22,R.drawable.avatar23,R.drawable.avatar24,
            R.drawable.avatar25,R.drawable.avatar26,R.drawable.avatar27};

    public Typeface typeface;
    public boolean busy = false;
    public boolean enabled = false;
    public boolean paused = false;
    public AnalyticsHelper analytics;

    public JSONArray jsonItems;
    public Dialog rateDialog;

    public String itemId;
    public String tag = "";
    public int levelIndex, tierIndex;
    /**
     * Paired by index with rankPoints, eight entries each; rankTitles repeats the same eight
     * names. The point thresholds are kept as strings, so callers must parse them before
     * comparing.
     */
    public String[] rankNames = {"Fish", "Rookie", "Talented", "Big Dog", "Expert", "Master", "Star", "Pro"};
    public String[] rankPoints = {"500", "5000", "12500", "100000", "1250000", "5000000", "50000000", "500000000"};
    public String mode = "Normal";
    public int speed = 1;
    public int difficulty = 1;
    public String version = "1.0";
    public String[] rankTitles = {"Fish","Rookie", "Talented", "Big Dog", "Expert", "Master", "Star", "Pro"};
    /**
     * Filled and read only through nextAdType; adIndex is the slot most recently returned, and it
     * is -1 right after a refill.
     */
    public ArrayList<Integer> adSequence = new ArrayList<Integer>();
    public int adIndex;
    public static boolean dismissing = false;
    public static boolean AD_TEST_MODE = false;

    public int levelIndexUnused =  0;
    public String lastMessageUnused =  "";
    public static boolean soundOn, vibrateOn;
    public static boolean mutedFlag = false;

    /**
     * Paired by index with chipAmounts, whose value is the low end of the matching range, e.g.
     * index 2 gives 7000 and "7000-14,500".
     */
    public final String[] chipRanges = {
        "500-2000",  "3000-6000",  "7000-14,500", "15,000-30,000",
        "40,000-70,000", "75,000-150,000", "200,000-350,000", "400,000-700,000"
    };
    public final int[] chipAmounts = {500, 3000, 7000, 15000, 40000, 75000, 200000, 400000};

    public boolean loggedIn = false;

    public int coinsOwned;

    public int score = 0;

    public boolean visible = false;

    public long startTime = 0;

    public static Dialog infoDialog;

    /**
     * The dialog is built fresh on every call and held only in a local and the two listeners
     * below, so those listeners are the only code that can close it. bPurchase decides whether the
     * buy button shows at all.
     */
    public void showChipsDialog(final Activity activity, final boolean bPurchase, final boolean bWatchVideo,
                                final String  message, final String title) {

        SoundManager soundManager;

        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_new_1);
        dialog.setCancelable(false);
        // Set on the window attributes before showing, so the open and close use the
        // PauseDialogAnimation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        soundManager = SoundManager.getInstance(activity.getApplicationContext());

        // Read from assets on every call instead of reusing a cached face.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PoetsenOne-Regular.otf");


        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_message = dialog.findViewById(R.id.txt_message);
        Button btn_free = dialog.findViewById(R.id.btn_free);
        Button btn_buy = dialog.findViewById(R.id.btn_buy);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        // Sizes are raw pixels scaled from a 1280-high reference: with screenHeight 1920 the title
        // becomes 60px and the other texts 45px.
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(40));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));
        btn_free.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));
        btn_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));

        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        btn_free.setTypeface(typeface);
        btn_buy.setTypeface(typeface);

        txt_title.setText(String.format("%s",title));
        txt_message.setText(String.format("%s",message));

        btn_free.setText(String.format("%s","Free Chips"));
        if(bPurchase) {
            // Matched against the title text just set, ignoring case. "No Ads!" and "No Internet
            // Available" get a plain OK button with no close icon; any other title offers "Buy
            // Chips" with the close icon shown.
            if(txt_title.getText().toString().equalsIgnoreCase("No Ads!") || txt_title.getText().toString().equalsIgnoreCase("No Internet Available")) {
                btn_buy.setText(String.format("%s","OK"));
                img_close.setVisibility(View.GONE);
            } else {
                img_close.setVisibility(View.VISIBLE);
                btn_buy.setText(String.format("%s","Buy Chips"));
            }
            btn_buy.setVisibility(View.VISIBLE);
        } else {
            btn_buy.setVisibility(View.GONE);
        }
        if(bWatchVideo) {
            btn_free.setVisibility(View.GONE);
        } else {
            btn_free.setVisibility(View.GONE);
        }

        img_close.setOnClickListener(new DismissClickListener(soundManager, dialog));
        btn_buy.setOnClickListener(new BuyChipsClickListener(btn_buy, dialog, soundManager, activity));

        // Goes through showDialog, so nothing appears if the activity is finishing or destroyed.
        showDialog(dialog);
    }


    /**
     * Both stay 0 until assigned. While they are 0, scaleX and scaleY return 0, but scaleHeight
     * replaces a 0 height with 1280.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Scales a length from a 720-wide reference, multiplying before the integer divide: with
     * screenWidth 1080, scaleX(100) = 100*1080/720 = 150.
     */
    public static int scaleX(int original) {
		return (original * screenWidth) / 720;
	}

	/**
	 * Same as scaleX against a 1280-high reference: with screenHeight 1920, scaleY(64) = 96.
	 */
	public static int scaleY(int original) {
		return (original * screenHeight) / 1280;
	}

	/**
	 * Float version of scaleY. A zero screenHeight is permanently set to 1280 in the shared
	 * static, so the result then equals the input.
	 */
	public float scaleHeight(float original) {
        if(screenHeight==0)screenHeight = 1280;
        return (original * screenHeight) / 1280f;
    }

    // Returns the next slot of a shuffled list of 10: "ads_per" zeros, the rest ones
    public int nextAdType() {
        // Refills when nothing has been built yet or when slot 9, the last of ten, has already
        // been returned. This way every shuffled list is used in full before a new one is drawn.
        if(adSequence.size() <= 0 || adIndex >= 9) {
			adIndex = -1;
            adSequence.clear();
            // Adds one 0 per "ads_per", 6 if unset. The next loop pads with 1s up to ten, so
            // ads_per 6 gives six 0s and four 1s in random order.
            for(int i = 0; i < PreferenceManager.preferences.getInt("ads_per", 6); i++) adSequence.add(0);
            int remaining = 10 - adSequence.size();
            for(int i = 0; i < remaining; i++) adSequence.add(1);
            Collections.shuffle(adSequence);

            Log.e("HHHHHHHHHHHH ", "→ AppData → adList → " + adSequence.toString() + "   ads_Per → " + PreferenceManager.preferences.getInt("ads_per", 6));
        }

        // After a refill adIndex goes from -1 to 0, so the first slot of each new list is the one
        // returned.
        adIndex++;

        return adSequence.get(adIndex);
    }

    public boolean isNetworkConnected(Context context) {
        // A null context is reported as offline instead of failing.
        if(context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which also counts as not
        // connected.
        return activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
    }
    /**
     * Sends a select-content event through analytics, using the current itemId and the two given
     * strings as item_name and Type.
     */
    public void logEvent(String title, String subTitle) {
        try {
            Bundle bundle = new Bundle();
            // Concatenation turns an unset itemId into the text "null" rather than leaving the
            // value out.
            bundle.putString("item_id", "" + itemId);
            bundle.putString("item_name", title);
            bundle.putString("Type", subTitle);
            analytics.logSelectContent(bundle);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Writes the static soundOn and vibrateOn shared by all code. A ringer mode other than the
     * three listed leaves both flags unchanged.
     */
    public void readRingerMode(Activity activity) {
        final AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                soundOn = true;
                vibrateOn = true;
                break;
            case AudioManager.RINGER_MODE_SILENT:
                soundOn = false;
                vibrateOn = false;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                soundOn = true;
                vibrateOn = false;
                break;
        }
    }

    public long lastTime;
    public long bootTime = 0;

    /**
     * Stored in the static infoDialog so other code can close it later with dismissDialog; each
     * call replaces the earlier reference. bNo controls the OK/No button and bYes the Yes button.
     */
    public void showInfoDialog(final Activity activity, boolean bNo, boolean bYes, String message, String title) {
        Log.e("QuestTest", " OnLoad : showInfoDialog  111111 ");
        infoDialog = new Dialog(activity, R.style.Theme_Transparent);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.alert_dialog_new_1);
        infoDialog.setCancelable(false);
        infoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        SoundManager soundManager = SoundManager.getInstance(activity.getApplicationContext());

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PoetsenOne-Regular.otf");

        TextView txt_title = infoDialog.findViewById(R.id.txt_title);
        TextView txt_message = infoDialog.findViewById(R.id.txt_message);
        Button btn_free = infoDialog.findViewById(R.id.btn_free);
        Button btn_buy = infoDialog.findViewById(R.id.btn_buy);
        ImageView img_close = infoDialog.findViewById(R.id.img_close);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(40));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));
        btn_free.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));
        btn_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleHeight(30));

        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        btn_free.setTypeface(typeface);
        btn_buy.setTypeface(typeface);

        txt_title.setText(String.format("%s",title));
        txt_message.setText(String.format("%s",message));

        btn_free.setText(String.format("%s","Free Chips"));
        // Defaults that the bNo and bYes branches below may overwrite. The close icon is always
        // hidden here, so the buttons are the only way out.
        btn_buy.setText(String.format("%s","OK"));
        img_close.setVisibility(View.GONE);

        if(bNo) {
            // Only a title of "Confirmation" (any case) labels the button "No"; any other title
            // keeps OK.
            if(txt_title.getText().toString().equalsIgnoreCase("Confirmation")) {
                btn_buy.setText(String.format("%s","No"));
            } else {
                btn_buy.setText(String.format("%s","OK"));
            }
            btn_buy.setVisibility(View.VISIBLE);
        } else {
            btn_buy.setVisibility(View.GONE);
        }

        if(bYes) {
            btn_free.setText(String.format("%s","Yes"));
            btn_free.setVisibility(View.VISIBLE);
        } else {
            btn_free.setVisibility(View.GONE);
        }

        btn_buy.setOnClickListener(new PlaySoundDismissListener(soundManager));
        btn_free.setOnClickListener(new PlaySoundDismissListener(soundManager));

        showDialog(infoDialog);
    }

    
	/**
	 * Every failure, including a dialog whose context is not a ContextWrapper, is printed and
	 * swallowed, so callers never get an exception from here.
	 */
	static public void showDialog(final Dialog dialog) {
		try {
            // A themed Dialog wraps the context it was built with, so the base context is the
            // activity that was passed to the builder.
            ContextWrapper wrapper = (ContextWrapper) dialog.getContext();

            Context baseContext = wrapper.getBaseContext();
            if (baseContext instanceof Activity) {

                // Showing a window for a finishing or destroyed activity fails on the window
                // token, so the call does nothing in that case.
                if(((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()){
                }
                else{
                    // The isShowing check keeps repeated calls from showing the same dialog twice.
                    if (!dialog.isShowing()){
                        try{
                            // Shown unfocusable first so the host's system UI visibility can be copied over
                            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            dialog.show();
                            // Copies the activity's system UI flags onto the dialog so opening it
                            // keeps the activity's bar and fullscreen state.
                            dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) baseContext).getWindow().getDecorView().getSystemUiVisibility());
                            // Cleared once the flags are copied, so the dialog can take touches
                            // and keys again.
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            else{
                try{
                    if (!dialog.isShowing()) {
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        dialog.show();
                        dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) baseContext).getWindow().getDecorView().getSystemUiVisibility());
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }catch (Exception dd){dd.printStackTrace();}
	}
	
	/**
	 * Resets the static dismissing flag before anything else, even when nothing ends up being
	 * dismissed.
	 */
	static public void dismissDialog(final Dialog dialog) {
        Log.e("QuestTest"," OnLoad : dismissDialog 2222222 ");
        dismissing = false;
        try{
            ContextWrapper wrapper = (ContextWrapper) dialog.getContext();

            Context baseContext = wrapper.getBaseContext();
            Log.e("QuestTest"," OnLoad : dismissDialog 3333333 ");
            Log.e("QuestTest","context>>>>"+baseContext);
            if (baseContext instanceof Activity) {

                // As in showDialog, a dead activity is left alone because its windows can no
                // longer be removed normally.
                if(((Activity) baseContext).isFinishing() || ((Activity) baseContext).isDestroyed()){
                }
                else{
                    if (dialog.isShowing()){
                        try{
                            dialog.dismiss();
                            Log.e("QuestTest"," OnLoad : dismissDialog 444444 ");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            else{
                try{
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }catch (Exception dd){dd.printStackTrace();}
	}

    /**
     * Works on the rateDialog field, so it closes whichever rate dialog showRateDialog built most
     * recently.
     */
    private void onCloseClicked(SoundManager soundManager, View v) {
        soundManager.playButtonClick();
        rateDialog.dismiss();
    }

    private void onNoClicked(SoundManager soundManager, View v) {
        soundManager.playButtonClick();
        rateDialog.dismiss();
    }

    /**
     * Plays the click and closes the dialog first, then stores IsRated as false. It then opens the
     * Play Store listing built from this app's package name with a VIEW intent.
     */
    private void onRateNowClicked(SoundManager soundManager, Activity activity, View v) {
        soundManager.playButtonClick();
        rateDialog.dismiss();
        PreferenceManager.preferences.edit().putBoolean("IsRated", false).apply();
        final String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Replaces the rateDialog field that the three click handlers dismiss. Only the close icon and
     * Rate Now are visible, because the No button is hidden below.
     */
    public void showRateDialog(final Activity activity) {
        rateDialog = new Dialog(activity, R.style.Theme_Transparent);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rateus_dialog);
        rateDialog.setCancelable(false);
        rateDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        SoundManager soundManager = SoundManager.getInstance(activity.getApplicationContext());

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/PoetsenOne-Regular.otf");
        // The second face is applied to the message and buttons; the title keeps the face set by
        // the layout.
        Typeface typeface_black = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Black_74.ttf");

        TextView txt_title = rateDialog.findViewById(R.id.txt_title);
        TextView txt_message = rateDialog.findViewById(R.id.txt_message);
        TextView btn_free = rateDialog.findViewById(R.id.btn_free);
        TextView btn_buy = rateDialog.findViewById(R.id.btn_buy);
        ImageView img_close = rateDialog.findViewById(R.id.img_close);


        txt_message.setTypeface(typeface_black);
        btn_free.setTypeface(typeface_black);
        btn_buy.setTypeface(typeface_black);

        txt_title.setText(String.format("%s","Love This Game?"));
        txt_message.setText(String.format("%s"," If you love our game,\n please take a moment to\n Rate it in the Play Store."));

        btn_free.setText(String.format("%s","Rate Now"));
        btn_buy.setText(String.format("%s","No"));
        btn_buy.setVisibility(View.GONE);
        img_close.setVisibility(View.VISIBLE);

        img_close.setOnClickListener(v -> onCloseClicked(soundManager, v));
        btn_buy.setOnClickListener(v -> onNoClicked(soundManager, v));
        btn_free.setOnClickListener(v -> onRateNowClicked(soundManager, activity, v));

        showDialog(rateDialog);
    }
    public static boolean infoShowing, rateShowing, adsShowing, pending, chipsShown;
    public static boolean lastMuteFlag;
    public String messageKey = "msg";
    // The game the server offers to rejoin; empty when there is none.
    public String rejoinGameId = "";
    public String bootKey = "boot_value";
    public String ackFlag = "N";
    public int roundCount, cardCount;
    /**
     * Groups digits by thousands with no decimals, e.g. 1234567 prints as "1,234,567" where the
     * locale's group separator is a comma.
     */
    public NumberFormat chipFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");

    public String yesNo = "N";

    // Seconds counted by DashBoardTimerTask while the share chooser is open.
    public int shareSeconds;
    // Set when a game reaches its result, read once by DashBoard.onResume for the rate check.
    public boolean ready = false;
    public int winStreak;
    public String lastMessage = "";
    public boolean openedFromDashboard = false;
    // The balance BillingManager credits a bought chip pack to.
    public long chips;
    public Activity currentActivity;
    public static boolean initialized = false;
    public long limit;

    // Which screen asked for the rewarded video; the ad callbacks route the reward by these.
    public static boolean videoRequested, isQuestVideo, isDailyBonusVideo, isMagicBoxVideo;
    // A video was asked for before one had loaded: show it on load and close loadingDialog.
    public static boolean showVideoOnLoad, restartVideoTimer, pendingInterstitial;
    public static Dialog loadingDialog;

    /**
     * Replaces the stored activity. Nothing here clears it, so it keeps pointing at the last
     * activity set.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
