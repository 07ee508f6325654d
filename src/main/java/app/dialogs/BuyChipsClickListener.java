package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.welritia.twentyninecardgameoffline.BuyChips;
import com.welritia.twentyninecardgameoffline.R;

/**
 * Tap handler for the "Buy Chips" / OK dialog button. "OK" just closes the dialog;
 * "Buy Chips" closes the dialog, plays the click and opens the BuyChips screen.
 */
public final class BuyChipsClickListener implements View.OnClickListener {

    public final Button button;
    public final Dialog dialog;
    public final SoundManager owner;
    public final Activity activity;

    public BuyChipsClickListener(Button button, Dialog dialog, SoundManager owner, Activity activity) {
        this.button = button;
        this.dialog = dialog;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The action depends on the button's current label, ignoring case. Any other label makes
        // the tap do nothing.
        if (button.getText().toString().equalsIgnoreCase("OK")) {
            // The OK branch closes the dialog without a click sound.
            AppDialogs.dismissDialog(dialog);
        } else if (button.getText().toString().equalsIgnoreCase("Buy Chips")) {
            // The dialog is dismissed before the BuyChips screen starts.
            AppDialogs.dismissDialog(dialog);
            owner.playButtonClick();
            activity.startActivity(new Intent(activity, BuyChips.class));
            // Sets the enter animation for BuyChips, with R.anim.none for the screen being left.
            activity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
    }
}
