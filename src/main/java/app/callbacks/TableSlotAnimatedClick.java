package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

// Plays the click animation, then starts the table at this position when chosenTable is 1.
public final class TableSlotAnimatedClick implements View.OnClickListener {
  public final PlayOnTable.TableListAdapter owner;
  public final int posi;

  @Override
  public final void onClick(View v) {
    PlayOnTable.TableListAdapter adapter = this.owner;
    int pos = this.posi;
    // The animation plays on every tap, even when chosenTable is not 1 and no table starts.
    v.startAnimation(adapter.playOnTable.buttonClickTransparency);
    PlayOnTable table = adapter.playOnTable;
    if (table.chosenTable == 1) PlayOnTable.startTable(table, pos);
  }

  public TableSlotAnimatedClick(PlayOnTable.TableListAdapter instance, int index) {
    this.owner = instance;
    this.posi = index;
  }
}
