/*
 * Records the display size in preferences each time an activity is created, and hides the soft
 * keyboard when a tap ends outside the focused text field. The keyboard check runs after normal
 * dispatch, so child views receive each touch first.
 */
package com.garronor.eyedropremainderlite.base;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garronor.eyedropremainderlite.helper.PreferenceHelper;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;

public class BaseActivity extends FragmentActivity {

    protected PreferenceHelper prefHelper;
    PreferencesManager myPref;
    int width;
    int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myPref = new PreferencesManager(this);
        // Runs after myPref is created, since calculateScreenSize writes through it.
        calculateScreenSize();
    }

    private void calculateScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = getDisplaySize(display);
        int screenWidth = size.x;
        int screenHeight = size.y;
        myPref.setIntValue("ScreenWidth", screenWidth);
        myPref.setIntValue("ScreenHeight", screenHeight);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            // Display.getSize exists from API 13; on older runtimes the call throws
            // NoSuchMethodError and the deprecated getWidth and getHeight are used instead.
            display.getSize(point);
        } catch (NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is sampled before dispatch to see whether an EditText was being edited, then read
        // again afterwards because the touch itself may move focus.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the field's parent coordinates so it can be
            // compared with getLeft and getRight; e.g. rawX 50, left 20, on-screen x 120 gives 50
            // + 20 - 120 = -50, left of the field.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when a touch ends outside the focused field
            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
                    .getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return ret;
    }

}
