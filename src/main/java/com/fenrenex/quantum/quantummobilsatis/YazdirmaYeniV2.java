/*
 * Prints a sales invoice or an order record from the local SQLite database to a Bluetooth receipt
 * printer, by writing text lines and printer command bytes to a socket stream. The launching
 * Intent supplies the record id, number and type. The type is shown on screen and, when the print
 * button is tapped, picks FaturaYazYeni or SiparisYazYeni. Those routines need a connected socket:
 * with none they open DeviceList, whose socket onActivityResult stores, so a later tap does the
 * printing. Each routine takes the stream from the socket, reads a header row and its detail rows
 * through Veritabani.SqlLiteOku, lays the values out in fixed-width columns and sends the lines
 * through printCustom, while the static socket and stream outlive a single activity instance until
 * onDestroy closes them.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;

public class YazdirmaYeniV2 extends AppCompatActivity{

    EditText message;

    Button btnPrint, btnBill;
    ImageButton imageButtonYazdir2Yeni;
    byte FONT_TYPE;
    /**
     * Static, so one connection is shared by every instance of this activity. Null means no
     * printer has been picked yet, which FaturaYazYeni, SiparisYazYeni, printBill and printDemo
     * test to choose between opening DeviceList and printing.
     */
    private static BluetoothSocket btsocket;
    /**
     * Every print helper writes here directly with no null check. One of the routines that
     * reassign it from btsocket.getOutputStream() must therefore run before printCustom,
     * printText, printNewLine, printPhoto, printUnicode or resetPrint.
     */
    private static OutputStream outputStream;

    /**
     * Created in onCreate; SqlLiteOku hands back a Cursor that the calling routine closes itself.
     */
    private Veritabani satisotomasyondb;
    private Bundle gelenveriler;

    /**
     * Filled from the Intent extras in onCreate. The type chooses the print routine and is printed
     * as the document title, the id is concatenated into both SQL queries, and the number is only
     * shown on screen.
     */
    String GelenBelgeNo;
    String GelenBelgeTuru;
    String GelenBelgeId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yazdirma_yeni_v2);

        imageButtonYazdir2Yeni = (ImageButton) findViewById(R.id.imageButtonYazdir2Yeni);
        // The two tests are separate ifs, so a type containing both words runs both routines one
        // after the other, and a type containing neither prints nothing. The listener reads fields
        // that are set later in onCreate, which works because a click can only be dispatched after
        // onCreate has returned.
        imageButtonYazdir2Yeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (GelenBelgeTuru.contains("Fatura")) {
                    FaturaYazYeni(GelenBelgeId);
                }

                if (GelenBelgeTuru.contains("Sipariş")) {
                    SiparisYazYeni(GelenBelgeId);
                }
            }
        });

        satisotomasyondb = new Veritabani(this);

        // The launching Intent must carry extras. getString gives null for a missing key, and a
        // null GelenBelgeTuru would make the click listener throw on contains.
        gelenveriler = getIntent().getExtras();
        GelenBelgeNo = gelenveriler.getString("GelenBelgeNo");
        GelenBelgeTuru = gelenveriler.getString("GelenBelgeTuru");
        GelenBelgeId = gelenveriler.getString("GelenBelgeId");

        TextView textViewYazdir2GelenBelgeTuru = (TextView) findViewById(R.id.textViewYazdir2GelenBelgeTuru);
        textViewYazdir2GelenBelgeTuru.setText("Yazdırılacak Belge Türü : " + GelenBelgeTuru);

        TextView textViewYazdir2GelenBelgeNo = (TextView) findViewById(R.id.textViewYazdir2GelenBelgeNo);
        textViewYazdir2GelenBelgeNo.setText("Yazdırılacak Belge Numarası : " + GelenBelgeNo);

    }

    /**
     * Reads the bitmap size and runs the dark-pixel pass of convertArgbToGrayscale over it; the
     * string returned is empty for every input.
     */
    public String convertBitmap(Bitmap inputBitmap) {

        Bitmap mBitmap = inputBitmap;
        int mWidth = mBitmap.getWidth();
        int mHeight = mBitmap.getHeight();
        convertArgbToGrayscale(mBitmap, mWidth, mHeight);
        return "";
    }

    /*
     * This method converts gray bitmap image to black n white
     */
    private void convertArgbToGrayscale(Bitmap bmpOriginal, int width,
                                        int height) {
        // Bit k stands for pixel (j, i) in row-major order, k = i * width + j; e.g. with width 384
        // the pixel in column 5 of row 2 is bit 773. Only dark pixels get their bit set, so a
        // clear bit means a light pixel.
        BitSet binaryString = new BitSet();
        int k = 0;
        for (int i = 0; i < height; i++) {

            for (int j = 0; j < width; j++) {
                int red = 0;
                int green = 0;
                int blue = 0;
                int pixel;
                try {
                    pixel = bmpOriginal.getPixel(j, i);
                    red = Color.red(pixel);
                    green = Color.green(pixel);
                    blue = Color.blue(pixel);
                } catch (Exception e) {
                    // getPixel throws for coordinates outside the bitmap; the pass then stops at
                    // once, keeping only the bits set up to that pixel.
                    return;
                }
                // Weighted luminance, truncated to int, with anything under 55 counted as black.
                // E.g. (100, 30, 20) gives 29.9 + 17.61 + 2.28 = 49.79, so 49 and the bit is set,
                // while pure red (255, 0, 0) gives 76 and stays clear.
                int gray = (int) (red * 0.299 + green * 0.587 + blue * 0.114);
                if (gray < 55) {
                    binaryString.set(k);
                }
                k++;
            }
        }
    }

    /*
     * This method draws the bitmap in gray scale onto a 384x256 bitmap
     */
    private Bitmap processBitmap(Bitmap mBitmap) {

        // The source is placed at the top-left corner with no scaling, so a source larger than 384
        // by 256 is cut off at the right and bottom edges. A smaller source leaves the rest of the
        // new bitmap as createBitmap made it. setSaturation(0) makes the filter reduce every drawn
        // pixel to its gray level.
        int height = mBitmap.getHeight();// bitmap original height
        int width = mBitmap.getWidth();// bitmap original width
        int newHeight = 256; // new height
        int newWidth = 384; // new width
        Bitmap bitMapNew = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitMapNew);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(mBitmap, 0, 0, p);
        return bitMapNew;
    }


    /**
     * Runs when DeviceList returns, whatever the request or result code. A non-null socket from
     * DeviceList.getSocket() is kept in the static field, so the next tap on the print button
     * takes the printing branch instead of reopening the device list. Exceptions here only have
     * their stack trace printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            btsocket = DeviceList.getSocket();
            if (btsocket != null) {
                printText(message.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the bytes that getBytes() produces in the platform default charset, with no line feed
     * after them. No conversion to a printer code page is done here.
     */
    private void printText(String msg) {
        try
        {
            // Print normal text
            outputStream.write(msg.getBytes());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    // New Line
    private void printNewLine() {
        try {
            outputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Print text either left or right aligned
    private String leftRightAlign(String str1, String str2) {
        // Only a combined length under 31 is padded: n = 31 minus both lengths is the size of the
        // char array turned into the padding placed between the two parts. E.g. "Total" (5) and
        // "2,0000/=" (8) make 13, so n = 18; at 31 characters or more the plain concatenation is
        // returned.
        String ans = str1 +str2;

        if(ans.length() <31){
            int n = (31 - str1.length() - str2.length());
            ans = str1 + new String(new char[n]).replace("", " ") + str2;
        }
        return  ans;
    }

    // This method is used to print text and images according to alignment and font size
    private void printCustom(String msg, int size, int align) {
        //Print config "mode"
        String msgrc = msg;
        // The flag in MainActivity switches on a fixed chain of replace calls on msgrc before it
        // is encoded. With the flag off, the text is sent unchanged.
        if(MainActivity.YaziciTurkceKarekterKaldir) {
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");
            msgrc = msgrc.replace("", "");

        }

        // The size argument picks which of these four arrays is written ahead of the text; a size
        // outside 0 to 3 writes none of them.
        byte[] cc = new byte[]{};
        byte[] cc1 = new byte[]{};
        byte[] cc2 = new byte[]{};
        byte[] cc3 = new byte[]{};
        try {
            switch (size){
                case 0:
                    outputStream.write(cc);
                    break;
                case 1:
                    outputStream.write(cc1);
                    break;
                case 2:
                    outputStream.write(cc2);
                    break;
                case 3:
                    outputStream.write(cc3);
                    break;
            }

            // An alignment command is sent before the text on every call for 0, 1 or 2; any other
            // value sends no alignment command for this line.
            switch (align){
                case 0:
                    //left align
                    outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    //center align
                    outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    //right align
                    outputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }
            // The text is encoded in the platform default charset and then followed by byte 10, so
            // every printCustom call ends its text with exactly one line feed.
            outputStream.write(msgrc.getBytes());
            // line feed
            outputStream.write(10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the stream before the socket and clears the static socket, so a new instance asks for
     * a printer again. If closing the stream throws, the socket close and the reset to null are
     * both skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(btsocket!= null){
                if (outputStream != null) {
                    outputStream.close();
                }
                btsocket.close();
                btsocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Giving inDensity and inTargetDensity the same value makes decodeResource scale by 200 / 200
     * = 1, so the picture keeps its pixel size on any screen density. Utils.decodeBitmap turns it
     * into printer bytes, which are sent centred through the byte[] printText, adding a line feed;
     * a resource that does not decode is only logged.
     */
    public void printPhoto(int img) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inTargetDensity = 200;
            options.inDensity = 200;
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), img,options);
            if (bmp != null) {
                byte[] command = Utils.decodeBitmap(bmp);
                outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }


    // print unicode
    public void printUnicode(){
        // Centres first, then passes Utils.UNICODE_TEXT to printText; which printText overload
        // runs follows from the declared type of that field.
        try {
            outputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            printText(Utils.UNICODE_TEXT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // print custom
    public void printBill(){
        // Builds a fixed sample receipt; nothing is read from the database. Without a socket it
        // only opens DeviceList, and with one it writes the lines, five feeds and a flush.
        if(btsocket == null){
            Intent BTintent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(BTintent, 0);
        }
        else{
            // The stream is taken from the socket here and again after the pause. If this first
            // call throws, outputStream stays null until the second call inside the try sets it.
            OutputStream opstream = null;
            try {
                opstream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = opstream;

            //print command
            try {
                try {
                    // Blocks the calling thread for one second before the first write. An
                    // interrupt only cuts the wait short, and printing goes on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                outputStream = btsocket.getOutputStream();

                byte[] printformat = new byte[]{};
                outputStream.write(printformat);

                // Custom Bill Text
                printCustom("Acme Holding",2,1);
                printCustom("Acme Kitchen Co. ",0,1);
                printPhoto(R.drawable.ebelge);
                printCustom("H-1, R-1, Sampleville-0000",0,1);
                printCustom("Hot Line: +88000 000000",0,1);
                printCustom("Vat Reg : 0000000000,Mushak : 11",0,1);
                String[] dt = getDateTime();
                // leftRightAlign puts the date at the left and the time at the right of one row;
                // unlike printCustom, printText adds no line feed after it.
                printText(leftRightAlign(dt[0], dt[1]));
                printText(leftRightAlign("Qty: Name", "Price "));
                printCustom(new String(new char[32]).replace("", "."),0,1);
                printText(leftRightAlign("Total", "2,0000/="));
                printNewLine();
                printCustom("Thank you for coming & we look",0,1);
                printCustom("",0,1);
                printCustom("You can get the source code by following the source code above. But isn’t it more convenient if you can just download the complete source code we used, import it and play around it?\n" +
                        "\n" +
                        "There’s a small fee in getting the complete source code, it is small compared to the value, skill upgrade, and career upgrade it can bring you, or income you can get from your android app project or business.\n" +
                        "\n" +
                        "Download the source code by clicking the “Buy Now” button below. What will you get? The source codes and free code updates!",0,1);
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fields are not zero-padded, and Calendar.MONTH counts from 0, hence the +1: March is 2 in
     * Calendar and prints as 3, and 09:07 prints as "9:7".
     */
    private String[] getDateTime() {
        final Calendar c = Calendar.getInstance();
        String dateTime[] = new String[2];
        dateTime[0] = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR); // date
        dateTime[1] = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);   // time

        return dateTime;
    }


    // TEST
    public void printDemo(){

        // Same connect-or-print pattern as printBill. With a socket, it writes the Unicode sample
        // text, the picture and a thank-you line followed by the sample again, then feeds and
        // flushes.
        if(btsocket == null){
            Intent BTintent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(BTintent, 0);

        }
        else{
            OutputStream opstream = null;
            try {
                opstream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = opstream;

            //print command
            try {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                outputStream = btsocket.getOutputStream();
                printUnicode();
                printCustom(message.getText().toString(), 0, 0);

                printPhoto(R.drawable.ebelge);

                printNewLine();
                printText("     >>>>   Teşekkürler  <<<<     ");
                printUnicode();
                printNewLine();
                printNewLine();

                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Unlike the String overload, this one follows the raw bytes with printNewLine, so printPhoto
     * gets the paper fed after an image block.
     */
    private void printText(byte[] msg) {
        try {
            outputStream.write(msg);
            printNewLine();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //---------------------------------

    public static void resetPrint() {
        // Static, so it can be called without an instance, but it still needs the static
        // outputStream to have been set by an earlier print routine. It sends four PrinterCommands
        // sequences and ends with byte 10.
        try {
            outputStream.write(PrinterCommands.ESC_FONT_COLOR_DEFAULT);
            outputStream.write(PrinterCommands.FS_FONT_ALIGN);
            outputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
            outputStream.write(PrinterCommands.ESC_CANCEL_BOLD);
            // line feed
            outputStream.write(10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void print_image(){
        try {


            // Takes the stream straight from btsocket without the null test the document routines
            // make, so a connected socket is a precondition here.
            outputStream =btsocket.getOutputStream();
            Bitmap bmp= BitmapFactory.decodeResource(getResources(),R.drawable.ebelge);

            convertBitmap(bmp);
            outputStream.write(PrinterCommands.SET_LINE_SPACING_24);
            int offset = 0;
            BitSet bSet = new BitSet();
            // The image goes out in bands 24 dots high. Each band sends SELECT_BIT_IMAGE_MODE,
            // then three bytes for every column, each byte holding 8 vertically stacked dots with
            // the topmost dot in bit 7.
            while (offset < bmp.getHeight()) {
                outputStream.write(PrinterCommands.SELECT_BIT_IMAGE_MODE);
                for (int i = 0; i < bmp.getWidth(); i++) {
                    for (int k = 0; k < 3; ++k) {
                        byte slice = 0;
                        for (int b = 0; b < 8; ++b) {
                            // Row of dot b in byte k of the band: with offset 24, k = 1 and b = 3,
                            // y = (24 / 8 + 1) * 8 + 3 = 35. The bit index is then 35 * width +
                            // column, the same row-major numbering as in convertArgbToGrayscale.
                            int y = (((offset / 8) + k) * 8) + b;
                            int i1 = (y * bmp.getWidth()) + i;
                            boolean v = false;
                            // An index at or past bSet.length() reads as clear, so rows below the
                            // image in the last band print blank. E.g. a height of 100 gives bands
                            // at offsets 0, 24, 48, 72 and 96, the last covering rows 96 to 119.
                            if (i1 < bSet.length()) {
                                v = bSet.get(i1);
                            }
                            int temp = (v ? 1 :0);
                            slice |= (byte)((temp << (7 - b)));
                        }
                        outputStream.write(slice);
                    }
                }
                // Six FEED_LINE writes follow each band. Line spacing is switched with
                // SET_LINE_SPACING_24 before the bands and with SET_LINE_SPACING_30 after them.
                offset += 24;
                outputStream.write(PrinterCommands.FEED_LINE);
                outputStream.write(PrinterCommands.FEED_LINE);
                outputStream.write(PrinterCommands.FEED_LINE);
                outputStream.write(PrinterCommands.FEED_LINE);
                outputStream.write(PrinterCommands.FEED_LINE);
                outputStream.write(PrinterCommands.FEED_LINE);

            }
            outputStream.write(PrinterCommands.SET_LINE_SPACING_30);

        } catch(Exception e) {
            // Any exception ends the image at the band reached and is logged under this tag.
            Log.e("errorme", e.getMessage());
        }
    }

    //----------------------------

    public void FaturaYazYeni(String IDSec_) {
        // Widths handed to Kutuphanem.Sagdan are 7 for quantity and price, 4 for each discount and
        // 8 for the footer totals. The line total uses 9, and Kutuphanem.Soldan gets 30 for the
        // product name and 3 for the unit.
        Integer IntegerSmallMin = 7;
        Integer IntegerMediumMin = 4;
        Integer IntegerBigMin = 8;

        // Without a socket nothing is printed: DeviceList opens, and onActivityResult stores the
        // chosen socket for the next tap.
        if(btsocket == null){
            Intent BTintent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(BTintent, 0);

        }
        else{
            OutputStream opstream = null;
            try {
                opstream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = opstream;

            //print command
            try {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If getting or writing to the stream fails, the routine returns before any query,
                // so no feed or flush happens either.
                outputStream = btsocket.getOutputStream();
                byte[] printformat = new byte[]{};
                outputStream.write(printformat);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                // the id is put into the query text, so only numbers are accepted
                if (IDSec_ == null || !IDSec_.matches("^-?[0-9]+$")) {
                    return;
                }
                String SorguMetni=  "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS CARIAD, " +
                        "(SELECT ADRES FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS ADRES," +
                        "(SELECT IL FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS IL," +
                        "(SELECT ILCE FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS ILCE," +
                        "(SELECT VERGINO FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS VERGINO," +
                        "(SELECT VDAIRE FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS VDAIRE," +
                        "(SELECT TCKNO FROM CARILER WHERE KODU=FATURA.CARIKOD ) AS TCKNO," +
                        "TOPLAM,ACIKLAMA,ACIKLAMA2,KDV,NET,ISK,BRUT ,AKTARIM " +
                        "FROM FATURA " +
                        " WHERE  ID="+ IDSec_;
                // An id with no FATURA row closes the cursor and returns at once. This skips the
                // final feeds and flush as well, the same as an id rejected by the digit check
                // above.
                Cursor Urunler =satisotomasyondb.SqlLiteOku(SorguMetni) ;
                if (Urunler.getCount() == 0) {
                    Urunler.close();
                    return ;
                }

                // The title and the "SAYIN," line are printed once, before the loop, so they
                // precede every header row the query returns.
                printNewLine();
                printCustom(GelenBelgeTuru ,2, 1);
                printNewLine();
                printCustom("SAYIN,", 0, 1);


                // Each header row prints its own customer block, item table and totals. The detail
                // query uses IDSec_ rather than the row's ID, so a repeated header row repeats the
                // same items.
                while(Urunler.moveToNext())
                {
                    int ID_ = Urunler.getInt(Urunler.getColumnIndex(""));
                    String FISNO_ = Urunler.getString(Urunler.getColumnIndex("FISNO"));

                    String CARIAD_="";
                    CARIAD_ = Urunler.getString(Urunler.getColumnIndex("CARIAD"));
                    String CARIKOD_="";
                    CARIKOD_ = Urunler.getString(Urunler.getColumnIndex("CARIKOD"));
                    String ADRES_="";
                    ADRES_ = Urunler.getString(Urunler.getColumnIndex("ADRES"));

                    String VERGINO_ = "";
                    VERGINO_ = Urunler.getString(Urunler.getColumnIndex("VERGINO"));
                    String VDAIRE_ = "";
                    VDAIRE_ = Urunler.getString(Urunler.getColumnIndex("VDAIRE"));
                    String TCKNO_ = "";
                    TCKNO_ = Urunler.getString(Urunler.getColumnIndex("TCKNO"));
                    String ILCE_="";
                    ILCE_ = Urunler.getString(Urunler.getColumnIndex("ILCE"));
                    Urunler.getString(Urunler.getColumnIndex(""));

                    // Null tax number, identity number and name become empty strings here. This
                    // keeps the length check on CARIAD_ from throwing and stops IlIle_ from
                    // showing a literal "null"; ADRES and VDAIRE get their own null checks further
                    // down.
                    if(TCKNO_==null){TCKNO_="";}
                    if(VERGINO_==null){VERGINO_="";}
                    if(CARIAD_==null){CARIAD_="";}

                    String IlIle_ = VERGINO_+" "+TCKNO_;

                    // Names longer than 50 characters keep only their first 50.
                    if (CARIAD_.length() > 50){
                        CARIAD_ = CARIAD_.substring(0,50);
                    }

                    String Datetext_="";
                    Datetext_ = Urunler.getString(Urunler.getColumnIndex("TARIH"));
                    String VadeTarihText = Urunler.getString(Urunler.getColumnIndex("TARIH"));
                    // TARIH is parsed as year-month-day text. If parsing fails, or the column is
                    // null, the exception is swallowed and the value from new Date() stays, so the
                    // printout shows the current date.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                    Date FaturaTarihi = new Date();

                    try {
                        FaturaTarihi = df.parse(Datetext_);
                    }
                    catch(Exception ex){

                    }

                    Date VadeTarihi = new Date();

                    try {
                        VadeTarihi = df.parse(VadeTarihText);
                    }
                    catch(Exception ex){

                    }

                    String ACIKLAMA_ =  Urunler.getString(Urunler.getColumnIndex("ACIKLAMA"));
                    // Each header amount starts at 0 and keeps 0 if its getDouble call throws, so
                    // an unreadable column prints as 0 instead of stopping the printout.
                    Double Brut= 0d;
                    try {
                        Brut = Urunler.getDouble(Urunler.getColumnIndex("BRUT"));
                    }
                    catch(Exception ex){}

                    Double IskUT = 0d;
                    try {
                        IskUT = Urunler.getDouble(Urunler.getColumnIndex(""));
                    }
                    catch(Exception ex){}
                    Double Net = 0d;
                    try {
                        Net = Urunler.getDouble(Urunler.getColumnIndex("NET"));
                    }
                    catch(Exception ex){

                    }
                    Double KDV = 0d;
                    try {
                        KDV = Urunler.getDouble(Urunler.getColumnIndex(""));
                    }
                    catch(Exception ex){

                    }

                    Double ToplamGenel = 0d;
                    try {
                        ToplamGenel = Urunler.getDouble(Urunler.getColumnIndex("TOPLAM"));
                    }
                    catch(Exception ex){

                    }
                    try {
                        Urunler.getShort(Urunler.getColumnIndex("AKTARIM"));
                    }
                    catch(Exception ex){

                    }

                    printCustom(CARIAD_,0,1);
                    printCustom(CARIKOD_,0,1);
                    printNewLine();

                    printCustom("Tarih  :" + new SimpleDateFormat("dd-MM-yyyy").format(FaturaTarihi),0,1);

                    printCustom(""+FISNO_,0,1);
                    printNewLine();

                    if (ADRES_ !=null) {
                        if(ADRES_.trim().length()>0){
                            printCustom("Adres  :" + ADRES_,0,1);
                        }
                    }
                    // VDAIRE_ ends up as the office text (or empty), then a space, then the
                    // tax-number pair when that pair is not blank. E.g. office "X", VERGINO "123"
                    // and an empty TCKNO give IlIle_ "123 " and VDAIRE_ "X 123 ".
                    if (VDAIRE_ == null || VDAIRE_.trim().length() <= 0){
                        VDAIRE_ = "";
                    }
                    if (IlIle_!= null){
                        if (IlIle_.trim().length()>0) {
                            VDAIRE_ = VDAIRE_ +" "+ IlIle_;
                        }
                    }
                    printCustom("Vergi Dairesi No :" + VDAIRE_,0,1);
                    printNewLine();

                    // Progress messages go to the screen with Toast, while printing continues on
                    // the same thread.
                    String Bilgi = "3-Başlıklar Yazıldı.:";
                    Toast toast;
                    toast = Toast.makeText(getApplicationContext(), Bilgi, Toast.LENGTH_SHORT);
                    toast.show();

                    printCustom(" Stok Adı      Miktar Brm   Fiyat  İskontolar  Tutar",0,1);
                    printCustom( "__________________ ",0,1);

                    // Detail rows are matched by FISREF to the same digit-checked id. The product
                    // name and VAT rate come from URUNLER subqueries, which yield null when no
                    // product has that code.
                    String sql = "select URUNKODU,MIKTAR,BRM,CARPAN,BRMFIYAT,BRUT,ISKTUT,NET,KDV,TOPLAM,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,VADE, (SELECT ADI FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS URUNADI,(SELECT KDVORAN FROM URUNLER WHERE KODU=FATURADETAY.URUNKODU ) AS KDVORAN  FROM FATURADETAY WHERE FISREF=" + IDSec_;

                    Cursor Satir = satisotomasyondb.SqlLiteOku(sql);

                    DecimalFormat df1;
                    DecimalFormat df2;
                    // Both formatters start from the default-locale currency instance, and
                    // applyPattern swaps in a pattern with no currency sign. df1 groups by
                    // thousands and keeps up to two decimals without trailing zeros, e.g. 1234.5
                    // becomes 1,234.5 using the locale's separators.
                    NumberFormat formatter = DecimalFormat.getCurrencyInstance();
                    String PatternStr1 =   "#,###,###,###.##" ;
                    ((DecimalFormat)formatter).applyPattern(PatternStr1);
                    df1 = (DecimalFormat)formatter;

                    NumberFormat formatter2 = DecimalFormat.getCurrencyInstance();
                    String PatternStr = "#,###,###,###.#" ;
                    ((DecimalFormat)formatter2).applyPattern(PatternStr);
                    df2 = (DecimalFormat)formatter2;

                    String Bilgi2 = "4-Kalemler Yazılıyor.:";
                    Toast toast2;
                    toast2 = Toast.makeText(getApplicationContext(), Bilgi2, Toast.LENGTH_SHORT);
                    toast2.show();

                    // Each FATURADETAY row becomes one printed line, in the order SQLite returns
                    // the rows. A numeric column that cannot be read prints as zero.
                    while(Satir.moveToNext())
                    {
                        String UrunKodu =  Satir.getString(Satir.getColumnIndex("URUNKODU"));
                        String UrunAdi = Satir.getString(Satir.getColumnIndex("URUNADI"));
                        String Brm = Satir.getString(Satir.getColumnIndex(""));
                        Double Miktar = 0d;
                        try {
                            Miktar = Satir.getDouble(Satir.getColumnIndex("MIKTAR"));
                        }
                        catch(Exception ex){

                        }
                        Double SatirBrut = 0d;
                        try {
                            SatirBrut = Satir.getDouble(Satir.getColumnIndex("BRUT"));
                        }
                        catch(Exception ex){}

                        Double Fiyat = 0d;
                        try {
                            Fiyat = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex) {

                        }
                        Double ISK1 = 0d;
                        try {
                            ISK1 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex){}
                        Double ISK2 = 0d;
                        try {
                            ISK2 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex){}
                        Double ISK3 = 0d;
                        try {
                            ISK3 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex){}
                        Double ISK4 = 0d;
                        try {

                            ISK4 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex)
                        {

                        }
                        Double KDVORAN = 0d;
                        try {
                            KDVORAN = Satir.getDouble(Satir.getColumnIndex("KDVORAN"));
                        }
                        catch(Exception ex){}
                        // With the MainActivity preference on, only the unit price is raised by
                        // the VAT rate taken as a percentage. E.g. 100 at rate 18 gives 100 + (100
                        // / 100) * 18 = 118, while the line total column still prints the stored
                        // BRUT.
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
                        {
                            Fiyat = (Fiyat + ((Fiyat/100)* KDVORAN));
                        }

                        String Miktar_Format = df1.format(Miktar);
                        String Brut_Format = df1.format(SatirBrut);
                        String Fiyat_Format = df1.format(Fiyat);
                        String ISK1_Format = df1.format(ISK1);
                        String ISK2_Format = df1.format(ISK2);
                        String ISK3_Format = df1.format(ISK3);
                        String ISK4_Format = df1.format(ISK4);
                        df1.format(KDVORAN);

                        // Each piece is first lengthened with spaces (25 after the name, 8 after
                        // the unit, 10 before each number) and then handed to Kutuphanem.Soldan or
                        // Sagdan with its width. If those return exactly that width, a row is 30 +
                        // 7 + 3 + 7 + 4 × 4 + 9 = 72 characters plus seven separating spaces, 79
                        // in all.
                        String UrunAdi_Format = Kutuphanem.Soldan(UrunAdi+"                         ",30);

                        Miktar_Format = "          "+Miktar_Format;
                        Miktar_Format = Kutuphanem.Sagdan(Miktar_Format,IntegerSmallMin);

                        String Brm_Format = Kutuphanem.Soldan(Brm+"        ",3);

                        Fiyat_Format = "          "+Fiyat_Format;
                        Fiyat_Format = Kutuphanem.Sagdan(Fiyat_Format,IntegerSmallMin);

                        Brut_Format = "          "+Brut_Format;
                        Brut_Format = Kutuphanem.Sagdan(Brut_Format,9);

                        ISK1_Format = "          "+ISK1_Format;
                        ISK1_Format = Kutuphanem.Sagdan(ISK1_Format,IntegerMediumMin);

                        ISK2_Format = "          "+ISK2_Format;
                        ISK2_Format = Kutuphanem.Sagdan(ISK2_Format,IntegerMediumMin);

                        ISK3_Format = "          "+ISK3_Format;
                        ISK3_Format = Kutuphanem.Sagdan(ISK3_Format,IntegerMediumMin);

                        ISK4_Format= "          "+ISK4_Format;
                        ISK4_Format = Kutuphanem.Sagdan(ISK4_Format,IntegerMediumMin);

                        printCustom(UrunAdi_Format + Miktar_Format + " " + Brm_Format + " " + Fiyat_Format + " " + ISK1_Format
                                + " " + ISK2_Format + " " + ISK3_Format + " " + ISK4_Format + " " + Brut_Format,0,1);
                    }
                    // The detail cursor is closed before the totals are printed; the header cursor
                    // stays open until its loop ends.
                    Satir.close();

                    String BrutText = df1.format(Brut);
                    String IskUTText = df1.format(IskUT);
                    String NetText = df1.format(Net);
                    String KDVText = df1.format(KDV);
                    String ToplamGenelText = df1.format(ToplamGenel);
                    printCustom("___________________",0,1);
                    // Footer amounts come from the header row's stored columns, not from a sum
                    // over the detail lines.
                    BrutText = Kutuphanem.Sagdan("          " + BrutText,IntegerBigMin);
                    IskUTText = Kutuphanem.Sagdan("          " + IskUTText,IntegerBigMin);
                    NetText = Kutuphanem.Sagdan("          " + NetText,IntegerBigMin);
                    KDVText = Kutuphanem.Sagdan("          " + KDVText,IntegerBigMin);
                    ToplamGenelText = Kutuphanem.Sagdan("          " + ToplamGenelText,IntegerBigMin);
                    printCustom("Br\u00fct  :" + BrutText,0,1);
                    printCustom("" + IskUTText,0,1);
                    printCustom("Net   :" + NetText,0,1);
                    printCustom("" + KDVText,0,1);
                    printCustom("GenelT.:" + ToplamGenelText,0,1);
                    printNewLine();
                    printCustom(ACIKLAMA_,0,1);

                    VadeTarihText = new SimpleDateFormat("dd-MM-yyyy").format(VadeTarihi);
                }
                Urunler.close();
            }
            catch(Exception ex){
                // Any exception during the query or printing shows its message in a long Toast.
                // Execution then falls through to the feeds and flush below, so the part already
                // written is still pushed out.
                Toast.makeText(getApplicationContext(), "Hata:" + ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            // Five line feeds advance the paper after the document, and flush sends any bytes
            // still held in the stream.
            try {
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void SiparisYazYeni(String IDSec_) {
        // Same widths and layout as FaturaYazYeni, but reading SIPARISFIS and SIPARISDETAY instead
        // of FATURA and FATURADETAY. A change to the printed layout has to be made in both
        // routines to keep invoices and orders alike.
        Integer IntegerSmallMin = 7;
        Integer IntegerMediumMin = 4;
        Integer IntegerBigMin = 8;

        // As for invoices, a missing socket only opens DeviceList. The order prints on a later
        // tap, after onActivityResult has stored the socket.
        if(btsocket == null){
            Intent BTintent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(BTintent, 0);

        }
        else{
            OutputStream opstream = null;
            try {
                opstream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = opstream;

            //print command
            try {
                // When reached from the print button, this one-second pause runs on the main
                // thread, so the screen does not respond until it ends.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                outputStream = btsocket.getOutputStream();
                byte[] printformat = new byte[]{};
                outputStream.write(printformat);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            try {
                // the id is put into the query text, so only numbers are accepted
                if (IDSec_ == null || !IDSec_.matches("^-?[0-9]+$")) {
                    return;
                }
                String SorguMetni=  "SELECT ID,FISNO,TARIH,CARIKOD,(SELECT ADI FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS CARIAD, " +
                        "(SELECT ADRES FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS ADRES," +
                        "(SELECT IL FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS IL," +
                        "(SELECT ILCE FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS ILCE," +
                        "(SELECT VERGINO FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS VERGINO," +
                        "(SELECT VDAIRE FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS VDAIRE," +
                        "(SELECT TCKNO FROM CARILER WHERE KODU=SIPARISFIS.CARIKOD ) AS TCKNO," +
                        "TOPLAM,ACIKLAMA,ACIKLAMA2,KDV,NET,ISK,BRUT ,AKTARIM " +
                        "FROM SIPARISFIS " +
                        " WHERE  ID="+ IDSec_;
                // An order id with no SIPARISFIS row returns here, before any title, feed or flush
                // is written.
                Cursor Urunler =satisotomasyondb.SqlLiteOku(SorguMetni) ;
                if (Urunler.getCount() == 0) {
                    Urunler.close();
                    return ;
                }

                printNewLine();
                printCustom(GelenBelgeTuru ,2, 1);
                printNewLine();
                printCustom("SAYIN,", 0, 1);


                // Each order header row prints its customer block, item table and totals in the
                // same sequence as the invoice routine.
                while(Urunler.moveToNext())
                {
                    int ID_ = Urunler.getInt(Urunler.getColumnIndex(""));
                    String FISNO_ = Urunler.getString(Urunler.getColumnIndex("FISNO"));

                    String CARIAD_="";
                    CARIAD_ = Urunler.getString(Urunler.getColumnIndex("CARIAD"));
                    String CARIKOD_="";
                    CARIKOD_ = Urunler.getString(Urunler.getColumnIndex("CARIKOD"));
                    String ADRES_="";
                    ADRES_ = Urunler.getString(Urunler.getColumnIndex("ADRES"));

                    String VERGINO_ = "";
                    VERGINO_ = Urunler.getString(Urunler.getColumnIndex("VERGINO"));
                    String VDAIRE_ = "";
                    VDAIRE_ = Urunler.getString(Urunler.getColumnIndex("VDAIRE"));
                    String TCKNO_ = "";
                    TCKNO_ = Urunler.getString(Urunler.getColumnIndex("TCKNO"));
                    String ILCE_="";
                    ILCE_ = Urunler.getString(Urunler.getColumnIndex("ILCE"));
                    Urunler.getString(Urunler.getColumnIndex(""));

                    if(TCKNO_==null){TCKNO_="";}
                    if(VERGINO_==null){VERGINO_="";}
                    if(CARIAD_==null){CARIAD_="";}

                    // The tax number and identity number are joined with one space. When both are
                    // empty the result is a single space, which the trim test below treats as
                    // blank.
                    String IlIle_ = VERGINO_+" "+TCKNO_;

                    if (CARIAD_.length() > 50){
                        CARIAD_ = CARIAD_.substring(0,50);
                    }

                    String Datetext_="";
                    Datetext_ = Urunler.getString(Urunler.getColumnIndex("TARIH"));
                    String VadeTarihText = Urunler.getString(Urunler.getColumnIndex("TARIH"));
                    // The order date follows the same year-month-day parse. A failed parse leaves
                    // the current date, which is printed as day-month-year.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                    Date SiparisTarihi = new Date();

                    try {
                        SiparisTarihi = df.parse(Datetext_);
                    }
                    catch(Exception ex){

                    }

                    Date VadeTarihi = new Date();

                    try {
                        VadeTarihi = df.parse(VadeTarihText);
                    }
                    catch(Exception ex){

                    }

                    String ACIKLAMA_ =  Urunler.getString(Urunler.getColumnIndex("ACIKLAMA"));
                    Double Brut= 0d;
                    try {
                        Brut = Urunler.getDouble(Urunler.getColumnIndex("BRUT"));
                    }
                    catch(Exception ex){}

                    Double IskUT = 0d;
                    try {
                        IskUT = Urunler.getDouble(Urunler.getColumnIndex(""));
                    }
                    catch(Exception ex){}
                    Double Net = 0d;
                    try {
                        Net = Urunler.getDouble(Urunler.getColumnIndex("NET"));
                    }
                    catch(Exception ex){

                    }
                    Double KDV = 0d;
                    try {
                        KDV = Urunler.getDouble(Urunler.getColumnIndex(""));
                    }
                    catch(Exception ex){

                    }

                    Double ToplamGenel = 0d;
                    try {
                        ToplamGenel = Urunler.getDouble(Urunler.getColumnIndex("TOPLAM"));
                    }
                    catch(Exception ex){

                    }
                    try {
                        Urunler.getShort(Urunler.getColumnIndex("AKTARIM"));
                    }
                    catch(Exception ex){

                    }

                    printCustom(CARIAD_,0,1);
                    printCustom(CARIKOD_,0,1);
                    printNewLine();

                    printCustom("Tarih  :" + new SimpleDateFormat("dd-MM-yyyy").format(SiparisTarihi),0,1);

                    printCustom(""+FISNO_,0,1);
                    printNewLine();

                    if (ADRES_ !=null) {
                        if(ADRES_.trim().length()>0){
                            printCustom("Adres  :" + ADRES_,0,1);
                        }
                    }
                    if (VDAIRE_ == null || VDAIRE_.trim().length() <= 0){
                        VDAIRE_ = "";
                    }
                    if (IlIle_!= null){
                        if (IlIle_.trim().length()>0) {
                            VDAIRE_ = VDAIRE_ +" "+ IlIle_;
                        }
                    }
                    printCustom("Vergi Dairesi No :" + VDAIRE_,0,1);
                    printNewLine();

                    String Bilgi = "3-Başlıklar Yazıldı.:";
                    Toast toast;
                    toast = Toast.makeText(getApplicationContext(), Bilgi, Toast.LENGTH_SHORT);
                    toast.show();

                    printCustom(" Stok Adı      Miktar Brm   Fiyat  İskontolar  Tutar",0,1);
                    printCustom( "__________________ ",0,1);

                    // Items are taken from SIPARISDETAY where FISREF equals the order id already
                    // checked to be digits.
                    String sql = "select URUNKODU,MIKTAR,BRM,CARPAN,BRMFIYAT,BRUT,ISKTUT,NET,KDV,TOPLAM,ISK1,ISK2,ISK3,ISK4,ISK5,ISK6,VADE, (SELECT ADI FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS URUNADI,(SELECT KDVORAN FROM URUNLER WHERE KODU=SIPARISDETAY.URUNKODU ) AS KDVORAN  FROM SIPARISDETAY WHERE FISREF=" + IDSec_;

                    Cursor Satir = satisotomasyondb.SqlLiteOku(sql);

                    DecimalFormat df1;
                    DecimalFormat df2;
                    NumberFormat formatter = DecimalFormat.getCurrencyInstance();
                    String PatternStr1 =   "#,###,###,###.##" ;
                    ((DecimalFormat)formatter).applyPattern(PatternStr1);
                    df1 = (DecimalFormat)formatter;

                    NumberFormat formatter2 = DecimalFormat.getCurrencyInstance();
                    String PatternStr = "#,###,###,###.#" ;
                    ((DecimalFormat)formatter2).applyPattern(PatternStr);
                    df2 = (DecimalFormat)formatter2;

                    String Bilgi2 = "4-Kalemler Yazılıyor.:";
                    Toast toast2;
                    toast2 = Toast.makeText(getApplicationContext(), Bilgi2, Toast.LENGTH_SHORT);
                    toast2.show();

                    while(Satir.moveToNext())
                    {
                        String UrunKodu =  Satir.getString(Satir.getColumnIndex("URUNKODU"));
                        String UrunAdi = Satir.getString(Satir.getColumnIndex("URUNADI"));
                        String Brm = Satir.getString(Satir.getColumnIndex(""));
                        Double Miktar = 0d;
                        try {
                            Miktar = Satir.getDouble(Satir.getColumnIndex("MIKTAR"));
                        }
                        catch(Exception ex){

                        }
                        Double SatirBrut = 0d;
                        try {
                            SatirBrut = Satir.getDouble(Satir.getColumnIndex("BRUT"));
                        }
                        catch(Exception ex){}

                        Double Fiyat = 0d;
                        try {
                            Fiyat = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex) {

                        }
                        Double ISK1 = 0d;
                        try {
                            ISK1 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex){}
                        Double ISK2 = 0d;
                        try {
                            ISK2 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex){}
                        Double ISK3 = 0d;
                        try {
                            ISK3 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex){}
                        Double ISK4 = 0d;
                        try {

                            ISK4 = Satir.getDouble(Satir.getColumnIndex(""));
                        }
                        catch(Exception ex)
                        {

                        }
                        Double KDVORAN = 0d;
                        try {
                            KDVORAN = Satir.getDouble(Satir.getColumnIndex("KDVORAN"));
                        }
                        catch(Exception ex){}
                        // Same VAT adjustment as for invoices, applied only to the printed unit
                        // price and not to the line total.
                        if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
                        {
                            Fiyat = (Fiyat + ((Fiyat/100)* KDVORAN));
                        }

                        String Miktar_Format = df1.format(Miktar);
                        String Brut_Format = df1.format(SatirBrut);
                        String Fiyat_Format = df1.format(Fiyat);
                        String ISK1_Format = df1.format(ISK1);
                        String ISK2_Format = df1.format(ISK2);
                        String ISK3_Format = df1.format(ISK3);
                        String ISK4_Format = df1.format(ISK4);
                        df1.format(KDVORAN);

                        String UrunAdi_Format = Kutuphanem.Soldan(UrunAdi+"                         ",30);

                        Miktar_Format = "          "+Miktar_Format;
                        Miktar_Format = Kutuphanem.Sagdan(Miktar_Format,IntegerSmallMin);

                        String Brm_Format = Kutuphanem.Soldan(Brm+"        ",3);

                        Fiyat_Format = "          "+Fiyat_Format;
                        Fiyat_Format = Kutuphanem.Sagdan(Fiyat_Format,IntegerSmallMin);

                        Brut_Format = "          "+Brut_Format;
                        Brut_Format = Kutuphanem.Sagdan(Brut_Format,9);

                        ISK1_Format = "          "+ISK1_Format;
                        ISK1_Format = Kutuphanem.Sagdan(ISK1_Format,IntegerMediumMin);

                        ISK2_Format = "          "+ISK2_Format;
                        ISK2_Format = Kutuphanem.Sagdan(ISK2_Format,IntegerMediumMin);

                        ISK3_Format = "          "+ISK3_Format;
                        ISK3_Format = Kutuphanem.Sagdan(ISK3_Format,IntegerMediumMin);

                        ISK4_Format= "          "+ISK4_Format;
                        ISK4_Format = Kutuphanem.Sagdan(ISK4_Format,IntegerMediumMin);

                        printCustom(UrunAdi_Format + Miktar_Format + " " + Brm_Format + " " + Fiyat_Format + " " + ISK1_Format
                                + " " + ISK2_Format + " " + ISK3_Format + " " + ISK4_Format + " " + Brut_Format,0,1);
                    }
                    Satir.close();

                    // Footer totals come from the SIPARISFIS row through df1 and are laid out with
                    // a width of 8.
                    String BrutText = df1.format(Brut);
                    String IskUTText = df1.format(IskUT);
                    String NetText = df1.format(Net);
                    String KDVText = df1.format(KDV);
                    String ToplamGenelText = df1.format(ToplamGenel);
                    printCustom("___________________",0,1);
                    BrutText = Kutuphanem.Sagdan("          " + BrutText,IntegerBigMin);
                    IskUTText = Kutuphanem.Sagdan("          " + IskUTText,IntegerBigMin);
                    NetText = Kutuphanem.Sagdan("          " + NetText,IntegerBigMin);
                    KDVText = Kutuphanem.Sagdan("          " + KDVText,IntegerBigMin);
                    ToplamGenelText = Kutuphanem.Sagdan("          " + ToplamGenelText,IntegerBigMin);
                    printCustom("Br\u00fct  :" + BrutText,0,1);
                    printCustom("" + IskUTText,0,1);
                    printCustom("Net   :" + NetText,0,1);
                    printCustom("" + KDVText,0,1);
                    printCustom("GenelT.:" + ToplamGenelText,0,1);
                    printNewLine();
                    printCustom(ACIKLAMA_,0,1);

                    VadeTarihText = new SimpleDateFormat("dd-MM-yyyy").format(VadeTarihi);
                }
                Urunler.close();
            }
            catch(Exception ex){
                // Failures show as a Toast prefixed "Hata:", after which the feeds and flush below
                // still run.
                Toast.makeText(getApplicationContext(), "Hata:" + ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            try {
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                printNewLine();
                // The socket stays open after this flush, so further prints can reuse it until
                // onDestroy closes it.
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


}
