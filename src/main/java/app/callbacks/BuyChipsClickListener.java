/*
 * Handles a tap that leaves a dialog for the chip store: the dialog is dismissed, the click sound
 * plays through the activity's sndObj, and BuyChips is started from PlayOnTable.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welritia.twentyninecardgameoffline.BuyChips;
import com.welritia.twentyninecardgameoffline.PlayOnTable;
import com.welritia.twentyninecardgameoffline.R;

/**
 * Closes the dialog and opens the chip store.
 */

public final class BuyChipsClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final PlayOnTable activity;

    public BuyChipsClickListener(PlayOnTable activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PlayOnTable a = activity;
        Dialog d = dialog;
        // The dialog is dismissed first, so it is no longer showing once BuyChips opens.
        d.dismiss();
        a.sndObj.playButtonClick();
        a.startActivity(new Intent(a.getApplicationContext(), BuyChips.class));
        // Called after startActivity so the transition applies to that launch: the store slides in
        // with from_righttoleft while the table uses none.
        a.overridePendingTransition(R.anim.from_righttoleft,
                R.anim.none);
    }

}
