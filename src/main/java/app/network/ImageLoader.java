/*
 * Holds a least-recently-used bitmap cache whose limit and per-entry sizes are both counted in
 * kilobytes, so the two must always use the same unit.
 */
package app.network;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The process's image loader with its in-memory bitmap cache (an eighth of the heap, in KB).
 */
public class ImageLoader {

    /**
     * For a 256 MB heap this is 268435456 / 1024 / 8 = 32768 KB.
     */
    public static final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    public static ImageLoader instance;

    public final BitmapCache cache;

    public ImageLoader(BitmapCache cache) {
        this.cache = cache;
    }

    public static class BitmapCache extends LruCache<String, Bitmap> {

        public BitmapCache(int maxSizeKb) {
            super(maxSizeKb);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount() / 1024;
        }
    }
}
