/*
 * Routes handler messages for the daily bonus screen by their what code. One code schedules a
 * doubled collection, and two others show or hide the double-reward button together with its "or"
 * label. Each branch changes the activity's views inside a runnable posted to the UI thread, and
 * the method returns false for every message.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DailyBonus3;

public class DailyBonusHandlerCallback implements Handler.Callback {

    private final DailyBonus3 bonusActivity;

    public DailyBonusHandlerCallback(DailyBonus3 bonus) {
        this.bonusActivity = bonus;
    }

    public boolean handleMessage(Message message) {
        int what = message.what;
        // Code 2303 waits 50 ms on the activity's static handler. It then disables both collect
        // buttons before doubling chipValue and collecting, so neither button can start another
        // collection. For example, a chipValue of 500 becomes 1000 before collectBonus runs.
        if (what == 2303) {
            DailyBonus3.handler.postDelayed(new Runnable() {
                public void run() {
                    DailyBonusHandlerCallback.this.bonusActivity.collect2xButton.setEnabled(false);
                    DailyBonusHandlerCallback.this.bonusActivity.collectButton.setEnabled(false);
                    DailyBonusHandlerCallback.this.bonusActivity.chipValue = 2 * DailyBonusHandlerCallback.this.bonusActivity.chipValue;
                    DailyBonusHandlerCallback.this.bonusActivity.collectBonus();
                }
            }, 50);
        } else if (what == 7800) {
            this.bonusActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.e("visible", ">>>videoLoadForDailyBonus>>>");
                    DailyBonusHandlerCallback.this.bonusActivity.orText.setVisibility(View.VISIBLE);
                    DailyBonusHandlerCallback.this.bonusActivity.collect2xButton.setVisibility(View.VISIBLE);

                }
            });
        } else if (what == 6677) {
            this.bonusActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.e("visible", ">>>videoLoadForDailyBonus>>>");
                    DailyBonusHandlerCallback.this.bonusActivity.orText.setVisibility(View.GONE);
                    DailyBonusHandlerCallback.this.bonusActivity.collect2xButton.setVisibility(View.GONE);
                }
            });
        }
        // Returning false means the Handler also passes the message to its own handleMessage after
        // this callback.
        return false;
    }
}
