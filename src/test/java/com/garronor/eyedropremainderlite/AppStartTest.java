/*
 * Starts the app from its launcher and checks three things: it reaches the home screen, the four
 * lookup tables are filled, and the no-reminder message is shown. It then starts the app a second
 * time to check that seeding adds no duplicate rows. report prints the visible texts and draws the
 * window into a PNG; the native graphics mode makes that a real rendering.
 */
package com.garronor.eyedropremainderlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garronor.eyedropremainderlite.activity.HomeActivity;
import com.garronor.eyedropremainderlite.database.EyePositionModel;
import com.garronor.eyedropremainderlite.database.InstructionModel;
import com.garronor.eyedropremainderlite.database.MedicationTypeModel;
import com.garronor.eyedropremainderlite.database.PrescribedReasonModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: the launcher, past the splash delay, to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startReachesHomeWithSeededLookupsAndNoReminders() throws Exception {
        Activity home = AppRun.start();
        assertTrue(home instanceof HomeActivity);
        // One count per lookup table, in this order: medication types, eye positions, prescribed
        // reasons and instructions. Each must be above zero after the first start.
        int[] seeded = lookupCounts();
        assertTrue(seeded[0] > 0 && seeded[1] > 0 && seeded[2] > 0 && seeded[3] > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noReminderFoundTextView).getVisibility());
        report(home);

        // A second start must leave every count unchanged, so seeding does not insert rows that
        // already exist.
        AppRun.start();
        int[] again = lookupCounts();
        for (int i = 0; i < seeded.length; i++) {
            assertEquals(seeded[i], again[i]);
        }
    }

    private static int[] lookupCounts() {
        return new int[]{
                SQLite.select().from(MedicationTypeModel.class).queryList().size(),
                SQLite.select().from(EyePositionModel.class).queryList().size(),
                SQLite.select().from(PrescribedReasonModel.class).queryList().size(),
                SQLite.select().from(InstructionModel.class).queryList().size()};
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", showing:\n" + AppRun.texts(root));
        // The bitmap takes the decor view's laid-out size, which the 360 × 640 dp xhdpi qualifiers
        // set, and drawing into it gives real pixels only under the native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the PNG lands in target under the directory the tests run in.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }
}
