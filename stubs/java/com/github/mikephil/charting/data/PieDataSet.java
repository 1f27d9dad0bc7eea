// Stand-in for MPAndroidChart (v2 API) PieDataSet (v2 pies take plain Entry values).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
