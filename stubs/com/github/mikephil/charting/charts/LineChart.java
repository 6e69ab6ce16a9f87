/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil:MPAndroidChart), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A line chart that keeps its data, axes and legend and draws each data set as plain lines with
 * a dot per point. Touch, zoom and animation settings are accepted and ignored.
 */
public class LineChart extends View {

    private LineData mData;
    private Description mDescription = new Description();
    private Legend mLegend = new Legend();
    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Points cannot be touched here, so the listener is never called and is not kept.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    }

    /**
     * The library also recomputes value ranges, axes and legend here; this stub only redraws.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    /**
     * The whole range is always shown, so there is nothing to move.
     */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where the library draws its no-data text.
        if (mData == null || mData.getDataSetCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // The value range: the axis limits where set, otherwise the points' own extent.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (!Float.isNaN(mXAxis.getAxisMinimum())) minX = mXAxis.getAxisMinimum();
        if (!Float.isNaN(mXAxis.getAxisMaximum())) maxX = mXAxis.getAxisMaximum();
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) minY = mAxisLeft.getAxisMinimum();
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) maxY = mAxisLeft.getAxisMaximum();
        float rangeX = maxX > minX ? maxX - minX : 1f;
        float rangeY = maxY > minY ? maxY - minY : 1f;

        // Padding is fixed here, and no axes, grid, labels, legend or description are drawn. The
        // library draws them all and sizes its offsets to fit.
        float pad = 16f;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        for (ILineDataSet set : mData.getDataSets()) {
            float lastX = 0, lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pad + (e.getX() - minX) / rangeX * w;
                float y = pad + h - (e.getY() - minY) / rangeY * h;
                if (i > 0) {
                    mPaint.setColor(set.getColor());
                    mPaint.setStrokeWidth(set.getLineWidth());
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
