package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import app.dialogs.AppDialogs;

public final class TableTextAnimRunnable implements Runnable {
    public final PlayOnTable table;

    public TableTextAnimRunnable(PlayOnTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        PlayOnTable playTable = this.table;
        playTable.title.setVisibility(View.VISIBLE);
        AnimatorSet request = new AnimatorSet();
        Animator[] events = new Animator[2];
        // Slide the title down from above while fading it in
        ObjectAnimator slide = new ObjectAnimator();
        slide.setTarget(playTable.title);
        slide.setPropertyName("translationY");
        // The offset scales with screen height. A 1280 px tall screen starts the title 150 px
        // above its place, and a 1920 px screen starts it 225 px above.
        slide.setFloatValues(new float[]{-(AppDialogs.screenHeight * 150/1280), 0.0F});
        events[0] = slide;
        TextView textView = playTable.title;
        ObjectAnimator fade = new ObjectAnimator();
        fade.setTarget(textView);
        fade.setPropertyName("alpha");
        // Opacity reaches 0.65 halfway through the 1000 ms, then 1.
        fade.setFloatValues(new float[]{0.0F, 0.65F, 1.0F});
        events[1] = fade;
        // Play both animations together
        AnimatorSet.Builder chain = null;
        // events[0] must be non-null, because the chain is used without a check for every later
        // event.
        Animator first = events[0];
        if (first != null) {
            chain = request.play(first);
        }
        for (int i = 1; i < events.length; ++i) {
            // Each later event starts together with the first.
            chain.with(events[i]);
        }
        // The 1000 ms applies to both animations.
        request.setDuration(1000L);
        request.start();
        request.addListener(new TableAnimListener(playTable));
    }
}
