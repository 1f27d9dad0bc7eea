// Stand-in for SortableTableView's SwipeToRefreshListener and its RefreshIndicator.
package de.codecrafters.tableview.listeners;

public interface SwipeToRefreshListener {

    /** Called when the user pulls the table down at its top; call refreshIndicator.hide() when done. */
    void onRefresh(RefreshIndicator refreshIndicator);

    interface RefreshIndicator {
        void hide();

        void show();

        boolean isVisible();
    }
}
