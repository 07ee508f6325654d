/*
 * Entry screen that records the screen size and device identifiers into shared state, then waits
 * for a remote configuration fetch before moving on. onCreate stops early unless this activity is
 * the root of its task. Otherwise it fills AppDialogs's static sizes and the shared config, writes
 * DEVICE_ID, a day value and a MAC string into PreferenceManager.preferences, and cancels
 * notifications. Navigation happens only from the fetch success callback, which posts
 * LoginNavigateRunnable after 3.6 seconds; the error callback only logs.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BaseActivity;
import app.callbacks.LoginNavigateRunnable;

import app.dialogs.AppDialogs;
import app.dialogs.RemoteConfigManager;

import java.net.NetworkInterface;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import utils.PreferenceManager;

public class LoginActivity extends BaseActivity {
  public AppDialogs config;
  /**
   * Assigned 0 once in the static initializer at the end of the class.
   */
  public final static int DEFAULT_VALUE;

  public LoginActivity() {
    config = AppDialogs.getInstance();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @SuppressLint({"HardwareIds"})
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // If another activity already sits below this one in its task, this instance finishes before
    // any layout or shared state is touched.
    if (!isTaskRoot()) {
      finish();
      return;
    }

    setContentView(R.layout.login_screen);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // The axes are crossed and then swapped if needed, so screenHeight always ends up with the
    // longer side. Both 1080x1920 and 1920x1080 give screenHeight 1920 and screenWidth 1080, the
    // values other screens scale their 1280 and 720 references against.
    AppDialogs.screenWidth = metrics.heightPixels;
    AppDialogs.screenHeight = metrics.widthPixels;

    if (AppDialogs.screenWidth > AppDialogs.screenHeight) {
      int temp = AppDialogs.screenHeight;
      AppDialogs.screenHeight = AppDialogs.screenWidth;
      AppDialogs.screenWidth = temp;
    }

    config.itemId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    config.lastMessage = "";

    // This typeface is what other screens apply through config.typeface.
    config.typeface = Typeface.createFromAsset(getAssets(), "fonts/PoetsenOne-Regular.otf");


    SystemClock.elapsedRealtime();



    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    String androidId;
    // DEVICE_ID is written only when it is missing or empty, so the first stored value is kept
    // across launches.
    if (PreferenceManager.preferences.getString("DEVICE_ID", "").equals("")) {
      androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      PreferenceManager.preferences.edit().putString("DEVICE_ID", androidId).apply();

    }

    // Calendar.DATE is the day of the month, 1 to 31. When it differs from the stored DBDATE (0 if
    // unset), today's day is written under the DATE22 key.
    int dbDateNow = Calendar.getInstance().get(Calendar.DATE);

    if (dbDateNow != PreferenceManager.preferences.getInt("DBDATE", 0)) {
      PreferenceManager.preferences.edit().putInt("DATE22", dbDateNow).apply();
    }



    try {
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // Clears this app's posted notifications; a failure is only printed.
      notificationManager.cancelAll();
    } catch (Exception e2) {
      e2.printStackTrace();
    }


    // Reads the wlan0 hardware address and stores it without its first octet
    StringBuilder sb = new StringBuilder();
    String macAddress = "";
    try {

      // Walks every interface but stops at the first one named wlan0 (case ignored); a null
      // hardware address also ends the search and leaves macAddress empty.
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface intf : interfaces) {

        if (!intf.getName().equalsIgnoreCase("wlan0"))
          continue;

        byte[] mac = intf.getHardwareAddress();
        if (mac == null)
          break;

        StringBuilder buf = new StringBuilder();
        for (byte aMac : mac) {
          // Each byte is masked to 0..255 and written in hex without padding, so 0x0a appears as
          // "a"; bytes are joined by colons and the trailing colon is removed.
          int mac1 = aMac & 0xFF;
          buf.append(Integer.toHexString(mac1)).append(":");
        }

        if (buf.length() > 0) {
          buf.deleteCharAt(buf.length() - 1);
        }

        macAddress = buf.toString();
        break;
      }


    } catch (Exception ex) {
    }

    String str = macAddress;

    // Splitting on colons and starting at index 1 drops the first octet and the separators, so
    // "a:1b:2c:3d:4e:5f" becomes "1b2c3d4e5f". When no address was read, the split gives one
    // element and nothing is appended.
    String [] str1 = str.split(":");
    for (int i=1;i<str1.length;i++){
      sb.append(str1[i]);
    }
    String str2 = sb.toString();

    // Overwritten on every launch.
    PreferenceManager.preferences.edit().putString("MAC", str2).apply();


    String macMessage = "MAC A   2 ddress OF THIS DEVICE AFTER in SPLIT =  " + sb;

    final ConstraintLayout constraintLayout = findViewById(R.id.main_frame_login);

    ViewTreeObserver viewTreeObserver = constraintLayout.getViewTreeObserver();

    RemoteConfigManager.getInstance().fetchConfig(new RemoteConfigManager.Callback() {
      @Override
      public void onSuccess() {

        Log.e(LoginActivity.this.tag, "onSuccess: ");
        // new Handler() binds to the looper of whichever thread runs onSuccess, and the runnable
        // fires 3600 ms later on that thread.
        new Handler().postDelayed(new LoginNavigateRunnable(LoginActivity.this), 3600L);

      }

      @Override
      public void onError(Exception e) {
        // Only logs; no navigation is scheduled on this path.
        Log.e(LoginActivity.this.tag, "onError: ");
      }
    });




    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        ViewTreeObserver obs = constraintLayout.getViewTreeObserver();

          // The listener removes itself on the first layout pass, so it runs once and does nothing
          // else.
          obs.removeOnGlobalLayoutListener(this);
      }
    });

  }

  @Override
  public void onPause() {
    super.onPause();
    config.getClass();

  }

  @Override
  public void onResume() {
    super.onResume();

    try {
      config.getClass();

      config.getClass();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  static {
    DEFAULT_VALUE = 0;

  }
}
