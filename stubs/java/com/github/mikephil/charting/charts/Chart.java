// Stand-in for MPAndroidChart's Chart base view: holds the data and draws a note when there is none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Redraws the chart (the values are drawn at full height at once). */
    public void animateY(int durationMillis) {
        invalidate();
    }

    protected boolean hasEntries() {
        return data != null && data.getDataSet() != null && data.getDataSet().getEntries() != null
                && !data.getDataSet().getEntries().isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        // Only the series is drawn, with no legend or description; MPAndroidChart's Chart draws
        // both by default.
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }
}
