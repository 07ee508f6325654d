package app.callbacks;

import android.os.Message;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.LosWin_Screen;
import com.welritia.twentyninecardgameoffline.R;

public final class LosWinContinueListener implements View.OnClickListener {
    public final LosWin_Screen winScreen;

    public LosWinContinueListener(LosWin_Screen winScreen) {
        this.winScreen = winScreen;
    }

    @Override
    public final void onClick(View v) {
        // The music is paused before leaving. Code 6565 goes to the dashboard only when its
        // handler exists, and the screen finishes either way.
        winScreen.soundManager.release();
        if (DashBoard.uiHandler != null) {
            Message message = new Message();
            message.what = 6565;
            DashBoard.uiHandler.sendMessage(message);
        }
        winScreen.finish();
        winScreen.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }
}
