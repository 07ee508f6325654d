/*
 * An editor-action listener for the profile name field. On the Done action, it either rejects
 * blank input with an alert or saves the trimmed name to preferences under USER_NAME. In both
 * cases it hides the edit field, shows the title text and restores the edit button image.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.ProfileScreen;
import com.welritia.twentyninecardgameoffline.R;

import utils.PreferenceManager;

// Applies the typed display name when the keyboard's IME action button is pressed.
public final class UserNameEditorAction implements TextView.OnEditorActionListener {
  public final ProfileScreen profile;

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    ProfileScreen profile = this.profile;

    // 6 is EditorInfo.IME_ACTION_DONE, and any other action falls straight through.
    if (actionId == 6) {

      // Because of the trim check, text made only of whitespace, such as three spaces, counts as
      // blank.
      if (profile.nameEdit.getText() == null || profile.nameEdit.getText().equals(null) || profile.nameEdit.getText().toString().equals("") || profile.nameEdit.getText().toString().trim().isEmpty()) {
        profile.screenScaler.showInfoDialog(profile, true, false, "Please Enter valid Name", "Alert");
        profile.nameEdit.setVisibility(View.GONE);
        profile.nameEdit.setText("");
        profile.titleText.setVisibility(View.VISIBLE);
        profile.changeNameButton.setBackgroundResource(R.drawable.btn_edit);
      } else {
        profile.nameEdit.setVisibility(View.GONE);
        String newName = profile.nameEdit.getText().toString().trim();

        if (!newName.equalsIgnoreCase("")) {
          profile.titleText.setText(newName);
          // apply() saves the name without blocking the UI thread.
          PreferenceManager.preferences.edit().putString("USER_NAME", newName).apply();
        }
        profile.titleText.setVisibility(View.VISIBLE);

        profile.changeNameButton.setBackgroundResource(R.drawable.btn_edit);
      }
    }

    // Returning false leaves the event unconsumed, so the default editor action handling also
    // runs.
    return false;
  }

  public UserNameEditorAction(ProfileScreen instance) {
    this.profile = instance;
  }
}
