/*
 * Decodes image files into bitmaps downsampled for a given pixel limit, and resolves image paths
 * under the folder in MainActivity.PathResimYolu. Every decode goes through decodeDosyadan. It
 * reads only the dimensions first, uses hesaplaOrnekleme to pick a power-of-two sample size, then
 * decodes for real. The path helpers chain from resimDosyaYolu to resimDosyasi to resimKlasoru,
 * and each returns null when the name or the root path is missing.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Liste ve önizleme için bellek dostu bitmap üretimi (dosyadan oku, ölçekle).
 * Resim kökü: MainActivity.PathResimYolu.
 */
public final class ResimBitmapYardimci {

    private ResimBitmapYardimci() {
    }

    /** Liste küçük resim için üst kenar (px). */
    public static final int LISTE_KUCUK_MAX_PX = 384;
    /** Önizleme için üst kenar (px). */
    public static final int ONIZLEME_MAX_PX = 1400;
    /** Diyalog önizleme üst kenarı (px). */
    public static final int DIALOG_MAX_PX = 512;

    public static Bitmap decodeDialogResim(String dosyaYolu) {
        return decodeDosyadan(dosyaYolu, DIALOG_MAX_PX);
    }

    /**
     * Returns null for a null or empty path, or when the bounds pass finds no size (missing or
     * undecodable file). The limit applies to width and height alike.
     */
    public static Bitmap decodeDosyadan(String dosyaYolu, int maxEksenPx) {
        if (dosyaYolu == null || dosyaYolu.isEmpty()) return null;
        BitmapFactory.Options ol = new BitmapFactory.Options();
        ol.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dosyaYolu, ol);
        if (ol.outWidth <= 0 || ol.outHeight <= 0) return null;

        BitmapFactory.Options top = new BitmapFactory.Options();
        top.inSampleSize = hesaplaOrnekleme(ol.outWidth, ol.outHeight, maxEksenPx, maxEksenPx);
        // RGB_565 uses 2 bytes per pixel instead of the default 4 and drops transparency.
        top.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(dosyaYolu, top);
    }

    public static Bitmap decodeListeKucukResim(String dosyaYolu) {
        return decodeDosyadan(dosyaYolu, LISTE_KUCUK_MAX_PX);
    }

    /**
     * Tam ekran önizleme için, ekranın uzun kenarının ~2 katı hedeflenir.
     * Tavan 2048 px; bağlam yoksa doğrudan 2048 px kullanılır.
     */
    public static Bitmap decodeTamEkranResim(String dosyaYolu, Context ctx) {
        int hedef = 2048;
        if (ctx != null) {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            int ekran = Math.max(dm.widthPixels, dm.heightPixels);
            hedef = Math.min(2048, ekran * 2);
        }
        return decodeDosyadan(dosyaYolu, hedef);
    }

    /**
     * Doubles the sample size while both halved sides, divided by it, still reach the limit. The
     * decoded image therefore stays at or above the limit on both axes and can exceed it. Example:
     * 4000x3000 with limit 384 gives halves 2000 and 1500. The loop goes 1 to 2 to 4, then stops
     * because 1500/4 = 375 < 384, so the result is about 1000x750.
     */
    private static int hesaplaOrnekleme(int genislik, int yukseklik, int maxGen, int maxYuk) {
        int inSample = 1;
        if (yukseklik > maxYuk || genislik > maxGen) {
            final int yarimYuk = yukseklik / 2;
            final int yarimGen = genislik / 2;
            while ((yarimYuk / inSample) >= maxYuk && (yarimGen / inSample) >= maxGen) {
                inSample *= 2;
            }
        }
        return Math.max(1, inSample);
    }

    public static File resimKlasoru() {
        String yol = MainActivity.PathResimYolu;
        if (yol == null || yol.trim().isEmpty()) return null;
        String temiz = yol.trim();
        if (temiz.startsWith("file://")) {
            temiz = temiz.substring("file://".length());
        }
        while (temiz.endsWith("/")) {
            temiz = temiz.substring(0, temiz.length() - 1);
        }
        File klasor = new File(temiz);
        if (!klasor.exists()) klasor.mkdirs();
        return klasor;
    }

    public static File resimDosyasi(String adDjpg) {
        if (adDjpg == null || adDjpg.isEmpty()) return null;
        File klasor = resimKlasoru();
        return klasor == null ? null : new File(klasor, adDjpg);
    }

    public static String resimDosyaYolu(String adDjpg) {
        File f = resimDosyasi(adDjpg);
        return f == null ? null : f.getAbsolutePath();
    }
}
