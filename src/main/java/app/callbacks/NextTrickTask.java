/*
 * Runnable that empties the trick state in gameState and hands the turn to the last trick's winner
 * through handleTurnState.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

/**
 * A trick has been taken and the round goes on: the winner of the trick leads the next one.
 */
public final class NextTrickTask implements Runnable {
    public final PlayingActivity activity;

    public NextTrickTask(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayingActivity a = activity;
        // A finishing activity skips every state change, so a delayed post that arrives after
        // leaving the table does nothing.
        if (a.isFinishing()) {
            return;
        }
        // players is cleared before the seats are set, so the new trick starts with an empty list.
        a.gameState.players.clear();
        int winner = a.gameState.lastWinner;
        a.gameState.leadSeat = winner;
        a.gameState.turnSeat = winner;
        a.handleTurnState(winner);
    }
}
