package com.fenrenex.quantum.quantummobilsatis;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Barkod okuyucu özelleştirme. Şimdilik CaptureActivity'i aynen kullan.
 * İstersen ekrana özel bir layout vs. verebilirsin.
 */
public class CaptureAct extends CaptureActivity {
    // Sadece override'a gerek yok, default CaptureActivity yeterli.
}
