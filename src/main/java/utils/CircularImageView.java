/*
 * Paints the picture through a BitmapShader, so only a centred circle of it appears, scaled to
 * cover that circle. A ring is then stroked inside the same outer radius.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that shows its picture cut to a circle, with an optional ring around it. */
public class CircularImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth(), h = getHeight();
        // Nothing is drawn before layout or when there is no drawable.
        if (drawable == null || w == 0 || h == 0) {
            return;
        }
        Bitmap bitmap;
        // Non-bitmap drawables, and bitmap drawables without a bitmap, are rendered into a new
        // view-sized bitmap on every draw.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
            drawable.draw(c);
        }
        float size = Math.min(w, h);
        float radius = size / 2f;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The larger ratio makes the picture cover the square. A 200×100 bitmap in a 100×100 view
        // gets max(0.5, 1) = 1, so it stays 200 wide and 100 tall.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled picture. In that example, (100 − 200) / 2 = −50 shifts it left by
        // half the overflow, so its middle columns show.
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        // The picture's radius shrinks by the full border width. The ring is stroked on radius −
        // width/2 with that width, so it covers radius − width to radius exactly.
        canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth / 2f, borderPaint);
        }
    }
}
