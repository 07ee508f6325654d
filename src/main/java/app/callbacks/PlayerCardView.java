/*
 * Builds a player's summary card entirely in code. A fixed-size root frame holds a top card area,
 * where a winner background, a circular avatar and a progress ring are stacked. Below it sits a
 * vertical column of name, score, bid and hand labels. All sizes come from AppDialogs.scaleX and
 * scaleY. The labels start with placeholder text, which callers replace through the public fields
 * set up here.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.R;

import app.dialogs.AppDialogs;
import utils.CircularImageView;

public class PlayerCardView {
    public FrameLayout root;
    public FrameLayout cardContainer;
    public ImageView winnerBg;
    public CircularImageView avatar;
    public ImageView progressRing;
    public TextView nameView;
    public TextView scoreView;
    public TextView bidView;
    public TextView handView;

    public PlayerCardView(Context context) {
        // The width is scaled with scaleY(250) and both heights with scaleX, so changing one of
        // these numbers resizes only that dimension.
        int cardWidth = AppDialogs.scaleY(250);
        int cardHeight = AppDialogs.scaleX(213);
        int containerHeight = AppDialogs.scaleX(410);
        // Both typefaces are read from assets each time a card is built; createFromAsset throws if
        // a font file is missing.
        AssetManager am = context.getAssets();
        Typeface poetsen = Typeface.createFromAsset(am, "fonts/PoetsenOne-Regular.otf");
        Typeface roboto = Typeface.createFromAsset(am, "fonts/Roboto-Black_74.ttf");

        this.root = new FrameLayout(context);
        // The root has the card's width but a taller height (410 against 213 scaled units); the
        // info column below the card area fills this extra height.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(cardWidth, containerHeight);
        this.root.setLayoutParams(rootParams);

        this.cardContainer = new FrameLayout(context);
        // Anchored top-center, so the picture area sits at the top of the root and the info column
        // can take the bottom.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.cardContainer.setLayoutParams(cardParams);
        this.root.addView(this.cardContainer);

        int bgHeight = AppDialogs.scaleX(213);
        // Keeps the winner image's 201:213 aspect ratio using integer math. For example, a scaled
        // height of 426 gives a width of 426*201/213 = 402.
        int bgWidth = bgHeight * 201 / 213;
        this.winnerBg = new ImageView(context);
        this.winnerBg.setBackgroundResource(R.drawable.winnerbg);
        FrameLayout.LayoutParams winnerParams = new FrameLayout.LayoutParams(bgWidth, bgHeight,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.winnerBg.setLayoutParams(winnerParams);
        // FrameLayout draws its children in the order they are added, so the background is drawn
        // first, then the avatar, with the ring on top.
        this.cardContainer.addView(this.winnerBg);

        int avatarSize = AppDialogs.scaleY(165);
        this.avatar = new CircularImageView(context);
        this.avatar.setImageResource(R.drawable.user_default);
        FrameLayout.LayoutParams avParams = new FrameLayout.LayoutParams(avatarSize, avatarSize,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // With center gravity, topMargin shifts the avatar 20 scaled units below the card's
        // center. The ring uses the same margin so the two stay concentric.
        avParams.topMargin = AppDialogs.scaleX(20);
        this.avatar.setLayoutParams(avParams);
        this.cardContainer.addView(this.avatar);

        // The ring is 170 against the avatar's 165, so it extends slightly past the avatar's edge.
        int ringSize = AppDialogs.scaleY(170);
        this.progressRing = new ImageView(context);
        this.progressRing.setImageResource(R.drawable.progress_outer_ring);
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(ringSize, ringSize,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ringParams.topMargin = AppDialogs.scaleX(20);
        this.progressRing.setLayoutParams(ringParams);
        this.cardContainer.addView(this.progressRing);

        // The info column is added to the root, not to cardContainer, and anchored bottom-center,
        // so it lies below the picture area.
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setLayoutParams(infoParams);
        this.root.addView(infoLayout);

        this.nameView = new TextView(context);
        // String.format("%s", x) yields x unchanged; "Alex", "Score", "Bid" and "Hand" are only
        // initial text.
        this.nameView.setText(String.format("%s", "Alex"));
        this.nameView.setTypeface(poetsen);
        this.nameView.setTextColor(context.getResources().getColor(R.color.white));
        // COMPLEX_UNIT_PX uses the scaled value as raw pixels, so neither density nor the user's
        // font scale enlarges it.
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppDialogs.scaleX(25));
        // A single line keeps a long name from wrapping down into the score row.
        this.nameView.setSingleLine();
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Bottom margins space the column at 18 after the name, 30 after score and bid, and 1
        // after hand.
        nameParams.bottomMargin = AppDialogs.scaleX(18);
        nameParams.gravity = (Gravity.CENTER);
        this.nameView.setGravity(Gravity.CENTER);
        this.nameView.setLayoutParams(nameParams);
        infoLayout.addView(this.nameView);

        this.scoreView = new TextView(context);
        this.scoreView.setText(String.format("%s", "Score"));
        this.scoreView.setTextColor(context.getResources().getColor(R.color.white_text));
        this.scoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppDialogs.scaleX(25));
        this.scoreView.setTypeface(poetsen);
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreParams.bottomMargin = AppDialogs.scaleX(30);
        scoreParams.gravity = (Gravity.CENTER);
        this.scoreView.setLayoutParams(scoreParams);
        infoLayout.addView(this.scoreView);

        this.bidView = new TextView(context);
        this.bidView.setText(String.format("%s", "Bid"));
        this.bidView.setTextColor(context.getResources().getColor(R.color.white_text));
        this.bidView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppDialogs.scaleX(25));
        this.bidView.setTypeface(poetsen);
        LinearLayout.LayoutParams bidParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bidParams.bottomMargin = AppDialogs.scaleX(30);
        bidParams.gravity = (Gravity.CENTER);
        this.bidView.setLayoutParams(bidParams);
        infoLayout.addView(this.bidView);

        this.handView = new TextView(context);
        this.handView.setText(String.format("%s", "Hand"));
        this.handView.setTypeface(poetsen);
        this.handView.setTextColor(context.getResources().getColor(R.color.white_text));
        this.handView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppDialogs.scaleX(25));
        LinearLayout.LayoutParams handParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        handParams.bottomMargin = AppDialogs.scaleX(1);
        handParams.gravity = (Gravity.CENTER);
        this.handView.setLayoutParams(handParams);
        infoLayout.addView(this.handView);
    }
}
