/*
 * Closes the chip store when its close button is clicked: plays the click sound, sends message
 * 30081 to the dashboard's UI handler when one exists, then finishes the activity with a slide-out
 * transition.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welritia.twentyninecardgameoffline.BuyChips;
import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.R;

public final class BuyChipsCloseClick implements View.OnClickListener {
    public final BuyChips buyChips;

    public BuyChipsCloseClick(BuyChips buyChips) {
        this.buyChips = buyChips;
    }

    @Override
    public final void onClick(View view) {
        BuyChips b = this.buyChips;
        b.adManager.playButtonClick();
        if (DashBoard.uiHandler != null) {
            Message msg = new Message();
            msg.what = 30081;
            Handler handler = DashBoard.uiHandler;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
        b.finish();
        // Passing 0 as the enter animation means the screen underneath returns without an
        // animation of its own, so only this activity's exit animation plays.
        b.overridePendingTransition(0, R.anim.to_lefttoright);
    }
}
