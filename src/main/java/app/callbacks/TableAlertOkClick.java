/*
 * OK button of the table screen's alert: after the click sound from sndObj, it closes
 * table.myDialog through PreferenceManager.dismissDialog.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

import utils.PreferenceManager;

// Dismisses the table's alert dialog.
public final class TableAlertOkClick implements View.OnClickListener {
  public final PlayOnTable table;

  @Override
  public final void onClick(View view) {
    PlayOnTable table = this.table;
    // The sound plays before the dismiss, whatever state the dialog is in.
    table.sndObj.playButtonClick();
    // myDialog is read at click time, so the listener follows whichever dialog the table holds at
    // that moment.
    PreferenceManager.dismissDialog(table.myDialog);
  }

  public TableAlertOkClick(PlayOnTable instance) {
    this.table = instance;
  }
}
