// Stand-in for MPAndroidChart (v2 API) ChartData: the x labels and the one data set the app passes.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final T dataSet;

    public ChartData(List<String> xVals, T dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public T getDataSet() {
        return dataSet;
    }

    /** The x label at that index, or "" when there is none. */
    public String getXLabel(int index) {
        return xVals != null && index >= 0 && index < xVals.size() && xVals.get(index) != null ? xVals.get(index) : "";
    }
}
