package com.fenrenex.quantum.quantummobilsatis;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Wraps the report and document calls to the SOAP service at MainActivity.URL. Every method makes
 * a blocking HTTP call, so it has to run off the Android main thread. Every method returns null on
 * any failure instead of throwing.
 */
public class OnlineBaglantiService 
{ 
    
	/**
	 * Each list-returning call replaces this with an array sized to its row count. The array is
	 * never filled; the rows are returned in a local list.
	 */
	private String[] Liste;

	/**
	 * Each action string must match the method name given to the SoapObject in the same call. For
	 * example, SOAP_ACTION_RAPOR goes with RaporSatislariGetir in RaporVerisiAl.
	 */
	private static String SOAP_ACTION_TAHSILATMAKBUZUGOSTER="http://tempuri.org/TahsilatMakbuzuGetirVeGonder";
	private static String SOAP_ACTION_SIPARISGETIRGOSTER="http://tempuri.org/OnlineSiparisGetirVeGonder";
	private static String SOAP_ACTION_TALEPGETIRGOSTER="http://tempuri.org/OnlineTalepGetirVeGonder";
	private static String SOAP_ACTION_RAPOR="http://tempuri.org/RaporSatislariGetir";
	private static String SOAP_ACTION_RAPOR_HEDEF="http://tempuri.org/RaporHedefleriGetir";
	private static String SOAP_ACTION_RAPORLISTEPDF="http://tempuri.org/PdfRaporListesiniGetirV1";
   
    
    /**
     * Pdf listesi al.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param CKodu the c kodu
     * @return the list
     */
    public List<PdfRaporListe> PdfRaporListesiAl(String KulAdi,String Parola,String PKodu,String CKodu)
    {
    	// Fetches the PDF report list for a user, salesperson and account code. Returns null when
    	// the call fails, when the body is null, or when there are no rows.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("CariKodu");
		pi4.setValue(CKodu);
		pi4.setType(PropertyInfo.STRING_CLASS);
	
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"PdfRaporListesiniGetirV1");
	  								
