/*
 * Sets up the application in onCreate: it starts the ads SDK, opens the private preferences file
 * "29 card game" into a static field, and builds the app-open manager, free-chips listener and
 * analytics helper. The static getters and setters each read or write one key in that file with
 * its own default, most writes going through MessageBuilder, and all of them need onCreate to have
 * run first. Static helpers format chip counts, shorten names, show or dismiss dialogs only while
 * their activity is alive, and check connectivity. Destroying a DashBoard activity cancels all the
 * app's notifications.
 */
package utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.R;
import com.google.android.gms.ads.MobileAds;

import app.util.MessageBuilder;
import app.callbacks.AnalyticsHelper;
import app.data.chips.FreeChipsListener;

import app.dialogs.AdsInitListener;
import app.dialogs.AppDialogs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public class PreferenceManager extends MultiDexApplication {

    /**
     * Set in onCreate; isNetworkConnected reaches system services through it.
     */
    public static Context appContext;
    public AppDialogs adConfig;
    /**
     * Null until onCreate assigns it, so a getter called before then throws NullPointerException;
     * setChips swallows that case.
     */
    public static SharedPreferences preferences;
    /**
     * Groups digits in threes with the default locale's separator, e.g. 12345 becomes "12,345" in
     * a US locale; formatCompact uses it below 100000.
     */
    public static NumberFormat numberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
    public static AppOpenManager appOpenManager = null;

    public PreferenceManager() {
        super();
        getClass().getSimpleName();
        // The analytics field of this instance is filled in onCreate, once the application context
        // exists.
        adConfig = AppDialogs.getInstance();
    }

    public static int getMagicBoxTime(){
        return preferences.getInt("magicBoxTime", 0);
    }

    public static boolean isRemoveAdPurchased(){
        return preferences.getBoolean("removeAdPurchased", false);
    }

    /**
     * Picks a divisor by size: 1e12 with "T", 1e9 with " B", 1e6 with " M", 1e5 with "L"; anything
     * below 100000, negatives included, goes to numberFormat. Fraction digits are cut, not
     * rounded, to two, then trimmed: "00..." or a lone "0" drops them, and a zero second digit
     * drops that digit. Traces: 150000 gives "1.5 L", 123456 gives "1.23 L", 100000 gives "1 L",
     * 1050000000000 gives "1.05 T", 1004000000000 gives "1 T".
     */
    public static String formatCompact(long n) {
        try {
            String s;
            String s1;
            double inNumber;
            if (n >= 1000000000000L) {
                inNumber = n;
                inNumber = inNumber/1000000000000d;
                s1 = String.valueOf(inNumber);
                s = "T";
            }else if (n >= 1000000000L) {
                inNumber = n;
                inNumber = inNumber/1000000000d;
                s1 = String.valueOf(inNumber);
                s = " B";
            }else if (n >= 1000000L) {
                inNumber = n;
                inNumber = inNumber/1000000d;
                s1 = String.valueOf(inNumber);
                s = " M";
            }else if ( n >= 100000L){
                inNumber = n;
                inNumber = inNumber/100000d;
                s1 = String.valueOf(inNumber);
                s = "L";
            } else {
                return numberFormat.format(n);
            }

            // A finite double's string form has a dot, and since n is at most Long.MAX_VALUE the
            // quotient stays below 1e7, so no exponent form appears and eTwo[1] holds the fraction
            // digits.
            String[] eTwo = s1.split("\\.");
            Arrays.toString(eTwo);
            if(eTwo.length>1) {
                try {
                    int length = eTwo[1].length();
                    if (length >= 2) {
                        if(eTwo[1].substring(0, 2).equals("00")){
                            return eTwo[0] + " " + s;
                        } else if(!eTwo[1].substring(0, 1).equals("0")&&eTwo[1].substring(1, 2).equals("0")){
                            return eTwo[0]+"."+eTwo[1].substring(0, 1)+ " " + s;
                        }
                        // From here only the first two fraction digits are used, e.g. "23456"
                        // becomes "23".
                        length = 2;
                    }else{
                        length = eTwo[1].length();
                        if(eTwo[1].substring(0, 1).equals("0")){
                            return eTwo[0] + " " + s;
                        }
                    }
                    return eTwo[0]+"."+eTwo[1].substring(0, length)+ " "+s;
                } catch (Exception e) {
                    e.printStackTrace();
                    // This fallback rounds to two decimals instead of truncating.
                    String str = new DecimalFormat("###.##").format(inNumber);
                    double number = Double.parseDouble(str);
                    return number + " " + s;
                }
            }else {
                String formatStr = new DecimalFormat("###.##").format(inNumber);
                double num = Double.parseDouble(formatStr);
                return num + " " + s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the outer try throws; the plain digits are returned.
        return String.valueOf(n);
    }

    /**
     * Writes through the editor directly and swallows any exception, in which case the old value
     * stays.
     */
    public static void setChips(long chips) {
        try {
            preferences.edit().putLong("CHIPS", chips).apply();
        } catch (Exception ignored) {
        }
    }

    public static void setGameWonContinue(int gameWonContinue) {
        MessageBuilder.putInt(preferences, "GameWon_continue", gameWonContinue);
    }

    public static void setDbCount(int value) {
        MessageBuilder.putInt(preferences, "DB_COUNT", value);
    }

    public static void setDbCollected(boolean value) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            elements[i].toString();
        }
        MessageBuilder.putBoolean(preferences, "SetDBcollected", value);
    }

    public static void setDailyNotiCount(int dailyNotiCount) {
        MessageBuilder.putInt(preferences, "daily_noti_count", dailyNotiCount);
    }

    public static void setFirstTimeMagicCall(boolean value) {
        MessageBuilder.putBoolean(preferences, "FirstTimeMagicCall", value);
    }

    /**
     * Each call also raises "GameWon_continue" by one before storing the exit count.
     */
    public static void setExitCount(int exitCount) {
        setGameWonContinue(preferences.getInt("GameWon_continue", 0) + 1);
        MessageBuilder.putInt(preferences, "ExitCount", exitCount);
    }

    public static void setQuestWatchVideo(int quest_watchvideo) {
        MessageBuilder.putInt(preferences, "quest_watchvideo", quest_watchvideo);
    }

    public static void setSound(boolean sound) {
        MessageBuilder.putBoolean(preferences, "SOUND", sound);
    }

    public static void setUserPicture(String url) {
        preferences.edit().putString("USER_PICTURE", url).apply();
    }

    public static void setVibrate(boolean vibrate) {
        MessageBuilder.putBoolean(preferences, "VIBRATE", vibrate);
    }

    public static void setMagicBoxTime(int magicBoxTime) {
        MessageBuilder.putInt(preferences, "magicBoxTime", magicBoxTime);
    }

    public static void setRemoveAdPurchased(boolean removeAdPurchased) {
        MessageBuilder.putBoolean(preferences, "removeAdPurchased", removeAdPurchased);
    }

    /**
     * The dialog's context is unwrapped to its base; for an activity, dismiss runs only while it
     * is neither finishing nor destroyed and the dialog is showing. A context that is not a
     * ContextWrapper makes the cast throw, which the outer catch logs.
     */
    public static void dismissDialog(final Dialog dialog){
        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPlayingBonusCollectCount() {
        return preferences.getInt("playing_bonus_collect_count", 0);
    }

    public static int getAvatarImage() {
        // The default is the drawable resource id of default_avatar.
        return preferences.getInt("AVATR_IMAGE", R.drawable.default_avatar);
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null manager or list, or any
     * exception, including appContext still null before onCreate, gives false.
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] ni = cm.getAllNetworkInfo();
                if (ni != null) {
                    for (NetworkInfo n : ni) {
                        if (n.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setPlayingBonusCollectCount(int playing_bonus_collect_count) {
        MessageBuilder.putInt(preferences, "playing_bonus_collect_count", playing_bonus_collect_count);
    }

    /**
     * Shows the dialog only while its activity is alive and the dialog is not already showing.
     */
    public static void showDialog(Dialog dialog) {
        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && !dialog.isShowing()) {
                    try {
                        // The window is kept non-focusable through show so the dialog takes no
                        // focus, and brings back no system bars, until the activity's system UI
                        // visibility has been copied onto it; only then is focus allowed.
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        dialog.show();
                        dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (!dialog.isShowing()) {
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        dialog.show();
                        // Focus comes back first: the context is no activity, so the cast below
                        // throws and the bars are not copied.
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getAvatarIndex() {
        return preferences.getInt("AVATAR_INDEX", 0);
    }

    public static long getChips() {
        // A fresh install starts with 10000 chips.
        return preferences.getLong("CHIPS", 10000);
    }

    public static int getDbDate() {
        return preferences.getInt("DB_DATE", 0);
    }

    public static int getDailyNotiCount() {
        return preferences.getInt("daily_noti_count", 0);
    }

    public static int getFirstTime() {
        return preferences.getInt("FIRST_TIME", 0);
    }

    public static boolean isFirstTimeMagicCall() {
        return preferences.getBoolean("FirstTimeMagicCall", true);
    }

    public static int getExitCount() {
        return preferences.getInt("ExitCount", 0);
    }

    public static int getGamePlayed() {
        return preferences.getInt("GamePlayed", 0);
    }

    public static int getGameWon() {
        return preferences.getInt("GameWon", 0);
    }

    /**
     * The biggest win, kept under "BiggestChipWon" by the game. The games-played argument of the
     * profile's call does not change it.
     */
    public static int getBigWon(int gamesPlayed) {
        return preferences.getInt("BiggestChipWon", 0);
    }

    public static String getPlayerId() {
        return preferences.getString("ID", "");
    }

    public static int getInstallDay() {
        return preferences.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return preferences.getInt("INSTALL_YEAR", 0);
    }

    public static String formatNumber(String number) {
        try {
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            // Uses US grouping, e.g. "1234567" becomes "1,234,567"; text that is not a whole
            // number in long range, null included, comes back unchanged because Long.valueOf
            // throws NumberFormatException.
            return nf.format(Long.valueOf(number));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return number;
        }
    }

    public static boolean isPushNoti() {
        // Push reminders stay on unless turned off; NotifyUser checks this before posting.
        return preferences.getBoolean("PUSH_NOTI", true);
    }

    public static int getQuestMindicourt() {
        return preferences.getInt("quest_mindicourt", 0);
    }

    public static int getQuestShare() {
        return preferences.getInt("quest_share", 0);
    }

    public static int getQuestWatchVideo() {
        return preferences.getInt("quest_watchvideo", 0);
    }

    public static int getQuestWongame() {
        return preferences.getInt("quest_wongame", 0);
    }

    public static boolean isRated() {
        return preferences.getBoolean("IsRated", true);
    }

    public static boolean isGetRestoreBtnClicked() {
        return preferences.getBoolean("GetRestoreBtnClicked", false);
    }

    /**
     * Keeps the first word and the second word's initial, so "John Smith" becomes "John S.", while
     * "Alexander Smith" gives "Alexander S.", which the length check cuts to "Alexande..". Leading
     * whitespace makes an empty first part, so " Bob Lee" gives " B.", and an empty name gives "".
     */
    public static String shortenName(String name) {
        String[] nameParts = name.split("\\s+"); // Splits by any whitespace
        String shortenedName = "";
        if (nameParts.length >= 2) {
            shortenedName = nameParts[0] + " " + nameParts[1].charAt(0) + ".";
        } else {
            shortenedName = nameParts[0];
        }
        if (shortenedName.length() > 8) {
            int length = Math.min(shortenedName.length(), 8);
            // Truncate to at most 8 characters and mark the truncation with ".."
            shortenedName = MessageBuilder.concat(shortenedName.substring(0, length), "..");
        }
        return shortenedName;
    }

    public static boolean isSound() {
        return preferences.getBoolean("SOUND", true);
    }

    public static String getUserName() {
        return preferences.getString("USER_NAME", "Guest");
    }

    public static String getUserPicture() {
        return preferences.getString("USER_PICTURE","");
    }

    public static boolean isVibrate() {
        return preferences.getBoolean("VIBRATE", true);
    }

    public static int getVideoChips() {
        return preferences.getInt("VIDEO_CHIPS", 500);
    }

    // A watched video pays a reward only while VIDEO_CHIPS is positive.
    public static boolean isVideoRewardAvailable() {
        return getVideoChips() > 0;
    }

    // Games finished since the rate dialog last showed; DashBoard offers it at 2.
    public static int getRateCounter() {
        return preferences.getInt("RATE_COUNTER", 0);
    }

    public static void setRateCounter(int rateCounter) {
        MessageBuilder.putInt(preferences, "RATE_COUNTER", rateCounter);
    }

    public static void setSessionCount(int sessionCount) {
        MessageBuilder.putInt(preferences, "SESSION_COUNT", sessionCount);
    }

    public static boolean isBannerDisabled() {
        return preferences.getBoolean("BANNER_DISABLED", false);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install follows super.attachBaseContext, which supplies the base context it
        // reads.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, AdsInitListener.instance);
        appContext = getApplicationContext();
        // From here the static accessors work; AppOpenManager, FreeChipsListener and the analytics
        // helper are created after this line, so they can read preferences.
        preferences = getSharedPreferences("29 card game", Context.MODE_PRIVATE);
        appOpenManager = new AppOpenManager(this);
        FreeChipsListener.initialize(this);
        adConfig.analytics = AnalyticsHelper.getInstance(this);

        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                // Only destruction of a DashBoard activity does anything: every notification this
                // app posted, NotifyUser's daily reminder included, is cancelled; the other
                // callbacks are empty.
                @Override
                public void onActivityDestroyed(Activity activity) {
                    try {
                        if(activity instanceof DashBoard) {
                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
