package com.fenrenex.quantum.quantummobilsatis;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import c.b_2;

import com.journeyapps.barcodescanner.ScanIntentResult;

import l.v_2;

import p0.d_2;
import p0.u0_2;

import t4.c_2;

import u0.g;

// Shared callback: delivers barcode scan results and inserts IME content into an edit view.
public final class BarkodGirisCallback implements b_2 {

    /**
     * Each method casts target differently, to BarkodGirisActivity in a and to v_2 in b. Passing
     * any other type makes that method throw ClassCastException.
     */
    public final Object target;

    public BarkodGirisCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(Object result) {
        BarkodGirisActivity.f((BarkodGirisActivity)this.target, (ScanIntentResult)result);
    }

    public boolean b(c_2 inputContentInfo, int flags, Bundle opts) {

        v_2 view = (v_2)this.target;
        int sdkInt = Build.VERSION.SDK_INT;

        // Flag bit 1 is handled only on API 25 and above. If that call fails, false is returned
        // and nothing is inserted.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((g)inputContentInfo.a).d();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((g)inputContentInfo.a).b();
            // The caller's bundle is copied rather than changed. A null bundle becomes an empty
            // one.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        g info = (g)inputContentInfo.a;
        ClipData clipData = new ClipData(info.a(), new ClipData.Item(info.c()));
        p0.c_2 clipDataBuilder;
        // API 31 and above uses one builder and older versions a compat builder. Both get the same
        // clip and the source value 2.
        if (sdkInt >= 31) {
            clipDataBuilder = new a0.b_2(clipData, 2);
        }
        else {
            d_2 compatBuilder = new d_2();
            clipDataBuilder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        clipDataBuilder.r(info.e());
        clipDataBuilder.setExtras(opts);
        // Returns true only when the call gives back null.
        return u0_2.l(view, clipDataBuilder.build()) == null;
    }
}
