/*
 * Converts the display's pixel size to dp once, at construction, and returns the stored values
 * afterwards.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Ekran boyutu yardımcısı: genişlik ve yükseklik dp cinsinden (600/900 kırılımları dp'dir).
 */
public class Screen implements ScreenInterface {

    private final float width;
    private final float height;

    public Screen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A density of zero or less falls back to 1 to avoid dividing by zero; for example 1080 px
        // at density 3 gives 360 dp.
        float density = metrics.density > 0 ? metrics.density : 1f;
        this.width = metrics.widthPixels / density;
        this.height = metrics.heightPixels / density;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }
}
