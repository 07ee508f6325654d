/*
 * Timer tick that lowers DashBoard.bootIndex by one while it is positive, on the timer's own
 * thread, then posts a CountdownTickTask to the UI thread.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final DashBoard dashBoard;
    public CountdownTask(DashBoard dashBoard) { this.dashBoard = dashBoard; }

    @Override
    public void run() {
        if (dashBoard.bootIndex > 0) dashBoard.bootIndex--;
        dashBoard.runOnUiThread(new CountdownTickTask(this));
    }
}
