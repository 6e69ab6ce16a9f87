/*
 * Lists every prescription stored for one dose time on the date saved in preferences. onCreate
 * binds and sizes the views and reads the time from the "timeValue" intent extra. onResume calls
 * loadAdapter each time the screen comes back to the front, so the list follows database changes
 * made on other screens. loadAdapter queries PrescriptionModel rows with DBFlow and turns each one
 * into a RemainderAllObj, adjusting medicine type, drop count and eye side for display. It then
 * hands the list to RemainderDetailsAdapter1. The header logo goes to HomeActivity and the left
 * header icon acts as back.
 */
package com.garronor.eyedropremainderlite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.garronor.eyedropremainderlite.R;
import com.garronor.eyedropremainderlite.adapter.RemainderDetailsAdapter1;
import com.garronor.eyedropremainderlite.base.BaseActivity;
import com.garronor.eyedropremainderlite.database.PrescriptionModel;
import com.garronor.eyedropremainderlite.database.PrescriptionModel_Table;
import com.garronor.eyedropremainderlite.helper.PreferencesManager;
import com.garronor.eyedropremainderlite.obj.RemainderAllObj;
import com.garronor.eyedropremainderlite.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrescriptionAllActivity extends BaseActivity
        implements View.OnClickListener {

    PreferencesManager myPref;
    LinearLayout mainLayout;
    ImageView slideMenuImageView, slideHeaderLogoImageView, slideCartImageView;
    RelativeLayout slideRelativeLayout;
    int width, height;
    RelativeLayout topLayout;
    /**
     * The confirm/cancel overlay views are public fields; this class only sizes them and never
     * changes their visibility or attaches handlers to them.
     */
    public RelativeLayout confirmCancelRelativeLayout;
    TextView timeTextView, totalMedicineTextView;
    ListView medicineListView;
    public FrameLayout confirmCancelFrameLayout;
    public TextView confirmCancelDescriptionTextView, cancelDeleteTextView, deleteTextView;
    public LinearLayout confirmCancelButtonLayout;

    /**
     * timeValue starts empty and is replaced from the intent extras; Bundle.getString gives null
     * when the "timeValue" key is absent.
     */
    String totalMedicineCount = "", timeValue = "";
    /**
     * One list reused across loads; loadAdapter clears it before filling it, so repeated onResume
     * calls do not stack duplicates.
     */
    ArrayList<RemainderAllObj> allMedicineList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_all);
        myPref = new PreferencesManager(this);
        width = myPref.getIntValue("ScreenWidth");
        height = myPref.getIntValue("ScreenHeight");
        initializeViews();
        setDynamicValues();
        setOnClickListeners();
        // The extra can be read after view setup because timeValue is first used in loadAdapter,
        // and onResume always follows onCreate.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            timeValue = bundle.getString("timeValue");
        }
    }

    private void initializeViews() {
        slideRelativeLayout = (RelativeLayout) findViewById(R.id.slideRelativeLayout);
        slideMenuImageView = (ImageView) findViewById(R.id.slideMenuImageView);
        slideHeaderLogoImageView = (ImageView) findViewById(R.id.slideHeaderLogoImageView);
        slideCartImageView = (ImageView) findViewById(R.id.slideCartImageView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        totalMedicineTextView = (TextView) findViewById(R.id.totalMedicineTextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        medicineListView = (ListView) findViewById(R.id.medicineListView);
        confirmCancelFrameLayout = (FrameLayout) findViewById(R.id.confirmCancelFrameLayout);
        confirmCancelRelativeLayout = (RelativeLayout) findViewById(R.id.confirmCancelRelativeLayout);
        confirmCancelDescriptionTextView = (TextView) findViewById(R.id.confirmCancelDescriptionTextView);
        confirmCancelButtonLayout = (LinearLayout) findViewById(R.id.confirmCancelButtonLayout);
        cancelDeleteTextView = (TextView) findViewById(R.id.cancelDeleteTextView);
        deleteTextView = (TextView) findViewById(R.id.deleteTextView);
        slideMenuImageView.setImageDrawable(getResources().getDrawable(R.drawable.back_icon));
        slideCartImageView.setVisibility(View.GONE);
    }

    private void setDynamicValues() {
        // Sizes are fractions of the stored screen size, truncated to int. At 1080x1920: header
        // 172, menu icon 66, side margin 39, logo 359x129, top margin 43, divider 25.
        int slideLayoutHeight = (int) (height * 0.0896);
        int slideMenuSize = (int) (width * 0.0617);
        int sideMargin_10 = (int) (width * 0.037);
        int slideLogoWidth = (int) (width * 0.3333);
        int slideLogoHeight = (int) (height * 0.0672);
        int sideMargin_30 = (int) (width * 0.037);
        int topMargin_15 = (int) (height * 0.0224);
        int dividerHeight = (int) (height * 0.0133);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slideRelativeLayout.getLayoutParams();
        params.height = slideLayoutHeight;
        slideRelativeLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams menuParams = (RelativeLayout.LayoutParams) slideMenuImageView.getLayoutParams();
        // The back icon is inset from the left edge by the side margin, 39 px at width 1080.
        menuParams.setMargins(sideMargin_10, 0, 0, 0);
        menuParams.width = slideMenuSize;
        menuParams.height = slideMenuSize;
        slideMenuImageView.setLayoutParams(menuParams);
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) slideHeaderLogoImageView.getLayoutParams();
        logoParams.width = slideLogoWidth;
        logoParams.height = slideLogoHeight;
        slideHeaderLogoImageView.setLayoutParams(logoParams);
        LinearLayout.LayoutParams totalMedicineParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        totalMedicineParams.setMargins(sideMargin_30, topMargin_15, sideMargin_30, topMargin_15);
        topLayout.setLayoutParams(totalMedicineParams);
        RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeTextView.getLayoutParams();
        timeParams.setMargins(sideMargin_30, 0, 0, 0);
        timeTextView.setLayoutParams(timeParams);
        // One value sets both the gap between rows and the list's padding on all four sides.
        medicineListView.setDividerHeight(dividerHeight);
        medicineListView.setPadding(dividerHeight, dividerHeight, dividerHeight, dividerHeight);
        int dialogTopMargin = (int) (height * 0.0224);
        FrameLayout.LayoutParams confirmRlParams = (FrameLayout.LayoutParams) confirmCancelRelativeLayout.getLayoutParams();
        // The overlay's side insets reuse the menu icon size, for example 66 px on each side at
        // width 1080.
        confirmRlParams.setMargins(slideMenuSize, 0, slideMenuSize, 0);
        confirmCancelRelativeLayout.setLayoutParams(confirmRlParams);
        int descriptionTopPadding = (int) (height * 0.0448);
        int buttonSideMargin = (int) (width * 0.037);
        // The overlay text gets padding above it but none below; the buttons' own margins space
        // the bottom.
        confirmCancelDescriptionTextView.setPadding(sideMargin_10, descriptionTopPadding, sideMargin_10, 0);
        int buttonHeight = (int) (height * 0.0596);
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) cancelDeleteTextView.getLayoutParams();
        // Each button's outer side gets the full margin and its inner side half. The two inner
        // halves add up to one full margin between the buttons, 19+19=38 at width 1080. The
        // vertical margin is twice dialogTopMargin, 86 at height 1920.
        buttonParams.setMargins(buttonSideMargin, dialogTopMargin * 2, buttonSideMargin / 2, dialogTopMargin * 2);
        // Both buttons share one height, (int)(1920*0.0596)=114 px on a 1920-high screen.
        buttonParams.height = buttonHeight;
        cancelDeleteTextView.setLayoutParams(buttonParams);
        LinearLayout.LayoutParams buttonParams2 = (LinearLayout.LayoutParams) deleteTextView.getLayoutParams();
        buttonParams2.setMargins(buttonSideMargin / 2, dialogTopMargin * 2, buttonSideMargin, dialogTopMargin * 2);
        buttonParams2.height = buttonHeight;
        deleteTextView.setLayoutParams(buttonParams2);
    }

    private void setOnClickListeners() {
        // The logo and back icon share this activity's onClick, which picks the action by view id.
        slideMenuImageView.setOnClickListener(this);
        slideHeaderLogoImageView.setOnClickListener(this);
    }

    private void loadAdapter() {
        allMedicineList.clear();
        // The spaces on each side of timeValue are padding inside the label.
        timeTextView.setText(" " + timeValue + " ");
        // A row matches only if its time equals timeValue and its start_date equals the "date"
        // preference exactly.
        List<PrescriptionModel> dbPrescriptionListVal = SQLite.select().from(PrescriptionModel.class)
                .where(PrescriptionModel_Table.time.is(timeValue))
                .and(PrescriptionModel_Table.start_date.is(myPref.getStringValue("date")))
                .queryList();

        if (dbPrescriptionListVal.size() > 0) {
            allMedicineList.clear();
            // The label shows the localized "total medicines" text followed by the row count, for
            // example "... 3".
            totalMedicineTextView.setText(getResources().getString(R.string.total_medicines) + " " + dbPrescriptionListVal.size());
            for (int i = 0; i < dbPrescriptionListVal.size(); i++) {
                PrescriptionModel model = dbPrescriptionListVal.get(i);
                // The stored medicine type may carry the eye side after a backtick
                List<String> itemList = Arrays.asList(model.getMedicine_type().split("`"));
                String prescription = AppUtils.isEmptyString(model.getPrescription_name());
                String medName = "", medicineType = "", dropsCount = "", eyeSide = "";
                String reason = model.getReason();
                String instruction = model.getInstruction();
                String notes = model.getDescription();
                String startDate = model.getStart_date();
                String endDate = model.getEnd_date();
                String time = model.getTime();
                String completedStatus = model.getCompleted_status();
                String currentUpdate = model.getCurrent_update();
                String doctorName = AppUtils.isEmptyString(model.getDoctorName());
                // The numeric unique id becomes a string by concatenation with "".
                String remainderId = "" + model.getUniqueId();
                String medicineImage = model.getMedicineImage();
                String castBool = model.getInfinity();
                medName = AppUtils.isEmptyString(model.getMedicine_name());
                // The split gives two parts only when the stored type holds exactly one backtick,
                // for example "Drops`L" gives type "Drops" and side "L". With no backtick, or more
                // than one, the whole stored type is used and the eye side comes from its own
                // column.
                if (itemList.size() == 2) {
                    medicineType = itemList.get(0);
                } else {
                    medicineType = AppUtils.isEmptyString(model.getMedicine_type());
                }
                dropsCount = AppUtils.isEmptyString(model.getDropsCount());
                // The count is blanked to a single space when it is "0" or equals the localized
                // no_drops text, ignoring case, so no count is shown.
                if (dropsCount.equalsIgnoreCase("0") || dropsCount.equalsIgnoreCase("" + getResources().getString(R.string.no_drops))) {
                    dropsCount = " ";
                }
                if (itemList.size() == 2) {
                    eyeSide = itemList.get(1);
                } else {
                    eyeSide = AppUtils.emptyString(model.getEyeSide());
                }
                // These checks run on the eye side from either source. "B" in either case is shown
                // as "R-L", and the localized select_eye placeholder is blanked to a space.
                if (eyeSide.equalsIgnoreCase("B")) {
                    eyeSide = "R-L";
                }
                if (eyeSide.equalsIgnoreCase("" + getResources().getString(R.string.select_eye))) {
                    eyeSide = " ";
                }

                // Only prescription, medicine name, doctor, type, drops and eye side are adjusted;
                // the other fields pass through unchanged.
                RemainderAllObj obj = new RemainderAllObj();
                obj.setPrescription_name(prescription);
                obj.setMedicine_name(medName);
                obj.setDoctorName(doctorName);
                obj.setUniqueId(remainderId);
                obj.setMedicine_type(medicineType);
                obj.setDropsCount(dropsCount);
                obj.setEyeSide(eyeSide);
                obj.setReason(reason);
                obj.setInstruction(instruction);
                obj.setDescription(notes);
                obj.setStart_date(startDate);
                obj.setEnd_date(endDate);
                obj.setTime(time);
                obj.setCompleted_status(completedStatus);
                obj.setCurrent_update(currentUpdate);
                obj.setMedicineImage(medicineImage);
                obj.setInfinity(castBool);
                allMedicineList.add(obj);
            }
        }
        // A new adapter gets the screen size, the list and timeValue on every load; with no rows
        // the list view is hidden.
        if (allMedicineList.size() > 0) {
            medicineListView.setVisibility(View.VISIBLE);
            RemainderDetailsAdapter1 medicineDetailsAdapter = new RemainderDetailsAdapter1(this, width, height, allMedicineList, timeValue);
            medicineListView.setAdapter(medicineDetailsAdapter);
            medicineListView.setScrollingCacheEnabled(false);
        } else {
            medicineListView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.slideHeaderLogoImageView:
                // The logo opens HomeActivity as a new activity and then finishes this screen.
                startActivity(new Intent(PrescriptionAllActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.slideMenuImageView:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, including the first right after onCreate, which is
        // where it is first filled.
        loadAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
