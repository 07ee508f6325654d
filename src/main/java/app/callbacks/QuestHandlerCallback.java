/*
 * Handler callback for the quest list that returns true for every code, so the Handler's own
 * handleMessage never runs.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

/**
 * 2052 from the rewarded video: the quest row whose 2x was tapped is claimed at twice its reward.
 */
public final class QuestHandlerCallback implements Handler.Callback {
    public final QuestAdapter adapter;

    public QuestHandlerCallback(QuestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2052) {
            // A fresh claim listener targets the row saved in adapter.position, so position must
            // be set before the video reward arrives.
            new QuestClaimClickListener(adapter, adapter.position).claim(2);
        }
        return true;
    }
}
