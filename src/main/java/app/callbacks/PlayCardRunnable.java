/*
 * A runnable that stores two coordinate arrays. When it runs, it passes them to animateCard
 * together with the activity's movingCard and cardSlots[2].
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.PlayingActivity;

// Starts a card move animation between two positions.
public final class PlayCardRunnable implements Runnable {
  public final PlayingActivity activity;

  public final int[] startPos;
  public final int[] endPos;

  @Override
  public final void run() {
    PlayingActivity instance = this.activity;
    int[] startPos = this.startPos;
    int[] endPos = this.endPos;
    // Each array needs at least two elements, read at index 0 and then index 1, or this throws.
    instance.animateCard(startPos[0], startPos[1], endPos[0], endPos[1], instance.movingCard, instance.cardSlots[2]);
  }

  public PlayCardRunnable(PlayingActivity instance, int[] t, int[] u) {
    this.activity = instance;
    this.startPos = t;
    this.endPos = u;
  }
}
