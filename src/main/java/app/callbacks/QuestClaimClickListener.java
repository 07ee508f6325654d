/*
 * Pays a quest row's reward and advances that row. A tap calls claim(1), and QuestHandlerCallback
 * calls claim(2) with adapter.position as the row. Everything is read from parallel arrays on
 * QuestAdapter, indexed by the row.
 */
package app.callbacks;

import android.os.Message;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import utils.PreferenceManager;

/**
 * Claim button of a quest row: credits the row's reward (twice it after a watched video), records
 * the claim so the quest moves to its next stage, redraws the row and tells the dashboard (2052,
 * obj = amount).
 */
public final class QuestClaimClickListener implements View.OnClickListener {
    public final QuestAdapter adapter;
    public final int index;

    public QuestClaimClickListener(QuestAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        claim(1);
    }

    public void claim(int multiplier) {
        QuestAdapter a = adapter;
        // Only a completed stage that is not yet claimed pays.
        if (!a.claimEnabled[index]) {
            return;
        }
        int type = a.types[index];
        // A row worth 500 coins that is claimed after a video gives 500 * 2 = 1000 chips.
        long amount = a.coins[index] * multiplier;
        a.soundManager.playButtonClick();
        // The balance is read and then written back in two steps, so the new total is the stored
        // chips plus amount.
        PreferenceManager.setChips(PreferenceManager.getChips() + amount);
        // Daily rows consume the progress they claimed; lifetime rows move to the next threshold.
        if (a.isDaily) {
            a.claimDb.addProgress(type, a.maxProgress[index]);
        } else {
            a.questDb.incrementLife(type);
        }
        // The row is redrawn after the database change, so it shows the next stage or the consumed
        // progress.
        a.refreshItem(type, a.isDaily, index);
        // uiHandler is static and may be null; in that case the chips are still credited and
        // saved, but the dashboard gets no message.
        if (DashBoard.uiHandler != null) {
            Message msg = new Message();
            msg.what = 2052;
            // The amount travels as a String in obj, for example "1000".
            msg.obj = "" + amount;
            DashBoard.uiHandler.sendMessage(msg);
        }
    }
}
