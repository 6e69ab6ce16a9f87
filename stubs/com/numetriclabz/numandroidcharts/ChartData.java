/*
 * Stand-in for numAndroidCharts (com.numetriclabz.numandroidcharts), written for this project.
 * It has only the members the app calls, and the getters that its drawing or the tests read.
 */
package com.numetriclabz.numandroidcharts;

import java.util.List;

/**
 * Either one point or one series (a list of points). As in the library, the point constructor
 * takes the y value first.
 */
public class ChartData {

    private Float y_values;
    private Float x_values;
    private List<ChartData> list;

    public ChartData(Float y_values, Float x_values) {
        this.y_values = y_values;
        this.x_values = x_values;
    }

    public ChartData(List<ChartData> list) {
        this.list = list;
    }

    public Float getY_values() {
        return y_values;
    }

    public Float getX_values() {
        return x_values;
    }

    public List<ChartData> getList() {
        return list;
    }
}
