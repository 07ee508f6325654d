/*
 * Data binding for the playing layout: bindValues() walks the inflated view tree and stores each
 * view whose id is in viewIdMap at that map's slot. The private constructor casts each slot to the
 * type PlayerBoardBinding expects at that parameter position, tags the root with this binding and
 * schedules one rebind. The class binds no expressions, so executeBindings() only clears
 * dirtyFlags, and hasPendingBindings() reports true while any bit of it is set. Instances are
 * built through the public constructor, which produces the array before delegating.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welritia.twentyninecardgameoffline.R;

import utils.CircularImageView;

public class ActivityPlayingBinding extends PlayerBoardBinding {
    /**
     * Maps each view id to its slot in the 102-entry array from bindValues(). Slots run 1 to 101
     * with no gaps or repeats, and slot 0 has no id entry, so whatever mapBindings leaves there
     * becomes mainbgFrm.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set until the constructor assigns 0x1. Any nonzero value makes hasPendingBindings() return true.
     */
    public long dirtyFlags = -1;

    static {
        // A slot number here must match the objects[n] read for the intended parameter in the
        // private constructor; moving one without the other passes the wrong view or fails its
        // cast. For example main_frame is slot 27 and arrives as mainFrame through objects[27].
        viewIdMap.put(R.id.mainbgfrm, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.line1, 3);
        viewIdMap.put(R.id.winner_text, 4);
        viewIdMap.put(R.id.losser_text, 5);
        viewIdMap.put(R.id.title_bg, 6);
        viewIdMap.put(R.id.line2, 7);
        viewIdMap.put(R.id.line3, 8);
        viewIdMap.put(R.id.line4, 9);
        viewIdMap.put(R.id.line5, 10);
        viewIdMap.put(R.id.line6, 11);
        viewIdMap.put(R.id.line7, 12);
        viewIdMap.put(R.id.title_score, 13);
        viewIdMap.put(R.id.title_Bid, 14);
        viewIdMap.put(R.id.title_Hands, 15);
        viewIdMap.put(R.id.bottom_frame, 16);
        // exit (17) and continu (22) are the only slots cast to Button, as exitBoard and contExit;
        // the other slots are cast to ImageView, TextView, LinearLayout, FrameLayout or
        // CircularImageView.
        viewIdMap.put(R.id.exit, 17);
        viewIdMap.put(R.id.free_chip, 18);
        viewIdMap.put(R.id.video_win, 19);
        viewIdMap.put(R.id.video_txt, 20);
        viewIdMap.put(R.id.timer_text, 21);
        viewIdMap.put(R.id.continu, 22);
        viewIdMap.put(R.id.request_frame, 23);
        viewIdMap.put(R.id.request_text, 24);
        viewIdMap.put(R.id.close_request, 25);
        viewIdMap.put(R.id.accept_request, 26);
        viewIdMap.put(R.id.main_frame, 27);
        viewIdMap.put(R.id.winner_shadow1, 28);
        viewIdMap.put(R.id.user_linear1, 29);
        // The six user_image slots, 30, 35, 40, 44, 47 and 50, are cast to CircularImageView, so
        // the layout must use that class for those views.
        viewIdMap.put(R.id.user_image1, 30);
        viewIdMap.put(R.id.user_name1, 31);
        viewIdMap.put(R.id.winner_anim1, 32);
        viewIdMap.put(R.id.winner_shadow2, 33);
        viewIdMap.put(R.id.user_linear2, 34);
        viewIdMap.put(R.id.user_image2, 35);
        viewIdMap.put(R.id.user_name2, 36);
        viewIdMap.put(R.id.winner_anim2, 37);
        viewIdMap.put(R.id.winner_shadow3, 38);
        viewIdMap.put(R.id.user_linear3, 39);
        viewIdMap.put(R.id.user_image3, 40);
        viewIdMap.put(R.id.user_name3, 41);
        viewIdMap.put(R.id.winner_anim3, 42);
        viewIdMap.put(R.id.user_linear4, 43);
        viewIdMap.put(R.id.user_image4, 44);
        viewIdMap.put(R.id.user_name4, 45);
        viewIdMap.put(R.id.user_linear5, 46);
        viewIdMap.put(R.id.user_image5, 47);
        viewIdMap.put(R.id.user_name5, 48);
        viewIdMap.put(R.id.user_linear6, 49);
        viewIdMap.put(R.id.user_image6, 50);
        viewIdMap.put(R.id.user_name6, 51);
        viewIdMap.put(R.id.hm1, 52);
        viewIdMap.put(R.id.hm2, 53);
        viewIdMap.put(R.id.dot1, 54);
        viewIdMap.put(R.id.dot2, 55);
        viewIdMap.put(R.id.winner_hath_count, 56);
        viewIdMap.put(R.id.winner_mindi_count, 57);
        viewIdMap.put(R.id.hm3, 58);
        viewIdMap.put(R.id.hm4, 59);
        viewIdMap.put(R.id.dot3, 60);
        viewIdMap.put(R.id.dot4, 61);
        viewIdMap.put(R.id.losser_hath_count, 62);
        viewIdMap.put(R.id.losser_mindi_count, 63);
        viewIdMap.put(R.id.winner_linear, 64);
        // Each winner and loser card takes three consecutive slots for frame, card and counter,
        // for example winner_frame_2, winner_card_2 and winner_counter_2 at 68, 69 and 70.
        viewIdMap.put(R.id.winner_frame_1, 65);
        viewIdMap.put(R.id.winner_card_1, 66);
        viewIdMap.put(R.id.winner_counter_1, 67);
        viewIdMap.put(R.id.winner_frame_2, 68);
        viewIdMap.put(R.id.winner_card_2, 69);
        viewIdMap.put(R.id.winner_counter_2, 70);
        viewIdMap.put(R.id.winner_frame_3, 71);
        viewIdMap.put(R.id.winner_card_3, 72);
        viewIdMap.put(R.id.winner_counter_3, 73);
        viewIdMap.put(R.id.winner_frame_4, 74);
        viewIdMap.put(R.id.winner_card_4, 75);
        viewIdMap.put(R.id.winner_counter_4, 76);
        viewIdMap.put(R.id.losser_linear, 77);
        viewIdMap.put(R.id.losser_frame_1, 78);
        viewIdMap.put(R.id.losser_card_1, 79);
        viewIdMap.put(R.id.losser_counter_1, 80);
        viewIdMap.put(R.id.losser_frame_2, 81);
        viewIdMap.put(R.id.losser_card_2, 82);
        viewIdMap.put(R.id.losser_counter_2, 83);
        viewIdMap.put(R.id.losser_frame_3, 84);
        viewIdMap.put(R.id.losser_card_3, 85);
        viewIdMap.put(R.id.losser_counter_3, 86);
        viewIdMap.put(R.id.losser_frame_4, 87);
        viewIdMap.put(R.id.losser_card_4, 88);
        viewIdMap.put(R.id.losser_counter_4, 89);
        viewIdMap.put(R.id.line_break, 90);
        viewIdMap.put(R.id.tag_you1, 91);
        viewIdMap.put(R.id.tag_you2, 92);
        // tag_you5 holds slot 93, ahead of tag_you3 at 94; the constructor passes objects[94] as
        // tag3 and objects[93] as tag5, so each view still reaches the parameter with its own
        // number.
        viewIdMap.put(R.id.tag_you5, 93);
        viewIdMap.put(R.id.tag_you3, 94);
        viewIdMap.put(R.id.tag_you4, 95);
        viewIdMap.put(R.id.tag_you6, 96);
        viewIdMap.put(R.id.doublepay, 97);
        viewIdMap.put(R.id.cap1, 98);
        viewIdMap.put(R.id.cap2, 99);
        viewIdMap.put(R.id.cap3, 100);
        // The highest slot, 101, is why bindValues() allocates 102 entries; a larger slot added
        // here needs a larger array.
        viewIdMap.put(R.id.camera_icon, 101);
    }

    /**
     * Java requires the this(...) call to come first, so the view array is built by the static
     * bindValues() inside its argument list before the private constructor runs.
     */
    public ActivityPlayingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindValues(bindingComponent, root));
    }

    private ActivityPlayingBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Each slot is cast to the type declared at that parameter position, and 0 is the
        // localFieldCount, since no observable fields are bound. A view of another class at a slot
        // throws ClassCastException, and an empty slot passes null.
        super(bindingComponent, view, 0
                , (ImageView) objects[26]
                , (LinearLayout) objects[16]
                , (ImageView) objects[101]
                , (ImageView) objects[98]
                , (ImageView) objects[99]
                , (ImageView) objects[100]
                , (ImageView) objects[25]
                , (Button) objects[22]
                , (TextView) objects[54]
                , (TextView) objects[55]
                , (TextView) objects[60]
                , (TextView) objects[61]
                , (ImageView) objects[97]
                , (Button) objects[17]
                , (LinearLayout) objects[18]
                , (TextView) objects[52]
                , (TextView) objects[53]
                , (TextView) objects[58]
                , (TextView) objects[59]
                , (ImageView) objects[3]
                , (ImageView) objects[7]
                , (ImageView) objects[8]
                , (ImageView) objects[9]
                , (ImageView) objects[10]
                , (ImageView) objects[11]
                , (ImageView) objects[12]
                , (ImageView) objects[90]
                , (ImageView) objects[79]
                , (ImageView) objects[82]
                , (ImageView) objects[85]
                , (ImageView) objects[88]
                , (TextView) objects[80]
                , (TextView) objects[83]
                , (TextView) objects[86]
                , (TextView) objects[89]
                , (FrameLayout) objects[78]
                , (FrameLayout) objects[81]
                , (FrameLayout) objects[84]
                , (FrameLayout) objects[87]
                , (TextView) objects[62]
                , (LinearLayout) objects[77]
                , (TextView) objects[63]
                , (TextView) objects[5]
                , (FrameLayout) objects[27]
                , (FrameLayout) objects[0]
                , (FrameLayout) objects[1]
                , (LinearLayout) objects[23]
                , (TextView) objects[24]
                , (ImageView) objects[91]
                , (ImageView) objects[92]
                , (ImageView) objects[94]
                , (ImageView) objects[95]
                , (ImageView) objects[93]
                , (ImageView) objects[96]
                , (TextView) objects[21]
                , (TextView) objects[2]
                , (FrameLayout) objects[6]
                , (TextView) objects[14]
                , (TextView) objects[15]
                , (TextView) objects[13]
                , (CircularImageView) objects[30]
                , (CircularImageView) objects[35]
                , (CircularImageView) objects[40]
                , (CircularImageView) objects[44]
                , (CircularImageView) objects[47]
                , (CircularImageView) objects[50]
                , (LinearLayout) objects[29]
                , (LinearLayout) objects[34]
                , (LinearLayout) objects[39]
                , (LinearLayout) objects[43]
                , (LinearLayout) objects[46]
                , (LinearLayout) objects[49]
                , (TextView) objects[31]
                , (TextView) objects[36]
                , (TextView) objects[41]
                , (TextView) objects[45]
                , (TextView) objects[48]
                , (TextView) objects[51]
                , (TextView) objects[20]
                , (ImageView) objects[19]
                , (ImageView) objects[32]
                , (ImageView) objects[37]
                , (ImageView) objects[42]
                , (ImageView) objects[66]
                , (ImageView) objects[69]
                , (ImageView) objects[72]
                , (ImageView) objects[75]
                , (TextView) objects[67]
                , (TextView) objects[70]
                , (TextView) objects[73]
                , (TextView) objects[76]
                , (FrameLayout) objects[65]
                , (FrameLayout) objects[68]
                , (FrameLayout) objects[71]
                , (FrameLayout) objects[74]
                , (TextView) objects[56]
                , (LinearLayout) objects[64]
                , (TextView) objects[57]
                , (ImageView) objects[28]
                , (ImageView) objects[33]
                , (ImageView) objects[38]
                , (TextView) objects[4]);
        // Clears the tag of mainbgFrm, the view from slot 0.
        mainbgFrm.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where ViewDataBinding looks it
        // up when asked for the binding of that view.
        view.setTag(R.id.dataBinding, this);
        // Writes to dirtyFlags are guarded by this binding's monitor, as in executeBindings() and hasPendingBindings().
        synchronized (this) {
            // Exactly one bit is left pending when requestRebind() is called.
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings() through ViewDataBinding; until it runs, the 0x1 flag keeps
        // hasPendingBindings() true.
        requestRebind();
    }

    /**
     * Allocates one entry per slot, 0 through 101, and lets mapBindings fill it from root. The
     * true argument marks root as the layout's root view, and slots whose view is not found stay
     * null.
     */
    private static Object[] bindValues(DataBindingComponent bindingComponent, View root) {
        Object[] objects = new Object[102];
        ViewDataBinding.mapBindings(bindingComponent, root, objects, viewIdMap, true);
        return objects;
    }

    /**
     * No expressions are bound, so running the bindings only clears every pending bit under the
     * same monitor the other methods use; no view is touched.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set. For example, 0x1 stays set from construction until
            // executeBindings() runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only once every bit is clear, which executeBindings() brings about.
        return false;
    }
}
