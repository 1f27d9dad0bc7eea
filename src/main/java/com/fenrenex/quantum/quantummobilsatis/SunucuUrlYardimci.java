package com.fenrenex.quantum.quantummobilsatis;

import java.net.HttpURLConnection;

/**
 * Sunucu adresi seçimi. Uzak adres MainActivity.Ipno, yerel ağ adresi MainActivity.LocalIpno
 * (MERKEZ LOCALIP), port MainActivity.Portno; seçilen adres MainActivity.URL'ye yazılır.
 */
public final class SunucuUrlYardimci {

    /** Erişim denemesinin bağlantı / okuma zaman aşımı (ms). */
    private static final int DENEME_ZAMAN_ASIMI_MS = 2000;

    private SunucuUrlYardimci() {
    }

    private static String temiz(String s) {
        return s == null ? "" : s.trim();
    }

    /** "http://ip:port/ServiceMobile.asmx"; port boşsa ":port" yazılmaz. */
    public static String urlOlustur(String ip, String port) {
        String adres = temiz(ip);
        String p = temiz(port);
        return "http://" + adres + (p.length() > 0 ? ":" + p : "") + "/ServiceMobile.asmx";
    }

    /**
     * Yerel adres tanımlı ve uzak adresten farklıysa: cihazın dış IP'si uzak adresle aynıysa (aynı
     * yerdeyiz) ya da yerel sunucu erişilebilirse yerel adres, değilse uzak adres seçilir. Ana
     * thread'de erişim denemesi yapılmaz. İki adres de boşsa URL olduğu gibi kalır.
     */
    public static void sunucuUrlSecVeUygula() {
        try {
            String uzak = temiz(MainActivity.Ipno);
            String yerel = temiz(MainActivity.LocalIpno);
            String port = MainActivity.Portno;

            if (uzak.length() == 0 && yerel.length() == 0) {
                return;
            }

            String secilen = uzak;
            if (uzak.length() == 0) {
                secilen = yerel;
            } else if (yerel.length() > 0 && !yerel.equalsIgnoreCase(uzak)) {
                boolean ayniYer = uzak.equals(temiz(MainActivity.Guncelipadresim));
                if (ayniYer) {
                    secilen = yerel;
                } else if (!WebIslemYardimci.anaThreaddeyiz() && erisilebilir(yerel, port)) {
                    secilen = yerel;
                }
            }
            MainActivity.URL = urlOlustur(secilen, port);
        } catch (Exception ignored) {
        }
    }

    /** Uzak ve yerel adres için kısa bir erişim denemesinin okunur sonucu (arka planda çağrılır). */
    public static String baglantiDenemeMesaji(String uzakIp, String yerelIp, String port) {
        StringBuilder mesaj = new StringBuilder();
        mesaj.append(tekAdresMesaji("Uzak Sunucu", uzakIp, port));
        mesaj.append("\n");
        mesaj.append(tekAdresMesaji("Yerel Sunucu", yerelIp, port));
        return mesaj.toString();
    }

    private static String tekAdresMesaji(String baslik, String ip, String port) {
        String adres = temiz(ip);
        if (adres.length() == 0) {
            return baslik + ": Adres Girilmemiş";
        }
        String url = urlOlustur(adres, port);
        String hata = erisimDene(url);
        if (hata == null) {
            return baslik + " (" + adres + (temiz(port).length() > 0 ? ":" + temiz(port) : "") + "): Bağlantı Başarılı";
        }
        return baslik + " (" + adres + (temiz(port).length() > 0 ? ":" + temiz(port) : "") + "): Bağlantı Kurulamadı - " + hata;
    }

    private static boolean erisilebilir(String ip, String port) {
        return erisimDene(urlOlustur(ip, port)) == null;
    }

    /** Sunucu herhangi bir HTTP yanıtı verirse null, veremezse hatanın kısa açıklaması. */
    private static String erisimDene(String url) {
        HttpURLConnection baglanti = null;
        try {
            baglanti = (HttpURLConnection) new java.net.URL(url).openConnection();
            baglanti.setConnectTimeout(DENEME_ZAMAN_ASIMI_MS);
            baglanti.setReadTimeout(DENEME_ZAMAN_ASIMI_MS);
            baglanti.setRequestMethod("GET");
            baglanti.setUseCaches(false);
            baglanti.getResponseCode();
            return null;
        } catch (Exception e) {
            String m = e.getMessage();
            return e.getClass().getSimpleName() + (m != null ? ": " + m : "");
        } finally {
            if (baglanti != null) {
                try {
                    baglanti.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
