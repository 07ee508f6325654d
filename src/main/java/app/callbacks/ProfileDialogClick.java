package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

import app.dialogs.AppDialogs;

// Dismisses the current dialog, then shows the avatar dialog.
public final class ProfileDialogClick implements View.OnClickListener {
  public final ProfileScreen profile;
  public final Dialog dialog;

  @Override
  public final void onClick(View view) {
    ProfileScreen profile = this.profile;
    Dialog dialog = this.dialog;
    // Any exception is printed and swallowed. If the click sound throws, neither the dismiss nor the
    // avatar dialog happens.
    try {
      profile.soundManager.playButtonClick();
      AppDialogs.dismissDialog(dialog);
      profile.showAvatarDialog();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ProfileDialogClick(ProfileScreen instance, Dialog dialog) {
    this.profile = instance;
    this.dialog = dialog;
  }
}
