/*
 * Startup screen. It seeds lookup data through the AppUtils insert calls, saves "SplashActivity"
 * as the previous screen, and sets the language to "en" when none is stored, then applies it.
 * After a 3000 ms delay it opens HomeActivity without a transition animation and finishes itself.
 */
package com.garronor.eyedropremainderlite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;

public class SplashActivity extends AppCompatActivity {
    PreferencesManager myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        myPref = new PreferencesManager(this);
        AppUtils.insertMedicationType(SplashActivity.this);
        AppUtils.insertEyePosition(SplashActivity.this);
        AppUtils.insertPrescriptionReason(SplashActivity.this);
        AppUtils.insertInstruction(SplashActivity.this);
        myPref.setStringValue("previousScreen", "SplashActivity");
        // An empty stored language counts as unset and becomes "en" before setLanguage runs, so
        // setLanguage always gets a saved code.
        if (myPref.getStringValue("lang").equals("")) {
            myPref.setStringValue("lang", "en");
        }
        AppUtils.setLanguage(SplashActivity.this, myPref.getStringValue("lang"));
        // The Handler is created on the main thread, so after 3000 ms the runnable runs there and
        // can start an activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent getIntent = new Intent(SplashActivity.this, HomeActivity.class);
                getIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(getIntent);
                // Finishing the splash keeps it off the back stack, so Back from HomeActivity does
                // not return to it.
                finish();
            }
        }, 3000);

    }

}
