/*
 * Stateless static helpers, plus one address computed once at class load. Soldan and Sagdan cut or
 * space-pad text to a fixed width, and GuvenliKes and GuvenliMetin turn null into "" and trim or
 * blank out control characters. SayiyiYaziyaCevir splits an amount into lira and kuruş and writes
 * each part through tamSayiYazi and ucBasamakYazi. getDataFromUrl reads a whole HTTP response body
 * as text.
 */
package com.fenrenex.quantum.quantummobilsatis;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Uygulamanın ortak yardımcıları: yazdırma sütunları için sola/sağa yaslama, güvenli metin,
 * tutarı yazıya çevirme, SOAP tarih biçimi, basit HTTP GET ve cihazın kendi IP adresi.
 */
public final class Kutuphanem {

    private Kutuphanem() {
    }

    /**
     * Cihazın kendi (geri döngü olmayan) IPv4 adresi; bulunamazsa "". Sınıf yüklenirken bir kez
     * hesaplanır, hata olursa "" kalır.
     */
    public static String IpAdresim = cihazIpAdresi();

    /**
     * Returns the first IPv4 address of the first interface that is up and not loopback, in the
     * order the system lists them; an interface whose state cannot be read is skipped.
     */
    private static String cihazIpAdresi() {
        try {
            for (NetworkInterface arayuz : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                try {
                    if (!arayuz.isUp() || arayuz.isLoopback()) {
                        continue;
                    }
                } catch (Exception ignored) {
                    continue;
                }
                for (InetAddress adres : Collections.list(arayuz.getInetAddresses())) {
                    if (adres instanceof Inet4Address && !adres.isLoopbackAddress()) {
                        return adres.getHostAddress();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Also reached when listing the interfaces itself fails or yields null, since that throw
        // is caught above.
        return "";
    }

    /** HTTP GET ile adresin gövdesini metin olarak döner (kısa zaman aşımı). */
    public static String getDataFromUrl(String url) throws IOException {
        HttpURLConnection baglanti = (HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            baglanti.setRequestMethod("GET");
            // Connect and read each give up after 5 seconds with an IOException.
            baglanti.setConnectTimeout(5000);
            baglanti.setReadTimeout(5000);
            baglanti.setUseCaches(false);
            // For an error status such as 404, HttpURLConnection throws an IOException here rather
            // than returning the body.
            InputStream giris = baglanti.getInputStream();
            try {
                ByteArrayOutputStream tampon = new ByteArrayOutputStream();
                byte[] parca = new byte[4096];
                int okunan;
                while ((okunan = giris.read(parca)) != -1) {
                    tampon.write(parca, 0, okunan);
                }
                // Decoded as UTF-8 whatever charset the response declares.
                return new String(tampon.toByteArray(), "UTF-8");
            } finally {
                giris.close();
            }
        } finally {
            // Runs whether reading succeeded or threw, after the stream is closed.
            baglanti.disconnect();
        }
    }

    /** Soldan n karakter (VB Left$); kısa metin sağdan boşlukla n'e tamamlanır, null "" sayılır. */
    public static String Soldan(String metin, int n) {
        if (n <= 0) {
            return "";
        }
        String s = metin == null ? "" : metin;
        // Soldan("ABCDE", 3) gives "ABC", Soldan("AB", 4) gives "AB  ".
        if (s.length() >= n) {
            return s.substring(0, n);
        }
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < n) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** Sağdan n karakter (VB Right$); kısa metin soldan boşlukla n'e tamamlanır, null "" sayılır. */
    public static String Sagdan(String metin, int n) {
        if (n <= 0) {
            return "";
        }
        String s = metin == null ? "" : metin;
        if (s.length() >= n) {
            // Sagdan("ABCDE", 3) gives "CDE", Sagdan("AB", 4) gives "  AB".
            return s.substring(s.length() - n);
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() + s.length() < n) {
            sb.append(' ');
        }
        return sb.append(s).toString();
    }

    /** En fazla max karakter; null "" olur, hiç hata vermez. */
    public static String GuvenliKes(String metin, int max) {
        if (metin == null || max <= 0) {
            return "";
        }
        return metin.length() > max ? metin.substring(0, max) : metin;
    }

    /** null için "", kontrol karakterleri (satır sonu, sekme...) boşluk olur. */
    public static String GuvenliMetin(String metin) {
        if (metin == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(metin.length());
        for (int i = 0; i < metin.length(); i++) {
            char c = metin.charAt(i);
            // isISOControl covers U+0000 to U+001F and U+007F to U+009F; each is replaced one for
            // one, so the text length does not change.
            sb.append(Character.isISOControl(c) ? ' ' : c);
        }
        return sb.toString();
    }

    /** .NET asmx DateTime parametresi için xsd:dateTime (yyyy-MM-dd'T'HH:mm:ss); null için null. */
    public static String getSOAPDateString(Date tarih) {
        if (tarih == null) {
            return null;
        }
        // Locale.US keeps ASCII digits; the time is in the device's default zone with no offset
        // written.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(tarih);
    }

    /**
     * Index 0 is empty so a zero digit or group adds nothing to the text.
     */
    private static final String[] BIRLER = {"", "BİR", "İKİ", "ÜÇ", "DÖRT", "BEŞ", "ALTI", "YEDİ", "SEKİZ", "DOKUZ"};
    private static final String[] ONLAR = {"", "ON", "YİRMİ", "OTUZ", "KIRK", "ELLİ", "ALTMIŞ", "YETMİŞ", "SEKSEN", "DOKSAN"};
    private static final String[] BASAMAKLAR = {"", "BİN", "MİLYON", "MİLYAR", "TRİLYON", "KATRİLYON"};

    /**
     * Tutarı fatura altı için Türkçe yazıya çevirir: 1250.15 → "YALNIZ BİNİKİYÜZELLİ TL ONBEŞ KR".
     */
    public static String SayiyiYaziyaCevir(double tutar) {
        if (Double.isNaN(tutar) || Double.isInfinite(tutar)) {
            return "";
        }
        // Works in whole kuruş after rounding: 1250.15 becomes 125015, so lira 1250 and kurus 15.
        long kurusToplam = Math.round(Math.abs(tutar) * 100.0);
        long lira = kurusToplam / 100;
        long kurus = kurusToplam % 100;

        StringBuilder sonuc = new StringBuilder("YALNIZ ");
        // Only when something is left after rounding, so -0.001 gives "YALNIZ SIFIR TL" with no
        // EKSİ.
        if (tutar < 0 && kurusToplam > 0) {
            sonuc.append("EKSİ ");
        }
        // Lira is written when positive or when the rounded amount is zero: 0 gives "YALNIZ SIFIR
        // TL", while 0.50 gives only "YALNIZ ELLİ KR".
        if (lira > 0 || kurus == 0) {
            sonuc.append(lira == 0 ? "SIFIR" : tamSayiYazi(lira)).append(" TL");
        }
        if (kurus > 0) {
            if (lira > 0) {
                sonuc.append(' ');
            }
            sonuc.append(tamSayiYazi(kurus)).append(" KR");
        }
        return sonuc.toString();
    }

    /**
     * Reads the number in groups of three digits from the right and puts each group with its scale
     * word in front of the text so far: 1250 gives İKİYÜZELLİ, then BİN, so BİNİKİYÜZELLİ.
     */
    private static String tamSayiYazi(long sayi) {
        StringBuilder yazi = new StringBuilder();
        int basamak = 0;
        while (sayi > 0) {
            int grup = (int) (sayi % 1000);
            if (grup > 0) {
                String grupYazi;
                // Only the thousands group drops BİR; 1000000 still gives BİRMİLYON.
                if (basamak == 1 && grup == 1) {
                    grupYazi = ""; // "BİRBİN" değil "BİN"
                } else {
                    grupYazi = ucBasamakYazi(grup);
                }
                yazi.insert(0, grupYazi + BASAMAKLAR[basamak]);
            }
            sayi = sayi / 1000;
            basamak++;
        }
        return yazi.toString();
    }

    private static String ucBasamakYazi(int sayi) {
        int yuz = sayi / 100;
        int on = (sayi % 100) / 10;
        int bir = sayi % 10;
        StringBuilder sb = new StringBuilder();
        if (yuz > 0) {
            // A leading 1 is written as plain YÜZ: 150 gives YÜZELLİ, 999 gives
            // DOKUZYÜZDOKSANDOKUZ.
            sb.append(yuz == 1 ? "" : BIRLER[yuz]).append("YÜZ");
        }
        sb.append(ONLAR[on]).append(BIRLER[bir]);
        return sb.toString();
    }
}
