/*
 * Closes the given dialog and opens the system image picker for the profile screen; the result
 * comes back to onActivityResult with request code 1.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.dialogs.AppDialogs;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

public final class ProfilePickImageClick implements View.OnClickListener {
    public final ProfileScreen profile;
    public final Dialog dialog;

    public ProfilePickImageClick(ProfileScreen profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ProfileScreen profile = this.profile;
        Dialog dialog = this.dialog;
        profile.getClass();
        try {
            profile.soundManager.playButtonClick();
            AppDialogs.dismissDialog(dialog);
            // ACTION_PICK on the external images URI lets the user choose a photo from the media
            // store; any failure, including no app that can handle it, is caught and printed.
            Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            profile.startActivityForResult(pickIntent, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
