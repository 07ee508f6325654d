/*
 * Click handler for the dashboard's update dialog: it plays a click sound and dismisses the
 * dialog. Only when getFirstTime() returns 0 does it also write FIRST_TIME as 1 and open Help with
 * the FirstLaunch extra set to true.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.Help;
import com.welritia.twentyninecardgameoffline.R;

import utils.PreferenceManager;

public final class FirstLaunchClickListener implements View.OnClickListener {
    public final DashBoard dashBoard;

    public FirstLaunchClickListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public final void onClick(View v) {
        DashBoard a = dashBoard;
        a.soundManager.playButtonClick();
        a.updateDialog.dismiss();
        Log.e("CheckUpdate", " else Check  1 : " + PreferenceManager.getFirstTime());
        if (PreferenceManager.getFirstTime() == 0) {
            // The value is written before Help starts; apply() updates the in-memory preferences
            // at once and saves to disk in the background.
            PreferenceManager.preferences.edit().putInt("FIRST_TIME", 1).apply();
            Intent i_back = new Intent(a, Help.class);
            i_back.putExtra("FirstLaunch", true);
            a.startActivity(i_back);
            // Help slides in with from_righttoleft while the dashboard uses the none animation.
            a.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
    }
}
