package app.dialogs;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Holds both dialog fonts so they can be loaded once and reused.
 */
public class FontHolder
{
    public Typeface poetsenFont;
    public Typeface robotoFont;
    // The table's name for its main font, the same face as poetsenFont.
    public Typeface mainFont;

    /**
     * Both fonts come from the given assets; a missing file fails here.
     */
    public FontHolder(final AssetManager assetManager) {
       poetsenFont = Typeface.createFromAsset(assetManager, "fonts/PoetsenOne-Regular.otf");
       robotoFont = Typeface.createFromAsset(assetManager, "fonts/Roboto-Black_74.ttf");
       mainFont = poetsenFont;
    }
}
