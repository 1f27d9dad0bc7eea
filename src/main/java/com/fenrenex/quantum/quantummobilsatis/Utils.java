package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Printer helpers for YazdirmaYeniV2: a bitmap as an ESC/POS raster image command and a sample text for
 * printUnicode().
 */
public class Utils {

    // Sample text with the Turkish letters, printed by YazdirmaYeniV2.printUnicode()
    public static final String UNICODE_TEXT = "Türkçe Karakter Testi: ğüşıöç ĞÜŞİÖÇ";

    /**
     * GS v 0 m xL xH yL yH d1...dk: every row is (width + 7) / 8 bytes, the most significant bit is the left-most
     * dot, a set bit prints a dot. A pixel prints when it is dark (luminance below 128) and not transparent.
     * Returns null for a null bitmap.
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int bytesPerRow = (width + 7) / 8;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write('v');
        out.write('0');
        out.write(0);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);

        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int pixel = bmp.getPixel(x, y);
                        int gray = (int) (Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114);
                        if (Color.alpha(pixel) > 127 && gray < 128) {
                            b |= (0x80 >> bit);
                        }
                    }
                }
                out.write(b);
            }
        }
        return out.toByteArray();
    }
}
