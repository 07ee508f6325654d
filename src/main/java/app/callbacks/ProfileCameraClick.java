/*
 * Camera option of the profile photo dialog. It plays the click, closes the dialog, and starts the
 * device camera with a FileProvider content URI for profile.galleryCopyFile as the output. The
 * captured picture comes back to the profile screen's activity result under request code 2.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.dialogs.AppDialogs;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

public final class ProfileCameraClick implements View.OnClickListener {
    public final ProfileScreen profile;
    public final Dialog dialog;

    public ProfileCameraClick(ProfileScreen profile, Dialog dialog) {
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ProfileScreen profile = this.profile;
        // Every step sits in one try, so any failure is printed and the click does nothing
        // further. Examples are getUriForFile rejecting a file outside the provider's paths, or no
        // app handling the capture intent.
        try {
            profile.soundManager.playButtonClick();
            AppDialogs.dismissDialog(dialog);
            // The camera writes straight into galleryCopyFile, which request code 2 then crops.
            Uri output = FileProvider.getUriForFile(profile, profile.getPackageName() + ".fileprovider", profile.galleryCopyFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // The write grant lets whichever camera app handles the intent write into the content
            // URI.
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            profile.startActivityForResult(captureIntent, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
