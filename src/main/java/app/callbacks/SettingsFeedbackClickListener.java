/*
 * Opens a mail app so the user can send feedback from the settings screen. The subject carries the
 * app's name and version. This happens only when some network reports CONNECTED; otherwise a
 * no-internet dialog is shown instead.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.welritia.twentyninecardgameoffline.R;
import com.welritia.twentyninecardgameoffline.Setting;

public class SettingsFeedbackClickListener implements View.OnClickListener {
    private final Setting settings;

    public SettingsFeedbackClickListener(Setting setting) {
        this.settings = setting;
    }

    public void onClick(View view) {
        this.settings.soundManager.playButtonClick();
        ConnectivityManager connectivityManager = (ConnectivityManager) this.settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean networkAvailable = false;
        // Any network in the CONNECTED state counts. A null manager or a null array leaves
        // networkAvailable false, which leads to the no-internet dialog.
        if (connectivityManager != null) {
            NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
            if (networkInfoArr != null) {
                for (NetworkInfo networkInfo : networkInfoArr) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        networkAvailable = true;
                        break;
                    }
                }
            }
        }
        if (networkAvailable) {
            Setting setting2 = this.settings;
            String Application_Name = setting2.getResources().getString(R.string.app_name);
            String mail = "info@games.example";
            try {
                // If the package lookup fails, the version stays a single space, so the subject
                // can still be built.
                String Package_version = " ";
                try {
                    Package_version = setting2.getPackageManager().getPackageInfo(setting2.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // ACTION_SENDTO with a mailto URI offers only apps that handle email addresses.
                Uri uriParse = Uri.fromParts("mailto", mail, null);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uriParse);
                try {
                    // The subject reads as the app name, then " Feedback(Android Version ", the
                    // version name and ")", with no space before the bracket.
                    intent.putExtra(Intent.EXTRA_SUBJECT, Application_Name + " Feedback" + "(Android Version " + Package_version + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                }
                // If no app can handle the intent, startActivity throws; the outer catch only logs
                // it, so the tap shows nothing.
                setting2.startActivity(intent);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // Returning here keeps the no-network dialog from appearing after a send attempt.
            return;
        }
        this.settings.scaler.showInfoDialog(this.settings, true, false, "No network is available. Please check your \n network connections.", "No Internet Available");
    }
}
