/*
 * Runs once per process start and hands DBFlow the hand-written database definition, so every
 * model query afterwards finds its tables registered.
 */
package com.garronor.eyedropremainderlite;

import android.app.Application;

import com.garronor.eyedropremainderlite.database.AppDatabase_Database;
import com.raizlabs.android.dbflow.config.FlowManager;

public class ReminderApplication extends Application {

    /**
     * Sets up the database before any screen, receiver or service of this process can query it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(new AppDatabase_Database(this));
    }
}
