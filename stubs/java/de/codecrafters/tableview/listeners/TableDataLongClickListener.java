// Stand-in for SortableTableView's TableDataLongClickListener.
package de.codecrafters.tableview.listeners;

public interface TableDataLongClickListener<T> {
    /** Returns true when the long click was consumed. */
    boolean onDataLongClicked(int rowIndex, T clickedData);
}
