// Stand-in for MPAndroidChart's BarChart (v2 API): draws one bar per entry, scaled to the largest value,
// with the x labels under the bars. Only setData/animateY are used by the app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // No axes, axis labels or grid lines are drawn, only a grey line at zero; MPAndroidChart's
        // BarChart draws its x axis and left and right y axes, with grid lines, by default.
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        int slots = data.getXVals() == null ? 0 : data.getXVals().size();
        float max = 0f;
        float min = 0f;
        for (BarEntry e : entries) {
            slots = Math.max(slots, e.getXIndex() + 1);
            max = Math.max(max, e.getVal());
            min = Math.min(min, e.getVal());
        }
        if (max == min) {
            max = min + 1f;
        }
        float textH = textPaint.getTextSize();
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + textH + dp(4);
        float bottom = getHeight() - getPaddingBottom() - textH - dp(6);
        if (right <= left || bottom <= top || slots == 0) {
            return;
        }
        float slotW = (right - left) / slots;
        float zeroY = bottom - (0f - min) / (max - min) * (bottom - top);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, zeroY, right, zeroY, paint);
        paint.setStyle(Paint.Style.FILL);

        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float cx = left + slotW * (e.getXIndex() + 0.5f);
            float half = slotW * 0.35f;
            float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
            paint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, Math.min(y, zeroY), cx + half, Math.max(y, zeroY), paint);
            float labelY = e.getVal() < 0f ? Math.max(y, zeroY) + textH : Math.min(y, zeroY) - dp(2);
            canvas.drawText(formatValue(e.getVal()), cx, labelY, textPaint);
        }
        for (int x = 0; x < slots; x++) {
            String label = fit(data.getXLabel(x), slotW);
            canvas.drawText(label, left + slotW * (x + 0.5f), bottom + textH + dp(2), textPaint);
        }
    }

    private String fit(String label, float width) {
        if (textPaint.measureText(label) <= width) {
            return label;
        }
        int n = textPaint.breakText(label, true, Math.max(0f, width - textPaint.measureText("…")), null);
        return n <= 0 ? "" : label.substring(0, n) + "…";
    }

    static String formatValue(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.getDefault(), "%.2f", v);
    }
}
