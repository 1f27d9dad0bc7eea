package com.fenrenex.quantum.quantummobilsatis;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.journeyapps.barcodescanner.ScanIntentResult;

// Shared callback: delivers barcode scan results and inserts IME content into an edit view.
public final class BarkodGirisCallback implements ActivityResultCallback<ScanIntentResult>, InputConnectionCompat.OnCommitContentListener {

    /**
     * Each method casts target differently, to BarkodGirisActivity in onActivityResult and to
     * View in onCommitContent. Passing any other type makes that method throw
     * ClassCastException.
     */
    public final Object target;

    public BarkodGirisCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(ScanIntentResult result) {
        BarkodGirisActivity.taramaSonucu((BarkodGirisActivity)this.target, result);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {

        View view = (View)this.target;
        int sdkInt = Build.VERSION.SDK_INT;

        // Flag bit 1 is handled only on API 25 and above. If that call fails, false is returned
        // and nothing is inserted.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentInfo.unwrap();
            // The caller's bundle is copied rather than changed. A null bundle becomes an empty
            // one.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat info = inputContentInfo;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoCompat.Builder clipDataBuilder;
        // API 31 and above uses one builder and older versions a compat builder. Both get the same
        // clip and the source value 2 (ContentInfoCompat.Builder picks the one for the running API).
        clipDataBuilder = new ContentInfoCompat.Builder(clipData, 2);
        clipDataBuilder.setLinkUri(info.getLinkUri());
        clipDataBuilder.setExtras(opts);
        // Returns true only when the call gives back null.
        return ViewCompat.performReceiveContent(view, clipDataBuilder.build()) == null;
    }
}
