/*
 * A plain holder with three comma-joined strings. Because the name repeats once per dose,
 * splitting each string on commas gives lists of equal length that pair by index. For example,
 * "A,A", "08.00,20.00" and "1,1" describe two doses of A on day 1.
 */
package com.garronor.eyedropremainderlite.obj;

/**
 * The taken doses of one medicine for the chart: its name once per dose, the "HH.mm" times and the
 * 1-based day numbers, each kept as one comma-joined String.
 */

public class ChartObj {

    String medicineName, time, date;

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
