/*
 * A plain TextView subclass whose only constructor is the two-argument one that layout inflation
 * calls with the XML attributes.
 */
package com.garronor.eyedropremainderlite.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used in the layouts. It keeps the system font; nothing in the app sets a custom one.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
