package com.fenrenex.quantum.quantummobilsatis;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Test slip from the printer test screen (YazdirmaTestAcitivit "Yazdır"): opens the printer named in
 * MainActivity.YaziciAdi through Yazdirma as the print screens do (findBT, openBT, sendData), prints the
 * printer settings, the given document id when there is one and a line of Turkish letters, then closes the link
 * unless it was one already open (ConnectThread reuses it).
 * SonMesaj holds the last step's result.
 */
public class YazdirmaYeni {
    public String SonMesaj = "";

    public void FaturaYazdir(String FaturaId) throws IOException {
        Yazdirma yaz = new Yazdirma();
        yaz.findBT(MainActivity.YaziciAdi);
        yaz.openBT();
        SonMesaj = yaz.SonMesaj;
        if (yaz.mmSocket == null) {
            return;
        }
        yaz.sendDataKalin("YAZICI TEST FİŞİ");
        yaz.sendData("Yazıcı      : " + MainActivity.YaziciAdi);
        yaz.sendData("Yazıcı Tipi : " + MainActivity.Yazicitipi);
        yaz.sendData("Karakter Set: " + MainActivity.YaziciKarekterSet);
        yaz.sendData("Tarih       : " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()));
        if (FaturaId != null && FaturaId.trim().length() > 0) {
            yaz.sendData("Fatura No   : " + FaturaId.trim());
        }
        yaz.sendData("ğüşıöç ĞÜŞİÖÇ");
        yaz.sendData("");
        yaz.sendData("");
        SonMesaj = yaz.SonMesaj;
        // A link the test screen opened stays open for its "Kapat" button.
        if (!yaz.connectThread.acikBaglantiKullanildi) {
            yaz.closeBT();
        }
    }
}
