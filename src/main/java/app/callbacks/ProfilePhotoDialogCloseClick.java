/*
 * Close button for a dialog on the profile screen: the dialog passed in is the one closed, and the
 * profile is used only for its soundManager.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

import app.dialogs.AppDialogs;

// Dismisses the dialog.
public final class ProfilePhotoDialogCloseClick implements View.OnClickListener {
  public final ProfileScreen profile;
  /**
   * The dialog is fixed for each instance, so a listener only ever closes the dialog it was
   * constructed with.
   */
  public final Dialog dialog;

  @Override
  public final void onClick(View v) {
    ProfileScreen profile = this.profile;
    Dialog dialog = this.dialog;
    // Nothing is caught here, so an exception from the click sound skips the dismiss and propagates.
    profile.soundManager.playButtonClick();
    AppDialogs.dismissDialog(dialog);
  }

  public ProfilePhotoDialogCloseClick(ProfileScreen instance, Dialog dialog) {
    this.profile = instance;
    this.dialog = dialog;
  }
}
