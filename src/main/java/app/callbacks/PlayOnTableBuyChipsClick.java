/*
 * Opens the chip store from the table screen: closes the activity's current dialog, plays the
 * click sound, and starts BuyChips with the activity's transition animations.
 */
package app.callbacks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.welritia.twentyninecardgameoffline.BuyChips;
import com.welritia.twentyninecardgameoffline.PlayOnTable;
import com.welritia.twentyninecardgameoffline.R;

import utils.PreferenceManager;

public final class PlayOnTableBuyChipsClick implements View.OnClickListener {
    public final PlayOnTable activity;

    public PlayOnTableBuyChipsClick(PlayOnTable activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayOnTable act = this.activity;
        act.getClass();
        // lastActionTime is set to 2000 ms past the current elapsedRealtime, a monotonic clock
        // that keeps counting while the device sleeps.
        act.lastActionTime = SystemClock.elapsedRealtime() + 2000L;
        PreferenceManager.dismissDialog(act.myDialog);
        act.sndObj.playButtonClick();
        act.startActivity(new Intent(act.getApplicationContext(), BuyChips.class));
        act.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_out);
    }
}
