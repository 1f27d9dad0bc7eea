package com.fenrenex.quantum.quantummobilsatis;

import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

// SOAP web service calls for support requests, support request actions and e-document retrieval.
public class OnlineBaglantiService {
    private static String SOAP_ACTION_DESTEKOLUSTUR = "http://tempuri.org/DestekTalebiOlustur";
    private static String SOAP_ACTION_EBELGEGETIRGOSTER = "http://tempuri.org/MobilEGetirVeGonder";
    private static String SOAP_ACTION_EBELGEGOSTER = "http://tempuri.org/EbelgePdfGetir";
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBAKSIYON = "http://tempuri.org/DestekTalepleriniListeleAksiyon";
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBLISTELE = "http://tempuri.org/DestekTalepleriniListeleCari";
    private static String SOAP_ACTION_RAPOR_DESTEKTALEBLISTELETUM = "http://tempuri.org/DestekTalepleriniListeleTumu";

    private String[] Liste;

    // This method creates a new support request through the SOAP web service.
    public Boolean DestekTalebiOlustur(String kul, String parola, String plasiyer, String cari, String konu, String detay) {
        SoapObject yanit;
        SoapSerializationEnvelope zarf = null;

        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo c1 = new PropertyInfo();
        c1.setName("Carikodu");
        c1.setValue(cari);
        c1.setType(String.class);

        PropertyInfo k1 = new PropertyInfo();
        k1.setName("Konu");
        k1.setValue(konu);
        k1.setType(String.class);

        PropertyInfo d1 = new PropertyInfo();
        d1.setName("Detay");
        d1.setValue(detay);
        d1.setType(String.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalebiOlustur";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        // Properties are serialized in the order they are added. Names must match the service's
        // parameter names exactly, because XML element names are case-sensitive.
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(c1);
        istek.addProperty(k1);
        istek.addProperty(d1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        // With dotNet set, ksoap2 writes the parameters in the form .NET web services expect.
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        zarf.encodingStyle = SoapSerializationEnvelope.XSD;
        new MarshalDouble().register(zarf);
        // The timeout is in milliseconds, so 25000 means 25 seconds.
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        // With debug on, ksoap2 keeps the raw request and response XML in requestDump and
        // responseDump.
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_DESTEKOLUSTUR, zarf);
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return false;
            } else {
                Liste = new String[yanit.getPropertyCount()];
                try {
                    // Only the first child of the response is read as the result row. If it is not
                    // a SoapObject, the cast throws and the outer catch below returns true.
                    yanit = (SoapObject) yanit.getProperty(0);
                    int y = 0;
                    try {
                        // Only the text "1" counts as success. A missing field or non-numeric text
                        // such as "true" leaves y at 0, and the method returns false.
                        y = Integer.valueOf(yanit.getProperty("Basarili").toString());
                    } catch (Exception ignored) {
                    }
                    if (y == 1) {
                        int idTemp = 0;
                        try {
                            idTemp = Integer.valueOf(yanit.getProperty("Id").toString());
                        } catch (Exception ignored) {
                        }
                    } else {
                        return false;
                    }

                } catch (Exception ignored) {
                    // an unreadable result row still counts as success
                }
                return true;
            }

        } catch (Exception e) {
            // A timeout, a transport error or a response that is not a SoapObject all return
            // false.
            return false;
        }
    }

    // This method reads the actions belonging to a support request.
    public List<DestekTalepleriCevap> DestekTalepAksiyonGetirCari(String kul, String parola, String plasiyer, int id) {
        SoapObject yanit;
        SoapSerializationEnvelope zarf;
        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo c1 = new PropertyInfo();
        c1.setName("TalepId");
        c1.setValue(id);
        c1.setType(Integer.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalepleriniListeleAksiyon";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(c1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_RAPOR_DESTEKTALEBAKSIYON, zarf);
            // A response that is not a SoapObject throws ClassCastException here, and the method
            // returns null.
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return null;
            }
            Liste = new String[yanit.getPropertyCount()];

            // An empty response returns null, not an empty list. Callers get null both when there
            // are no rows and when the call fails.
            if (yanit.getPropertyCount() > 0) {

                yanit.getPropertyCount();
            } else {
                return null;
            }
            // progress values
            double cur = 25;
            double esit = 65 / yanit.getPropertyCount();

            List<DestekTalepleriCevap> Cevaplar = new ArrayList<>();
            for (int i = 0; i < yanit.getPropertyCount(); i++) {
                DestekTalepleriCevap liste = new DestekTalepleriCevap();
                SoapObject satir;
                // a row that cannot be read is skipped
                try {
                    satir = (SoapObject) yanit.getProperty(i);
                } catch (Exception e) {
                    continue;
                }

                try {
                    // A missing or null Aksiyon field makes getProperty or toString throw, and the
                    // reply falls back to an empty string.
                    liste.SetCevap(satir.getProperty("Aksiyon").toString());
                } catch (Exception e) {
                    try {
                        // The row is dropped only if the setter itself throws while storing the
                        // fallback.
                        liste.SetCevap("");
                    } catch (Exception e2) {
                        continue;
                    }
                }
                try {
                    // If the value is not a java.util.Date, for example a SoapPrimitive holding
                    // the text, the cast fails and the current time is used instead.
                    liste.SetCevaplamaZamani((Date) satir.getProperty("AksiyonZamani"));
                } catch (Exception e) {
                    try {
                        liste.SetCevaplamaZamani(new Date());
                    } catch (Exception e2) {
                        continue;
                    }
                }

                try {
                    liste.SetKullanici(satir.getProperty("AksiyonAlanKullanici").toString());
                } catch (Exception e) {
                    try {
                        liste.SetKullanici("");
                    } catch (Exception e2) {
                        continue;
                    }
                }
                try {
                    Cevaplar.add(liste);
                    cur += esit;
                    Math.round(cur);

                } catch (Exception ignored) {
                }
            }
            return Cevaplar;

        } catch (Exception e) {
            return null;
        }
    }

    // This method reads support requests belonging to a customer, together with up to five of their actions.
    public List<DestekTalepleri> DestekTalepGetirCari(String kul, String parola, String plasiyer, String cari, int durumu) {
        SoapObject yanit;
        SoapSerializationEnvelope zarf;
        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo c1 = new PropertyInfo();
        c1.setName("CariKodu");
        c1.setValue(cari);
        c1.setType(String.class);

        PropertyInfo d1 = new PropertyInfo();
        d1.setName("Durumu");
        d1.setValue(durumu);
        d1.setType(Integer.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalepleriniListeleCari";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(c1);
        istek.addProperty(d1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_RAPOR_DESTEKTALEBLISTELE, zarf);
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return null;
            }
            Liste = new String[yanit.getPropertyCount()];

            // An empty response returns null, not an empty list. Callers cannot tell "no requests"
            // from a failed call.
            if (yanit.getPropertyCount() > 0) {
                yanit.getPropertyCount();
            } else {
                return null;
            }
            // progress values
            double cur = 25;
            double esit = 65 / yanit.getPropertyCount();

            List<DestekTalepleri> Geri = new ArrayList<>();
            for (int i = 0; i < yanit.getPropertyCount(); i++) {

                DestekTalepleri liste = new DestekTalepleri();
                SoapObject satir;
                // a row that cannot be read is skipped
                try {
                    satir = (SoapObject) yanit.getProperty(i);
                } catch (Exception e) {
                    continue;
                }

                try {

                    liste.SetKonu(satir.getProperty("Konu").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKonu("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetDetay(satir.getProperty("Detay").toString());

                } catch (Exception e) {
                    try {
                        liste.SetDetay("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // If the value is not a java.util.Date, the cast fails and the opening date
                    // becomes the current time.
                    liste.SetAcilisTarihi((Date) satir.getProperty("Tarih"));

                } catch (Exception e) {
                    try {
                        liste.SetAcilisTarihi(new Date());
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // A value that is not a Boolean object falls back to false, so the request is
                    // shown as not completed.
                    liste.SetKapandi((Boolean) satir.getProperty("Tamamlandi"));

                } catch (Exception e) {
                    try {
                        liste.SetKapandi(false);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetKullanici(satir.getProperty("Kullanici").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKullanici("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // The Id is parsed from its text, so a SoapPrimitive value works, for example
                    // "42" becomes 42. Any other text falls back to 0.
                    liste.SetId(Integer.parseInt(satir.getProperty("Id").toString()));

                } catch (Exception e) {
                    try {
                        liste.SetId(0);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    String aaa;
                    // This makes one more SOAP call per request row, each with its own 25-second
                    // timeout, so 10 rows cost 11 round trips in total. A row whose Id fell back
                    // to 0 is still queried with TalepId 0. A null result, which means a failure
                    // or no actions, leaves all five Aksiyon fields unset.
                    List<DestekTalepleriCevap> Cevaplar = DestekTalepAksiyonGetirCari(kul, parola, plasiyer, liste.GetId());
                    if (Cevaplar != null) {
                        if (Cevaplar.size() > 0) {
                            int sira2 = 1;
                            // the fifth and all later actions go to Aksiyon5
                            for (DestekTalepleriCevap Cev : Cevaplar) {
                                if (sira2 == 1) {
                                    // Each action is shown as "user : reply" text.
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon1(aaa);
                                } else if (sira2 == 2) {
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon2(aaa);
                                } else if (sira2 == 3) {
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon3(aaa);
                                } else if (sira2 == 4) {
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon4(aaa);
                                } else {
                                    // Every action from the fifth on overwrites Aksiyon5, so with
                                    // 7 actions Aksiyon5 ends up holding the 7th and the 5th and
                                    // 6th are lost.
                                    aaa = Cev.GetKullanici() + " : " + Cev.GetCevap();
                                    liste.SetAksiyon5(aaa);
                                }
                                sira2++;

                            }
                        }
                    }

                    // The row is added only if filling its actions did not throw. An exception
                    // anywhere in this block drops the request row.
                    Geri.add(liste);

                    cur += esit;
                    Math.round(cur);

                } catch (Exception ignored) {
                }
            }
            return Geri;

        } catch (Exception e) {
            return null;
        }
    }

    // This method reads all support requests filtered by status and date.
    public List<DestekTalepleri> DestekTalepGetirTumu(String kul, String parola, String plasiyer, Date baslangic,
            int durumu) {
        SoapObject yanit;
        SoapSerializationEnvelope zarf;
        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo s1 = new PropertyInfo();
        s1.setName("Durumu");
        s1.setValue(durumu);
        s1.setType(Integer.class);

        PropertyInfo b1 = new PropertyInfo();
        b1.setName("Tarih");
        b1.setValue(Kutuphanem.getSOAPDateString(baslangic));
        b1.setType(PropertyInfo.OBJECT_TYPE);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "DestekTalepleriniListeleTumu";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(s1);
        istek.addProperty(b1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);
        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_RAPOR_DESTEKTALEBLISTELETUM, zarf);
            yanit = (SoapObject) zarf.getResponse();
            if (yanit == null) {
                return null;
            }
            Liste = new String[yanit.getPropertyCount()];

            // An empty response returns null, not an empty list. Callers cannot tell "no requests"
            // from a failed call.
            if (yanit.getPropertyCount() > 0) {
                yanit.getPropertyCount();
            } else {
                return null;
            }
            // progress values
            double cur = 25;
            double esit = 65 / yanit.getPropertyCount();

            List<DestekTalepleri> Geri = new ArrayList<>();
            for (int i = 0; i < yanit.getPropertyCount(); i++) {
                DestekTalepleri liste = new DestekTalepleri();
                SoapObject satir;
                // a row that cannot be read is skipped
                try {
                    satir = (SoapObject) yanit.getProperty(i);
                } catch (Exception e) {
                    continue;
                }

                try {

                    liste.SetKonu(satir.getProperty("Konu").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKonu("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetDetay(satir.getProperty("Detay").toString());

                } catch (Exception e) {
                    try {
                        liste.SetDetay("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetAcilisTarihi((Date) satir.getProperty("Tarih"));

                } catch (Exception e) {
                    try {
                        liste.SetAcilisTarihi(new Date());
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetKapandi((Boolean) satir.getProperty("Tamamlandi"));

                } catch (Exception e) {
                    try {
                        liste.SetKapandi(false);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    liste.SetKullanici(satir.getProperty("Kullanici").toString());

                } catch (Exception e) {
                    try {
                        liste.SetKullanici("");
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    // The cast needs an Integer object. A value of any other type, such as a
                    // SoapPrimitive holding "42", falls back to 0.
                    liste.SetId((Integer) satir.getProperty("Id"));

                } catch (Exception e) {
                    try {
                        liste.SetId(0);
                    } catch (Exception e2) {
                        continue;
                    }

                }
                try {
                    Geri.add(liste);

                    cur += esit;
                    Math.round(cur);

                } catch (Exception ignored) {
                }
            }
            return Geri;

        } catch (Exception e) {
            return null;
        }
    }

    // This method fetches an e-document as bytes and can have it mailed via the SOAP web service.
    public byte[] EBelgeGetirGosterMobil(String kul, String parola, String plasiyer, String faturaid, String faturano,
            String mailAdresi, Boolean Mail, Boolean ExceldeGonder) {
        SoapPrimitive yanit;

        SoapSerializationEnvelope zarf = null;

        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo F1 = new PropertyInfo();
        F1.setName("FaturaId");
        F1.setValue(faturaid);
        F1.setType(String.class);

        PropertyInfo Fn1 = new PropertyInfo();
        Fn1.setName("FaturaNo");
        Fn1.setValue(faturano);
        Fn1.setType(String.class);

        PropertyInfo Ma1 = new PropertyInfo();
        Ma1.setName("MailAdresi");
        Ma1.setValue(mailAdresi);
        Ma1.setType(String.class);

        PropertyInfo M1 = new PropertyInfo();
        M1.setName("MailGonder");
        M1.setValue(Mail);
        M1.setType(Boolean.class);

        PropertyInfo E1 = new PropertyInfo();
        E1.setName("ExcelMailGonder");
        E1.setValue(ExceldeGonder);
        E1.setType(Boolean.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "MobilEGetirVeGonder";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(F1);
        istek.addProperty(Fn1);
        istek.addProperty(Ma1);
        istek.addProperty(M1);
        istek.addProperty(E1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);

        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_EBELGEGETIRGOSTER, zarf);
            // A structured response instead of a single primitive throws ClassCastException here,
            // and the method returns null.
            yanit = (SoapPrimitive) zarf.getResponse();
            if (yanit == null) {
                return null;
            } else {
                // The response text is Base64. Malformed input makes Base64.decode throw
                // IllegalArgumentException, which the catch turns into null.
                return Base64.decode(yanit.toString(), Base64.DEFAULT);
            }

        } catch (Exception e) {
            return null;
        }
    }

    // This method reads an e-document as PDF data via the SOAP web service.
    public byte[] EBelgeGosterMobilRaporlar(String kul, String parola, String plasiyer, String faturano) {
        SoapPrimitive yanit;

        SoapSerializationEnvelope zarf = null;

        PropertyInfo K1 = new PropertyInfo();
        K1.setName("UserName");
        K1.setValue(kul);
        K1.setType(String.class);

        PropertyInfo C1 = new PropertyInfo();
        C1.setName("Parola");
        C1.setValue(parola);
        C1.setType(String.class);

        PropertyInfo P1 = new PropertyInfo();
        P1.setName("PlasiyerKodu");
        P1.setValue(plasiyer);
        P1.setType(String.class);

        PropertyInfo F1 = new PropertyInfo();
        F1.setName("FaturaNo");
        F1.setValue(faturano);
        F1.setType(String.class);

        SoapObject istek;
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "EbelgePdfGetir";
        istek = new SoapObject(NAMESPACE, METHOD_NAME);
        istek.addProperty(K1);
        istek.addProperty(C1);
        istek.addProperty(P1);
        istek.addProperty(F1);
        zarf = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        zarf.bodyOut = istek;
        zarf.dotNet = true;
        zarf.setOutputSoapObject(istek);

        HttpTransportSE SSET = new HttpTransportSE(MainActivity.URL, 25000);
        SSET.debug = true;
        try {
            SSET.call(SOAP_ACTION_EBELGEGOSTER, zarf);
            yanit = (SoapPrimitive) zarf.getResponse();
            if (yanit == null) {
                return null;
            } else {
                // The response text is Base64. Malformed input makes Base64.decode throw
                // IllegalArgumentException, which the catch turns into null.
                return Base64.decode(yanit.toString(), Base64.DEFAULT);
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This maps xsd:double values to java.lang.Double. Only DestekTalebiOlustur registers it, so
     * other envelopes here use ksoap2's default handling for doubles.
     */
    public class MarshalDouble implements Marshal {
        @Override
        public Object readInstance(XmlPullParser parser, String namespace,
                String name, PropertyInfo expected) throws IOException,
                XmlPullParserException {
            // nextText reads the element's text and moves to its end tag. An empty element gives
            // "", and Double.parseDouble then throws NumberFormatException.
            return Double.parseDouble(parser.nextText());
        }

        @Override
        public void register(SoapSerializationEnvelope cm) {
            // The mapping is keyed by the envelope's XSD namespace and the type name "double".
            // Both must match the type attribute in the XML for readInstance to be used.
            cm.addMapping(cm.xsd, "double", Double.class, this);
        }

        @Override
        public void writeInstance(XmlSerializer writer, Object obj)
                throws IOException {
            // This writes Double.toString output, for example 0.1 as "0.1" and 10000000.0 as
            // "1.0E7". Both are valid xsd:double text.
            writer.text(obj.toString());
        }
    }
}
