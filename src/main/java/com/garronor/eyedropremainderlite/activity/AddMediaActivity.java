/*
 * Lets the user take a photo or pick a gallery image, crop it, give it a title, and store it as an
 * attachment record. Every click goes through onClick. The camera and gallery start other
 * activities, whose results come back in onActivityResult; that method hands each image to the
 * cropper and swaps the chooser layout for a preview. The add button checks the title against the
 * attachment names already in the database. DownloadFileFromURL then copies the chosen Uri's bytes
 * into the image folder on a background thread and afterwards inserts a MyAttachmentModel pointing
 * at the copy. The fields attachmentUri, bitmapUpdate and title carry state between these steps,
 * and attachmentUri must be set by a result before add copies anything.
 */
package com.garronor.eyedropremainderlite.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.customView.CustomFontEditText;
import com.garronor.eyedropremainderlite.customView.CustomFontTextView;
import com.garronor.eyedropremainderlite.database.MyAttachmentModel;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.utils.AppUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One listener instance serves every clickable view, so onClick tells them apart only by view id.
 */
public class AddMediaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell camera and gallery results apart in onActivityResult; crop results
     * arrive under CropImage's own request code, so these two must not collide with it.
     */
    private static final int CAMERA_REQUEST = 0;
    private static final int SELECT_PICTURE = 1;
    /**
     * bitmap holds the raw image from the latest camera or picker result, while bitmapUpdate is
     * the image being previewed; onActivityResult uses whether bitmapUpdate is null to choose
     * between showing the preview and showing the chooser.
     */
    Bitmap bitmap = null;
    Bitmap bitmapUpdate = null;
    RelativeLayout slideRelativeLayout;
    LinearLayout optionLayout;
    ImageView slideMenuImageView;
    ImageView slideHeaderLogoImageView;
    ImageView slideCartImageView;
    ImageView cameraImageView;
    TextView cameraTextView;
    ImageView galleryImageView;
    TextView galleryTextView;
    ImageView previewImageView;
    CustomFontTextView addTextView;
    CustomFontTextView cancelTextView;
    Dialog progressDialog;
    Context context = AddMediaActivity.this;
    /**
     * Read from preferences and joined directly to a file name, as in imageFolderPath +
     * "Drops.jpg", so it must already end with a path separator for the file to land inside the
     * folder.
     */
    String imageFolderPath = "";
    String tagAddMedia = "tagAddMedia";
    String title = "";
    /**
     * Uri of the most recent camera, gallery or crop output; makeAddMediaRequest copies from it
     * and does nothing with the image while it is null.
     */
    Uri attachmentUri = null;
    CustomFontEditText titleEditText;
    LinearLayout imageChooserLayout;
    TextView imageChooserTitleTextView;
    LinearLayout cameraLayout;
    LinearLayout galleryLayout;
    LinearLayout imagePreviewLayout;
    PreferencesManager myPref;
    /**
     * Screen size read from preferences; every size set in setDynamicValues is a fixed fraction of
     * one of these two values.
     */
    int width, height;
    ProgressWheel progressWheel;
    /**
     * Kept as a field because the camera writes to this Uri (passed as EXTRA_OUTPUT) and returns
     * no image of its own, so onActivityResult reads the photo back from here.
     */
    private Uri mCapturePhotoUri;
    private String mCapturePhotoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media);
        progressDialog = AppUtils.showCustomDialog(context);
        myPref = new PreferencesManager(AddMediaActivity.this);
        // Screen size and folder path are loaded before the views are sized, because
        // setDynamicValues and the copy task depend on them.
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        imageFolderPath = myPref.getStringValue("ImageFolderPath");
        // Views must be looked up first; sizing and listener setup dereference the fields that
        // initializeViews fills.
        initializeViews();
        setDynamicValues();
        setOnClickListeners();
    }

    private void initializeViews() {
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        titleEditText = (CustomFontEditText) findViewById(R.id.titleEditText);
        imageChooserLayout = (LinearLayout) findViewById(R.id.imageChooserLayout);
        imageChooserTitleTextView = (TextView) findViewById(R.id.imageChooserTitleTextView);
        optionLayout = (LinearLayout) findViewById(R.id.optionLayout);
        cameraLayout = (LinearLayout) findViewById(R.id.cameraLayout);
        cameraImageView = (ImageView) findViewById(R.id.cameraImageView);
        cameraTextView = (TextView) findViewById(R.id.cameraTextView);
        galleryLayout = (LinearLayout) findViewById(R.id.galleryLayout);
        galleryImageView = (ImageView) findViewById(R.id.galleryImageView);
        galleryTextView = (TextView) findViewById(R.id.galleryTextView);
        imagePreviewLayout = (LinearLayout) findViewById(R.id.imagePreviewLayout);
        previewImageView = (ImageView) findViewById(R.id.previewImageView);
        cancelTextView = (CustomFontTextView) findViewById(R.id.cancelTextView);
        addTextView = (CustomFontTextView) findViewById(R.id.addTextView);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        // The header's menu icon becomes a back arrow, and onClick maps a tap on it to
        // onBackPressed.
        slideMenuImageView.setImageDrawable(getResources().getDrawable(R.drawable.back_icon));
        slideCartImageView.setVisibility(View.GONE);
    }

    private void setDynamicValues() {
        // The int cast truncates each result; on a 1080x1920 screen the header is
        // (int)(1920*0.0896)=172 px tall, the icons are (int)(1080*0.0617)=66 px and the margins
        // are (int)(1080*0.037)=39 px.
        int slideLinearHeight = (int) (height * 0.0896);
        int slideImageViewWidth = (int) (width * 0.0617);
        int slideImageViewMargin = (int) (width * 0.037);
        int slideLogoWidth = (int) (width * 0.3333);
        int slideLogoHeight = (int) (height * 0.0672);

        // For 1080x1920 this gives a 143 px top margin and 133 px side margins around the title
        // field.
        int titleEditTextTopBottomMargin = (int) (height * 0.0746);
        int titleEditTextSideMargins = (int) (width * 0.1235);
        int editTextPadding3 = (int) (width * 0.0075);

        int imageChooserTitleMarginTop = (int) (height * 0.0299);
        int optionLayoutMarginTop = (int) (height * 0.0299);
        int imageViewWidth = (int) (width * 0.0864);
        int descMarginTop = (int) (height * 0.0149);

        // The preview is square: on a 1080 px wide screen it is 733 by 733 px, since the same
        // value is used for width and height.
        int previewImageViewWidth = (int) (width * 0.679);
        int bottomButtonsMarginBottom = (int) (height * 0.0746);
        // Each bottom button is (int)(1080*0.4321)=466 px wide on a 1080 px screen, and
        // slideImageViewMargin supplies a 39 px gap on the inner side of each.
        int bottomButtonsWidth = (int) (width * 0.4321);
        int bottomButtonsHeight = (int) (height * 0.0746);

        // Each cast must match the type of the view's parent in the layout file; a mismatch throws
        // ClassCastException when the screen opens.
        RelativeLayout.LayoutParams titleEditTextParams = (RelativeLayout.LayoutParams) titleEditText.getLayoutParams();
        titleEditTextParams.setMargins(titleEditTextSideMargins, titleEditTextTopBottomMargin, titleEditTextSideMargins, 0);
        titleEditText.setLayoutParams(titleEditTextParams);
        titleEditText.setPadding(0, 0, 0, editTextPadding3);

        LinearLayout.LayoutParams imageChooserTitleTextViewParams = (LinearLayout.LayoutParams) imageChooserTitleTextView.getLayoutParams();
        imageChooserTitleTextViewParams.setMargins(0, imageChooserTitleMarginTop, 0, 0);
        imageChooserTitleTextView.setLayoutParams(imageChooserTitleTextViewParams);

        LinearLayout.LayoutParams optionLayoutParams = (LinearLayout.LayoutParams) optionLayout.getLayoutParams();
        optionLayoutParams.setMargins(0, optionLayoutMarginTop, 0, optionLayoutMarginTop);
        optionLayout.setLayoutParams(optionLayoutParams);

        LinearLayout.LayoutParams cameraImageViewParams = (LinearLayout.LayoutParams) cameraImageView.getLayoutParams();
        cameraImageViewParams.width = imageViewWidth;
        cameraImageViewParams.height = imageViewWidth;
        cameraImageView.setLayoutParams(cameraImageViewParams);

        LinearLayout.LayoutParams cameraTextViewParams = (LinearLayout.LayoutParams) cameraTextView.getLayoutParams();
        cameraTextViewParams.setMargins(0, descMarginTop, 0, 0);
        cameraTextView.setLayoutParams(cameraTextViewParams);

        LinearLayout.LayoutParams galleryImageViewParams = (LinearLayout.LayoutParams) galleryImageView.getLayoutParams();
        galleryImageViewParams.width = imageViewWidth;
        galleryImageViewParams.height = imageViewWidth;
        galleryImageView.setLayoutParams(galleryImageViewParams);

        LinearLayout.LayoutParams galleryTextViewParams = (LinearLayout.LayoutParams) galleryTextView.getLayoutParams();
        galleryTextViewParams.setMargins(0, descMarginTop, 0, 0);
        galleryTextView.setLayoutParams(galleryTextViewParams);

        LinearLayout.LayoutParams previewImageViewParams = (LinearLayout.LayoutParams) previewImageView.getLayoutParams();
        previewImageViewParams.width = previewImageViewWidth;
        previewImageViewParams.height = previewImageViewWidth;
        previewImageView.setLayoutParams(previewImageViewParams);

        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelTextView.getLayoutParams();
        cancelParams.setMargins(0, 0, slideImageViewMargin, bottomButtonsMarginBottom);
        cancelParams.width = bottomButtonsWidth;
        cancelParams.height = bottomButtonsHeight;
        cancelTextView.setLayoutParams(cancelParams);

        LinearLayout.LayoutParams addTextViewParams = (LinearLayout.LayoutParams) addTextView.getLayoutParams();
        addTextViewParams.setMargins(slideImageViewMargin, 0, 0, bottomButtonsMarginBottom);
        addTextViewParams.width = bottomButtonsWidth;
        addTextViewParams.height = bottomButtonsHeight;
        addTextView.setLayoutParams(addTextViewParams);

        LinearLayout.LayoutParams slideParams = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        slideParams.height = slideLinearHeight;
        slideRelativeLayout.setLayoutParams(slideParams);

        RelativeLayout.LayoutParams slideMenuParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        slideMenuParams.setMargins(slideImageViewMargin, 0, 0, 0);
        slideMenuParams.width = slideImageViewWidth;
        slideMenuParams.height = slideImageViewWidth;
        slideMenuImageView.setLayoutParams(slideMenuParams);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        logoParams.width = slideLogoWidth;
        logoParams.height = slideLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(logoParams);

        // The cart icon was hidden in initializeViews but is still sized here, so showing it later
        // needs no extra layout work.
        RelativeLayout.LayoutParams cartParams = (RelativeLayout.LayoutParams) slideCartImageView.getLayoutParams();
        cartParams.setMargins(0, 0, slideImageViewMargin, 0);
        cartParams.width = slideImageViewWidth;
        cartParams.height = slideImageViewWidth;
        slideCartImageView.setLayoutParams(cartParams);

        // (int)(1080*0.1538)=166 px square on a 1080 px wide screen.
        int progressWheelWidth = (int) (width * 0.1538);
        RelativeLayout.LayoutParams progressWheelParams = (RelativeLayout.LayoutParams) progressWheel.getLayoutParams();
        progressWheelParams.width = progressWheelWidth;
        progressWheelParams.height = progressWheelWidth;
        progressWheel.setLayoutParams(progressWheelParams);
    }

    private void setOnClickListeners() {
        // The header logo also gets this listener, but onClick has no case for its id, so a tap on
        // it falls through the switch without effect.
        slideMenuImageView.setOnClickListener(this);
        slideHeaderLogoImageView.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        addTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.slideMenuImageView:
                onBackPressed();
                break;

            case R.id.cameraLayout:
                // Runtime permissions exist only from API 23; below that the camera permission is
                // granted at install, so capture starts straight away. When the permission is
                // denied, a help screen opens instead of a system permission prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(AddMediaActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        startActivity(new Intent(context, PermissionHelpActivity.class));
                    } else {
                        takeCameraFunctionality();
                    }
                } else {
                    takeCameraFunctionality();
                }

                break;

            case R.id.galleryLayout:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteContactsPermission = ContextCompat.checkSelfPermission(AddMediaActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasReadContactsPermission = ContextCompat.checkSelfPermission(AddMediaActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The help screen opens only when read and write storage permissions are both
                    // denied; if either is granted, the picker opens.
                    if (hasWriteContactsPermission == PackageManager.PERMISSION_DENIED && hasReadContactsPermission == PackageManager.PERMISSION_DENIED) {
                        startActivity(new Intent(context, PermissionHelpActivity.class));
                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                        try {
                            startActivityForResult(Intent.createChooser(intent, "" + getResources().getString(R.string.select_picture)), SELECT_PICTURE);
                        } catch (ActivityNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    try {
                        startActivityForResult(Intent.createChooser(intent, "" + getResources().getString(R.string.select_picture)), SELECT_PICTURE);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            // Returns to the chooser and clears the title field.
            case R.id.cancelTextView:
                imageChooserLayout.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.GONE);
                imagePreviewLayout.setVisibility(View.GONE);
                titleEditText.setText("");
                break;

            case R.id.addTextView:
                makeAddMediaRequest();
                break;
        }
    }

    /**
     * resolveActivity guards against devices with no camera app, where startActivityForResult
     * would throw. If creating the file fails, photoFile stays null and no capture starts.
     * FileProvider turns the file into a content Uri the camera app can write to; the authority
     * string must match the provider declared for the app.
     */
    private void takeCameraFunctionality() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                mCapturePhotoUri = FileProvider.getUriForFile(
                        AddMediaActivity.this,
                        "com.garronor.eyedropremainderlite.fileprovider", photoFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturePhotoUri);
                startActivityForResult(captureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Validation runs in order: an empty trimmed title sets a field error, and a title equal to an
     * existing attachment name shows a toast. List.contains uses equals, so the match is exact and
     * case-sensitive: " Eye " trims to "Eye" and is rejected if "Eye" exists, while "eye" is
     * accepted.
     */
    private void makeAddMediaRequest() {
        title = titleEditText.getText().toString().trim();
        ArrayList<String> attchmentNames = new ArrayList<>();
        List<MyAttachmentModel> myAttachmentModel = SQLite.select().from(MyAttachmentModel.class).queryList();
        if (myAttachmentModel.size() > 0) {
            for (int i = 0; i < myAttachmentModel.size(); i++) {
                String attchmentName = myAttachmentModel.get(i).getName();
                if (attchmentName != null) {
                    attchmentNames.add(attchmentName);
                }
            }
        }
        if (title.length() == 0) {
            titleEditText.setError("" + getResources().getString(R.string.enter_title));
        } else if (attchmentNames.contains(title)) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.please_enter_different_attachment_name), Toast.LENGTH_SHORT).show();
        } else {
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.spin();
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
            // With no image chosen, nothing is copied or saved. Otherwise the target is
            // imageFolderPath + title + ".jpg". If that file already exists, it is only decoded
            // into bitmapUpdate and no copy task or database insert starts.
            if (attachmentUri != null && attachmentUri.toString().length() > 0) {
                String oldFileName = AppUtils.getFileName(attachmentUri.getPath());
                String imageName = title + ".jpg";
                File file = new File(imageFolderPath + imageName);
                if (file.exists()) {
                    bitmapUpdate = BitmapFactory.decodeFile(file.getAbsolutePath());
                } else {
                    // Copies the image into the app folder and saves the attachment when done
                    new DownloadFileFromURL(previewImageView, imageName).execute(attachmentUri.toString());
                }
            }
            progressWheel.stopSpinning();
            progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every result so that each branch decides visibility from this result alone. A
        // camera or gallery result other than RESULT_OK matches no branch and leaves the layouts
        // as they were.
        bitmapUpdate = null;
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {
                // The photo is read back from the Uri passed to the camera, because the camera
                // returns no image data when EXTRA_OUTPUT is set.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mCapturePhotoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                previewImageView.setImageBitmap(bitmap);
                bitmapUpdate = bitmap;
                attachmentUri = mCapturePhotoUri;
                // The uncropped photo is previewed right away while the cropper opens; its result
                // comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE and replaces attachmentUri.
                CropImage.activity(attachmentUri).setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
            if (bitmapUpdate != null) {
                imageChooserLayout.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.VISIBLE);
                imagePreviewLayout.setVisibility(View.VISIBLE);
            } else {
                imageChooserLayout.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.GONE);
                imagePreviewLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            // Some pickers return only a small bitmap in the "data" extra. That bitmap is written
            // to MediaStore through getImageUri so the cropper gets a Uri. Otherwise the picked
            // Uri is cropped directly, bitmapUpdate stays null, and the chooser remains visible
            // until the crop result arrives.
            if (data.hasExtra("data")) {
                bitmap = (Bitmap) data.getExtras().get("data");
                bitmapUpdate = bitmap;
                if (bitmapUpdate != null) {
                    attachmentUri = getImageUri(context, bitmapUpdate);
                    CropImage.activity(attachmentUri).setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
            } else {
                attachmentUri = data.getData();
                CropImage.activity(attachmentUri).setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
            if (bitmapUpdate != null) {
                imageChooserLayout.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.VISIBLE);
                imagePreviewLayout.setVisibility(View.VISIBLE);
            } else {
                imageChooserLayout.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.GONE);
                imagePreviewLayout.setVisibility(View.GONE);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // On success attachmentUri switches to the cropped output, so add copies the
                // cropped image, and the bitmap is decoded for the preview. On the cropper's error
                // code a toast is shown. On cancel attachmentUri keeps the pre-crop Uri,
                // bitmapUpdate stays null, and the chooser is shown again.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    attachmentUri = result.getUri();
                    if (attachmentUri != null) {
                        previewImageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), attachmentUri));
                        bitmapUpdate = (MediaStore.Images.Media.getBitmap(getContentResolver(), attachmentUri));
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(this, "" + getResources().getString(R.string.failed_to_load_image), Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmapUpdate != null) {
                imageChooserLayout.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.VISIBLE);
                imagePreviewLayout.setVisibility(View.VISIBLE);
            } else {
                imageChooserLayout.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.GONE);
                imagePreviewLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * MediaStore.Images.Media.insertImage saves the bitmap as a new gallery entry named after the
     * title string and returns that entry's Uri as text, which is parsed back into a Uri for the
     * cropper.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "" + getResources().getString(R.string.title), null);
        return Uri.parse(path);
    }

    @Override
    public void onBackPressed() {
        // While the wheel spins, back only hides it; a second press then leaves the screen.
        if (progressWheel.isSpinning()) {
            progressWheel.setVisibility(View.GONE);
            progressWheel.stopSpinning();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * createTempFile adds random characters between prefix and suffix, so two captures within the
     * same second still get distinct names. The directory is the app's own external pictures
     * folder. If getExternalFilesDir returns null, createTempFile falls back to the system temp
     * directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCapturePhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Inner, non-static task, so it can use the activity's progressWheel and title. title is read
     * in onPostExecute, when the copy is done, not when the task is created.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * The initializer and the constructor both take the path from imageFolderPath, so the file
         * is written to the folder that was current when the task was created.
         */
        String dFilePath = imageFolderPath;
        String dFileName = "";
        ImageView dImageView;

        public DownloadFileFromURL(ImageView imageView, String fileName) {
            dImageView = imageView;
            dFilePath = imageFolderPath;
            dFileName = fileName;
        }

        /**
         * Before starting background thread
         * Show the progress wheel
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.spin();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Copies the bytes behind the Uri given as the first argument into dFilePath +
            // dFileName; the returned value is always null and unused.
            int count;
            try {
                // The content resolver opens both file Uris, such as cropper output, and content
                // Uris, such as a camera or gallery image whose crop was cancelled.
                AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(Uri.parse(f_url[0]), "r");
                // getting file length
                long lenghtOfFile = afd.getLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(afd.createInputStream());
                // Output stream to write file
                OutputStream output = new FileOutputStream(dFilePath + dFileName);
                byte data[] = new byte[1024];
                long total = 0;
                // Reads 1024-byte chunks until read returns -1. For a 3000-byte source, reads of
                // 1024, 1024 and 952 bytes publish 34, 68 and 100 percent. getLength may be
                // AssetFileDescriptor.UNKNOWN_LENGTH, which only affects these progress numbers.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure here, such as an unreadable Uri or a full disk, is only logged;
                // onPostExecute still runs afterwards.
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        /**
         * After completing background task
         * Save the attachment and hide the progress wheel
         */
        @Override
        protected void onPostExecute(String file_url) {
            // The existence check guards only the preview decode; the record below is built and
            // inserted either way.
            File file = new File(dFilePath + dFileName);
            if (file.exists()) {
                Bitmap bitmapImage = BitmapFactory.decodeFile(file.getAbsolutePath());
                dImageView.setImageBitmap(bitmapImage);
            }
            // The image is stored as a content Uri string. The file must lie under a path
            // configured for this FileProvider authority, or getUriForFile throws
            // IllegalArgumentException.
            String imageUrl = FileProvider.getUriForFile(AddMediaActivity.this,
                    "com.garronor.eyedropremainderlite.fileprovider",
                    file).toString();
            // The pattern dd-MM-yyyy gives a two-digit day, a two-digit month and a four-digit
            // year joined by hyphens.
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            MyAttachmentModel myAttachmentModel = new MyAttachmentModel();
            myAttachmentModel.setName(title);
            myAttachmentModel.setImage(imageUrl);
            myAttachmentModel.setDate(date);
            myAttachmentModel.setId("");
            myAttachmentModel.insert();
            progressWheel.setVisibility(View.GONE);
            progressWheel.stopSpinning();
            // The wheel has just been stopped, so onBackPressed takes its else branch and closes
            // the screen.
            onBackPressed();
        }
    }

}
