/*
 * Abstract binding base that takes every mapped view of the playing layout in one parameter list
 * and forwards the component, root and localFieldCount to ViewDataBinding. It keeps only twelve
 * FrameLayouts as public final fields; the other views are accepted and not kept.
 * ActivityPlayingBinding supplies the arguments, casting each from its own array slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import utils.CircularImageView;

public abstract class PlayerBoardBinding extends ViewDataBinding {
    /**
     * The loser and winner frames come from ActivityPlayingBinding slots 78, 81, 84, 87 and 65,
     * 68, 71, 74 respectively, numbered 1 to 4 in that order.
     */
    public final FrameLayout loserF1;
    public final FrameLayout loserF2;
    public final FrameLayout loserF3;
    public final FrameLayout loserF4;
    /**
     * mainFrame is slot 27 (main_frame), mainbgFrm is slot 0 with no id entry, mainbgFrm1 is slot
     * 1 (mainbgfrm) and titleBg is slot 6 (title_bg).
     */
    public final FrameLayout mainFrame;
    public final FrameLayout mainbgFrm;
    public final FrameLayout mainbgFrm1;
    public final FrameLayout titleBg;
    public final FrameLayout winnerF1;
    public final FrameLayout winnerF2;
    public final FrameLayout winnerF3;
    public final FrameLayout winnerF4;


    /**
     * The order of these parameters must match the casts in ActivityPlayingBinding one for one.
     * Many neighbours share a type, so swapping two of them still compiles and binds the wrong
     * view without error. Any argument can be null when its slot found no view.
     */
    public PlayerBoardBinding(Object bindingComponent, View root, int localFieldCount, ImageView accptRe,
                              LinearLayout bottomFrame, ImageView cameraIcon, ImageView cap1, ImageView cap2,
                              ImageView cap3, ImageView closeRe, Button contExit, TextView dot1, TextView dot2,
                              TextView dot3, TextView dot4, ImageView doubleImg, Button exitBoard,
                              LinearLayout freeChip, TextView hm1, TextView hm2, TextView hm3, TextView hm4,
                              ImageView line1, ImageView line2, ImageView line3, ImageView line4, ImageView line5,
                              ImageView line6, ImageView line7, ImageView lineBreak, ImageView loserCard1,
                              ImageView loserCard2, ImageView loserCard3, ImageView loserCard4,
                              TextView loserCounter1, TextView loserCounter2, TextView loserCounter3,
                              TextView loserCounter4, FrameLayout loserF1, FrameLayout loserF2, FrameLayout loserF3,
                              FrameLayout loserF4, TextView loserHath, LinearLayout loserLinear, TextView loserMindi,
                              TextView loserText, FrameLayout mainFrame, FrameLayout mainbgFrm,
                              FrameLayout mainbgFrm1, LinearLayout requestFrm, TextView requestTxt, ImageView tag1,
                              ImageView tag2, ImageView tag3, ImageView tag4, ImageView tag5, ImageView tag6,
                              TextView timerTv, TextView title, FrameLayout titleBg, TextView titleBid,
                              TextView titleHands, TextView titleScore, CircularImageView userImage1,
                              CircularImageView userImage2, CircularImageView userImage3,
                              CircularImageView userImage4, CircularImageView userImage5,
                              CircularImageView userImage6, LinearLayout userLinear1, LinearLayout userLinear2,
                              LinearLayout userLinear3, LinearLayout userLinear4, LinearLayout userLinear5,
                              LinearLayout userLinear6, TextView userName1, TextView userName2, TextView userName3,
                              TextView userName4, TextView userName5, TextView userName6, TextView videoTxt,
                              ImageView videoVdo, ImageView winner1, ImageView winner2, ImageView winner3,
                              ImageView winnerCard1, ImageView winnerCard2, ImageView winnerCard3,
                              ImageView winnerCard4, TextView winnerCounter1, TextView winnerCounter2,
                              TextView winnerCounter3, TextView winnerCounter4, FrameLayout winnerF1,
                              FrameLayout winnerF2, FrameLayout winnerF3, FrameLayout winnerF4, TextView winnerHath,
                              LinearLayout winnerLinear, TextView winnerMindi, ImageView winnerShadow1,
                              ImageView winnerShadow2, ImageView winnerShadow3, TextView winnerText) {
        // ViewDataBinding uses localFieldCount to size its tracking of observable fields; the only
        // caller shown passes 0.
        super(bindingComponent, root, localFieldCount);
        // The fields hold exactly the references passed, null included, and being final they never
        // change after construction.
        this.loserF1=loserF1;
        this.loserF2=loserF2;
        this.loserF3=loserF3;
        this.loserF4=loserF4;
        this.mainFrame=mainFrame;
        this.mainbgFrm=mainbgFrm;
        this.mainbgFrm1=mainbgFrm1;
        this.titleBg=titleBg;
        this.winnerF1=winnerF1;
        this.winnerF2=winnerF2;
        this.winnerF3=winnerF3;
        this.winnerF4=winnerF4;
    }
}
