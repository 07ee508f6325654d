package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.GameStatus;

public final class GameStatusShowRunnable implements Runnable {
    public final GameStatus gameStatus;

    public GameStatusShowRunnable(GameStatus gameStatus) {
        this.gameStatus = gameStatus;
    }

    @Override
    public final void run() {
        GameStatus gameStatus = this.gameStatus;
        // Runs once a video has loaded. The layout is shown only while the result-screen video
        // switch from remote config (gameUtils.enabled) is on. Otherwise this run leaves it as it
        // was.
        if (gameStatus.gameUtils.enabled) {
            gameStatus.videoAdsLayout.setVisibility(View.VISIBLE);
        }
    }
}
