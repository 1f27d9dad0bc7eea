/*
 * Does the same row binding as the compact adapter, but on a wider card layout with its own view
 * ids: name, code, raw barcode text with a 240x44 EAN-13 image, unit line, stock, the FISREF=0
 * quantity sum from SIPARISDETAY, price and a barcode-named picture. onCreateViewHolder wires
 * click and long-click to the two constructor listeners, using the position current at click time.
 * Each bind rereads the MainActivity preference flags and queries the database again. It never
 * changes the visibility of the barcode text or either image, and it builds the picture path
 * directly from MainActivity.PathResimYolu.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SimpleRecycleAdapterMobilYeniSiparisKalemiGenis extends RecyclerView.Adapter {

    /**
     * Held as given and not copied; a null list yields zero items and skips binding.
     */
    List<Urunler> list_detay;
    CustomItemClickListener listener;
    CustomItemClickListener listener2;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitleSiparisKalemMalzemeAdiGenis, tvTitleSiparisKalemMalzemeKoduGenis, tvTitleSiparisKalemBirimBilgileriGenis, tvTitleSiparisKalemStokGenis, tvTitleSiparisKalemBarkoduGenis, tvTitleSiparisKalemGirilenMiktarGenis, tvTitleSiparisKalemFiyatBilgileriGenis;
        public ImageView imagereportGenis;
        public ImageView ivBarkodGenis;
        public RelativeLayout relativelayoutSiparisKalemGenis;
        /**
         * Each holder gets its own database helper, built from the row view's context and used by
         * every bind of that row.
         */
        private Veritabani satisotomasyondb;

        public ViewHolder(View view) {
            super(view);

            tvTitleSiparisKalemMalzemeAdiGenis = view.findViewById(R.id.tvTitleSiparisKalemMalzemeAdiGenis);
            tvTitleSiparisKalemMalzemeKoduGenis = view.findViewById(R.id.tvTitleSiparisKalemMalzemeKoduGenis);
            tvTitleSiparisKalemBirimBilgileriGenis = view.findViewById(R.id.tvTitleSiparisKalemBirimBilgileriGenis);
            tvTitleSiparisKalemStokGenis = view.findViewById(R.id.tvTitleSiparisKalemStokGenis);
            tvTitleSiparisKalemBarkoduGenis = view.findViewById(R.id.tvTitleSiparisKalemBarkoduGenis);
            tvTitleSiparisKalemGirilenMiktarGenis = view.findViewById(R.id.tvTitleSiparisKalemGirilenMiktarGenis);
            imagereportGenis = view.findViewById(R.id.ivImageTahsilatKalemGenis);
            ivBarkodGenis = view.findViewById(R.id.ivBarkodSiparisKalemGenis);
            tvTitleSiparisKalemFiyatBilgileriGenis  = view.findViewById(R.id.tvTitleSiparisKalemFiyatBilgileriGenis);

            relativelayoutSiparisKalemGenis = view.findViewById(R.id.relativelayoutSiparisKalemGenis);

            satisotomasyondb = new Veritabani(view.getContext());
        }
    }

    public SimpleRecycleAdapterMobilYeniSiparisKalemiGenis(List<Urunler> listdata, CustomItemClickListener clickListener, CustomItemClickListener longClickListener) {
        this.list_detay = listdata;
        this.listener = clickListener;
        this.listener2 = longClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private Bitmap createEAN13Barcode(String contents, int widthPx, int heightPx) throws WriterException {
        // Any encoding failure propagates; the caller catches it and clears the image.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.EAN_13, widthPx, heightPx, null);

        // The bitmap takes the matrix's own size, which may differ from the requested 240x44.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row, so (x, y) is at y*width + x; with width 240, pixel (3,
            // 1) is index 243.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override
    public SimpleRecycleAdapterMobilYeniSiparisKalemiGenis.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SoapRequestHelper.inflate(parent, R.layout.card_view_layout_siparis_urungenis, parent, false);
        final SimpleRecycleAdapterMobilYeniSiparisKalemiGenis.ViewHolder holder = new SimpleRecycleAdapterMobilYeniSiparisKalemiGenis.ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so inserts and removals since binding do not send a stale
                // index; NO_POSITION drops the click.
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

                // Consuming the long press keeps the plain click listener from firing as well.
                return true;
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null list, an invalid position or a null item binds nothing, so the recycled row keeps
        // its earlier content.
        if (list_detay != null && position >= 0 && position < list_detay.size() && list_detay.get(position) != null)
        {
            holder.tvTitleSiparisKalemMalzemeAdiGenis.setText(list_detay.get(position).getAd());
            holder.tvTitleSiparisKalemMalzemeKoduGenis.setText(list_detay.get(position).getKod());

            String barkodDeger = list_detay.get(position).getBarkod1();
            // The value is set untrimmed and may be null, so a padded barcode fails the length
            // check below and gets no image.
            holder.tvTitleSiparisKalemBarkoduGenis.setText(barkodDeger);

            if (holder.ivBarkodGenis != null) {
                // A 13-character value that does not encode ends in the catch; every other case
                // clears the bitmap, while the view's visibility stays as the layout set it.
                if (barkodDeger != null && barkodDeger.length() == 13) {
                    try {
                        Bitmap barcodeBitmap = createEAN13Barcode(barkodDeger, 240, 44);
                        holder.ivBarkodGenis.setImageBitmap(barcodeBitmap);
                    } catch (Exception ex) {
                        holder.ivBarkodGenis.setImageBitmap(null);
                    }
                } else {
                    holder.ivBarkodGenis.setImageBitmap(null);
                }
            }

            DecimalFormat df = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Uses the locale's separators and at most one decimal, so 1200.4 shows as "1,200.4"
            // under an English locale.
            df.applyPattern("#,###,###,###.#");

            String carpan = df.format(list_detay.get(position)._carpan2);
            String brm2 = "";
            if(list_detay.get(position)._brm2!=null) brm2 = list_detay.get(position)._brm2;
            String brm1 = "";
            if(list_detay.get(position).getBrm1() !=null) brm1 = list_detay.get(position).getBrm1();

            holder.tvTitleSiparisKalemBirimBilgileriGenis.setText(brm2 + " (" + carpan + " " + brm1 + ")");

            String stok = df.format((double) list_detay.get(position).getStok());
            // Unlike the compact row, stock has no label, for example "24 ADET".
            holder.tvTitleSiparisKalemStokGenis.setText( stok + " " + brm1 );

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
            // background; the else branch resets both so recycled rows lose the highlight.
            if (mevcutMiktarAna > 0) {
                DecimalFormat df_2 = (DecimalFormat) NumberFormat.getCurrencyInstance();
                df_2.applyPattern("#,###,###,###.#");
                String gerebilir = df_2.format((double) mevcutMiktarAna);
                holder.tvTitleSiparisKalemGirilenMiktarGenis.setText(gerebilir + " " + brm1);
                MainActivity.VurguRengiUygula(holder.tvTitleSiparisKalemGirilenMiktarGenis, R.color.colorPrimary);

                if (holder.relativelayoutSiparisKalemGenis != null) {
                    holder.relativelayoutSiparisKalemGenis.setBackgroundColor(Color.parseColor("#d2f0ff"));
                }

            }
            else
            {
                holder.tvTitleSiparisKalemGirilenMiktarGenis.setText("");
                if (holder.relativelayoutSiparisKalemGenis != null) {
                    holder.relativelayoutSiparisKalemGenis.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            DecimalFormat df_4 = (DecimalFormat) NumberFormat.getCurrencyInstance();
            // Three fixed decimals with at least one integer digit, so 5 prints as "5.000".
            df_4.applyPattern("#,###,###,##0.000");

            holder.tvTitleSiparisKalemFiyatBilgileriGenis.setText("");

            // With the preference set, kdvoran is applied as a percentage: fiyat 50 and kdvoran 8
            // give 50 + 0.5*8 = 54, shown as "54.000(D)".
            if(MainActivity.TercihMalzemeListelerindeFiyatDahil)
            {
                double fiyat = (double)list_detay.get(position).getFiyat1();
                double oran = (double)list_detay.get(position).getFiyat1()/100;
                double doublekdvoran = (double)list_detay.get(position).getKdvoran();
                double kdvli = fiyat + (oran * doublekdvoran);
                String gelecek = df_4.format((double) kdvli);
                holder.tvTitleSiparisKalemFiyatBilgileriGenis.setText(gelecek + "(D)");
            }
            else
            {
                String fiyatMetni = df_4.format((double) list_detay.get(position).getFiyat1());
                holder.tvTitleSiparisKalemFiyatBilgileriGenis.setText( fiyatMetni );
            }

            // This unbraced if governs the whole try block; with the preference set, the image
            // view is not touched and keeps its current content.
            if(!MainActivity.TercihSiparisResimGizlensin)
            try {
                // Cleared first, so a missing file leaves no picture from a previously bound item.
                holder.imagereportGenis.setImageBitmap(null);
                String barkod = list_detay.get(position).getBarkod1();

                // A null barcode throws here and the catch swallows it, leaving the cleared image.
                if(barkod.length() > 0)
                {
                    // The path is the PathResimYolu prefix, the untrimmed barcode and ".djpg"
                    // joined with no separator added.
                    String dosyayolu = MainActivity.PathResimYolu + list_detay.get(position).getBarkod1() + ".djpg";

                    File asd = new File(dosyayolu);

                    if(asd.exists())
                    {
                        Bitmap bitmap = ResimBitmapYardimci.decodeListeKucukResim(dosyayolu);
                        // The decoded bitmap is set even when it is null, which leaves the view
                        // empty.
                        holder.imagereportGenis.setImageBitmap(bitmap);
                        holder.imagereportGenis.postInvalidate();
                        holder.imagereportGenis.invalidate();
                    }
                }
            } catch (Exception ex) { }
        }
    }

    @Override
    public int getItemCount() {
        return list_detay != null ? list_detay.size() : 0;
    }
}
