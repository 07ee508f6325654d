package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.LosWin_Screen;
import com.welritia.twentyninecardgameoffline.R;

public final class LosWinExitListener implements View.OnClickListener {
    public final LosWin_Screen winScreen;

    public LosWinExitListener(LosWin_Screen winScreen) {
        this.winScreen = winScreen;
    }

    @Override
    public final void onClick(View v) {
        // Like the continue button, but it sends no dashboard message. The music is paused
        // before finishing.
        winScreen.soundManager.release();
        winScreen.finish();
        winScreen.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
