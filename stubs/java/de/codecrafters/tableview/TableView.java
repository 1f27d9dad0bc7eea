// Stand-in for SortableTableView's TableView: a header row from the header adapter above a list whose rows
// are the data adapter's cells laid out by the column model's weights; row clicks and long clicks go to
// the registered listeners, and pulling the list down at its top calls the swipe-to-refresh listener.
// Only the members this app uses (no sorting).
package de.codecrafters.tableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.LinkedHashSet;
import java.util.Set;

import de.codecrafters.tableview.listeners.SwipeToRefreshListener;
import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.listeners.TableDataLongClickListener;
import de.codecrafters.tableview.model.TableColumnModel;
import de.codecrafters.tableview.model.TableColumnWeightModel;

public class TableView<T> extends LinearLayout {
    private static final int ROW_COLOR_EVEN = 0xFFFFFFFF;
    private static final int ROW_COLOR_ODD = 0xFFF2F2F2;

    private final Set<TableDataLongClickListener<T>> dataLongClickListeners = new LinkedHashSet<TableDataLongClickListener<T>>();
    private final Set<TableDataClickListener<T>> dataClickListeners = new LinkedHashSet<TableDataClickListener<T>>();

    private final LinearLayout headerRow;
    private final ProgressBar refreshProgress;
    private final ListView listView;
    private final RowsAdapter rowsAdapter = new RowsAdapter();

    private TableColumnModel columnModel = new TableColumnWeightModel(1);
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<T> dataAdapter;

    private boolean swipeToRefreshEnabled;
    private SwipeToRefreshListener swipeToRefreshListener;
    private float touchStartY = -1f;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rowsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            rowsAdapter.notifyDataSetInvalidated();
        }
    };

    private final SwipeToRefreshListener.RefreshIndicator refreshIndicator = new SwipeToRefreshListener.RefreshIndicator() {
        @Override
        public void hide() {
            refreshProgress.setVisibility(View.GONE);
        }

        @Override
        public void show() {
            refreshProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean isVisible() {
            return refreshProgress.getVisibility() == View.VISIBLE;
        }
    };

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(VERTICAL);

        headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        headerRow.setBackgroundColor(0xFFE0E0E0);
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refreshProgress = new ProgressBar(context);
        refreshProgress.setIndeterminate(true);
        refreshProgress.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        addView(refreshProgress, progressParams);

        listView = new ListView(context);
        listView.setAdapter(rowsAdapter);
        listView.setItemsCanFocus(true);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setColumnModel(TableColumnModel columnModel) {
        this.columnModel = columnModel;
        renderHeader();
        rowsAdapter.notifyDataSetChanged();
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        renderHeader();
    }

    public void setHeaderElevation(int elevation) {
        headerRow.setElevation(elevation * getResources().getDisplayMetrics().density);
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
        this.swipeToRefreshEnabled = enabled;
    }

    public void setSwipeToRefreshListener(SwipeToRefreshListener listener) {
        this.swipeToRefreshListener = listener;
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        if (this.dataAdapter != null) {
            this.dataAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.dataAdapter = dataAdapter;
        if (dataAdapter != null) {
            dataAdapter.registerDataSetObserver(dataObserver);
        }
        rowsAdapter.notifyDataSetChanged();
    }

    public TableDataAdapter<T> getDataAdapter() {
        return dataAdapter;
    }

    public void addDataClickListener(TableDataClickListener<T> listener) {
        dataClickListeners.add(listener);
    }

    public void removeDataClickListener(TableDataClickListener<T> listener) {
        dataClickListeners.remove(listener);
    }

    public void addDataLongClickListener(TableDataLongClickListener<T> listener) {
        dataLongClickListeners.add(listener);
    }

    public void removeDataLongClickListener(TableDataLongClickListener<T> listener) {
        dataLongClickListeners.remove(listener);
    }

    private void renderHeader() {
        headerRow.removeAllViews();
        if (headerAdapter == null) {
            return;
        }
        for (int column = 0; column < columnModel.getColumnCount(); column++) {
            View cell = headerAdapter.getHeaderView(column, headerRow);
            if (cell == null) {
                cell = new View(getContext());
            }
            headerRow.addView(cell, cellParams(column));
        }
    }

    private LayoutParams cellParams(int column) {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, columnModel.getColumnWeight(column));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        checkPullToRefresh(event);
        return super.dispatchTouchEvent(event);
    }

    /** Pulling down by a quarter of the list height while it shows its first row starts a refresh. */
    private void checkPullToRefresh(MotionEvent event) {
        // The pull is detected by hand from the touches passed to this view, with a plain
        // ProgressBar as the indicator; the library's TableView puts its list inside a
        // SwipeRefreshLayout, which detects the gesture and shows its own spinner.
        if (!swipeToRefreshEnabled || swipeToRefreshListener == null) {
            return;
        }
        boolean atTop = listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = atTop ? event.getY() : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchStartY >= 0f && atTop && !refreshIndicator.isVisible()
                        && event.getY() - touchStartY > Math.max(listView.getHeight() / 4f, 48 * getResources().getDisplayMetrics().density)) {
                    touchStartY = -1f;
                    refreshIndicator.show();
                    swipeToRefreshListener.onRefresh(refreshIndicator);
                }
                break;
            default:
                touchStartY = -1f;
                break;
        }
    }

    private void informClick(int rowIndex) {
        T data = dataAdapter.getRowData(rowIndex);
        for (TableDataClickListener<T> listener : new java.util.ArrayList<TableDataClickListener<T>>(dataClickListeners)) {
            listener.onDataClicked(rowIndex, data);
        }
    }

    private boolean informLongClick(int rowIndex) {
        T data = dataAdapter.getRowData(rowIndex);
        boolean consumed = false;
        for (TableDataLongClickListener<T> listener : new java.util.ArrayList<TableDataLongClickListener<T>>(dataLongClickListeners)) {
            consumed |= listener.onDataLongClicked(rowIndex, data);
        }
        return consumed;
    }

    /** One list row per data row: a horizontal LinearLayout of the data adapter's cells. */
    private class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataAdapter == null ? 0 : dataAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return dataAdapter.getRowData(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int rowIndex, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
            row.setBackgroundColor(rowIndex % 2 == 0 ? ROW_COLOR_EVEN : ROW_COLOR_ODD);
            for (int column = 0; column < columnModel.getColumnCount(); column++) {
                View cell = dataAdapter.getCellView(rowIndex, column, row);
                if (cell == null) {
                    cell = new View(getContext());
                }
                if (cell.getParent() instanceof ViewGroup) {
                    ((ViewGroup) cell.getParent()).removeView(cell);
                }
                row.addView(cell, cellParams(column));
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    informClick(rowIndex);
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return informLongClick(rowIndex);
                }
            });
            return row;
        }
    }
}