		// Parameters are written in the order they are added. Keep this order in line with the
		// server method's parameters.
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);
		request.addProperty(pi4);
	
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		// The dotNet flag makes ksoap2 write the parameters in the namespace-qualified form that a
		// .NET ASMX service reads.
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		// The timeout is in milliseconds, so 25000 is 25 seconds. A call that exceeds it throws
		// and is reported as null.
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_RAPORLISTEPDF, envelope);
	    	
	
   			// If the body is not a complex object, the cast throws ClassCastException, and the
   			// outer catch returns null.
   			SoapObject response = (SoapObject)envelope.getResponse();	
   			
   			// A null body gives the same null result as a network or parse failure.
   			if(response==null)
   			return null;
   			
   			response.getPropertyCount();
   			Liste = new String[response.getPropertyCount()];
   			
   			SoapObject satir;
   			PdfRaporListe Raporlist;
   			// This local list shadows the String[] field of the same name. From here on, Liste
   			// means the list that is returned, not the array assigned just above.
   			List<PdfRaporListe> Liste = new ArrayList<PdfRaporListe>();
   			double AnlikDeger = 25;
   			// Both 65 and the row count are ints, so the step is truncated before it becomes a
   			// double. With 4 rows it is 16.0, and with 100 rows it is 0.0. With zero rows this
   			// throws ArithmeticException, which the outer catch turns into null, so an empty
   			// report returns null rather than an empty list.
   			double arts = 65/response.getPropertyCount();
   			
   				for (int i = 0; i < response.getPropertyCount(); i++) { 			

   					Raporlist=new PdfRaporListe();
   					try {

   					// Each row has its own try. A row that is not a SoapObject is left out and the
   					// loop moves on, so the result can hold fewer entries than the response.
   					satir = (SoapObject) response.getProperty(i);
   							try
   							{
   								// A missing or unreadable field is stored as an empty string, so
   								// one bad field never drops the whole row. The fields below follow
   								// the same pattern.
   								Raporlist.setAd(satir.getProperty("Ad").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setAd("");	
   							}
   							
   							try
   							{
   								Raporlist.setAciklama(satir.getProperty("Aciklama").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setAciklama("");
   							}
   							
   							try
   							{
   								Raporlist.setHazirlanmaDurumu(satir.getProperty("HazirlanmaDurumu").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setHazirlanmaDurumu("");
   							}
	
   							try
   							{
   								Raporlist.setID(satir.getProperty("Id").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setID("");
   							}
   							
   							try
   							{
   							// Only the exact value 1 means preparation is needed. Any other
   							// number, a non-numeric value or a missing field gives false.
   							int Durum=Integer.parseInt(satir.getProperty("HazirlanmaGerekli").toString());
   							
   							if(Durum==1)
   								Raporlist.setHazirlamaGerekli(true);
   							else
   								Raporlist.setHazirlamaGerekli(false);
   							
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setHazirlamaGerekli(false);
   							}
   							
   							try
   							{
   								Raporlist.setHazirlamaZamani(satir.getProperty("SonHazirlanmaZamaniStr").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setHazirlamaZamani("");
   							}
   							 
   						    // The row is added only after all its fields are set. A row that fails
   						    // the cast above is never added.
   						    Liste.add(Raporlist);

   							AnlikDeger+=arts;	
   							
   							Math.round(AnlikDeger);
   							
   					} catch (Exception ex) {
   						// A failure inside one row is swallowed here, so that row is left out of
   						// the result.
   						ex.getMessage();
   					}
   				}
       			 return  Liste;
	        
	        }
	        catch(Exception ex)
	        {
	            return null;
	        }
    }
    
    /**
     * Rapor hedefleri getir.
     *
     * @param KulAdi the kul adi
     * @param Baslangic the baslangic
     * @param Bitis the bitis
     * @param Parola the parola
     * @param PKodu the p kodu
     * @return the list
     */
    public List<RaporVeri> RaporHedefleriGetir(String KulAdi,Date Baslangic,Date Bitis,String Parola,String PKodu)
    {
    	// Fetches target rows for a date range. Returns null on failure, on a null body or when
    	// there are no rows.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Baslangic");
		// Dates are sent as the string from Kutuphanem.getSOAPDateString, not as Date objects, so
		// the date format on the wire is set there.
		pi4.setValue(Kutuphanem.getSOAPDateString(Baslangic));
		pi4.setType(PropertyInfo.OBJECT_TYPE);
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("Bitis");
		pi5.setValue(Kutuphanem.getSOAPDateString(Bitis));
		pi5.setType(PropertyInfo.OBJECT_TYPE);
		
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"RaporHedefleriGetir");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
	
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_RAPOR_HEDEF, envelope);
	    	
	
   			SoapObject response = (SoapObject)envelope.getResponse();	
   			
   			if(response==null)
   			return null;
   			
   			response.getPropertyCount();
   			Liste = new String[response.getPropertyCount()];
   			
   			SoapObject satir;
   			RaporVeri Raporlist;
   			// This local list shadows the String[] field, so the rows go here and the field keeps
   			// only its size.
   			List<RaporVeri> Liste = new ArrayList<RaporVeri>();
   			double AnlikDeger = 25;
   			// Integer division as in PdfRaporListesiAl: 65/4 gives 16.0. A response with no rows
   			// throws here and the method returns null instead of an empty list.
   			double arts = 65/response.getPropertyCount();
   			
   				for (int i = 0; i < response.getPropertyCount(); i++) { 			

   					Raporlist=new RaporVeri();
   					try {

   					satir = (SoapObject) response.getProperty(i);
   							try
   							{
   								// A missing or unreadable field becomes an empty string, and the
   								// row is still added.
   								Raporlist.setSatir1(satir.getProperty("Satir1").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir1("");	
   							}
   							
   							try
   							{
   								Raporlist.setSatir2(satir.getProperty("Satir2").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir2("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir3(satir.getProperty("Satir3").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir3("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir4(satir.getProperty("Satir4").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir4("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir5(satir.getProperty("Satir5").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir5("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir6(satir.getProperty("Satir6").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir6("");
   							}
   							
   							try
   							{
   								Raporlist.setID(satir.getProperty("Id").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setID("");
   							}
   							
   							// Every target row gets the same drawable. RaporVerisiAl does not set
   							// one, so its rows keep RaporVeri's initial value.
   							Raporlist.setResimid(R.drawable.reportsiparis2);
   							 
   						    Liste.add(Raporlist);

   							AnlikDeger+=arts;	
   							
   							Math.round(AnlikDeger);
   							
   					} catch (Exception ex) {
   						ex.getMessage();
   					}
   				}
       			 return  Liste;
	        
	        }
	        catch(Exception ex)
	        {
	            return null;
	        }
    }
    
    /**
     * Rapor verisi al.
     *
     * @param KulAdi the kul adi
     * @param Baslangic the baslangic
     * @param Bitis the bitis
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param RTuru the r turu
     * @return the list
     */
    public List<RaporVeri> RaporVerisiAl(String KulAdi,Date Baslangic,Date Bitis,String Parola,String PKodu,int RTuru)
    {
    	// Fetches sales rows for a date range and report type. Returns null on failure, on a null
    	// body or when there are no rows.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Baslangic");
		pi4.setValue(Kutuphanem.getSOAPDateString(Baslangic));
		pi4.setType(PropertyInfo.OBJECT_TYPE);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("Bitis");
		pi5.setValue(Kutuphanem.getSOAPDateString(Bitis));
		pi5.setType(PropertyInfo.OBJECT_TYPE);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("RaporTuru");
		// The int is autoboxed to an Integer and sent as an integer element named RaporTuru.
		pi6.setValue(RTuru);
		pi6.setType(PropertyInfo.INTEGER_CLASS);
		
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"RaporSatislariGetir");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_RAPOR, envelope);
	    	
	
   			SoapObject response = (SoapObject)envelope.getResponse();	
   			if(response==null)
   	   			return null;
   			
   			response.getPropertyCount();
   			Liste = new String[response.getPropertyCount()];
   			
   			SoapObject satir;
   			RaporVeri Raporlist;
   			// This local list shadows the String[] field, so the rows go here and the field keeps
   			// only its size.
   			List<RaporVeri> Liste = new ArrayList<RaporVeri>();
   			double AnlikDeger = 25;
   			// Integer division as in PdfRaporListesiAl: 65/4 gives 16.0. A response with no rows
   			// throws here and the method returns null instead of an empty list.
   			double arts = 65/response.getPropertyCount();
   			
   				for (int i = 0; i < response.getPropertyCount(); i++) { 			

   					Raporlist=new RaporVeri();
   					try {

   					satir = (SoapObject) response.getProperty(i);
   							try
   							{
   								// A missing or unreadable field becomes an empty string, and the
   								// row is still added.
   								Raporlist.setSatir1(satir.getProperty("Satir1").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir1("");	
   							}
   							
   							try
   							{
   								Raporlist.setSatir2(satir.getProperty("Satir2").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir2("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir3(satir.getProperty("Satir3").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir3("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir4(satir.getProperty("Satir4").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir4("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir5(satir.getProperty("Satir5").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir5("");
   							}
   							
   							try
   							{
   								Raporlist.setSatir6(satir.getProperty("Satir6").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setSatir6("");
   							}
   							
   							try
   							{
   								Raporlist.setID(satir.getProperty("Id").toString());
   							}
   							catch(Exception ex)
   							{
   								Raporlist.setID("");
   							}
   							
   						    Liste.add(Raporlist);

   							AnlikDeger+=arts;	
   							
   							Math.round(AnlikDeger);
   							
   					} catch (Exception ex) {
   						ex.getMessage();
   					}
   				}
       			 return  Liste;
	        
	        }
	        catch(Exception ex)
	        {
	            return null;
	        }
    }
  
    /**
     * Siparis getir gosterme.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param Fisno the fisno
     * @param cariAdi the cari adi
     * @param MailAdresi the mail adresi
     * @param MailGonder the mail gonder
     * @param ExcelMailGonder the excel mail gonder
     * @return the byte[]
     */
    public byte[] SiparisGetirGosterMobil(String KulAdi,String Parola,String PKodu,String Fisno,String cariAdi,String MailAdresi,Boolean MailGonder,Boolean ExcelMailGonder)
    {
    	
    	// Fetches an order document as decoded bytes. The two Boolean flags are passed to the
    	// server as they are. Returns null on any failure or on a null response.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Fisno");
		pi4.setValue(Fisno);
		pi4.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("CariAdi");
		pi5.setValue(cariAdi);
		pi5.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("MailAdresi");
		pi6.setValue(MailAdresi);
		pi6.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi7=new PropertyInfo();
		pi7.setName("MailGonder");
		pi7.setValue(MailGonder);
		pi7.setType(PropertyInfo.BOOLEAN_CLASS);
		PropertyInfo pi8=new PropertyInfo();
		pi8.setName("ExcelMailGonder");
		pi8.setValue(ExcelMailGonder);
		pi8.setType(PropertyInfo.BOOLEAN_CLASS);
		
		
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"OnlineSiparisGetirVeGonder");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		request.addProperty(pi7);
		request.addProperty(pi8);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_SIPARISGETIRGOSTER, envelope);

   			// The cast expects a simple value. A complex response throws ClassCastException, and
   			// the method returns null.
   			SoapPrimitive response=(SoapPrimitive)envelope.getResponse();	

   			if(response!=null)
   			{
   				// The server returns the document as a single Base64 string. Malformed input makes
   				// Base64.decode throw IllegalArgumentException, which the catch turns into null.
   				byte[] decodedString = Base64.decode(response.toString(),Base64.DEFAULT);
   				return  decodedString;
   			}
   			else
   				return null;    			
   			
	        }
	        catch(Exception ex)
	        {
	            return null;
	            
	        }
       
    }
    
    /**
     * Tahsilat makbuzu gosterme.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param Fisno the fisno
     * @param cariAdi the cari adi
     * @param MailAdresi the mail adresi
     * @param MailGonder the mail gonder
     * @param ExcelMailGonder the excel mail gonder
     * @return the byte[]
     */
    public byte[] TahsilatMakbuzuGosterMobil(String KulAdi,String Parola,String PKodu,String Fisno,String cariAdi,String MailAdresi,Boolean MailGonder,Boolean ExcelMailGonder)
    {
    	// Fetches a collection receipt as decoded bytes. It sends the same parameters as
    	// SiparisGetirGosterMobil but uses a different server method and action.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Fisno");
		pi4.setValue(Fisno);
		pi4.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("CariAdi");
		pi5.setValue(cariAdi);
		pi5.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("MailAdresi");
		pi6.setValue(MailAdresi);
		pi6.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi7=new PropertyInfo();
		pi7.setName("MailGonder");
		pi7.setValue(MailGonder);
		pi7.setType(PropertyInfo.BOOLEAN_CLASS);
		PropertyInfo pi8=new PropertyInfo();
		pi8.setName("ExcelMailGonder");
		pi8.setValue(ExcelMailGonder);
		pi8.setType(PropertyInfo.BOOLEAN_CLASS);
		
		
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"TahsilatMakbuzuGetirVeGonder");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		request.addProperty(pi7);
		request.addProperty(pi8);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_TAHSILATMAKBUZUGOSTER, envelope);

   			SoapPrimitive response=(SoapPrimitive)envelope.getResponse();	

   			if(response!=null)
   			{
   				byte[] decodedString = Base64.decode(response.toString(),Base64.DEFAULT);
   				return  decodedString;
   			}
   			else
   				return null;    			
   			
	        }
	        catch(Exception ex)
	        {
	            return null;
	            
	        }
    } 
    
    /**
     * Talep getir gosterme.
     *
     * @param KulAdi the kul adi
     * @param Parola the parola
     * @param PKodu the p kodu
     * @param Fisno the fisno
     * @param cariAdi the cari adi
     * @param MailAdresi the mail adresi
     * @param MailGonder the mail gonder
     * @param ExcelMailGonder the excel mail gonder
     * @return the byte[]
     */
    public byte[] TalepGetirGosterMobil(String KulAdi,String Parola,String PKodu,String Fisno,String cariAdi,String MailAdresi,Boolean MailGonder,Boolean ExcelMailGonder)
    {
    	// Fetches a request document as decoded bytes. It sends the same parameters as
    	// SiparisGetirGosterMobil but uses a different server method and action.
    	String NAMESPACE = "http://tempuri.org/";
	   							
		PropertyInfo pi1=new PropertyInfo();
		pi1.setName("UserName");
		pi1.setValue(KulAdi);
		pi1.setType(PropertyInfo.STRING_CLASS);
		PropertyInfo pi2=new PropertyInfo();
		pi2.setName("Parola");
		pi2.setValue(Parola);
		pi2.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi3=new PropertyInfo();
		pi3.setName("PlasiyerKodu");
		pi3.setValue(PKodu);
		pi3.setType(PropertyInfo.STRING_CLASS);
	
		PropertyInfo pi4=new PropertyInfo();
		pi4.setName("Fisno");
		pi4.setValue(Fisno);
		pi4.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi5=new PropertyInfo();
		pi5.setName("CariAdi");
		pi5.setValue(cariAdi);
		pi5.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi6=new PropertyInfo();
		pi6.setName("MailAdresi");
		pi6.setValue(MailAdresi);
		pi6.setType(PropertyInfo.STRING_CLASS);
		
		PropertyInfo pi7=new PropertyInfo();
		pi7.setName("MailGonder");
		pi7.setValue(MailGonder);
		pi7.setType(PropertyInfo.BOOLEAN_CLASS);
		PropertyInfo pi8=new PropertyInfo();
		pi8.setName("ExcelMailGonder");
		pi8.setValue(ExcelMailGonder);
		pi8.setType(PropertyInfo.BOOLEAN_CLASS);
		
		
	    SoapObject request = new SoapObject(NAMESPACE, 
	    		"OnlineTalepGetirVeGonder");
	  								
		request.addProperty(pi1);
		request.addProperty(pi2);
		request.addProperty(pi3);		
		request.addProperty(pi4);
		request.addProperty(pi5);
		request.addProperty(pi6);
		request.addProperty(pi7);
		request.addProperty(pi8);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut=request;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE aht = new HttpTransportSE(MainActivity.URL,25000);
	    aht.debug=true;
	    
	    try
	    {	        
	    	aht.call(SOAP_ACTION_TALEPGETIRGOSTER, envelope);

   			SoapPrimitive response=(SoapPrimitive)envelope.getResponse();	

   			if(response!=null)
   			{
   				byte[] decodedString = Base64.decode(response.toString(),Base64.DEFAULT);
   				return  decodedString;
   			}
   			else
   				return null;    			
   			
	        }
	        catch(Exception ex)
	        {
	            return null;
	            
	        }
    }
}
