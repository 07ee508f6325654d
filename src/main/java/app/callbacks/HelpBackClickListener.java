package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.Help;
import com.welritia.twentyninecardgameoffline.R;

/**
 * Back button that plays the click sound, sends message 3534 to the
 * dashboard handler and finishes {@code Help}.
 */
public final class HelpBackClickListener implements View.OnClickListener
{

    public final Help help;

    public HelpBackClickListener(final Help help)
    {
        this.help = help;
    }
    @Override
    public void onClick(final View v)
    {
        help.effectPlayer.playButtonClick();
        // DashBoard.uiHandler is static and may be null. Message 3534 is sent only when it exists.
        Handler handler = DashBoard.uiHandler;
        if (handler != null)
        {
            handler.sendEmptyMessage(3534);
        }
        help.finish();
        // The transition override comes after finish so it applies to this exit.
        help.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
