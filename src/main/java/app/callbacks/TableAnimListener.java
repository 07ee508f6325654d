/*
 * Adapter subclass that overrides no callbacks, so every AnimatorListenerAdapter method stays
 * empty and the stored table is not read here.
 */
package app.callbacks;

import android.animation.AnimatorListenerAdapter;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

/**
 * Listener on the table screen's title animation. The title keeps its end state, so nothing more
 * is done when the animation ends.
 */
public final class TableAnimListener extends AnimatorListenerAdapter {
    public final PlayOnTable table;

    public TableAnimListener(PlayOnTable table) {
        this.table = table;
    }
}
