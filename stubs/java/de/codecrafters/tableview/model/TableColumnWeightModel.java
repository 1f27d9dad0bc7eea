// Stand-in for SortableTableView's TableColumnWeightModel: columns sized by weights (default 1).
package de.codecrafters.tableview.model;

import android.util.SparseIntArray;

public class TableColumnWeightModel extends TableColumnModel {
    private static final int DEFAULT_WEIGHT = 1;
    private final SparseIntArray weights = new SparseIntArray();

    public TableColumnWeightModel(int columnCount) {
        super(columnCount);
    }

    public void setColumnWeight(int columnIndex, int columnWeight) {
        weights.put(columnIndex, columnWeight);
    }

    @Override
    public int getColumnWeight(int columnIndex) {
        return weights.get(columnIndex, DEFAULT_WEIGHT);
    }
}
