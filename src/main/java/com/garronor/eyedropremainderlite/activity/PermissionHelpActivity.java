/*
 * Shows a help screen that sends the user to this app's page in the system settings. onCreate
 * first reads the screen width and height saved in preferences. It then binds the views, sizes
 * them from those two numbers, and attaches click handling, in that order. setDynamicValues and
 * setOnclickListeners both use fields that initializeViews assigns, so it must run first. The
 * header's left icon becomes a back button, and the settings row opens the system
 * application-details page.
 */
package com.garronor.eyedropremainderlite.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class PermissionHelpActivity extends BaseActivity
        implements View.OnClickListener {
    PreferencesManager myPref;
    LinearLayout mainLayout, descriptionLayout;
    ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView;
    JustifiedTextView descriptionTextView;
    TextView settingsTextView;
    LinearLayout settingsLayout;
    RelativeLayout slideRelativeLayout;
    /**
     * Pixel dimensions read from preferences in onCreate; every size in setDynamicValues is a
     * fraction of one of them.
     */
    int width, height;
    ImageView settingsImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_help);
        myPref = new PreferencesManager(this);
        // Read before any layout work, because setDynamicValues turns these into pixel sizes.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        initializeViews();
        setDynamicValues();
        setOnclickListeners();
    }

    private void initializeViews() {
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        descriptionLayout = (LinearLayout) findViewById(R.id.descriptionLayout);
        descriptionTextView = (JustifiedTextView) findViewById(R.id.descriptionTextView);
        settingsLayout = (LinearLayout) findViewById(R.id.settingsLayout);
        settingsImageView = (ImageView) findViewById(R.id.settingsImageView);
        settingsTextView = (TextView) findViewById(R.id.settingsTextView);
        // The header's menu icon is reused as a back button; onClick sends its taps to
        // onBackPressed.
        slideMenuImageView.setImageDrawable(getResources().getDrawable(R.drawable.back_icon));
        slideCartImageView.setVisibility(View.GONE);
    }

    private void setDynamicValues() {
        int sideMargin_1 = width;
        // Each size is the screen dimension times a fixed ratio, truncated by the int cast. For a
        // 1080x1920 screen: menu icon 66, logo 359x129, header height 172, side margin 39, top
        // margin 213, settings icon 95.
        int slideMenuSize = (int) (width * 0.0617);
        int slideLogoWidth = (int) (width * 0.3333);
        int slideLogoHeight = (int) (height * 0.0672);
        int slideLayoutHeight = (int) (height * 0.0899);
        int sideMargin_10 = (int) (width * 0.037);
        int topMargin_30 = (int) (height * 0.1111);
        int sideMargin_30 = (int) (width * 0.037);
        int sideMargin_5 = width;
        int settingsImageSize = (int) (width * 0.0888);
        int topMargin_10 = (int) (height * 0.0148);

        // Each cast assumes the view's parent type in activity_permission_help; if the layout
        // nests a view differently, the cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        params.height = slideLayoutHeight;
        slideRelativeLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams menuParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        menuParams.width = slideMenuSize;
        menuParams.height = slideMenuSize;
        slideMenuImageView.setLayoutParams(menuParams);
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        logoParams.width = slideLogoWidth;
        logoParams.height = slideLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(logoParams);
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) descriptionLayout.getLayoutParams();
        // The description block gets equal side and top/bottom margins, for example 39 and 213 px
        // on a 1080x1920 screen.
        itemParams.setMargins(sideMargin_30, topMargin_30, sideMargin_30, topMargin_30);
        descriptionLayout.setLayoutParams(itemParams);
        LinearLayout.LayoutParams paddingParams = (LinearLayout.LayoutParams) descriptionTextView.getLayoutParams();
        // The text margins are uneven: double the side margin on the left and half on the right,
        // for example 78 and 19 at width 1080.
        paddingParams.setMargins(sideMargin_30 * 2, 0, sideMargin_30 / 2, 0);
        descriptionTextView.setLayoutParams(paddingParams);
        LinearLayout.LayoutParams itemParams3 = (LinearLayout.LayoutParams) settingsImageView.getLayoutParams();
        // The icon gets a full side margin on its left and half on its right, plus small vertical
        // margins, for example 39, 28, 19, 28 at 1080x1920.
        itemParams3.setMargins(sideMargin_10, topMargin_10, sideMargin_10 / 2, topMargin_10);
        itemParams3.width = settingsImageSize;
        itemParams3.height = settingsImageSize;
        settingsImageView.setLayoutParams(itemParams3);
        LinearLayout.LayoutParams paddingParams2 = (LinearLayout.LayoutParams) settingsTextView.getLayoutParams();
        paddingParams2.setMargins(0, 0, sideMargin_10, 0);
        settingsTextView.setLayoutParams(paddingParams2);
    }

    private void setOnclickListeners() {
        // Both the whole settings row and the back icon go to this activity's onClick, which tells
        // them apart by view id.
        settingsLayout.setOnClickListener(this);
        slideMenuImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settingsLayout:
                // The "package:" URI with this app's package name makes the system open this app's
                // details page, where its permissions can be changed.
                Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // NEW_TASK starts the settings page in its own task rather than on top of this
                // one.
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(settingsIntent, 168);
                // The help screen is finished right after the launch, so it does not stay on the
                // back stack.
                finish();
                break;
            case R.id.slideMenuImageView:
                onBackPressed();
                break;
        }
    }

}
