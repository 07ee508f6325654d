/*
 * Builds count translate animations that share one movement, each lasting 500 ms, with start
 * delays 40 ms apart.
 */
package app.dialogs;

import android.view.animation.TranslateAnimation;

public class SlideAnimations {
    public TranslateAnimation[] animations;
    public int count = 0;
    public int startOffset = 400;

    public void initAnimations(float startX, float endX, float startY, float endY) {
        for (int i=0; i<count; i++) {
            animations[i] = new TranslateAnimation(0, endX-startX, 0, endY-startY);
            animations[i].setFillAfter(false);
            animations[i].setDuration(500);
            animations[i].setStartOffset(startOffset);
            // Offsets build up across calls. For example, count 3 starting from 400 gives 400, 440
            // and 480, and leaves 520.
            startOffset += 40;
        }
    }
}
