/*
 * Opens DashBoard from the login activity and then finishes the login activity, so pressing back
 * on the dashboard does not return to login.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.LoginActivity;

public final class LoginNavigateRunnable implements Runnable {
    public final LoginActivity activity;

    public LoginNavigateRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity a = this.activity;
        a.startActivity(new Intent(a, DashBoard.class));
        a.finish();
    }
}
