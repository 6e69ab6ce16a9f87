/*
 * Lists attachment entries (name, date and image) for MyAttachmentActivity. When an entry has no
 * id, its image is read from a local JPEG in the folder stored under "ImageFolderPath". Otherwise
 * it is loaded from its URL through SimpleImageLoader. Tapping a row opens a dialog with a larger
 * copy of the image. Tapping the delete icon shows the activity's confirmation overlay; confirming
 * records the title and id in DeleteAttachmentModel, deletes the MyAttachmentModel rows with that
 * name, and reloads every attachment from the database into the adapter. All row sizes are
 * computed once in calculateSize from the width and height passed in.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.activity.MyAttachmentActivity;
import com.garronor.eyedropremainderlite.database.DeleteAttachmentModel;
import com.garronor.eyedropremainderlite.database.DeleteAttachmentModel_Table;
import com.garronor.eyedropremainderlite.database.MyAttachmentModel;
import com.garronor.eyedropremainderlite.database.MyAttachmentModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.helper.SimpleImageLoader;
import com.garronor.eyedropremainderlite.obj.MyAttachmentObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAttachmentAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Current rows; replaced by updateList after each confirmed delete, which also changes
     * getCount.
     */
    private ArrayList<MyAttachmentObj> data;
    /**
     * Rebuilt from the database each time a delete is confirmed.
     */
    ArrayList<MyAttachmentObj> dataList = new ArrayList<MyAttachmentObj>();
    /**
     * Shared empty list, handed to updateList when the attachment table has no rows left.
     */
    ArrayList<MyAttachmentObj> emptyList = new ArrayList<MyAttachmentObj>();
    int width = 0;
    int height = 0;
    private LayoutInflater inflater = null;
    /**
     * Built on the application context rather than the activity.
     */
    SimpleImageLoader simpleImageLoader;
    PreferencesManager myPref;

    //-----calculate size of all ui objects----
    int reportImageHeight = 0;
    /**
     * Pixel sizes filled by calculateSize and reused for every row, so they are not recomputed per
     * bind.
     */
    int reportImageWidth = 0;
    int reportImageLeftRightSpace = 0;
    int reportImageTopBottomSpace = 0;
    int reportDateTopSpace = 0;
    int reportDeleteIconHeight = 0;
    int reportDeleteIconWidth = 0;
    int reportDeleteIconRightSpace = 0;

    /**
     * Overlay and list views copied from the host in getView, and only when the host is
     * MyAttachmentActivity. The delete handlers use the overlay views, so this adapter expects
     * that activity as its host.
     */
    public TextView confirmDeleteTitleTextView, confirmDeleteDescriptionTextView;
    public LinearLayout confirmDeleteButtonLayout;
    public TextView cancelDeleteTextView, deleteTextView;
    public FrameLayout confirmDeleteFrameLayout;
    public RelativeLayout confirmDeleteRelativeLayout;
    public ProgressWheel progressWheel;
    public ListView attachmentListView;
    public TextView noAttachmentTextView;

    /**
     * calculateSize must run after width and height are assigned, which is why it is the last
     * step.
     */
    public MyAttachmentAdapter(Activity activity, ArrayList<MyAttachmentObj> data, int width, int height, PreferencesManager myPref) {
        this.activity = activity;
        this.data = data;
        this.height = height;
        this.width = width;
        this.myPref = myPref;
        simpleImageLoader = new SimpleImageLoader(this.activity.getApplicationContext());
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //--------------Padding,margin and image details-----------------------
        calculateSize();
    }

    /**
     * Example with width 1080 and height 1920: image side margin (int) 26.676 = 26, top and bottom
     * margin 28, image side (int) 213.3 = 213. The date top margin is (int) 14.4 = 14, the delete
     * icon side (int) 53.352 = 53, and the icon's right margin (int) 66.636 = 66.
     */
    private void calculateSize() {
        //----report image-----
        reportImageLeftRightSpace = (int) (width * 0.0247);
        reportImageTopBottomSpace = (int) (height * 0.0149);
        reportImageWidth = (int) (width * 0.1975);
        // The thumbnail is square, so its height copies its width.
        reportImageHeight = reportImageWidth;

        //----report name & date-----
        reportDateTopSpace = (int) (height * 0.0075);

        //----report delete icon-----
        reportDeleteIconWidth = (int) (width * 0.0494);
        // The delete icon is square as well.
        reportDeleteIconHeight = reportDeleteIconWidth;
        reportDeleteIconRightSpace = (int) (width * 0.0617);
    }

    @Override
    public int getCount() {
        // One row per entry in the current list.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so each bind builds a
        // fresh ViewHolder that is never stored as a tag.
        View vi = inflater.inflate(R.layout.my_attachment_list_row, null);

        final ViewHolder holder = new ViewHolder();
        holder.reportRelativeLayout = (RelativeLayout) vi.findViewById(R.id.reportRelativeLayout);
        holder.reportImageView = (ImageView) vi.findViewById(R.id.reportImageView);
        holder.reportDetailsLayout = (LinearLayout) vi.findViewById(R.id.reportDetailsLayout);
        holder.reportNameTextView = (TextView) vi.findViewById(R.id.reportNameTextView);
        holder.reportDateTextView = (TextView) vi.findViewById(R.id.reportDateTextView);
        holder.reportDeleteImageView = (ImageView) vi.findViewById(R.id.reportDeleteImageView);

        // The host's views are fetched again on every bind.
        if (activity instanceof MyAttachmentActivity) {
            confirmDeleteFrameLayout = ((MyAttachmentActivity) activity).confirmDeleteFrameLayout;
            confirmDeleteRelativeLayout = ((MyAttachmentActivity) activity).confirmDeleteRelativeLayout;
            confirmDeleteTitleTextView = ((MyAttachmentActivity) activity).confirmDeleteTitleTextView;
            confirmDeleteDescriptionTextView = ((MyAttachmentActivity) activity).confirmDeleteDescriptionTextView;
            confirmDeleteButtonLayout = ((MyAttachmentActivity) activity).confirmDeleteButtonLayout;
            cancelDeleteTextView = ((MyAttachmentActivity) activity).cancelDeleteTextView;
            deleteTextView = ((MyAttachmentActivity) activity).deleteTextView;
            progressWheel = ((MyAttachmentActivity) activity).progressWheel;
            attachmentListView = ((MyAttachmentActivity) activity).attachmentListView;
            noAttachmentTextView = ((MyAttachmentActivity) activity).noAttachmentTextView;
        }

        //------assign report image size------
        RelativeLayout.LayoutParams attachmentImgLayoutParams = (RelativeLayout.LayoutParams) holder.reportImageView.getLayoutParams();
        // Applies the precomputed sizes; the date view sits in a LinearLayout, so it takes
        // LinearLayout params.
        attachmentImgLayoutParams.setMargins(reportImageLeftRightSpace, reportImageTopBottomSpace, reportImageLeftRightSpace, reportImageTopBottomSpace);
        attachmentImgLayoutParams.width = reportImageWidth;
        attachmentImgLayoutParams.height = reportImageHeight;
        holder.reportImageView.setLayoutParams(attachmentImgLayoutParams);

        LinearLayout.LayoutParams attachmentDateParams = (LinearLayout.LayoutParams) holder.reportDateTextView.getLayoutParams();
        attachmentDateParams.setMargins(0, reportDateTopSpace, 0, 0);
        holder.reportDateTextView.setLayoutParams(attachmentDateParams);

        //------assign report delete icon size------
        RelativeLayout.LayoutParams reportDeleteRightLayoutParams = (RelativeLayout.LayoutParams) holder.reportDeleteImageView.getLayoutParams();
        // The delete icon keeps only a right margin.
        reportDeleteRightLayoutParams.setMargins(0, 0, reportDeleteIconRightSpace, 0);
        reportDeleteRightLayoutParams.width = reportDeleteIconWidth;
        reportDeleteRightLayoutParams.height = reportDeleteIconHeight;
        holder.reportDeleteImageView.setLayoutParams(reportDeleteRightLayoutParams);

        // A null entry returns a row with sizes set but no text, image or click handlers.
        MyAttachmentObj _items = data.get(position);

        if (_items != null) {

            final String attachmentKey = _items.getName();
            final String attachmentDate = _items.getDate();
            final String attachmentImageUrl = _items.getImage();
            final String attachmentFileId = _items.getId();

            holder.reportNameTextView.setText(attachmentKey);
            holder.reportDateTextView.setText(attachmentDate);

            // The stored prefix is joined directly to the name and ".jpg". For example, prefix
            // "/pics/" and name "scan" give "/pics/scan.jpg", so the prefix must end with a path
            // separator.
            final String dFilePath = myPref.getStringValue("ImageFolderPath");

            //------if file id not added then load image from SDCard----
            if (attachmentFileId == null || attachmentFileId.length() == 0) {

                // With no id, the thumbnail comes from the local file named after the attachment.
                File imgFile = new File(dFilePath + attachmentKey + ".jpg");

                // If the file is missing, the image view keeps the layout's default content.
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    holder.reportImageView.setImageBitmap(null);
                    holder.reportImageView.setImageBitmap(myBitmap);
                }
            } else {
                //------if file id added then load image from URL----
                if (attachmentImageUrl != null && attachmentImageUrl.length() > 0)
                    simpleImageLoader.DisplayImage(attachmentImageUrl, holder.reportImageView);
            }

            // The position travels in the tag, and the delete handler looks up the entry through
            // it.
            holder.reportDeleteImageView.setTag(position);

            // Tapping anywhere on the row opens a dialog showing the same image at a larger size.
            vi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.attachment_dialog);

                    ImageView attachmentImageView = (ImageView) dialog.findViewById(R.id.attachmentImageView);

                    TextView closeTextView = (TextView) dialog.findViewById(R.id.closeTextView);

                    //--------padding of photo zoom view------
                    int attachmentImgHeight = (int) (height * 0.6667);
                    // With height 1920, the dialog image is (int) 1280.06 = 1280 px tall and
                    // smallPadding is (int) 25.536 = 25 px, used for margins and for the close
                    // button's padding.
                    int smallPadding = (int) (height * 0.0133);

                    RelativeLayout.LayoutParams attachmentPhotoParams = (RelativeLayout.LayoutParams) attachmentImageView.getLayoutParams();
                    attachmentPhotoParams.height = attachmentImgHeight;
                    attachmentPhotoParams.setMargins(0, smallPadding, 0, 0);
                    attachmentImageView.setLayoutParams(attachmentPhotoParams);

                    RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeTextView.getLayoutParams();
                    closeParams.setMargins(0, smallPadding, 0, smallPadding);
                    closeTextView.setLayoutParams(closeParams);
                    closeTextView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);

                    //------if file id not added then load image from SDCard----
                    if (attachmentFileId == null || attachmentFileId.length() == 0) {

                        // Uses the same id rule and file path as the thumbnail, so the dialog
                        // shows the same source as the row.
                        File imgFile = new File(dFilePath + attachmentKey + ".jpg");

                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            attachmentImageView.setImageBitmap(null);
                            attachmentImageView.setImageBitmap(myBitmap);
                        }
                    } else {
                        //------if file id added then load image from URL----
                        if (attachmentImageUrl != null && attachmentImageUrl.length() > 0)
                            simpleImageLoader.DisplayImage(attachmentImageUrl, attachmentImageView);
                    }

                    closeTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The window background must be set before show() for the custom dialog look.
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(R.drawable.customdialog_bkd);
                    dialog.show();
                }
            });

            holder.reportDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // If the entry at that position is null, fileId and title stay "" and are
                    // still used by the confirm handler.
                    final int pos = (int) arg0.getTag();

                    String fileId = "", title = "";
                    final MyAttachmentObj att = data.get(pos);
                    if (att != null) {
                        fileId = att.getId();
                        title = att.getName();
                    }

                    // Shows the host's overlay; its texts are not set here.
                    confirmDeleteFrameLayout.setVisibility(View.VISIBLE);

                    // Both overlay listeners are replaced on every delete tap, so Delete acts on
                    // the latest tapped entry.
                    cancelDeleteTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDeleteFrameLayout.setVisibility(View.GONE);
                        }
                    });

                    // Copies into final locals so the inner handler can capture them.
                    final String finalTitle = title;
                    final String finalFileId = fileId;
                    deleteTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //-------hide the confirm dialog-----
                            confirmDeleteFrameLayout.setVisibility(View.GONE);

                            //-----------save deleted file to the database-----------
                            List<DeleteAttachmentModel> list = SQLite.select().
                                    from(DeleteAttachmentModel.class).
                                    where(DeleteAttachmentModel_Table.title.eq(finalTitle)).
                                    queryList();

                            // A deletion record is inserted only when none exists yet for this
                            // title, so repeated deletes of the same name don't add duplicates.
                            if (list.size() == 0) {
                                DeleteAttachmentModel dam = new DeleteAttachmentModel();
                                dam.setFileId(finalFileId);
                                dam.setTitle(finalTitle);
                                dam.insert();
                            }

                            // Removes every attachment row with this name, so entries sharing a
                            // name are deleted together.
                            new Delete().from(MyAttachmentModel.class).where(MyAttachmentModel_Table.name.eq(finalTitle)).query();

                            //--------after delete the file reload the attachment list from database-----------
                            List<MyAttachmentModel> newAttachmentList = SQLite.select().from(MyAttachmentModel.class).queryList();

                            // Rebuilds the whole list from the table. Entries with a null id,
                            // name, image or date are left out, so rows without an id do not
                            // return after a reload.
                            if (newAttachmentList.size() > 0) {
                                dataList = new ArrayList<MyAttachmentObj>();
                                for (int i = 0; i < newAttachmentList.size(); i++) {
                                    MyAttachmentModel element = newAttachmentList.get(i);
                                    MyAttachmentObj m = new MyAttachmentObj();
                                    m.setId(element.getId());
                                    m.setName(element.getName());
                                    m.setImage(element.getImage());
                                    m.setDate(element.getDate());

                                    if (element.getId() != null && element.getName() != null && element.getImage() != null && element.getDate() != null)
                                        dataList.add(m);
                                }
                                updateList(dataList);
                            } else {
                                // An empty table leaves no rows, through the shared emptyList.
                                updateList(emptyList);
                            }
                        }
                    });
                }
            });
        }
        return vi;
    }

    //-----update attachment listview when any one delete attachment-------
    public void updateList(ArrayList<MyAttachmentObj> data) {
        // Replaces the list reference and redraws; getCount and getView then read the new list.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's child views; each bind creates a new one, and reportRelativeLayout and
     * reportDetailsLayout are looked up but not changed here.
     */
    public class ViewHolder {
        RelativeLayout reportRelativeLayout;
        ImageView reportImageView;
        LinearLayout reportDetailsLayout;
        TextView reportNameTextView;
        TextView reportDateTextView;
        ImageView reportDeleteImageView;
    }
}
