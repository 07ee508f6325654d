/*
 * Close handler for the HelpInfo screen: it plays a click sound through cacheManager and finishes
 * the activity. It then replaces the default transition, so nothing animates in while the closing
 * screen leaves with to_lefttoright.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.HelpInfo;
import com.welritia.twentyninecardgameoffline.R;

public final class HelpInfoCloseListener implements View.OnClickListener {
    public final HelpInfo helpInfo;

    public HelpInfoCloseListener(HelpInfo helpInfo) {
        this.helpInfo = helpInfo;
    }

    @Override
    public final void onClick(View v) {
        HelpInfo a = helpInfo;
        a.cacheManager.playButtonClick();
        a.finish();
        a.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
