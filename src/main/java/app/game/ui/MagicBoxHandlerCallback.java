/*
 * Handler callback that links rewarded-video events to MagicBoxCollector. It reports every message
 * as handled, including unknown codes, so the Handler's own handleMessage never runs.
 */
package app.game.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;

import app.callbacks.MagicBoxVisibleRunnable;

/**
 * Messages from the rewarded video to the magic box screen: 1121 the video was watched (collect
 * twice the chips), 8899 it was closed early (hide the 2x offer), 9800 a video has loaded (show
 * the 2x offer).
 */
public final class MagicBoxHandlerCallback implements Handler.Callback {
    public final MagicBoxCollector collector;

    public MagicBoxHandlerCallback(MagicBoxCollector collector) {
        this.collector = collector;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1121) {
            // The reward is doubled in place before the normal collect path runs, as if
            // ivCollectBg had been tapped; for example, 250 becomes 500 before collecting.
            collector.claimChip = 2 * collector.claimChip;
            collector.onClick(collector.ivCollectBg);
        } else if (msg.what == 8899) {
            collector.txt_or.setVisibility(View.GONE);
            collector.btncollect2x.setVisibility(View.GONE);
        } else if (msg.what == 9800) {
            // Showing the offer goes through runOnUiThread, which runs at once when already on the
            // UI thread and is posted otherwise.
            collector.runOnUiThread(new MagicBoxVisibleRunnable(collector));
        }
        return true;
    }
}
