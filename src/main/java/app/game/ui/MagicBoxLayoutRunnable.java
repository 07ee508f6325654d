/*
 * Setup step that runs after layout: it fills collector.particles with invisible coin images sized
 * from tvChipsBonus and wires the three buttons. It must run before any chip animation, since the
 * update and end listeners index into particles.
 */
package app.game.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welritia.twentyninecardgameoffline.MagicBoxCollector;
import com.welritia.twentyninecardgameoffline.R;

/**
 * Runs once the screen is laid out: adds the 15 hidden chip views that flyParticles moves, and
 * sends the close, collect and 2x taps to MagicBoxCollector.onClick.
 */
public final class MagicBoxLayoutRunnable implements Runnable {
    public final MagicBoxCollector collector;

    public MagicBoxLayoutRunnable(MagicBoxCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        // getHeight is 0 before layout, and in that case WRAP_CONTENT is used for both sides. A
        // 48-pixel label gives 48x48 chips.
        int size = collector.tvChipsBonus.getHeight() > 0 ? collector.tvChipsBonus.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < collector.particles.length; i++) {
            ImageView chip = new ImageView(collector);
            chip.setImageResource(R.drawable.coin_icon);
            chip.setVisibility(View.INVISIBLE);
            // Each chip is added after frmMainCollect's existing children, so the chips draw above
            // them.
            collector.frmMainCollect.addView(chip, new ViewGroup.LayoutParams(size, size));
            collector.particles[i] = chip;
        }
        // One lambda serves all three buttons and passes the tapped view to onClick.
        View.OnClickListener click = v -> collector.onClick(v);
        collector.close_btn_collect.setOnClickListener(click);
        collector.ivCollectBg.setOnClickListener(click);
        collector.btncollect2x.setOnClickListener(click);
    }
}
