/*
 * Drives the attachment feature end to end under Robolectric. Each test reaches the attachment
 * list from the launcher through the drawer and opens the add screen. It then plays the outside
 * camera, gallery and cropper by answering the intents the app starts with results built here.
 * Pictures are drawn here as one-colour 64x48 bitmaps, so saved copies, list thumbnails and the
 * viewer dialog can be checked by width and by one sampled pixel. The list's ActivityController is
 * kept in a field: every add pauses the list, and saveAndReturn resumes it before the list's rows
 * are read. The database table and the files behind the provider are then checked directly.
 */
package com.garronor.eyedropremainderlite.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.garronor.eyedropremainderlite.AppRun;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.AddMediaActivity;
import com.garronor.eyedropremainderlite.activity.MyAttachmentActivity;
import com.garronor.eyedropremainderlite.activity.PermissionHelpActivity;
import com.garronor.eyedropremainderlite.database.MyAttachmentModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** My attachments, from the launcher through the drawer, on pictures made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttachmentTest {

    /**
     * Prefix that every Uri handed out through the app's FileProvider must carry. Both the
     * camera's output Uri and the saved copy's Uri are checked against it.
     */
    private static final String PROVIDER = "content://com.garronor.eyedropremainderlite.fileprovider/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openList. openAddMedia pauses it and saveAndReturn resumes it, so list(),
     * addViaGallery and saveAndReturn need openList to have run earlier in the same test.
     */
    private ActivityController<? extends Activity> listController;

    /**
     * Dates are compared with today's, so the clock reads midday. Each test is a new app process:
     * FileProvider keeps its roots in a static cache, built for the previous test's folders.
     */
    @Before
    public void middayAndFreshFileProviderRoots() throws Exception {
        AppRun.middayClock();
        // sCache is a private static field of the support library's FileProvider, reached by
        // reflection. If the field is renamed, getDeclaredField throws NoSuchFieldException and
        // every test fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void addFromCameraThroughCropperSavesTitledCopyAndRow() throws Exception {
        Activity add = openAddMedia(openList());
        setTitle(add, "Eye scan");
        // Writes a red picture to the Uri the app asked the camera to fill, then runs the cropper
        // the app starts once the camera result arrives.
        takePhoto(add, Color.RED);
        crop(add);
        // After a crop the chooser area is swapped for the preview area.
        assertEquals(View.VISIBLE, add.findViewById(R.id.imagePreviewLayout).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.imageChooserLayout).getVisibility());
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank stand-in bitmap, so only its presence is checked.
        assertNotNull(shown(add.findViewById(R.id.previewImageView)));

        saveAndReturn(add);
        List<MyAttachmentModel> rows = SQLite.select().from(MyAttachmentModel.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("Eye scan", rows.get(0).getName());
        // The row's date is today's date in dd-MM-yyyy form, the same pattern the list rows show.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), rows.get(0).getDate());
        Uri copy = Uri.parse(rows.get(0).getImage());
        assertTrue(copy.toString().startsWith(PROVIDER));
        // The copy is named after the title plus ".jpg", so "Eye scan" gives "Eye scan.jpg", and
        // it is a real file in folder().
        assertEquals("Eye scan.jpg", copy.getLastPathSegment());
        assertTrue(new File(folder(), "Eye scan.jpg").isFile());
        Bitmap saved;
        try (InputStream in = app.getContentResolver().openInputStream(copy)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // A width of 64 matches the drawn 64x48 picture, so the stored copy was neither scaled nor
        // trimmed in width.
        assertEquals(64, saved.getWidth());
        // (32, 24) is the centre of the 64x48 picture. near allows for JPEG rounding of the red.
        assertTrue(near(saved.getPixel(32, 24), Color.RED));
        // The new row is the list's first and shows the title as its first text.
        assertTrue(rowTexts(list()).startsWith("Eye scan\n"));
    }

    /** Back on the crop screen leaves the camera's content Uri, which Add still copies. */
    @Test
    public void cameraPhotoWhoseCropIsCancelledIsSavedUncropped() throws Exception {
        Activity add = openAddMedia(openList());
        setTitle(add, "Lens");
        takePhoto(add, Color.GREEN);
        // Answers the crop request with RESULT_CANCELED and no data, without running the cropper
        // at all.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        saveAndReturn(add);
        // (5, 5) is sampled well inside the picture. It still reads green, because the uncropped
        // camera file was what got copied.
        assertTrue(near(BitmapFactory.decodeFile(new File(folder(), "Lens.jpg").getPath()).getPixel(5, 5), Color.GREEN));
    }

    @Test
    public void galleryPickAndTitleRules() throws Exception {
        Activity list = openList();
        // Stores "Drops" (blue) first, so the second add below meets a taken name.
        addViaGallery("Drops", Color.BLUE);
        Activity add = openAddMedia(list);
        pickFromGallery(add, Color.GREEN);
        // With no title, Add sets an error on the title field instead of saving.
        AppRun.click(add, R.id.addTextView);
        assertEquals(app.getString(R.string.enter_title), ((EditText) add.findViewById(R.id.titleEditText)).getError().toString());
        // Padded with spaces, " Drops " is still refused as the same name as "Drops", so the name
        // is compared without the surrounding spaces.
        setTitle(add, " Drops ");
        AppRun.click(add, R.id.addTextView);
        assertEquals(app.getString(R.string.please_enter_different_attachment_name), ShadowToast.getTextOfLatestToast());
        // A refused add keeps the screen open, so saveAndReturn must not be used on it.
        assertFalse(add.isFinishing());
        List<MyAttachmentModel> rows = SQLite.select().from(MyAttachmentModel.class).queryList();
        assertEquals(1, rows.size());
        // The file under the taken name is still blue, so the refused green pick overwrote
        // nothing.
        assertTrue(near(BitmapFactory.decodeFile(new File(folder(), "Drops.jpg").getPath()).getPixel(5, 5), Color.BLUE));
    }

    @Test
    public void deniedCameraOrStorageOpensPermissionHelpWhichOpensSettings() {
        // No permission is granted in this test. The camera is installed so the capture intent has
        // an activity to go to, which leaves the missing permission as the only thing the screen
        // reacts to.
        installCamera();
        Activity add = openAddMedia(openList());
        AppRun.click(add, R.id.cameraLayout);
        // getNextStartedActivity consumes the intent, so the gallery click below is checked on its
        // own.
        assertEquals(PermissionHelpActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        AppRun.click(add, R.id.galleryLayout);
        Activity help = AppRun.next(add);
        assertTrue(help instanceof PermissionHelpActivity);
        // Null here shows the gallery click started only the one help screen that AppRun.next
        // took.
        assertNull(shadowOf(add).getNextStartedActivity());

        AppRun.click(help, R.id.settingsLayout);
        Intent settings = shadowOf(help).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page, addressed as "package:"
        // followed by the package name.
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        // The help screen finishes itself once it has sent the user to settings.
        assertTrue(help.isFinishing());
    }

    @Test
    public void listShowsThumbnailNameAndDateOrTheEmptyText() throws Exception {
        MyAttachmentActivity list = (MyAttachmentActivity) openList();
        // Before any add, only the empty-state text is shown.
        assertEquals(View.VISIBLE, list.noAttachmentTextView.getVisibility());
        assertEquals(View.GONE, list.attachmentListView.getVisibility());
        addViaGallery("Left eye", Color.RED);
        addViaGallery("Right eye", Color.BLUE);
        assertEquals(View.GONE, list.noAttachmentTextView.getVisibility());
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Rows come in the order added, each giving its name and then today's date.
        assertEquals("Left eye\n" + today + "\nRight eye\n" + today + "\n", rowTexts(list));
        // Child 1 is "Right eye", so its thumbnail must be the blue 64-pixel-wide picture.
        Bitmap thumbnail = shown(list.attachmentListView.getChildAt(1).findViewById(R.id.reportImageView));
        assertEquals(64, thumbnail.getWidth());
        assertTrue(near(thumbnail.getPixel(5, 5), Color.BLUE));
    }

    @Test
    public void tappingARowShowsThePictureUntilClosed() throws Exception {
        MyAttachmentActivity list = (MyAttachmentActivity) openList();
        addViaGallery("Fundus", Color.GREEN);
        // Tapping a row opens a dialog with the full picture.
        list.attachmentListView.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Bitmap shownPicture = shown(dialog.findViewById(R.id.attachmentImageView));
        assertEquals(64, shownPicture.getWidth());
        assertTrue(near(shownPicture.getPixel(5, 5), Color.GREEN));
        // The close text dismisses the dialog.
        dialog.findViewById(R.id.closeTextView).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteIconAsksThenRemovesTheRowFromTableAndList() throws Exception {
        MyAttachmentActivity list = (MyAttachmentActivity) openList();
        addViaGallery("Old", Color.RED);
        addViaGallery("New", Color.BLUE);
        // Child 0 is "Old". Its delete icon only shows the confirm overlay and deletes nothing
        // yet.
        list.attachmentListView.getChildAt(0).findViewById(R.id.reportDeleteImageView).performClick();
        assertEquals(View.VISIBLE, list.confirmDeleteFrameLayout.getVisibility());
        // Cancel hides the overlay and leaves both rows in the table.
        AppRun.click(list, R.id.cancelDeleteTextView);
        assertEquals(View.GONE, list.confirmDeleteFrameLayout.getVisibility());
        assertEquals(2, SQLite.select().from(MyAttachmentModel.class).queryList().size());

        // The same icon again, this time confirmed. Only "Old" is removed, from the table and from
        // the list.
        list.attachmentListView.getChildAt(0).findViewById(R.id.reportDeleteImageView).performClick();
        AppRun.click(list, R.id.deleteTextView);
        assertEquals(View.GONE, list.confirmDeleteFrameLayout.getVisibility());
        List<MyAttachmentModel> rows = SQLite.select().from(MyAttachmentModel.class).queryList();
        assertEquals(1, rows.size());
        assertEquals("New", rows.get(0).getName());
        assertEquals("New\n" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + "\n", rowTexts(list));
    }

    /** The list's add button → AddMediaActivity. */
    private Activity openAddMedia(Activity list) {
        AppRun.click(list, R.id.addMediaLayout);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Pauses the list as Android would when the add screen covers it. saveAndReturn resumes it
        // later.
        listController.pause();
        // Built from the intent the list actually started, so any extras the list put on it reach
        // the add screen.
        Activity add = Robolectric.buildActivity(AddMediaActivity.class, intent).setup().get();
        // Runs work the add screen posted while starting, before the test touches its views.
        ShadowLooper.idleMainLooper();
        return add;
    }

    /** Launcher → home → drawer "My attachments" → the list. */
    private Activity openList() {
        Activity home = AppRun.start();
        // The drawer's My attachments entry. The assertion below makes sure the click led to the
        // attachment list.
        AppRun.click(home, R.id.slideMyAttachmentLayout);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyAttachmentActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the list through create, start and resume. The controller is kept so the
        // list can be paused and resumed later.
        listController = Robolectric.buildActivity(MyAttachmentActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return listController.get();
    }

    private MyAttachmentActivity list() {
        return (MyAttachmentActivity) listController.get();
    }

    /** Adds an attachment through the app's screens: a picture from the gallery, cropped, titled, added. */
    private void addViaGallery(String title, int color) throws Exception {
        Activity add = openAddMedia(list());
        setTitle(add, title);
        pickFromGallery(add, color);
        saveAndReturn(add);
    }

    /** Plays the gallery: hands back the Uri of a picture made here, then runs the cropper the app starts. */
    private void pickFromGallery(Activity add, int color) throws Exception {
        // Storage permissions are granted first; without them the gallery click opens the
        // permission help screen instead (see the denied-permission test).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.click(add, R.id.galleryLayout);
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        // The app starts a wrapper intent whose EXTRA_INTENT holds the real ACTION_GET_CONTENT
        // request for images.
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File file = File.createTempFile("gallery", ".png", app.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour the app copies is exactly the one drawn.
            picture(color, 64, 48).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is tied to the wrapper intent, since that is the one the app started for a
        // result.
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        // A gallery pick is followed by the cropper, which the app starts on its own.
        crop(add);
    }

    /** Plays the camera: writes a picture where the app asked for it and hands back RESULT_OK. */
    private void takePhoto(Activity add, int color) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Without an activity that handles ACTION_IMAGE_CAPTURE, the camera click would have
        // nowhere to send the capture intent.
        installCamera();
        AppRun.click(add, R.id.cameraLayout);
        Intent capture = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app supplies its own output Uri through EXTRA_OUTPUT and expects the camera to write
        // there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith(PROVIDER));
        // Written through the content resolver, as an outside camera app would, using JPEG at
        // quality 90.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            picture(color, 64, 48).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The provider Uri maps to exactly one file in the app's external Pictures folder, and
        // that file carries the Uri's last path segment as its name.
        File[] photos = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        assertEquals(output.getLastPathSegment(), photos[0].getName());
        // An empty data intent is returned, because the picture already sits at EXTRA_OUTPUT.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
    }

    private static void setTitle(Activity add, String title) {
        ((EditText) add.findViewById(R.id.titleEditText)).setText(title);
    }

    /** Opens the cropper with the intent the app started, as Android would, and hands its result back. */
    private static void crop(Activity add) {
        // The cropper's class is read from the component of the intent the app started, so the
        // real cropper activity runs.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(
                classOf(request.intent), request.intent).setup().get();
        // The cropper finishes during setup. Its result code and data are then what a real
        // hand-back would carry.
        assertTrue(cropper.isFinishing());
        shadowOf(add).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Clicks Add, lets the copy run on its background thread, and brings the list back to the front. */
    private void saveAndReturn(Activity add) throws InterruptedException {
        AppRun.click(add, R.id.addTextView);
        // The copy runs off the main thread, so this polls every 20 ms for up to 10 s. Each pass
        // idles the main looper so results posted back get to run.
        long deadline = System.currentTimeMillis() + 10000;
        while (!add.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails with this message if the add screen never finished within the deadline.
        assertTrue("AddMediaActivity did not return", add.isFinishing());
        // Resumes the paused list so it comes back to the front before the tests read its rows.
        listController.resume();
        ShadowLooper.idleMainLooper();
    }

    private void installCamera() {
        // A made-up camera component, registered with an ACTION_IMAGE_CAPTURE filter in the
        // DEFAULT category. It is added only if absent, so calling this twice in one test does no
        // harm.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        } catch (Exception e) {
            // addIntentFilterForActivity throws a checked exception; wrapping it in AssertionError
            // fails the test with the cause attached.
            throw new AssertionError(e);
        }
    }

    /** The attachments folder the home screen made. */
    private static File folder() {
        // Built on the external storage root, where the tests find the saved copies by name.
        return new File(Environment.getExternalStorageDirectory(), "Sathyan Lite");
    }

    private static Bitmap picture(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    /** Equal colours, give or take JPEG rounding. */
    private static boolean near(int actual, int expected) {
        // Each channel may differ by at most 15. For example, a JPEG red of (250, 3, 0) passes
        // against (255, 0, 0), while (230, 0, 0) fails.
        return Math.abs(Color.red(actual) - Color.red(expected)) < 16
                && Math.abs(Color.green(actual) - Color.green(expected)) < 16
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 16;
    }

    private static Bitmap shown(View view) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private static String rowTexts(MyAttachmentActivity list) {
        ListView listView = list.attachmentListView;
        StringBuilder out = new StringBuilder();
        // Only the rows the ListView has laid out are children. At this screen size every row
        // these tests add is laid out.
        for (int i = 0; i < listView.getChildCount(); i++) {
            out.append(AppRun.texts(listView.getChildAt(i)));
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class named by the intent's component. An unknown name fails the test
            // through AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
