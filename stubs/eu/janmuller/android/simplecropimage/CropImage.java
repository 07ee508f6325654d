// Stand-in for the simplecropimage library's crop screen: crops the source image without a UI.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

/**
 * Reads the image at extra "image-path1", cuts the largest centred rectangle with the ratio
 * "aspectX":"aspectY" (the whole image when either is missing), writes it as JPEG to extra
 * "image-path" and returns RESULT_OK with that path. With "scale" the crop is shrunk so its
 * longer side is at most MAX_SCALED_SIDE. An unreadable source or output returns RESULT_CANCELED.
 */
public class CropImage extends Activity {
    public static final int MAX_SCALED_SIDE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String source = intent.getStringExtra("image-path1");
        String output = intent.getStringExtra("image-path");
        Bitmap bitmap = source == null ? null : BitmapFactory.decodeFile(source);
        if (bitmap == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int aspectX = intent.getIntExtra("aspectX", 0);
        int aspectY = intent.getIntExtra("aspectY", 0);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, height * aspectX / aspectY);
            } else {
                height = Math.max(1, width * aspectY / aspectX);
            }
        }
        // The crop is always centred, where the library lets the user move and size the crop box.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        int longer = Math.max(width, height);
        if (intent.getBooleanExtra("scale", false) && longer > MAX_SCALED_SIDE) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, width * MAX_SCALED_SIDE / longer), Math.max(1, height * MAX_SCALED_SIDE / longer), true);
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", output));
        finish();
    }
}
