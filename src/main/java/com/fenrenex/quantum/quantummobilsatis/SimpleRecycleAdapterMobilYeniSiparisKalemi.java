/*
 * Binds each Urunler in the list to a card row showing name, code, barcode text with a generated
 * EAN-13 image, a unit line, stock, a quantity summed from SIPARISDETAY rows with FISREF=0, a
 * price and an optional picture file named after the barcode. onCreateViewHolder inflates each row
 * once and attaches click and long-click handlers that pass the row's current adapter position to
 * the two listeners given to the constructor. onBindViewHolder runs on every bind and rereads the
 * MainActivity preference flags and the database each time, so changes there appear once rows
 * rebind. The list is kept by reference, and getItemCount follows its current size.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.SoapRequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class SimpleRecycleAdapterMobilYeniSiparisKalemi extends RecyclerView.Adapter {

    /**
     * Held as given and not copied; a null list gives zero items and skips binding.
     */
    List<Urunler> list_detay;
    CustomItemClickListener listener;
    /**
     * Receives long presses through the same onItemClick method used for plain clicks.
     */
    CustomItemClickListener listener2;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitleSiparisKalemMalzemeAdi, tvTitleSiparisKalemMalzemeKodu, tvTitleSiparisKalemBirimBilgileri, tvTitleSiparisKalemStok, tvTitleSiparisKalemBarkodu, tvTitleSiparisKalemGirilenMiktar ,tvTitleSiparisKalemFiyatBilgileri;
        public ImageView imagereport;
        public ImageView ivBarkod;
        public LinearLayout relativelayoutSiparisKalem;
        /**
         * Each holder gets its own database helper, built from the row's context and reused on
         * every bind for the quantity query.
         */
        private Veritabani satisotomasyondb;

        public ViewHolder(View view) {
            super(view);

            tvTitleSiparisKalemMalzemeAdi = view.findViewById(R.id.tvTitleSiparisKalemMalzemeAdi);
            tvTitleSiparisKalemMalzemeKodu = view.findViewById(R.id.tvTitleSiparisKalemMalzemeKodu);
            tvTitleSiparisKalemBirimBilgileri = view.findViewById(R.id.tvTitleSiparisKalemBirimBilgileri);
            tvTitleSiparisKalemStok = view.findViewById(R.id.tvTitleSiparisKalemStok);
            tvTitleSiparisKalemBarkodu = view.findViewById(R.id.tvTitleSiparisKalemBarkodu);
            tvTitleSiparisKalemGirilenMiktar = view.findViewById(R.id.tvTitleSiparisKalemGirilenMiktar);
            tvTitleSiparisKalemFiyatBilgileri = view.findViewById(R.id.tvTitleSiparisKalemFiyatBilgileri);
            imagereport = view.findViewById(R.id.ivImageSiparisKalem);
            ivBarkod = view.findViewById(R.id.ivBarkodSiparisKalem);
            relativelayoutSiparisKalem = view.findViewById(R.id.relativelayoutSiparisKalem);
            satisotomasyondb = new Veritabani(view.getContext());
        }
    }

    public SimpleRecycleAdapterMobilYeniSiparisKalemi(List<Urunler> listdata, CustomItemClickListener clickListener, CustomItemClickListener longClickListener) {
        this.list_detay = listdata;
        this.listener = clickListener;
        this.listener2 = longClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Renders contents as EAN-13 into an opaque black-on-white ARGB bitmap; any encoding failure
     * propagates, and the caller catches it and hides the image.
     */
    private Bitmap createEAN13Barcode(String contents, int widthPx, int heightPx) throws WriterException {
        // EAN-13 requires exactly 13 digits
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.EAN_13, widthPx, heightPx, null);

        // The bitmap takes the matrix's own size rather than widthPx/heightPx, since the writer
        // may return different dimensions than requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        // Draw black modules over white background
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row, so (x, y) sits at y*width + x; with width 160, pixel
            // (5, 2) is index 325.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    @Override
    public SimpleRecycleAdapterMobilYeniSiparisKalemi.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SoapRequestHelper.inflate(parent, R.layout.card_view_layout_siparis_urun, parent, false);
        final SimpleRecycleAdapterMobilYeniSiparisKalemi.ViewHolder holder = new SimpleRecycleAdapterMobilYeniSiparisKalemi.ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after inserts or removals; NO_POSITION means the row is no longer
                // bound and the click is dropped.
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.onItemClick(view, pos);
                    }
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    if (listener2 != null) {
                        listener2.onItemClick(view, pos);
                    }
                }

                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw Adapter type passes a plain RecyclerView.ViewHolder; the cast holds because
        // onCreateViewHolder only creates this class's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list, an out-of-range position or a null item binds nothing, leaving whatever the
        // recycled row showed before.
        if (list_detay != null && position >= 0 && position < list_detay.size() && list_detay.get(position) != null)
        {
            holder.tvTitleSiparisKalemMalzemeAdi.setText(list_detay.get(position).getAd());
            holder.tvTitleSiparisKalemMalzemeKodu.setText(list_detay.get(position).getKod());

            // Barkod: text + (varsa) 13 hane EAN-13 barkod görseli
            String barkodVal = list_detay.get(position).getBarkod1();
            // Null and surrounding spaces are normalised first, so a blank barcode hides the text
            // and a padded 13-digit value still gets an image.
            if (barkodVal == null) barkodVal = "";
            barkodVal = barkodVal.trim();

            if (holder.tvTitleSiparisKalemBarkodu != null) {
                if (!barkodVal.isEmpty()) {
                    holder.tvTitleSiparisKalemBarkodu.setText(barkodVal);
                    holder.tvTitleSiparisKalemBarkodu.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTitleSiparisKalemBarkodu.setText("");
                    holder.tvTitleSiparisKalemBarkodu.setVisibility(View.GONE);
                }
            }

            if (holder.ivBarkod != null) {
                // Only a 13-character value is tried; an encoding failure, such as one caused by
                // non-digit characters, lands in the catch and hides the image just like any other
                // length.
                if (barkodVal.length() == 13) {
                    try {
                        Bitmap ean = createEAN13Barcode(barkodVal, 160, 36);
                        holder.ivBarkod.setImageBitmap(ean);
                        holder.ivBarkod.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {
                        holder.ivBarkod.setImageBitmap(null);
                        holder.ivBarkod.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivBarkod.setImageBitmap(null);
                    holder.ivBarkod.setVisibility(View.GONE);
                }
            }


            // The currency instance supplies the default locale's separators, and applyPattern
            // drops the currency sign and keeps at most one decimal, so 1234.56 shows as "1,234.6"
            // under an English locale.
            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            df.applyPattern("#,###,###,###.#");

            String carpan = df.format(list_detay.get(position)._carpan2);
            String brm2 = "";
            if(list_detay.get(position)._brm2!=null) brm2 = list_detay.get(position)._brm2;
            String brm1 = "";
            if(list_detay.get(position).getBrm1() !=null) brm1 = list_detay.get(position).getBrm1();

            // With brm2 "KOLI", carpan 12 and brm1 "ADET" this gives "KOLI (12 ADET)"; missing
            // units become empty strings rather than "null".
            holder.tvTitleSiparisKalemBirimBilgileri.setText(brm2 + " (" + carpan + " " + brm1 + ")");


            String stok = df.format((double) list_detay.get(position).getStok());
            holder.tvTitleSiparisKalemStok.setText("Stok: " +  stok + " " + brm1);


            // Starts at 0 so a null product code or a failed query leaves the row unhighlighted.
            double mevcutMiktarAna = 0;

            try {
                String u_kodu = list_detay.get(position).getKod();

                if (u_kodu != null) {
                    // Escape quotes so the product code cannot break the SQL literal
                    mevcutMiktarAna = holder.satisotomasyondb
                            .SqlOkuDouble("SELECT SUM(MIKTAR*CARPAN) FROM SIPARISDETAY WHERE FISREF=0 AND URUNKODU='" + u_kodu.replace("'", "''") + "'");
                }
            } catch (Exception e) {
                mevcutMiktarAna = 0;
            }

            // A positive sum is shown in brm1 units with the accent colour and a light blue
            // background; the else branch resets text and background so a recycled row loses the
            // previous item's highlight.
            if (mevcutMiktarAna > 0) {
                DecimalFormat df_2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                df_2.applyPattern("#,###,###,###.#");
                String gerebilir = df_2.format((double) mevcutMiktarAna);
                holder.tvTitleSiparisKalemGirilenMiktar.setText( gerebilir + " " + brm1);
                MainActivity.VurguRengiUygula(holder.tvTitleSiparisKalemGirilenMiktar, R.color.colorPrimary);

                if (holder.relativelayoutSiparisKalem != null) {
                    holder.relativelayoutSiparisKalem.setBackgroundColor(Color.parseColor("#d2f0ff"));
                }

            } else {
                holder.tvTitleSiparisKalemGirilenMiktar.setText("");
                if (holder.relativelayoutSiparisKalem != null) {
                    holder.relativelayoutSiparisKalem.setBackgroundColor(Color.TRANSPARENT);
                }

            }
            
            DecimalFormat df_4 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Three fixed decimals with at least one integer digit, so 5 prints as "5.000".
            df_4.applyPattern("#,###,###,##0.000");

            holder.tvTitleSiparisKalemFiyatBilgileri.setText("");

            // With the preference set, kdvoran is applied as a percentage: fiyat 100 and kdvoran
            // 18 give 100 + (100/100)*18 = 118, shown as "Fiyat: 118.000 (D)".
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
            {
                double fiyat = (double)list_detay.get(position).getFiyat1();
                double oran = (double)list_detay.get(position).getFiyat1()/100;
                double doublekdvoran = (double)list_detay.get(position).getKdvoran();
                double kdvli = fiyat + (oran * doublekdvoran);
                String gelecek = df_4.format((double) kdvli);
                holder.tvTitleSiparisKalemFiyatBilgileri.setText("Fiyat: " + gelecek + " (D)");
            }
            else
            {
                holder.tvTitleSiparisKalemFiyatBilgileri.setText("Fiyat: " + df_4.format((double) list_detay.get(position).getFiyat1()));
            }

            // The view is made visible and cleared first, so a recycled row does not keep the
            // previous item's picture when no file is found.
            if(!MainActivity.TercihSiparisResimGizlensin)
            {
                holder.imagereport.setVisibility(View.VISIBLE);
                holder.imagereport.setImageDrawable(null);

                try {
                    String barkod = list_detay.get(position).getBarkod1();
                    // A null barcode throws here and the catch below swallows it, leaving the
                    // image empty.
                    if (barkod.length() > 0) {
                        // The image file name is the untrimmed barcode plus ".djpg". A null path
                        // or a missing file leaves no image.
                        String yol = ResimBitmapYardimci.resimDosyaYolu(barkod + ".djpg");
                        if (yol != null && new File(yol).exists()) {
                            Bitmap bitmap = ResimBitmapYardimci.decodeListeKucukResim(yol);
                            if (bitmap != null) {
                                holder.imagereport.setImageBitmap(bitmap);
                                holder.imagereport.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                // A file that exists but does not decode shows the placeholder
                                // icon instead.
                                holder.imagereport.setImageResource(R.drawable.yeniitemicon);
                            }
                        }
                    }
                } catch (Exception ex) {}
            }
            else
                holder.imagereport.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, matching the guard in onBindViewHolder.
        return list_detay != null ? list_detay.size() : 0;
    }
}
