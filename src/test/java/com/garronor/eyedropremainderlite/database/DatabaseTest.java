/*
 * Exercises the DBFlow model tables the app's screens use, straight through the query builder with
 * no UI. It covers inserts, filtered, ordered and distinct selects, deletes, and save acting as an
 * update or an upsert. Each test starts from an empty database. The upgrade test writes a
 * version-8 file before anything opens the database, so its first query runs the migration. Models
 * are filled through setters and checked by reading them back with fresh queries.
 */
package com.garronor.eyedropremainderlite.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The database as the app opens it: ReminderApplication (from the manifest) initialises it before
 * each test, and the file is opened on the first query.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Inserts one pending dose with completed status "0". insert() assigns the auto-increment
     * uniqueId, which is greater than zero afterwards.
     */
    private static PrescriptionModel insertDose(String name, String date, String time, int timeFormat) {
        PrescriptionModel model = new PrescriptionModel();
        model.setMedicine_name(name);
        model.setStart_date(date);
        model.setTime(time);
        model.setTime_format(timeFormat);
        model.setCompleted_status("0");
        model.insert();
        return model;
    }

    @Test
    public void prescriptionQueriesUsedByTheScreens() {
        PrescriptionModel first = insertDose("Drops A", "01-05-2024", "08:00", 2);
        insertDose("Drops A", "01-05-2024", "20:00", 0);
        insertDose("Drops B", "02-05-2024", "12:00", 1);
        assertTrue(first.getUniqueId() > 0);

        // Both Drops A doses on the first day are still pending, so two rows match; the Drops B
        // dose falls on another day.
        List<PrescriptionModel> due = SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.start_date.is("01-05-2024"))
                .and(PrescriptionModel_Table.completed_status.is("0")).queryList();
        assertEquals(2, due.size());
        // The 08:00 dose was inserted first and comes back first.
        assertEquals("08:00", due.get(0).getTime());

        PrescriptionModel single = SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.uniqueId.eq(first.getUniqueId())).querySingle();
        assertEquals("Drops A", single.getMedicine_name());
        // time_format reads back as an Integer, so it is compared with Integer.valueOf(2).
        assertEquals(Integer.valueOf(2), single.getTime_format());
        // An id with no row gives null from querySingle, not an exception.
        assertNull(SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.uniqueId.eq(9999)).querySingle());

        List<Integer> formats = new ArrayList<>();
        // true asks for ascending order, so the formats inserted as 2, 0, 1 come back as 0, 1, 2.
        for (PrescriptionModel model : SQLite.select().from(PrescriptionModel.class)
                .orderBy(PrescriptionModel_Table.time_format, true).queryList()) {
            formats.add(model.getTime_format());
        }
        assertEquals(Arrays.asList(0, 1, 2), formats);

        // Selects only medicine_name, made distinct. The three rows collapse to two models, each
        // with just the name filled.
        List<PrescriptionModel> names = SQLite.select(PrescriptionModel_Table.medicine_name).distinct()
                .from(PrescriptionModel.class).queryList();
        assertEquals(2, names.size());
        assertEquals("Drops A", names.get(0).getMedicine_name());
        assertEquals("Drops B", names.get(1).getMedicine_name());

        // Both conditions must hold, so only Drops A's 20:00 dose is removed and its 08:00 dose
        // stays.
        new Delete().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.medicine_name.is("Drops A"))
                .and(PrescriptionModel_Table.time.is("20:00")).query();
        assertEquals(1, SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.medicine_name.is("Drops A")).queryList().size());
        // Removes the last Drops A row, leaving only Drops B in the table.
        new Delete().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.medicine_name.eq("Drops A")).query();
        assertEquals(1, SQLite.select().from(PrescriptionModel.class).queryList().size());
    }

    @Test
    public void saveUpdatesLoadedRowsAndUpsertsSeededRows() {
        // A row loaded back from the table carries its uniqueId, so save() below changes that row
        // instead of adding a second one.
        PrescriptionModel inserted = insertDose("Drops A", "01-05-2024", "08:00", 0);
        PrescriptionModel loaded = SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.uniqueId.is(inserted.getUniqueId()))
                .and(PrescriptionModel_Table.start_date.is("01-05-2024")).queryList().get(0);
        loaded.setCompleted_status("1");
        loaded.setTakenTime("08:05");
        loaded.save();
        List<PrescriptionModel> all = SQLite.select().from(PrescriptionModel.class).queryList();
        assertEquals(1, all.size());
        assertEquals("1", all.get(0).getCompleted_status());
        assertEquals("08:05", all.get(0).getTakenTime());

        // Seeded out of order: rows still come back in _id (rowid) order, and saving the same _id
        // again replaces the row instead of adding one.
        for (long id : new long[] {2, 1, 2}) {
            EyePositionModel position = new EyePositionModel();
            position.set_id(id);
            position.setPosition_en("Eye " + id);
            position.save();
        }
        List<EyePositionModel> positions = SQLite.select().from(EyePositionModel.class).queryList();
        // The repeated _id 2 replaced its row, so only two rows remain.
        assertEquals(2, positions.size());
        assertEquals(1, positions.get(0).get_id());
        assertEquals("Eye 2", positions.get(1).getPosition_en());
    }

    @Test
    public void attachmentQueriesUsedByTheScreens() {
        MyAttachmentModel attachment = new MyAttachmentModel();
        // Sets an empty-string id, while the second model below is inserted with nothing set at
        // all.
        attachment.setId("");
        attachment.setName("scan");
        attachment.setImage("scan.jpg");
        attachment.insert();
        new MyAttachmentModel().insert();
        DeleteAttachmentModel deleted = new DeleteAttachmentModel();
        deleted.setFileId("7");
        deleted.setTitle("old");
        deleted.insert();

        // Both inserts add a row, including the one with every column null.
        assertEquals(2, SQLite.select().from(MyAttachmentModel.class).queryList().size());
        // isNull matches only the blank model's row, so the "scan" row survives.
        new Delete().from(MyAttachmentModel.class).where(MyAttachmentModel_Table.name.isNull()).query();
        assertEquals("scan.jpg", SQLite.select().from(MyAttachmentModel.class).queryList().get(0).getImage());
        new Delete().from(MyAttachmentModel.class).where(MyAttachmentModel_Table.name.eq("scan")).query();
        assertEquals(0, SQLite.select().from(MyAttachmentModel.class).queryList().size());
        // Deleting from MyAttachmentModel leaves the DeleteAttachmentModel table as it was.
        assertEquals(1, SQLite.select().from(DeleteAttachmentModel.class)
                .where(DeleteAttachmentModel_Table.title.eq("old")).queryList().size());
    }

    @Test
    public void upgradeFromVersion8AddsMigration1Columns() {
        // A version-8 file whose PrescriptionModel lacks the nine columns Migration1 adds.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(AppDatabase.NAME + ".db");
        // The databases folder may not exist yet in a fresh test application, so it is made before
        // the file is opened.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version-8 shape of the table, written by hand.
        old.execSQL("CREATE TABLE `PrescriptionModel`(`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "`prescription_name` TEXT,`medicine_name` TEXT,`medicine_type` TEXT,`otherreason` TEXT,"
                + "`description` TEXT,`start_date` TEXT,`end_date` TEXT,`time` TEXT,`time_format` INTEGER,"
                + "`completed_status` TEXT,`current_update` TEXT)");
        old.execSQL("INSERT INTO `PrescriptionModel`(`medicine_name`,`start_date`,`completed_status`)"
                + " VALUES ('Drops A','01-05-2024','0')");
        // Stamping version 8 makes the app's helper see an older file and run its migrations when
        // it first opens it.
        old.setVersion(8);
        old.close();

        // The application's database is still unopened, so this first query upgrades the file.
        PrescriptionModel model = SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.start_date.is("01-05-2024"))
                .and(PrescriptionModel_Table.completed_status.is("0")).queryList().get(0);
        assertEquals("Drops A", model.getMedicine_name());
        // doctorName and snoozeDate are among the columns the migration adds. Saving and then
        // reading doctorName back would fail if they were still missing.
        model.setDoctorName("Dr. X");
        model.setSnoozeDate("01-05-2024");
        model.save();
        assertEquals("Dr. X", SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.uniqueId.eq(model.getUniqueId())).querySingle().getDoctorName());
        // The EyePositionModel table can be queried after the upgrade and holds no rows.
        assertEquals(0, SQLite.select().from(EyePositionModel.class).queryList().size());
    }
}
