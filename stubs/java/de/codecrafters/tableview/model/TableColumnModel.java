// Stand-in for SortableTableView's TableColumnModel: how many columns there are and how wide each is
// (here as a layout weight).
package de.codecrafters.tableview.model;

public abstract class TableColumnModel {
    private int columnCount;

    protected TableColumnModel(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /** The share of the table width this column takes, as a layout weight. */
    public abstract int getColumnWeight(int columnIndex);
}
