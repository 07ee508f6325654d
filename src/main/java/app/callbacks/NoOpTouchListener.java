/*
 * One shared, stateless listener. Because it returns true, the view's own onTouchEvent never runs,
 * so its click listeners never fire.
 */
package app.callbacks;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Handler handler = QuestAdapter.handler;
        return true;
    }
}
