/*
 * Shows a grid of time strings, each with a remove icon, backed by two parallel lists: time and
 * format, indexed by the same position. Tapping a cell's icon removes that position from both
 * lists and refreshes the grid. Each time is parsed and formatted again with the "hh.mm a" pattern
 * in English before being shown.
 */
package com.garronor.eyedropremainderlite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronor.eyedropremainderlite.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridAdapter extends BaseAdapter {
    private Context context;
    List<String> time = new ArrayList<String>();
    List<Integer> format = new ArrayList<Integer>();
    /**
     * Static, so it is shared by all instances and replaced each time an adapter is constructed.
     */
    private static LayoutInflater inflater = null;
    int width = 0;
    int height = 0;

    public GridAdapter(Context context, int width, int height, List<String> time, List<Integer> format) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.time = time;
        this.format = format;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return time.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflating against the parent without attaching gives the root view the parent's layout
        // params; the children are read as LinearLayout params below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.grid_item, parent,false);

        TextView timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
        ImageView remainderImageView = (ImageView) convertView.findViewById(R.id.remainderImageView);

        // Example at width 1080: the icon is a square of (int) 119.988 = 119 px, and the text gets
        // a left margin of (int) 23.976 = 23 px.
        int remainderImgSize = (int) (width * 0.1111);
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) remainderImageView.getLayoutParams();
        imgLayoutParams.width = remainderImgSize;
        imgLayoutParams.height = remainderImgSize;
        remainderImageView.setLayoutParams(imgLayoutParams);

        int minimumPadding = (int) (width * 0.0222);
        LinearLayout.LayoutParams txtLayoutParams = (LinearLayout.LayoutParams) timeTextView.getLayoutParams();
        txtLayoutParams.setMargins(minimumPadding, 0, 0, 0);
        timeTextView.setLayoutParams(txtLayoutParams);

        remainderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes from the caller's own lists at the same index, keeping time and format
                // aligned; updateList then only re-assigns the same lists and redraws.
                time.remove(position);
                format.remove(position);
                updateList(time, format);
            }
        });

        // Parse and format share one pattern, so the text is normalised; for example "7.30 PM" is
        // shown as "07.30 PM". If parsing fails, date stays empty and the cell shows an empty
        // string.
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("hh.mm a", Locale.ENGLISH);
        String date = "";

        String convertedDate = time.get(position);

        try {
            date = sdf.format(sdf1.parse(convertedDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeTextView.setText("" + date);
        return convertView;
    }

    /**
     * Swaps in the given lists and redraws; getCount follows the size of the new time list.
     */
    public void updateList(List<String> time, List<Integer> format) {
        this.time = time;
        this.format = format;
        notifyDataSetChanged();
    }
}
