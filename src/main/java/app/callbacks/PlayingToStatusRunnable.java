/*
 * Ends a round on the playing screen and opens GameStatus with the round's JSON data. It always
 * hides the loading panel and deck and turns back handling on, then stops if the activity is
 * finishing. Otherwise skipTransition works as a one-time skip: when it is set, this run only
 * clears it. When it is not set, the run messages the dashboard handler, hides the round's views,
 * clears outerScores, starts GameStatus with a top-to-bottom transition, resets the round and sets
 * navigated.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.GameStatus;
import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.R;

import org.json.JSONObject;

public final class PlayingToStatusRunnable implements Runnable {
    public final PlayingActivity activity;
    public final JSONObject data;

    public PlayingToStatusRunnable(PlayingActivity activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.activity;
        JSONObject data = this.data;
        // 4 is View.INVISIBLE, which keeps the layout space, while 8 below is View.GONE.
        activity.loadingPanel.setVisibility(4);
        activity.deckImageView.setVisibility(4);
        activity.backEnabled = true;
        if (!activity.isFinishing()) {
            if (!activity.skipTransition) {
                // uiHandler is a static field on DashBoard and can be null, so the message is sent
                // only when it is set.
                if (DashBoard.uiHandler != null) {
                    Message message = new Message();
                    message.what = 10220;
                    DashBoard.uiHandler.sendMessage(message);
                }
                activity.bidderName.setVisibility(8);
                activity.biddingPanel.setVisibility(8);
                activity.cardLabelB.setVisibility(4);
                activity.cardLabelC.setVisibility(4);
                activity.bottomScoreView.setVisibility(4);
                activity.bottomUserBid.setVisibility(4);
                activity.bottomBidIcon.setVisibility(8);
                activity.cardImageLeft.setVisibility(8);
                activity.leftBidIcon.setVisibility(8);
                activity.rightBidIcon.setVisibility(8);
                activity.gameState.outerScores.clear();
                ImageView[] cards = activity.cardViews;
                for (ImageView view : cards) {
                    view.setVisibility(8);
                }
                Intent intent = new Intent(activity.getApplicationContext(), GameStatus.class);
                // The JSON is passed as its string form, because a JSONObject cannot be put into
                // an Intent extra directly.
                intent.putExtra("DATA", data.toString());
                intent.putExtra("Player", 4);
                intent.putExtra("GameOn", activity.isAppInForeground());
                intent.putExtra("isShowDoublePay", false);
                intent.putExtra("isMeWinner", activity.isBidding);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.from_toptobottom, R.anim.none);
                activity.resetRound();
                activity.navigated = true;
            } else {
                activity.skipTransition = false;
            }
        }
    }
}
