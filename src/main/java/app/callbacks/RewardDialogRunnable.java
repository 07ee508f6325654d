/*
 * A runnable tied to one PlayOnTable screen. It increments the watch-video quest counter, then
 * builds a dialog from the alert_dialog layout. Text is sized through myData.scaleHeight, and
 * frames are sized from the AppDialogs screen dimensions against a 1280 by 720 reference. The
 * buttons get listener objects that hold the same table and dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.PlayOnTable;
import com.welritia.twentyninecardgameoffline.R;

import app.dialogs.AppDialogs;
import utils.PreferenceManager;

// Counts a watched video and shows the chip reward dialog.
public final class RewardDialogRunnable implements Runnable {
  public final PlayOnTable table;

  @Override
  public final void run() {
    PlayOnTable table = this.table;
    // The counter goes up on every run, before the dialog is built, so it counts even when the
    // screen is finishing and no dialog appears.
    PreferenceManager.setQuestWatchVideo(PreferenceManager.getQuestWatchVideo() + 1);
    Dialog dialog = new Dialog(table, R.style.Theme_Transparent);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.alert_dialog);
    // Because the dialog is not cancelable, back presses and outside touches do not dismiss it.
    dialog.setCancelable(false);
    Window window = dialog.getWindow();
    window.getClass();
    window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

    FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
    LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
    TextView title = (TextView) dialog.findViewById(R.id.title);
    ImageView line = (ImageView) dialog.findViewById(R.id.line);
    TextView message = (TextView) dialog.findViewById(R.id.message);
    Button ok = (Button) dialog.findViewById(R.id.button1);
    Button buyChips = (Button) dialog.findViewById(R.id.button2);
    Button button11 = (Button) dialog.findViewById(R.id.button11);

    // COMPLEX_UNIT_PX applies the scaled values as raw pixels, with no density conversion.
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.myData.scaleHeight(40.0F));
    message.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.myData.scaleHeight(30.0F));
    ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.myData.scaleHeight(30.0F));

    buyChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.myData.scaleHeight(30.0F));
    button11.setTextSize(TypedValue.COMPLEX_UNIT_PX, table.myData.scaleHeight(30.0F));

    title.setTypeface(table.objNFontHandler.poetsenFont);
    message.setTypeface(table.objNFontHandler.poetsenFont);
    ok.setTypeface(table.objNFontHandler.poetsenFont);

    buyChips.setTypeface(table.objNFontHandler.poetsenFont);
    title.setText("Reward");
    message.setText("500 Chips Added.");
    ok.setText("OK");
    buyChips.setText("Buy Chips");


    // buyChips is made visible here but set to GONE again near the end, so OK ends up as the only
    // visible button, and button11 stays GONE.
    ok.setVisibility(View.VISIBLE);
    buyChips.setVisibility(View.VISIBLE);
    button11.setTypeface(table.objNFontHandler.poetsenFont);
    button11.setVisibility(View.GONE);

    // Width scales from screenHeight and height from screenWidth. With screenHeight 1920 and
    // screenWidth 1080, 650*1920/1280 gives 975 and 410*1080/720 gives 615.
    int w = (int) ((AppDialogs.screenHeight * 650) / 1280);
    int h = (int) ((AppDialogs.screenWidth * 410) / 720);
    FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
    mainFrame.setLayoutParams(fp);
    mainLinear.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
    // The divider is 300/1280 of screenHeight wide, with a thickness of 15/300 of that width. At
    // screenHeight 1920, that is 450 by 22 pixels after integer division.
    h = (int) ((AppDialogs.screenHeight * 300) / 1280);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, ((h * 15) / 300));
    lp.bottomMargin = 15;
    lp.topMargin = 15;
    line.setLayoutParams(lp);


    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.topMargin = (AppDialogs.screenWidth * 15) / 720;
    // The message gets a top margin of 85/720 and side margins of 10/720 of screenWidth, which is
    // 127 and 15 at a width of 1080.
    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.topMargin = (AppDialogs.screenWidth * 85) / 720;
    lp.leftMargin = lp.rightMargin = (AppDialogs.screenWidth * 10) / 720;

    message.setLayoutParams(lp);
    // The buttons are 177/1280 of screenHeight wide, with a 177:77 shape. At 1920, that is 265 by
    // 115.
    h = (int) ((AppDialogs.screenHeight * 177) / 1280);
    lp = new LinearLayout.LayoutParams(h, ((h * 77) / 177));
    lp.topMargin = (AppDialogs.screenWidth * 80) / 720;

    ok.setLayoutParams(lp);
    // One params object, with a left margin of a tenth of the width, is shared by buyChips and
    // button11.
    lp = new LinearLayout.LayoutParams((int) (h), ((h * 77) / 177));
    lp.topMargin = (AppDialogs.screenWidth * 80) / 720;
    lp.leftMargin = (int) (h / 10);
    buyChips.setLayoutParams(lp);
    button11.setLayoutParams(lp);
    buyChips.setVisibility(View.GONE);
    ok.setOnClickListener(new PlayOnTableDialogListener(table, dialog));
    buyChips.setOnClickListener(new BuyChipsClickListener(table, dialog));

    button11.setOnClickListener(new PlayOnTableDialogDismissListener(table, dialog));
    // The dialog is shown only while the screen is not finishing.
    if (!table.isFinishing()) AppDialogs.showDialog(dialog);
  }

  public RewardDialogRunnable(PlayOnTable instance) {
    this.table = instance;
  }
}
