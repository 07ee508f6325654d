/*
 * Handler callback for Help that, on message 30082, builds a non-cancelable reward dialog from the
 * alert layout, sizes and styles its texts, and shows it unless the activity is finishing. Only
 * the OK button is shown, and it plays the click sound and dismisses the dialog. Other message
 * codes do nothing, and the method returns false in every case.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.Help;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

/**
 * Handles the reward-dialog message posted to {@code Help}.
 * Constructs and shows the styled reward dialog with its OK button.
 */
public final class RewardDialogHandler implements Handler.Callback
{
    public final Help help;

    public RewardDialogHandler(final Help help)
    {
        this.help = help;
    }
    @Override
    public boolean handleMessage(final Message msg)
    {
        Help helpActivity = help;
        switch (msg.what)
        {
            case 30082:
                final Dialog dialog = new Dialog(helpActivity, com.welritia.twentyninecardgameoffline.R.style.Theme_Transparent);
                dialog.requestWindowFeature(1);
                dialog.setContentView(com.welritia.twentyninecardgameoffline.R.layout.alert_dialog_new_1);
                // Back presses don't close it; the OK button is the way out, as the close icon is
                // hidden below.
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = com.welritia.twentyninecardgameoffline.R.style.PauseDialogAnimation;
                SoundManager soundManager = SoundManager.getInstance(helpActivity.getApplicationContext());
                Typeface primaryFont = Typeface.createFromAsset(helpActivity.getAssets(), "fonts/PoetsenOne-Regular.otf");
                Typeface secondaryFont = Typeface.createFromAsset(helpActivity.getAssets(), "fonts/Roboto-Black_74.ttf");
                TextView txtTitle = (TextView) dialog.findViewById(com.welritia.twentyninecardgameoffline.R.id.txt_title);
                TextView txtMessage = (TextView) dialog.findViewById(com.welritia.twentyninecardgameoffline.R.id.txt_message);
                Button btnFree = (Button) dialog.findViewById(com.welritia.twentyninecardgameoffline.R.id.btn_free);
                Button btnOk = (Button) dialog.findViewById(com.welritia.twentyninecardgameoffline.R.id.btn_buy);
                ImageView imgClose = (ImageView) dialog.findViewById(com.welritia.twentyninecardgameoffline.R.id.img_close);
                // Text sizes are scaled from gameState.scaleHeight, 40 for the title and 30 for
                // the message and both buttons, and all four use the PoetsenOne face.
                txtTitle.setTextSize(0, helpActivity.gameState.scaleHeight(40));
                txtTitle.setTypeface(primaryFont);
                txtMessage.setTextSize(0, helpActivity.gameState.scaleHeight(30));
                txtMessage.setTypeface(primaryFont);
                btnFree.setTextSize(0, helpActivity.gameState.scaleHeight(30));
                btnFree.setTypeface(primaryFont);
                btnOk.setTextSize(0, helpActivity.gameState.scaleHeight(30));
                btnOk.setTypeface(primaryFont);
                txtTitle.setText("Reward Bonus");
                txtMessage.setText("" + "500 Chips Rewarded! Watch Again & Get \n More Rewards!!");
                btnFree.setText("Free Chips");
                btnOk.setText("OK");
                imgClose.setVisibility(View.GONE);
                // The title was set to Reward Bonus just above, so this check takes the else
                // branch and the button reads OK.
                if (txtTitle.getText().toString().equalsIgnoreCase("Exit Game"))
                {
                    btnOk.setText("No");
                }
                else
                {
                    btnOk.setText("OK");
                }
                btnOk.setVisibility(View.VISIBLE);
                btnFree.setVisibility(View.GONE);
                btnOk.setOnClickListener(new CloseRewardDialogClickListener(soundManager, dialog));
                // The free-chips button gets a listener although it was just hidden, so that
                // listener acts only if the button is made visible again.
                btnFree.setOnClickListener(new FreeChipsRewardDialogClickListener(soundManager, dialog));
                if (!helpActivity.isFinishing())
                {
                    // Skipped while Help is finishing, so no dialog is shown on a closing
                    // activity.
                    AppDialogs.showDialog(dialog);
                }
                break;
        }
        // Returning false lets the Handler still pass the message on to its own handleMessage.
        return false;
    }
}
