/*
 * Exercises ProfileScreen opened the way the dashboard opens it: openFromDashboard builds a
 * DashBoard, drains what it started during setup, clicks the top menu button and builds
 * ProfileScreen from the resulting intent. The dashboard's controller is kept in a field so one
 * test can resume it later. Every click on the profile goes through click, which first moves the
 * clock past a second. Tests cover the stats shown, renaming and its validation, the photo source
 * dialog with and without storage permission, picking a built-in avatar, and the gallery and
 * camera routes, which use request codes 1 and 2 and end in the crop screen with code 3.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.AppDialogs;
import eu.janmuller.android.simplecropimage.CropImage;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    /**
     * Gives each test a fresh directory, removed afterwards, for the picked image file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so the avatar test can pause and resume the same DashBoard and check that its profile
     * image refreshed.
     */
    private ActivityController<DashBoard> dashboard;

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ProfileScreen drops clicks that come within a second of the last one.
    private static void click(View view) {
        // 1100 ms keeps each click outside the one-second window, even when clicks follow one
        // another in a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    private ProfileScreen openFromDashboard() {
        dashboard = Robolectric.buildActivity(DashBoard.class).setup();
        idle();
        DashBoard board = dashboard.get();
        // Pops everything DashBoard started during setup, so the next started activity is the one
        // the top menu button starts.
        while (shadowOf(board).getNextStartedActivity() != null) {
        }
        board.topMenuButton.performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        ProfileScreen profile = Robolectric.buildActivity(ProfileScreen.class, intent).setup().get();
        idle();
        return profile;
    }

    private static void openPhotoSourceDialog(ProfileScreen profile) {
        // Grants every permission ProfileScreen lists, so the source dialog opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(profile.permissions);
        click(profile.changeProfileButton);
        idle();
    }

    @Test
    public void showsNameChipsAndTheGamesStats() {
        // Seeds the stats before the screen opens: 5 played, 3 won, biggest win 4000 and 25000
        // chips.
        PreferenceManager.preferences.edit().putInt("GamePlayed", 5).putInt("GameWon", 3)
                .putInt("BiggestChipWon", 4000).putLong("CHIPS", 25000L).apply();
        ProfileScreen profile = openFromDashboard();
        assertEquals("Guest", profile.titleText.getText().toString());
        // The chips text goes through PreferenceManager.formatNumber, so the expected value is
        // formatted the same way.
        assertEquals(PreferenceManager.formatNumber("25000"), profile.chipsText.getText().toString());
        // The won count stands beside "Games Won", the lost count beside "Games Lost".
        assertEquals("3", profile.gamesPlayedValue.getText().toString());
        // 2 is 5 played minus 3 won.
        assertEquals("2", profile.gamesWonValue.getText().toString());
        assertEquals("4000", profile.bigWonValue.getText().toString());
    }

    @Test
    public void renamesWithTheToggleAndWithKeyboardDone() {
        ProfileScreen profile = openFromDashboard();
        click(profile.changeNameButton);
        assertEquals(View.VISIBLE, profile.nameEdit.getVisibility());
        // The second toggle click commits the name with leading and trailing spaces trimmed.
        profile.nameEdit.setText("  Ravi ");
        click(profile.changeNameButton);
        assertEquals("Ravi", profile.titleText.getText().toString());
        assertEquals("Ravi", PreferenceManager.getUserName());

        click(profile.changeNameButton);
        profile.nameEdit.setText("Mira");
        // Done on the keyboard commits the name the same way the toggle does and hides the editor.
        profile.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, profile.nameEdit.getVisibility());
        assertEquals("Mira", profile.titleText.getText().toString());
        assertEquals("Mira", PreferenceManager.getUserName());
    }

    @Test
    public void anEmptyNameIsRefused() {
        ProfileScreen profile = openFromDashboard();
        click(profile.changeNameButton);
        // Spaces only trim to an empty name, which is refused with an info dialog; the title stays
        // visible with the old name.
        profile.nameEdit.setText("   ");
        profile.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Please Enter valid Name",
                ((TextView) AppDialogs.infoDialog.findViewById(R.id.txt_message)).getText().toString());
        assertEquals("Guest", profile.titleText.getText().toString());
        assertEquals(View.VISIBLE, profile.titleText.getVisibility());

        // The toggle closes the editor and keeps the old name.
        click(profile.changeNameButton);
        profile.nameEdit.setText("");
        click(profile.changeNameButton);
        assertEquals("Guest", PreferenceManager.getUserName());
    }

    @Test
    public void storagePermissionsThatAndroid13DeniesDoNotHoldBackThePhotoSource() {
        ProfileScreen profile = openFromDashboard();
        // A fresh start: the normal permissions are granted, storage is denied without a prompt.
        ProfileScreen.permissionIndex = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK", "android.permission.VIBRATE");
        click(profile.changeProfileButton);
        idle();
        // No permission is requested, yet the source dialog shows with button5 visible.
        assertNull(shadowOf(profile).getLastRequestedPermission());
        Dialog source = ShadowDialog.getLatestDialog();
        assertTrue(source.isShowing());
        assertEquals(View.VISIBLE, source.findViewById(R.id.button5).getVisibility());
    }

    @Test
    public void aPickedAvatarIsSavedAndShownOnTheDashboard() {
        ProfileScreen profile = openFromDashboard();
        openPhotoSourceDialog(profile);
        Dialog source = ShadowDialog.getLatestDialog();
        // button5 closes the source dialog and opens avatarDialog.
        source.findViewById(R.id.button5).performClick();
        idle();
        assertFalse(source.isShowing());
        assertTrue(profile.avatarDialog.isShowing());

        RecyclerView grid = (RecyclerView) profile.avatarDialog.findViewById(R.id.avatr_recycler);
        // Measuring and laying out the grid at 800 by 800 makes it bind view holders, so there is
        // one at position 3 to click.
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST);
        grid.measure(spec, spec);
        grid.layout(0, 0, 800, 800);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Position 3 is the fourth avatar: index 3 is saved with drawable help_avatar4, and the
        // dialog closes.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();

        assertEquals(3, PreferenceManager.getAvatarIndex());
        assertEquals(R.drawable.help_avatar4, PreferenceManager.getAvatarImage());
        assertFalse(profile.avatarDialog.isShowing());
        assertEquals(R.drawable.help_avatar4, shadowOf(profile.userImage.getDrawable()).getCreatedFromResId());

        click(profile.closeButton);
        assertTrue(profile.isFinishing());
        // Pausing and resuming the dashboard makes it show the newly saved avatar in profileImage.
        dashboard.pause().resume();
        idle();
        assertEquals(R.drawable.help_avatar4,
                shadowOf(dashboard.get().profileImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGalleryPhotoGoesThroughTheCropAndBecomesTheProfilePicture() throws Exception {
        // A 300 by 200 red PNG is written to a temporary file, and the content resolver is told to
        // return its bytes for the content URI.
        File picked = folder.newFile("picked.png");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri content = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(content, new FileInputStream(picked));

        ProfileScreen profile = openFromDashboard();
        openPhotoSourceDialog(profile);
        // button3 starts an ACTION_PICK for a result with request code 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(1, gallery.requestCode);

        // A successful pick with the content URI makes the profile start CropImage with request
        // code 3.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(content));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.requestCode);

        // CropImage already sets RESULT_OK during setup; that code and its result intent are
        // handed back to the profile.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());

        String saved = PreferenceManager.getUserPicture();
        // The saved picture path is the profile's cropInputFile, and the shown bitmap is 256 px
        // wide, not the source's 300.
        assertEquals(profile.cropInputFile.getPath(), saved);
        assertEquals(256, ((BitmapDrawable) profile.userImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aCameraPhotoIsWrittenToTheCopyFileAndCropped() {
        ProfileScreen profile = openFromDashboard();
        openPhotoSourceDialog(profile);
        // button4 starts ACTION_IMAGE_CAPTURE with request code 2, its EXTRA_OUTPUT a URI from the
        // app's FileProvider authority.
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.welritia.twentyninecardgameoffline.fileprovider", output.getAuthority());

        // The camera result comes with no data intent; the crop is still started, given
        // galleryCopyFile's path as image-path1.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        assertEquals(profile.galleryCopyFile.getPath(), crop.intent.getStringExtra("image-path1"));
    }
}
