/*
 * Adds no behaviour to TextView. Both constructors only pass through, and the two-argument one is
 * the one that inflation from an XML layout calls.
 */
package com.welritia.twentyninecardgameoffline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Dashboard label (share, rate us, more games, remove ads) drawn as a plain TextView.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
