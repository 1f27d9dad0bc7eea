// Stand-in for MPAndroidChart's PieChart (v2 API): draws one slice per entry, its angle proportional to
// the value, coloured from the data set's colours, with label and share. Only setData/animateY are used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;
import java.util.Locale;

public class PieChart extends Chart<PieData> {
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = 0f;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f - dp(8);
        if (radius <= 0 || total <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float start = -90f;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = Math.abs(e.getVal()) / total * 360f;
            paint.setColor(set.getColor(i));
            // Slices are full wedges out to the centre; MPAndroidChart's PieChart draws a hole in
            // the middle by default.
            canvas.drawArc(oval, start, sweep, true, paint);
            if (sweep >= 12f) {
                double mid = Math.toRadians(start + sweep / 2f);
                float tx = cx + (float) Math.cos(mid) * radius * 0.65f;
                float ty = cy + (float) Math.sin(mid) * radius * 0.65f;
                textPaint.setColor(Color.BLACK);
                canvas.drawText(data.getXLabel(e.getXIndex()), tx, ty, textPaint);
                canvas.drawText(String.format(Locale.getDefault(), "%.1f %%", sweep / 3.6f), tx,
                        ty + textPaint.getTextSize(), textPaint);
                textPaint.setColor(Color.DKGRAY);
            }
            start += sweep;
        }
    }
}
