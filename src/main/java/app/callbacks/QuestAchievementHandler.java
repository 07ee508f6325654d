/*
 * Callback for the quest and achievement screen's Handler. Code 2052 logs and finishes the
 * activity, and other codes are ignored. Returning false lets the Handler's own handleMessage
 * still run.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welritia.twentyninecardgameoffline.ActivityQuestAchivement;

public final class QuestAchievementHandler implements Handler.Callback {
    public final ActivityQuestAchivement activity;

    public QuestAchievementHandler(ActivityQuestAchivement activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Activity a = this.activity;
        if (msg.what == 2052) {
            Log.e("QuestTest", "Achivement Screen : ");
            a.finish();
        }
        return false;
    }
}
