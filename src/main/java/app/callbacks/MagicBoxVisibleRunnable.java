/*
 * Logs, then makes txt_or and btncollect2x on the MagicBoxCollector visible. It only shows these
 * two views and never hides them.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;

public class MagicBoxVisibleRunnable implements Runnable {
    public final MagicBoxCollector activity;

    public MagicBoxVisibleRunnable(MagicBoxCollector activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("visible", ">>CollectActivity  >>> videoLoadFormagicBonus VISIBLE>>>");
        activity.txt_or.setVisibility(View.VISIBLE);
        activity.btncollect2x.setVisibility(View.VISIBLE);
    }
}
