/*
 * Stand-in for numAndroidCharts (com.numetriclabz.numandroidcharts), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.numetriclabz.numandroidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A chart of several series, each drawn as plain lines through its points with a dot per point.
 * The legends are kept in the order given, one per series.
 */
public class MultiLineChart extends View {

    private static final int[] COLORS = {Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA, Color.CYAN};

    private List<String> legends;
    private List<ChartData> data;
    private float circleSize = 5f;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLegends(List<String> legends) {
        this.legends = legends;
    }

    public List<String> getLegends() {
        return legends;
    }

    public void setData(List<ChartData> data) {
        this.data = data;
        invalidate();
    }

    public List<ChartData> getData() {
        return data;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
        invalidate();
    }

    /**
     * This stand-in has no zoom or pan.
     */
    public void setGesture(Boolean gesture) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        float maxX = 0f, maxY = 0f;
        for (ChartData series : data) {
            for (ChartData point : series.getList()) {
                maxX = Math.max(maxX, point.getX_values());
                maxY = Math.max(maxY, point.getY_values());
            }
        }
        float rangeX = maxX > 0 ? maxX : 1f;
        float rangeY = maxY > 0 ? maxY : 1f;

        float pad = circleSize + 2f;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        for (int s = 0; s < data.size(); s++) {
            paint.setColor(COLORS[s % COLORS.length]);
            paint.setStrokeWidth(3f);
            List<ChartData> points = data.get(s).getList();
            float lastX = 0, lastY = 0;
            for (int i = 0; i < points.size(); i++) {
                float x = pad + points.get(i).getX_values() / rangeX * w;
                float y = pad + h - points.get(i).getY_values() / rangeY * h;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                canvas.drawCircle(x, y, circleSize / 2, paint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
