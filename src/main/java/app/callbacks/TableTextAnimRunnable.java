package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.PlayOnTable;

import app.anim.AdEvent;
import app.anim.AdRequest2;
import app.anim.PropertyAnimator;
import app.dialogs.AppDialogs;

public final class TableTextAnimRunnable implements Runnable {
    public final PlayOnTable table;

    public TableTextAnimRunnable(PlayOnTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        PlayOnTable playTable = this.table;
        playTable.titleView.setVisibility(View.VISIBLE);
        AdRequest2 request = new AdRequest2();
        AdEvent[] events = new AdEvent[2];
        // Slide the title down from above while fading it in
        PropertyAnimator slide = new PropertyAnimator(playTable.titleView, "translationY");
        // The offset scales with screen height. A 1280 px tall screen starts the title 150 px
        // above its place, and a 1920 px screen starts it 225 px above.
        slide.setFloatValues(new float[]{-(AppDialogs.screenHeight * 150/1280), 0.0F});
        events[0] = slide;
        TextView textView = playTable.titleView;
        PropertyAnimator fade = new PropertyAnimator(textView, "alpha");
        // Opacity reaches 0.65 halfway through the 1000 ms, then 1.
        fade.setFloatValues(new float[]{0.0F, 0.65F, 1.0F});
        events[1] = fade;
        request.needsSort = true;
        // Play both animations together
        AdRequest2.Chain chain = null;
        // events[0] must be non-null, because chain.event is read without a check for every later
        // event.
        AdEvent first = events[0];
        if (first != null) {
            request.needsSort = true;
            chain = request.new Chain(first);
        }
        for (int i = 1; i < events.length; ++i) {
            AdEvent next = events[i];
            AdRequest2.Node node = request.nodeMap.get(next);
            if (node == null) {
                node = new AdRequest2.Node(next);
                request.nodeMap.put(next, node);
                request.nodeList.add(node);
            }
            // A zero delay on the first event makes each later event start together with it.
            node.addDependency(new AdRequest2.Delay(chain.event, 0));
        }
        // The 1000 ms applies to both animations.
        request.setDuration(1000L);
        request.start();
        request.addListener(new TableAnimListener(playTable));
    }
}
