/*
 * A plain EditText subclass whose only constructor is the two-argument one that layout inflation
 * calls with the XML attributes.
 */
package com.garronor.eyedropremainderlite.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText used in the layouts. It keeps the system font; nothing in the app sets a custom one.
 */
public class CustomFontEditText extends EditText {

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
