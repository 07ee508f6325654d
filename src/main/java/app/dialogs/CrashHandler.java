/*
 * Handles an uncaught exception by printing it, launching LoginActivity as a fresh task with the
 * old task cleared, and then ending the current process.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;

import com.welritia.twentyninecardgameoffline.LoginActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{

	public Activity activity;

	/**
	 * The given activity is used only as the context that starts the restart intent.
	 */
	public CrashHandler(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		
		// Restart from the login screen, then kill the crashed process
		Intent launchIntent = new Intent(activity, LoginActivity.class);
		// NEW_TASK plus CLEAR_TASK start the login screen in a clean task, with no stale screens
		// above it.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(launchIntent);
		
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
