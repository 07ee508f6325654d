/*
 * Each timer run adds one to the shared DashBoard.gameState.shareSeconds. The constructor keeps
 * nothing.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

import java.util.TimerTask;

public class DashBoardTimerTask extends TimerTask {
    public DashBoardTimerTask(DashBoard dashBoard) {
    }

    @Override
    public void run() {
        DashBoard.gameState.shareSeconds++;
    }
}
