package com.fenrenex.quantum.quantummobilsatis;

import androidx.fragment.app.q_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Invoice-list web service calls: they build SOAP requests, read the response
// items into Belgeler objects and assign an icon to each item by invoice type.
public class OnlineBaglantiService  {
    /**
     * Each action pairs with the operation name used when the request is built. This one pairs
     * with "FaturaListesiGetir", and the next with "FaturaListesiGetirGecenYil".
     */
    private static String SOAP_ACTION_FATURALISTE ="http://tempuri.org/FaturaListesiGetir";
    private static String SOAP_ACTION_FATURALISTEGY ="http://tempuri.org/FaturaListesiGetirGecenYil";
    private String Liste[];

    /**
     * Calls the FaturaListesiGetir operation with the login, salesperson code, customer code and a
     * date range, and returns one Belgeler per returned item. It returns null when the response is
     * null or when the call or the response handling throws. Callers have to check for null as
     * well as for an empty list.
     */
    public List<Belgeler> FaturaListesiAlWebService(String username, Date bastarih, Date bittarih, String password,String plasiyerKod, String musteriKod) {
        String in="http://tempuri.org/";
        // Create request
        PropertyInfo propUserName = q_2.p();
        propUserName.setName("UserName");
        propUserName.setValue(username);
        propUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propsifre = new PropertyInfo();
        propsifre.setName("Parola");
        propsifre.setValue(password);
        propsifre.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propkodu = new PropertyInfo();
        propkodu.setName("PlasiyerKodu");
        propkodu.setValue(plasiyerKod);
        propkodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propcari = new PropertyInfo();
        propcari.setName("CariKodu");
        propcari.setValue(musteriKod);
        propcari.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propbas = new PropertyInfo();
        propbas.setName("Bastarih");
        // Dates are sent as the string from Kutuphanem.getSOAPDateString, not as Date objects,
        // even though the type is set to OBJECT_TYPE.
        propbas.setValue(Kutuphanem.getSOAPDateString(bastarih));

        propbas.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo propbit = new PropertyInfo();
        propbit.setName("Bittarih");
        propbit.setValue(Kutuphanem.getSOAPDateString(bittarih));
        propbit.setType(PropertyInfo.OBJECT_TYPE);

        // The method name here and the action passed to call() must name the same service
        // operation.
        SoapObject request = q_2.r(in, "FaturaListesiGetir",propUserName,propsifre,propkodu);

        SoapSerializationEnvelope envelope = q_2.t(request,propcari,propbas,propbit,110);

        envelope.bodyOut = request;
        // With dotNet set, ksoap2 writes the parameters in the namespace-qualified form that .NET
        // web services expect.
        envelope.dotNet= true;
        envelope.setOutputSoapObject(request);

        // The timeout is in milliseconds, so the call gives up after 25 seconds. That failure ends
        // in the outer catch and the method returns null.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_FATURALISTE, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            // A null response returns null, the same result as a failed call, so the caller cannot
            // tell the two apart.
            if(response == null) return null;
            int l = response.getPropertyCount();
            Liste = new String[l];
            List<Belgeler> ListItems = new ArrayList<Belgeler>();
            double no=65/response.getPropertyCount();
            Double dab= 25.0;
            for (int jLoop = 0; jLoop < response.getPropertyCount(); ++jLoop) {
                Belgeler li = new Belgeler();
                try {
                    // Each response property is expected to be a SoapObject. One that is not fails
                    // the cast and is skipped by the outer catch, and the rest of the list is
                    // still built.
                    SoapObject cls = (SoapObject) response.getProperty(jLoop);
                    // Every field is read in its own try. A missing or unreadable property falls
                    // back to "" or 0.0 for that field alone, and the item is still kept.
                    try {
                        li.setAciklama(cls.getProperty("Aciklama").toString());
                    } catch (final Exception e) {
                        li.setAciklama("");
                    }
                    try {
                        li.setFisNo(cls.getProperty("Fisno").toString());
                    } catch (final Exception e) {
                        li.setFisNo("");
                    }
                    try {
                        // Double.parseDouble accepts only '.' as the decimal separator and ignores
                        // the device locale. A value such as "12,50", or a missing property,
                        // leaves the amount at 0.0.
                        li.setGenelTutar(Double.parseDouble(cls.getProperty("GenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setGenelTutar(0.00);
                    }
                    try {
                        li.setIsk(Double.parseDouble(cls.getProperty("IskTutar").toString()));
                    } catch (final Exception e) {
                        li.setIsk(0.00);
                    }
                    try {
                        li.setBrut(Double.parseDouble(cls.getProperty("Brut").toString()));
                    } catch (final Exception e) {
                        li.setBrut(0.00);
                    }
                    try {
                        li.setNet(Double.parseDouble(cls.getProperty("Net").toString()));
                    } catch (final Exception e) {
                        li.setNet(0.00);
                    }
                    try {
                        li.setKdvTutar(Double.parseDouble(cls.getProperty("KdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setKdvTutar(0.00);
                    }
                    try {
                        li.setDovizliGenelTutar(Double.parseDouble(cls.getProperty("DovizliGenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliGenelTutar(0.00);
                    }
                    try {
                        li.setDovizliIsk(Double.parseDouble(cls.getProperty("DovizliIskTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliIsk(0.00);
                    }
                    try {
                        li.setDovizliBrut(Double.parseDouble(cls.getProperty("DovizliBrut").toString()));
                    } catch (final Exception e) {
                        li.setDovizliBrut(0.00);
                    }
                    try {
                        li.setDovizliNet(Double.parseDouble(cls.getProperty("DovizliNet").toString()));
                    } catch (final Exception e) {
                        li.setDovizliNet(0.00);
                    }
                    try {
                        li.setDovizliKdvTutar(Double.parseDouble(cls.getProperty("DovizliKdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliKdvTutar(0.00);
                    }
                    try {
                        li.setCariKod(cls.getProperty("Carikod").toString());
                    } catch (final Exception e) {
                        li.setCariKod("");
                    }
                    try {
                        li.setCariAd(cls.getProperty("CariAdi").toString());
                    } catch (final Exception e) {
                        li.setCariAd("");
                    }
                    try {
                        li.setTarihstr(cls.getProperty("TarihStr").toString());
                    } catch (final Exception e) {
                        li.setTarihstr("");
                    }
                    try {
                        li.setBelgeNo(cls.getProperty("BelgeNo").toString());
                    } catch (final Exception e) {
                        li.setBelgeNo("");
                    }
                    try {
                        // The item ID is taken as text from the Logicalref property and stays ""
                        // when that property is missing.
                        li.setID(cls.getProperty("Logicalref").toString());
                    } catch (final Exception e) {
                        li.setID("");
                    }
                    try {
                        // A missing FaturaTuru becomes "" rather than null, so the icon step below
                        // still runs and picks the default icon.
                        li.setFaturaTuru(cls.getProperty("FaturaTuru").toString());
                    } catch (final Exception e) {
                        li.setFaturaTuru("");
                    }
                    try {
                        li.setNetsisFIrsip(cls.getProperty("NetsisFaturaIrsip").toString());
                    } catch (final Exception e) {
                        li.setNetsisFIrsip("");
                    }
                    try {
                        li.setNetsisFaturaTipi(cls.getProperty("NetsisFaturaTipi").toString());
                    } catch (final Exception e) {
                        li.setNetsisFaturaTipi("");
                    }
                    try {
                        // Icons are chosen by case-sensitive substring match. The Turkish-letter
                        // and ASCII spellings of each type are checked separately, so a value in
                        // either form gets the same icon. Branch order settles overlaps. For
                        // example, "Alım İade Faturası" also contains "İade Faturası", so the
                        // earlier return branch catches it, and that branch gives the same return
                        // icon anyway. Anything unmatched, including an empty type, gets the
                        // generic menufaturalar icon.
                        if (li.getFaturaTuru().contains("Satış Faturası")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("Satis Faturasi")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alım Faturası")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alim Faturasi")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alınan Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alinan Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alım İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alim Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else {
                            li.setResimid(R.drawable.menufaturalar);
                        }
                        // An item is added only after the icon step finishes. An exception in that
                        // step drops the item silently instead of adding it without an icon.
                        ListItems.add(li);
                        dab = dab + no;
                        Math.round(dab);
                    } catch (final Exception e) {
                        // Do nothing
                    }
                } catch (final Exception e) {
                    // Skip this item
                }
            }
            return ListItems;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the same request and does the same parsing as FaturaListesiAlWebService, but against
     * FaturaListesiGetirGecenYil with its own SOAP action. The two bodies are kept identical, so
     * any change to a field name or to the icon mapping has to be made in both.
     */
    public List<Belgeler> FaturaListesiAlWebServiceGecenYil(String username, Date bastarih, Date bittarih, String password,String plasiyerKod, String musteriKod) {
        String in="http://tempuri.org/";
        // Create request
        PropertyInfo propUserName = q_2.p();
        propUserName.setName("UserName");
        propUserName.setValue(username);
        propUserName.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propsifre = new PropertyInfo();
        propsifre.setName("Parola");
        propsifre.setValue(password);
        propsifre.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propkodu = new PropertyInfo();
        propkodu.setName("PlasiyerKodu");
        propkodu.setValue(plasiyerKod);
        propkodu.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propcari = new PropertyInfo();
        propcari.setName("CariKodu");
        propcari.setValue(musteriKod);
        propcari.setType(PropertyInfo.STRING_CLASS);

        PropertyInfo propbas = new PropertyInfo();
        propbas.setName("Bastarih");
        propbas.setValue(Kutuphanem.getSOAPDateString(bastarih));

        propbas.setType(PropertyInfo.OBJECT_TYPE);

        PropertyInfo propbit = new PropertyInfo();
        propbit.setName("Bittarih");
        propbit.setValue(Kutuphanem.getSOAPDateString(bittarih));
        propbit.setType(PropertyInfo.OBJECT_TYPE);

        // The method name must match the operation in SOAP_ACTION_FATURALISTEGY. The namespace is
        // the same tempuri.org one used by the current-year call.
        SoapObject request = q_2.r(in, "FaturaListesiGetirGecenYil",propUserName,propsifre,propkodu);

        SoapSerializationEnvelope envelope = q_2.t(request,propcari,propbas,propbit,110);

        envelope.bodyOut = request;
        envelope.dotNet= true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL, 25000);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(SOAP_ACTION_FATURALISTEGY, envelope);
            SoapObject response = (SoapObject) envelope.getResponse();
            if(response == null) return null;
            int l = response.getPropertyCount();
            Liste = new String[l];
            List<Belgeler> ListItems = new ArrayList<Belgeler>();
            double no=65/response.getPropertyCount();
            Double dab= 25.0;
            for (int jLoop = 0; jLoop < response.getPropertyCount(); ++jLoop) {
                Belgeler li = new Belgeler();
                try {
                    SoapObject cls = (SoapObject) response.getProperty(jLoop);
                    try {
                        li.setAciklama(cls.getProperty("Aciklama").toString());
                    } catch (final Exception e) {
                        li.setAciklama("");
                    }
                    try {
                        li.setFisNo(cls.getProperty("Fisno").toString());
                    } catch (final Exception e) {
                        li.setFisNo("");
                    }
                    try {
                        // As in the current-year method, amounts parse only with a '.' separator,
                        // and anything unparseable or missing becomes 0.0.
                        li.setGenelTutar(Double.parseDouble(cls.getProperty("GenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setGenelTutar(0.00);
                    }
                    try {
                        li.setIsk(Double.parseDouble(cls.getProperty("IskTutar").toString()));
                    } catch (final Exception e) {
                        li.setIsk(0.00);
                    }
                    try {
                        li.setBrut(Double.parseDouble(cls.getProperty("Brut").toString()));
                    } catch (final Exception e) {
                        li.setBrut(0.00);
                    }
                    try {
                        li.setNet(Double.parseDouble(cls.getProperty("Net").toString()));
                    } catch (final Exception e) {
                        li.setNet(0.00);
                    }
                    try {
                        li.setKdvTutar(Double.parseDouble(cls.getProperty("KdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setKdvTutar(0.00);
                    }
                    try {
                        li.setDovizliGenelTutar(Double.parseDouble(cls.getProperty("DovizliGenelTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliGenelTutar(0.00);
                    }
                    try {
                        li.setDovizliIsk(Double.parseDouble(cls.getProperty("DovizliIskTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliIsk(0.00);
                    }
                    try {
                        li.setDovizliBrut(Double.parseDouble(cls.getProperty("DovizliBrut").toString()));
                    } catch (final Exception e) {
                        li.setDovizliBrut(0.00);
                    }
                    try {
                        li.setDovizliNet(Double.parseDouble(cls.getProperty("DovizliNet").toString()));
                    } catch (final Exception e) {
                        li.setDovizliNet(0.00);
                    }
                    try {
                        li.setDovizliKdvTutar(Double.parseDouble(cls.getProperty("DovizliKdvTutar").toString()));
                    } catch (final Exception e) {
                        li.setDovizliKdvTutar(0.00);
                    }
                    try {
                        li.setCariKod(cls.getProperty("Carikod").toString());
                    } catch (final Exception e) {
                        li.setCariKod("");
                    }
                    try {
                        li.setCariAd(cls.getProperty("CariAdi").toString());
                    } catch (final Exception e) {
                        li.setCariAd("");
                    }
                    try {
                        li.setTarihstr(cls.getProperty("TarihStr").toString());
                    } catch (final Exception e) {
                        li.setTarihstr("");
                    }
                    try {
                        li.setBelgeNo(cls.getProperty("BelgeNo").toString());
                    } catch (final Exception e) {
                        li.setBelgeNo("");
                    }
                    try {
                        li.setID(cls.getProperty("Logicalref").toString());
                    } catch (final Exception e) {
                        li.setID("");
                    }
                    try {
                        li.setFaturaTuru(cls.getProperty("FaturaTuru").toString());
                    } catch (final Exception e) {
                        li.setFaturaTuru("");
                    }
                    try {
                        li.setNetsisFIrsip(cls.getProperty("NetsisFaturaIrsip").toString());
                    } catch (final Exception e) {
                        li.setNetsisFIrsip("");
                    }
                    try {
                        li.setNetsisFaturaTipi(cls.getProperty("NetsisFaturaTipi").toString());
                    } catch (final Exception e) {
                        li.setNetsisFaturaTipi("");
                    }
                    try {
                        // This is the same icon mapping as in FaturaListesiAlWebService, with the
                        // same substring matching and branch order. Keep the two in step.
                        if (li.getFaturaTuru().contains("Satış Faturası")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("Satis Faturasi")) {
                            li.setResimid(R.drawable.faturasatisyeni);
                        } else if (li.getFaturaTuru().contains("İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alım Faturası")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alim Faturasi")) {
                            li.setResimid(R.drawable.faturaalisyeni);
                        } else if (li.getFaturaTuru().contains("Alınan Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alinan Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturası")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Verilen Hizmet Faturasi")) {
                            li.setResimid(R.drawable.faturahizmetyeni);
                        } else if (li.getFaturaTuru().contains("Alım İade Faturası")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else if (li.getFaturaTuru().contains("Alim Iade Faturasi")) {
                            li.setResimid(R.drawable.faturaiadeyeni);
                        } else {
                            li.setResimid(R.drawable.menufaturalar);
                        }
                        // As in the current-year method, an item is only added once its icon is
                        // set, and a failure in the icon step drops the item.
                        ListItems.add(li);
                        dab = dab + no;
                        Math.round(dab);
                    } catch (final Exception e) {
                        // Do nothing
                    }
                } catch (final Exception e) {
                    // Skip this item
                }
            }
            return ListItems;
        } catch (Exception e) {
            return null;
        }
    }


}
