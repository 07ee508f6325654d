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
        // The layout is shown only when gameUtils.adLoaded is true. Otherwise this run leaves it
        // as it was.
        if (gameStatus.gameUtils.adLoaded) {
            gameStatus.videoAdsLayout.setVisibility(View.VISIBLE);
        }
    }
}
