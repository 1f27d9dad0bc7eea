package com.fenrenex.quantum.quantummobilsatis;

import android.util.Base64;

import androidx.fragment.app.q_2;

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

/**
 *
 *  Soap ile servis arası bağlantı sağlar...
 *
 */
public class OnlineBaglantiService {
	private String[] Liste;


	/**
	 * Each SOAP action must match the method name of its request object, under the same namespace,
	 * or the service will not route the call.
	 */
	private static String SOAP_ACTION_TEKLIFGETIRGOSTER = "http://tempuri.org/OnlineTeklifGetirVeGonder";

	private static String SOAP_ACTION_URETIMMAKINELISTESI = "http://tempuri.org/MakineListesiGetir";
	private static String SOAP_ACTION_MAKINEURETIMLERIGETIR = "http://tempuri.org/MakineUretimIsEmirleriniGetir";
	private static String SOAP_ACTION_MAKINEURETIMKAYDET = "http://tempuri.org/UretimKalemKaydet";
	private static String SOAP_ACTION_MAKINEURETIMKAPAT = "http://tempuri.org/UretimEmirKapat";
	private static String SOAP_ACTION_MAKINEURETIMDETAYSIL = "http://tempuri.org/UretimDetaySil";


	/**
	 * Asks the server for an offer document and can have it mailed. Returns the Base64-decoded
	 * response bytes, or null if the response is null or anything fails, including timeout, a
	 * non-primitive response or bad Base64.
	 */
	public byte[] TeklifGetirGosterMobil(
			String UserName,
			String Parola,
			String PlasiyerKodu,
			String Fisno,
			String  CariAdi,
			String MailAdresi,
			Boolean MailGonder, Boolean ExcelMailGonder
	)
	{
		PropertyInfo  UserNamePI = q_2.p();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  FisnoPI = new PropertyInfo();
		FisnoPI.name = "Fisno";
		FisnoPI.setValue(Fisno);
		FisnoPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  CariAdiPI = new PropertyInfo();
		CariAdiPI.name = "CariAdi";
		CariAdiPI.setValue(CariAdi);
		CariAdiPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  MailAdresiPI = new PropertyInfo();
		MailAdresiPI.name = "MailAdresi";
		MailAdresiPI.setValue(MailAdresi);
		MailAdresiPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  MailGonderPI = new PropertyInfo();
		MailGonderPI.name = "MailGonder";
		MailGonderPI.setValue(MailGonder);
		MailGonderPI.type = PropertyInfo.BOOLEAN_CLASS;
		
		PropertyInfo  ExcelMailGonderPI = new PropertyInfo();
		ExcelMailGonderPI.name = "ExcelMailGonder";
		ExcelMailGonderPI.setValue(ExcelMailGonder);
		ExcelMailGonderPI.type = PropertyInfo.BOOLEAN_CLASS;
		
		 
		 SoapObject soapRequest = q_2.r("http://tempuri.org/", "OnlineTeklifGetirVeGonder", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		 q_2.D(soapRequest, FisnoPI, CariAdiPI, MailAdresiPI, MailGonderPI);
		 SoapSerializationEnvelope envelope = q_2.s(soapRequest, ExcelMailGonderPI, SoapEnvelope.VER11); 
		 
		 envelope.bodyOut = soapRequest; 
		 // dotNet makes ksoap2 namespace-qualify the parameters the way an ASMX .NET service
		 // expects. Without it the server may read them as empty.
		 envelope.dotNet = true; 
		 
		 envelope.setOutputSoapObject(soapRequest); 
		 // The timeout is 25000 ms. A timeout surfaces as an exception caught below.
		 HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		 androidHttpTransport.debug = true;
		 byte[] qr = null;
		 try 
			{ 

				androidHttpTransport.call(SOAP_ACTION_TEKLIFGETIRGOSTER, envelope); 
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				if (response != null) 
				{
					 // Flag 0 is Base64.DEFAULT.
					 qr = Base64.decode(response.toString(), 0);
				}

			} 
			catch (Exception exception) 
			{ 
				 
			}
		 
		 
		return qr;
	}

	/**
	 * Maps xsd:double to java.lang.Double in both directions for an envelope. It is an inner
	 * class, so it needs an instance of this service to be created.
	 */
	public class MarshalDouble implements Marshal {
		@Override
		public Object readInstance(XmlPullParser parser, String namespace,
										String name, PropertyInfo expected) throws IOException,
				XmlPullParserException {

			// Non-numeric text throws NumberFormatException out of the parse, and ksoap2 then
			// fails the whole response.
			return Double.parseDouble(parser.nextText());
		}
		@Override
		public void register(SoapSerializationEnvelope cm) {
			cm.addMapping(cm.xsd, "double", Double.class, this);

		}

		@Override
		public void writeInstance(XmlSerializer writer, Object obj)
				throws IOException {
			// Writes Double.toString, so 12.5 goes out as "12.5" and 1e7 as "1.0E7".
			writer.text(obj.toString());

		}
	}

	//gelen Id yi sunucudaki üretim detayın silmesini talep eder

	public Boolean UretimDetaySil(
			String UserName,
			String Parola,
			String PlasiyerKodu,
			int Id
	)
	{

		PropertyInfo  UserNamePI = q_2.p();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  IdPI = new PropertyInfo();
		// The server expects the name UretimDetayId, not the Java parameter name Id.
		IdPI.name = "UretimDetayId";
		IdPI.setValue(Id);
		IdPI.type = PropertyInfo.INTEGER_CLASS;
		
		
		SoapObject soapRequest = q_2.r("http://tempuri.org/", "UretimDetaySil", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		SoapSerializationEnvelope envelope = q_2.s(soapRequest, IdPI, SoapEnvelope.VER11); 
		 
		envelope.bodyOut = soapRequest; 
		envelope.dotNet = true; 
		
		envelope.setOutputSoapObject(soapRequest); 
		
		// The encoding style and the double mapping must be set on the envelope before call()
		// serializes the request.
		envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMDETAYSIL, envelope); 
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return false; 
			} 
			Liste = new String[response.getPropertyCount()]; 
			
			SoapObject objSoap;
			try
			{
				// If the response has no properties or the first one is not a SoapObject, the call
				// is treated as successful and returns true.
				objSoap = (SoapObject) response.getProperty(0); 
			}
			catch (Exception e) 
			{
				// sonuç nesnesi okunamazsa işlem başarılı sayılır
				return true;
			}
			
			try
			{
				// Only Basarili equal to 1 counts as success. A missing or non-integer value
				// returns false.
				int j=Integer.valueOf(objSoap.getProperty("Basarili").toString());
				if(j!=1)//silme işlemi başarısız ise
				{
					return false;
				}
			}
			catch (Exception e) 
			{
				
				return false;
			} 
			
			try
			{
				int k=Integer.valueOf(objSoap.getProperty("Id").toString());
			}
			catch (Exception e) 
			{
			} 
			
		} 
		catch (Exception exception) 
		{ 
			return false; 
		}
		return true;

		
	}
	
	//gelen Id yi alır ve Id ye karşılık gelen iş emrini kapatmasını sunucudan talep eder. 
	public Boolean UretimEmirKapat(
			String UserName,
			String Parola,
			String PlasiyerKodu,
			int IsEmriDetayId
	)
	{

		PropertyInfo  UserNamePI = q_2.p();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  IsEmriDetayIdPI = new PropertyInfo();
		IsEmriDetayIdPI.name = "IsEmriDetayId";
		IsEmriDetayIdPI.setValue(IsEmriDetayId);
		IsEmriDetayIdPI.type = PropertyInfo.INTEGER_CLASS;
		
		
		SoapObject soapRequest = q_2.r("http://tempuri.org/", "UretimEmirKapat", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		SoapSerializationEnvelope envelope = q_2.s(soapRequest, IsEmriDetayIdPI, SoapEnvelope.VER11); 
		 
		envelope.bodyOut = soapRequest; 
		envelope.dotNet = true; 
		
		envelope.setOutputSoapObject(soapRequest); 
		
		envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMKAPAT, envelope); 
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return false; 
			} 
			
			Liste = new String[response.getPropertyCount()]; 
			
			SoapObject objSoap;
			try
			{
				// If the response has no properties or the first one is not a SoapObject, closing
				// is treated as successful and returns true.
				objSoap = (SoapObject) response.getProperty(0); 
			}
			catch (Exception e) 
			{
				// sonuç nesnesi okunamazsa işlem başarılı sayılır
				return true;
			}
			
			try
			{
				// Only Basarili equal to 1 counts as success. A missing or non-integer value
				// returns false.
				int j=Integer.valueOf(objSoap.getProperty("Basarili").toString());
				if(j!=1)//kapatma işlemi başarısız ise
				{
					return false;
				}
			}
			catch (Exception e) 
			{
				
				return false;
			} 
			
			try
			{
				int k=Integer.valueOf(objSoap.getProperty("Id").toString());
			}
			catch (Exception e) 
			{
			} 
			
		} 
		catch (Exception exception) 
		{ 
			return false; 
		}
		
		return true;

	}
	
	
	/**
	 * Lists the production orders for one machine. The speaykod argument is sent as Parola.
	 * Returns null on a null response or any transport or cast failure. Unreadable fields fall
	 * back to "" or 0.
	 */
	public List<UretimKalemi> UretimEmirleriAl(String KullaniciKod, int UretimMakinaID, String speaykod){


		PropertyInfo  UserNamePI = q_2.p();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(KullaniciKod);
		UserNamePI.type = PropertyInfo.STRING_CLASS;


		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(speaykod);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  MakineIdPI = new PropertyInfo();
		MakineIdPI.name = "MakineId";
		MakineIdPI.setValue(UretimMakinaID);
		MakineIdPI.type = PropertyInfo.INTEGER_CLASS;
		
		SoapObject soapRequest = q_2.r("http://tempuri.org/", "MakineUretimIsEmirleriniGetir", UserNamePI,ParolaPI,MakineIdPI); 
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		 
		envelope.bodyOut = soapRequest; 
		envelope.dotNet = true; 
		
		envelope.setOutputSoapObject(soapRequest); 
		HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMLERIGETIR, envelope); 
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return null; 
			} 
			
			Liste = new String[response.getPropertyCount()]; 
			List<UretimKalemi> inListesi=new ArrayList<UretimKalemi>();
			
			for (int i = 0; i < response.getPropertyCount(); i++) 
			{ 
				UretimKalemi uk=new UretimKalemi();
				
				// okunamayan kalem atlanır
				try
				{
					SoapObject objSoap = (SoapObject) response.getProperty(i); 
					
					try
					{
						// ksoap2 renders an empty element as "anyType{}", so it is stripped here
						// to leave an empty description.
						uk.setAciklama(objSoap.getProperty("Aciklama").toString().replace("anyType{}", ""));
					}
					catch (Exception e) 
					{
						uk.setAciklama("");
					} 
					
					try
					{
						uk.setMiktar(Double.parseDouble(objSoap.getProperty("Miktar").toString()));
					}
					catch (Exception e) 
					{
						uk.setMiktar(0.0);
					} 
					
					try
					{
						uk.setUretilenMiktar(Double.parseDouble(objSoap.getProperty("UretilenMiktar").toString()));
					}
					catch (Exception e) 
					{
						uk.setUretilenMiktar(0.0);
					} 
					try
					{
						uk.setBrm(objSoap.getProperty("Birim").toString());
					}
					catch (Exception e) 
					{
						uk.setBrm("");
					} 
					
					try
					{
						uk.setUlke(objSoap.getProperty("Ulke").toString());
					}
					catch (Exception e) 
					{
						uk.setUlke("");
					} 
					
					try
					{
						uk.setCariAdi(objSoap.getProperty("CariAdi").toString());
					}
					catch (Exception e) 
					{
						uk.setCariAdi("");
					} 
					
					try
					{
						uk.setEmirno(objSoap.getProperty("EmirNo").toString());
					}
					catch (Exception e) 
					{
						uk.setEmirno("");
					} 
					
					try
					{
						uk.setMakinaAdi(objSoap.getProperty("MakineAdi").toString());
					}
					catch (Exception e) 
					{
						uk.setMakinaAdi("");
					} 
					
					try
					{
						// A missing or non-numeric Id becomes 0, so callers can see 0 for several
						// items.
						uk.setID(Integer.parseInt(objSoap.getProperty("Id").toString()));
					}
					catch (Exception e) 
					{
						uk.setID(0);
					} 
					
					try
					{
						inListesi.add(uk);
					}
					catch (Exception e) 
					{
						
					}
				}
				catch (Exception e) 
				{
					
				}
					
				
			} 
			
			return inListesi;
			
		} 
		catch (Exception exception) 
		{ 
			return null; 
		} 
		
		
		
	}
	
	
	//üretilen miktarın servere gönderilmesini sağlar..
	public Boolean UretimKaydet(
							String UserName,
							String Parola,
							String PlasiyerKodu,
							Double Miktar,
							String Aciklama,
							int IsEmriDetayId,
							Date Tarih,
							String Vardiya){
		
		PropertyInfo  UserNamePI = q_2.p();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(UserName);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(Parola);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  PlasiyerKoduPI = new PropertyInfo();
		PlasiyerKoduPI.name = "PlasiyerKodu";
		PlasiyerKoduPI.setValue(PlasiyerKodu);
		PlasiyerKoduPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  AciklamaPI = new PropertyInfo();
		AciklamaPI.name = "Aciklama";
		AciklamaPI.setValue(Aciklama);
		AciklamaPI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  MiktarPI = new PropertyInfo();
		MiktarPI.name = "Miktar";
		MiktarPI.setValue(Miktar);
		// Miktar is sent as a generic object. The MarshalDouble registered below is what lets
		// ksoap2 write this Double as xsd:double.
		MiktarPI.type = PropertyInfo.OBJECT_CLASS ;
		
		PropertyInfo  IsEmriDetayIdPI = new PropertyInfo();
		IsEmriDetayIdPI.name = "IsEmriDetayId";
		IsEmriDetayIdPI.setValue(IsEmriDetayId);
		IsEmriDetayIdPI.type = PropertyInfo.INTEGER_CLASS;
		
		PropertyInfo  TarihPI = new PropertyInfo();
		TarihPI.name = "Tarih";
		// The date is converted to a string first, so it is sent as text, not as a serialized
		// Date.
		TarihPI.setValue(Kutuphanem.getSOAPDateString(Tarih));
		TarihPI.type = PropertyInfo.OBJECT_TYPE;
		
		PropertyInfo  VardiyaPI = new PropertyInfo();
		VardiyaPI.name = "Vardiya";
		VardiyaPI.setValue(Vardiya);
		VardiyaPI.type = PropertyInfo.STRING_CLASS;
		 
		SoapObject soapRequest = q_2.r("http://tempuri.org/", "UretimKalemKaydet", UserNamePI,ParolaPI,PlasiyerKoduPI); 
		q_2.D(soapRequest, AciklamaPI, MiktarPI, IsEmriDetayIdPI, TarihPI);
		 
		 SoapSerializationEnvelope envelope = q_2.s(soapRequest, VardiyaPI, SoapEnvelope.VER11); 
		 
		 envelope.bodyOut = soapRequest; 
		 envelope.dotNet = true; 
		 
		 
		 envelope.setOutputSoapObject(soapRequest); 
		 
		 // The encoding style and the double mapping must be set on the envelope before call()
		 // serializes the request.
		 envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
	        MarshalDouble md = new MarshalDouble();
	        md.register(envelope);

         
		 HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		 androidHttpTransport.debug = true;
		 
		 
		 try 
			{ 

				 
  				androidHttpTransport.call(SOAP_ACTION_MAKINEURETIMKAYDET, envelope); 
				SoapObject response = (SoapObject) envelope.getResponse();
				
				if (response == null) 
				{ 
  					return false; 
				} 
				
				Liste = new String[response.getPropertyCount()];
 				
				SoapObject objSoap;
				try
				{
					// If the response has no properties or the first one is not a SoapObject, the
					// record is treated as saved and returns true.
					objSoap = (SoapObject) response.getProperty(0); 
				}
				catch (Exception e) 
				{
					// sonuç nesnesi okunamazsa işlem başarılı sayılır
					return true;
				}
				
				try
				{
					// Only Basarili equal to 1 counts as success. A missing or non-integer value
					// also returns false.
					int j=Integer.valueOf(objSoap.getProperty("Basarili").toString());
					if(j==1)//kayıt işlemi başarılı ise
					{
						 
						try
						{
							int k=Integer.valueOf(objSoap.getProperty("Id").toString());
							
							
						}
						catch (Exception e) 
						{
							 
 
						} 
						return true;
					}
					return false;
				}
				catch (Exception e) 
				{
 					return false;
				} 
				
			} 
			catch (Exception exception) 
			{ 
				return false; 
			}
	}
	

	/**
	 * Lists production machines. The speaykod argument is sent as Parola. Returns null on a null
	 * response or any failure.
	 */
	public List<UretimMakineleri> UretimMakineAl(String KullaniciKod, String speaykod){


		PropertyInfo  UserNamePI = q_2.p();
		UserNamePI.name = "UserName";
		UserNamePI.setValue(KullaniciKod);
		UserNamePI.type = PropertyInfo.STRING_CLASS;
		
		PropertyInfo  ParolaPI = new PropertyInfo();
		ParolaPI.name = "Parola";
		ParolaPI.setValue(speaykod);
		ParolaPI.type = PropertyInfo.STRING_CLASS;
		 
		 SoapObject soapRequest = new SoapObject("http://tempuri.org/", "MakineListesiGetir"); 
		 soapRequest.addProperty(UserNamePI); 
		 soapRequest.addProperty(ParolaPI); 
		 
		 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
		 
		 envelope.bodyOut = soapRequest; 
		 envelope.dotNet = true; 
		 
		 envelope.setOutputSoapObject(soapRequest); 
		 HttpTransportSE androidHttpTransport = new HttpTransportSE(MainActivity.URL , 25000); 
		 androidHttpTransport.debug = true;
		 

		 try 
		{ 

			 
			// get the response 
			androidHttpTransport.call(SOAP_ACTION_URETIMMAKINELISTESI, envelope); 
			SoapObject response = (SoapObject) envelope.getResponse(); 
			if (response == null) 
			{ 
				return null; 
			} 
			
			response.getPropertyCount();
			
			Liste = new String[response.getPropertyCount()]; 
			
			List<UretimMakineleri> MakinaListesi=new ArrayList<UretimMakineleri>();
			
			double Yuzde=25;
			
			// This is integer division, so with 4 machines delta is 16 and Yuzde ends at 89. With
			// zero machines it throws ArithmeticException, and the outer catch returns null
			// instead of an empty list.
			double delta=65/response.getPropertyCount();
			
			for (int i = 0; i < response.getPropertyCount(); i++) 
			{ 
				UretimMakineleri um=new UretimMakineleri();
				
				// okunamayan makine atlanır
				try
				{
					SoapObject objSoap = (SoapObject) response.getProperty(i); 
					
					um.setAciklama("");
					
					try
					{
						// A missing or non-numeric daily capacity becomes 0.0.
						um.setKapesite(Double.parseDouble(objSoap.getProperty("KapasiteDegeriGunluk").toString()));
					}
					catch (Exception e) 
					{
						um.setKapesite(0.0);
					} 
					
					try
					{
						um.setMakinaAdi(objSoap.getProperty("Adi").toString());
					}
					catch (Exception e) 
					{
						um.setMakinaAdi("");
					} 
					
					try
					{
						// A missing or non-numeric Id becomes 0, so callers can see 0 for several
						// machines.
						um.setID(Integer.parseInt(objSoap.getProperty("Id").toString()));
					}
					catch (Exception e) 
					{
						um.setID(0);
					} 
					
					try
					{
						MakinaListesi.add(um);
						Yuzde+=delta;
						Math.round(Yuzde);
						
					}
					catch (Exception e) 
					{
						 
						
					}
				}
				catch (Exception e) 
				{
					
				}
					
				
				
			} 
			
			return MakinaListesi;
			
		} 
		catch (Exception exception) 
		{ 
			return null; 
		} 
		
		

	}

}
