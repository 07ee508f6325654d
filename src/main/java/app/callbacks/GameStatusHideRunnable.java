/*
 * Hides the result screen's video ad layout with GONE, so it also gives up its layout space;
 * GameStatusShowRunnable can make it visible again.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.GameStatus;

public final class GameStatusHideRunnable implements Runnable {
    public final GameStatus gameStatus;

    public GameStatusHideRunnable(GameStatus gameStatus) {
        this.gameStatus = gameStatus;
    }

    @Override
    public final void run() {
        gameStatus.videoAdsLayout.setVisibility(View.GONE);
    }
}
