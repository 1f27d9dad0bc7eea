// Stand-in for MPAndroidChart's ColorTemplate: only COLORFUL_COLORS, a short palette of distinct colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    private ColorTemplate() {
    }

    public static final int[] COLORFUL_COLORS = {
            0xFFD81B60, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA
    };
}
