/*
 * Stand-in for android.justified (com.uncopt:android.justified, JustifiedTextView), written for
 * this project. It has only what the app uses: inflation from layouts.
 */
package com.uncopt.android.widget.text.justify;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
