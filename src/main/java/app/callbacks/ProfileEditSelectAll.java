/*
 * Click handler for the profile name field: setSelection with a single index places the cursor
 * after the last character, so typing adds to the end of the name.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

public final class ProfileEditSelectAll implements View.OnClickListener {
    public final ProfileScreen profile;

    public ProfileEditSelectAll(ProfileScreen profile) {
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        EditText nameEdit = this.profile.nameEdit;
        nameEdit.setSelection(nameEdit.getText().length());
    }
}
