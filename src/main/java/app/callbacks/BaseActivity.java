/*
 * Every screen that extends this gets a tag holding its own runtime class name.
 */
package app.callbacks;

import android.app.Activity;

/**
 * Base of the app's screens: a plain Activity with a log tag named after the screen.
 */
public class BaseActivity extends Activity {

    public String tag = getClass().getSimpleName();
}
