/*
 * Close button of the profile avatar dialog: it plays no click sound, unlike
 * ProfilePhotoDialogCloseClick, and reads avatarDialog from the profile at click time.
 */
package app.callbacks;

import android.view.View;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

/**
 * Closes the avatar dialog. avatarDialog must be non-null when this is clicked.
 */
public final class ProfileAvatarDialogCloseClick implements View.OnClickListener {
    public final ProfileScreen profile;

    public ProfileAvatarDialogCloseClick(ProfileScreen profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        this.profile.avatarDialog.dismiss();
    }
}
