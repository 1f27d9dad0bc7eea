/*
 * Shows a sales rep's central orders, fetched from a web service and filtered by a date range and
 * an approval-status spinner. The user can approve, cancel or transfer one of them, or open it in
 * detail. PopulateFaturaList is the single refresh path: it reads the spinner position and the two
 * date buttons' text, then fetches through OnlineBaglantiService using the credentials and rep
 * code in MainActivity's static fields. It then totals the orders and rebinds the ListView.
 * Tapping a row copies that order into clickedbelge and the Secili* fields, which every action
 * button reads. After each approve, cancel or transfer the list is fetched again, but those
 * selection fields are not cleared.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MerkezSiparisleriActivity extends AppCompatActivity {
    Button buttonbaslangic,buttonbitis,buttonmusteriincele,buttononayla,buttoniptal,buttonMerkezAktar,buttonanamenu,buttondetay;
    /**
     * Order from the last tapped row; stays null until a row is tapped, and is what the detail and
     * transfer buttons check.
     */
    MerkezSiparis clickedbelge;
    private Veritabani satisotomasyondb;
    /**
     * Identifier of the last tapped order, sent to the approve, cancel and transfer calls; null
     * until a row is tapped.
     */
    private String SeciliId;
    private String SeciliFisno;
    private String SeciliCariKodu;
    private String SeciliCariAdi;
    private String SeciliTarih;
    private String SeciliAciklama;
    private String SeciliYoneticiNotu;
    /**
     * Start-date picker, built by setDateTimeField in onCreate and shown from buttonbaslangic; the
     * end-date picker below pairs with buttonbitis the same way.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog fromDatePickerDialog2;
    /**
     * Current result list, replaced by each fetch and set to null when the service returns none.
     * The adapter holds the list object itself, so a new adapter is needed whenever this reference
     * changes.
     */
    private List<MerkezSiparis> siparislistesi = new ArrayList<MerkezSiparis>();
    Spinner spinnerMerkezSiparisDurumu;
    /**
     * Status labels; the position of the chosen label is the status value sent to the service.
     */
    String[] arraySpinner;

    /**
     * Refreshes the list and total from the service. It reads and writes views found in onCreate,
     * so it must only run after they are assigned there.
     */
    private void PopulateFaturaList(){
        int selecteddurum=0;
        try {
            // The position, not the label text, is passed on as the status filter.
            selecteddurum = spinnerMerkezSiparisDurumu.getSelectedItemPosition();
        } catch (Exception ex) {
            selecteddurum=0;
        }

        OnlineBaglantiService onlineBaglantiService=new OnlineBaglantiService();

        DateFormat formatter ;
        // Must match the pattern the date buttons are written with, or parsing fails.
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date baslangictarihi=null ;
        try {
            // If the text can't be parsed the date stays null and is passed to the service as
            // null.
            baslangictarihi=formatter.parse(buttonbaslangic.getText().toString()) ;
        } catch (Exception ex) {

        }

        Date bitistarihi=null ;
        try {
            bitistarihi=formatter.parse(buttonbitis.getText().toString()) ;
        } catch (Exception ex) {

        }

        // Replaces siparislistesi outright; the row click listener reads this field at tap time,
        // so a tapped position indexes into the newest list.
        siparislistesi=onlineBaglantiService.MerkeSiparisleriAl(MainActivity.Webserviceusername,baslangictarihi,bitistarihi,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,selecteddurum);

        Double genelsiparistoplami=0.0;

        if(siparislistesi!=null){
            for (MerkezSiparis fatura : siparislistesi) {
                // Sums the grand total of every order; for example orders of 100.0 and 250.5 give
                // 350.5.
                genelsiparistoplami = genelsiparistoplami + fatura.getGenelTutar();
            }

            DecimalFormat formatter2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Separators come from the default locale's currency symbols. For example, 1234.5
            // gives "1.234,50" where grouping is "." and the decimal mark is ",". With one required
            // integer digit, a zero total prints as "0,00" in that locale.
            formatter2.applyPattern("#,###,###,##0.00");


            TextView SiparisToplamiText=findViewById(R.id.textViewMerkezSiparisToplami);
            SiparisToplamiText.setText("Toplam: "+formatter2.format(genelsiparistoplami).toString());
            // A new adapter is built because the old one still holds the previous list object.
            populateListView();
        }else{
            ListView list = findViewById(R.id.listviewMerkezSiparisGoruntuleyici);
            // With no list the rows are cleared, but the total text keeps its previous value.
            list.setAdapter(null);
        }
    }
    private void populateListView() {
        ArrayAdapter<MerkezSiparis> adapter = new MyListAdapter();
        ListView list = findViewById(R.id.listviewMerkezSiparisGoruntuleyici);
        list.setAdapter(adapter);
    }
    /**
     * Installs the row tap handler; calling it again replaces the earlier listener, so the
     * repeated calls after date changes still leave a single handler.
     */
    private void registerClickCallback() {
        ListView list = findViewById(R.id.listviewMerkezSiparisGoruntuleyici);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position,long id) {

                if (position>=0){
                    // Copies the tapped order's fields so the action buttons and the detail screen
                    // can still use them after the list is refetched.
                    clickedbelge=siparislistesi.get(position);
                    SeciliId=clickedbelge.getID();
                    SeciliFisno=clickedbelge.getFisno();
                    SeciliCariKodu=clickedbelge.getCariKod();
                    SeciliCariAdi=clickedbelge.getCariAd();
                    SeciliTarih=clickedbelge.getTarihstr();
                    SeciliAciklama=clickedbelge.getAciklama();
                    SeciliYoneticiNotu=clickedbelge.getYoneticiNotu();

                };
            }
        });
    }
    /**
     * Row binder over siparislistesi; the list handed to the super constructor is the one held in
     * the field when the adapter is created.
     */
    public class MyListAdapter extends ArrayAdapter<MerkezSiparis> {
        public MyListAdapter() {
            super(MerkezSiparisleriActivity.this, R.layout.viewmenuitemmerkezsiparisler,siparislistesi);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is given, inflating the layout only when there
            // is none.
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.viewmenuitemmerkezsiparisler, parent, false);
            }
            // SIPARISLER
            MerkezSiparis merkezsiparis=siparislistesi.get(position);
            TextView textViewAciklama=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisAciklama);
            // The placeholder token anyType{} is removed and the rest kept, so a description that
            // is only the token shows as a single space.
            textViewAciklama.setText(" "+merkezsiparis.getAciklama().replace("anyType{}",""));

            String orderAmount="";

            DecimalFormat formatter2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            formatter2.applyPattern("#,###,###,##0.00");
            orderAmount = formatter2.format(merkezsiparis.getGenelTutar()).toString();

            // Zero is forced to the literal "0,00" whatever the locale, so where the decimal mark
            // is "." a zero row reads "0,00" while 12.5 reads "12.50".
            if (merkezsiparis.getGenelTutar()==0){orderAmount="0,00";}

            TextView textViewTutar=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisTutari);
            textViewTutar.setText(""+orderAmount);

            TextView textViewFisno=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisNo);
            textViewFisno.setText(""+merkezsiparis.getFisno());
            TextView textViewTarih=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisTarih);
            textViewTarih.setText(""+merkezsiparis.getTarihstr());
            TextView textViewBelgeTipi=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisCari);
            textViewBelgeTipi.setText(merkezsiparis.getCariKod()+" - "+merkezsiparis.getCariAd());

            TextView textViewOnayBilgisi=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnaybilgisi);
            // The approval status and the five warnings below each get a "> " prefix with
            // anyType{} removed, so an empty warning still shows "> ".
            textViewOnayBilgisi.setText(">"+" "+merkezsiparis.getOnayBilgisi().replace("anyType{}",""));

            TextView textViewOnayUyari1=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama1);
            textViewOnayUyari1.setText(">"+" "+merkezsiparis.getOnayUyari1().replace("anyType{}",""));

            TextView textViewOnayUyari2=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama2);
            textViewOnayUyari2.setText(">"+" "+merkezsiparis.getOnayUyari2().replace("anyType{}",""));

            TextView textViewOnayUyari3=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama3);
            textViewOnayUyari3.setText(">"+" "+merkezsiparis.getOnayUyari3().replace("anyType{}",""));

            TextView textViewOnayUyari4=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama4);
            textViewOnayUyari4.setText(">"+" "+merkezsiparis.getOnayUyari4().replace("anyType{}",""));

            TextView textViewOnayUyari5=(TextView)itemView.findViewById(R.id.textViewMerkezSiparisOnayAciklama5);
            textViewOnayUyari5.setText(">"+" "+merkezsiparis.getOnayUyari5().replace("anyType{}",""));

            return itemView;
        }
    }
    /**
     * Builds the start-date dialog, opening on today; choosing a date rewrites the start button
     * text and refetches.
     */
    private void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Month is zero-based in both the picker and Calendar, so picking the third month
                // gives monthOfYear 2, which is formatted back as "03".
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttonbaslangic.setText(dateFormatter.format(newDate.getTime()));
                PopulateFaturaList();
                // Re-registers the row handler after the refetch.
                registerClickCallback();
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }
    /**
     * Same as setDateTimeField, but for the end date shown on buttonbitis.
     */
    private void setDateTimeField2() {

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog2 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
                buttonbitis.setText(dateFormatter.format(newDate.getTime()));

                PopulateFaturaList();
                registerClickCallback();

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merkez_siparisleri);

        satisotomasyondb=new Veritabani(this);

        buttonbaslangic=findViewById(R.id.buttonMerkezSiparisBaslangicTarihi);
        buttonbaslangic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is created further down in onCreate by setDateTimeField, before any
                // click can reach this handler.
                fromDatePickerDialog.show();
            }

        });

        buttonbitis=findViewById(R.id.buttonMerkezSiparisBitisTarihi);
        buttonbitis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fromDatePickerDialog2.show();
            }

        });

        // Both date buttons start at today, so the first fetch covers a single day.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Date today = Calendar.getInstance().getTime();
        String reportDate = df.format(today);

        buttonbaslangic.setText(reportDate.toString());


        df = new SimpleDateFormat("dd-MM-yyyy");
        today = Calendar.getInstance().getTime();
        reportDate = df.format(today);

        buttonbitis.setText(reportDate.toString());


        spinnerMerkezSiparisDurumu=(Spinner)findViewById(R.id.spinnerMerkezSiparisDurumu);
        // Index 0 is "Onaylanacaklar" and index 3 is "Tüm Siparişler"; the service receives these
        // indices, so reordering the array changes the filter that is sent.
        arraySpinner = new String[]{"Onaylanacaklar","Onaylanan Siparişler","Aktarılacak Siparişler","Tüm Siparişler" };

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,arraySpinner);
        spinnerMerkezSiparisDurumu.setAdapter(adapter);

        spinnerMerkezSiparisDurumu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the status refetches with the dates currently on the buttons.
                PopulateFaturaList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        setDateTimeField();
        setDateTimeField2();
        // Initial fetch for today's dates and the spinner's current position.
        PopulateFaturaList();
        registerClickCallback();

        buttonanamenu=findViewById(R.id.buttonMerkezSiparisAnaMenu);
        buttonanamenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             finish();
            }
        });


        buttononayla=findViewById(R.id.buttonMerkezSiparisOnayla);
        buttononayla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineBaglantiService onlineBaglantiService=new OnlineBaglantiService();
                // Approves the order in SeciliId, shows the service's message, then refetches so
                // the row's new status appears.
                String mesaj=onlineBaglantiService.MerkezSiparisOnayla(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,SeciliId);
                Toast.makeText(getApplicationContext(),"Durum :  "+mesaj,Toast.LENGTH_LONG).show();
                PopulateFaturaList();

            }
        });


        buttoniptal=findViewById(R.id.buttonMerkezSiparisIptalEt);
        buttoniptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineBaglantiService onlineBaglantiService=new OnlineBaglantiService();
                // Same flow as approve, but cancels the order.
                String mesaj=onlineBaglantiService.MerkezSiparisIptalEt(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,SeciliId);
                Toast.makeText(getApplicationContext(),"Durum :  "+mesaj,Toast.LENGTH_LONG).show();
                PopulateFaturaList();

            }
        });


        buttonMerkezAktar=findViewById(R.id.buttonMerkezAktar);
        buttonMerkezAktar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineBaglantiService onlineBaglantiService=new OnlineBaglantiService();
                String kontroldurumu="";
                if (clickedbelge!=null){
                    // The status text comes from the order as it was when tapped, not from the
                    // refetched list.
                    kontroldurumu=clickedbelge.getOnayBilgisi();
                }

                // Orders whose status still contains "Onay Bekliyor..." are stopped here. Any
                // other status, including an empty one when no row has been tapped, goes to the
                // service with the current SeciliId.
                if(kontroldurumu.contains("Onay Bekliyor...")){
                    Toast.makeText(getApplicationContext(),"Onay Bekleyen Sipariş Aktarılamaz Önce Onaylayınız.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    String mesaj=onlineBaglantiService.MerkezSiparisTicariyeAktar(MainActivity.Webserviceusername,MainActivity.Webservicepass,MainActivity.PlasiyerKodu,SeciliId);
                    Toast.makeText(getApplicationContext(),"Durum :  "+mesaj,Toast.LENGTH_LONG).show();
                    PopulateFaturaList();
                }

            }
        });

        buttondetay=findViewById(R.id.buttonMerkezSiparisDetay);
        buttondetay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a row has been tapped there is no order to show, and the button does nothing.
                if (clickedbelge==null) return;
                Intent intent = new Intent(MerkezSiparisleriActivity.this, MerkezSiparisDetayiActivity.class);
                Bundle params = new Bundle();
                // The detail screen reads these values under the Gelen* keys; a null field would
                // arrive as the text "null" through String.valueOf.
                params.putString("GelenId",String.valueOf(SeciliId));
                params.putString("GelenFisno",String.valueOf(SeciliFisno));
                params.putString("GelenCariKodu",String.valueOf(SeciliCariKodu));
                params.putString("GelenCariAdi",String.valueOf(SeciliCariAdi));
                params.putString("GelenTarih",String.valueOf(SeciliTarih));


                // List rows only strip the token, but here any text containing anyType{} is sent
                // as empty in full.
                if (SeciliAciklama.contains("anyType{}")){
                    params.putString("GelenAciklama","");
                }
                else
                {
                    params.putString("GelenAciklama",String.valueOf(SeciliAciklama));
                }


                if (SeciliYoneticiNotu.contains("anyType{}")){
                    params.putString("GelenYoneticiNotu","");
                }
                else
                {
                    params.putString("GelenYoneticiNotu",String.valueOf(SeciliYoneticiNotu));
                }

                intent.putExtras(params);
                startActivity(intent);
            }
        });
    }
}
