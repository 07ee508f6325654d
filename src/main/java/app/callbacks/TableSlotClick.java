package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

// Starts the table at this position when chosenTable is 1.
public final class TableSlotClick implements View.OnClickListener {
  public final PlayOnTable.TableListAdapter owner;
  public final int position;

  @Override
  public final void onClick(View v) {
    PlayOnTable.TableListAdapter adapter = this.owner;
    int position = this.position;
    PlayOnTable table = adapter.playOnTable;
    // Taps are ignored unless chosenTable is 1. position is fixed when the listener is created.
    if (table.chosenTable == 1) PlayOnTable.startTable(table, position);
  }

  public TableSlotClick(PlayOnTable.TableListAdapter instance, int index) {
    this.owner = instance;
    this.position = index;
  }
}
