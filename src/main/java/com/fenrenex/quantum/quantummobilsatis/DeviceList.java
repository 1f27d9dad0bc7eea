/*
 * When created, it lists the adapter's paired devices and keeps each BluetoothDevice in cihazlar
 * at the same index as its row text. A tap hands the device to baglan on a new thread, which
 * closes any earlier socket, connects through ConnectThread and stores the socket in the static
 * mbtSocket. Back on the UI thread, the activity then finishes with RESULT_OK or shows the error
 * text.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Bluetooth printer picker for YazdirmaYeniV2 (started for result). Lists the paired devices as "name\naddress";
 * a tap connects to the picked one on a worker thread (ConnectThread, SPP UUID) and finishes with RESULT_OK.
 * getSocket() then gives the connected socket (null when nothing is connected).
 */
public class DeviceList extends AppCompatActivity {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so the socket outlives this activity and is what getSocket returns to other screens;
     * each successful connect replaces it.
     */
    private static BluetoothSocket mbtSocket;

    private BluetoothAdapter mBluetoothAdapter;
    private final List<BluetoothDevice> cihazlar = new ArrayList<>();
    private TextView textDurum;

    public static BluetoothSocket getSocket() {
        return mbtSocket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // Set before anything else so leaving by back, or any failure, reports RESULT_CANCELED to
        // the caller.
        setResult(RESULT_CANCELED);

        textDurum = (TextView) findViewById(R.id.textViewCihazListesiDurum);
        ListView listView = (ListView) findViewById(R.id.listViewBluetoothCihazlari);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on a device without Bluetooth; the list then stays
            // empty.
            if (mBluetoothAdapter == null) {
                textDurum.setText("Kullanılabilir BluetoothAdapter Bulunamadı!");
            } else {
                Set<BluetoothDevice> eslesmis = mBluetoothAdapter.getBondedDevices();
                // Row text and cihazlar are filled in the same order, so a row's position is its
                // index in cihazlar.
                for (BluetoothDevice cihaz : eslesmis) {
                    cihazlar.add(cihaz);
                    adapter.add(cihaz.getName() + "\n" + cihaz.getAddress());
                }
                textDurum.setText(cihazlar.isEmpty() ? "Eşleşmiş Bluetooth Aygıtı Yok" : "Yazıcıyı Seçiniz");
            }
        } catch (Exception ex) {
            textDurum.setText("Hata : " + ex.getMessage());
        }
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final BluetoothDevice secilen = cihazlar.get(position);
                textDurum.setText("Bağlanıyor : " + secilen.getName());
                // connect blocks until the link opens or every attempt fails, so it runs off the
                // UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String sonuc = baglan(secilen);
                        // Views and the activity result are touched only on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sonuc == null) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    textDurum.setText(sonuc);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    // Returns null when connected, else the error text. An earlier socket is closed first.
    private String baglan(BluetoothDevice cihaz) {
        try {
            // Closing it here means that if ConnectThread cached this same socket for a device,
            // that entry is no longer connected, so the next connect opens a new link instead of
            // reusing it.
            if (mbtSocket != null) {
                mbtSocket.close();
                mbtSocket = null;
            }
        } catch (Exception ignored) {
        }
        try {
            List<UUID> uuidler = new ArrayList<>();
            uuidler.add(SPP_UUID);
            // secure is true, so for the SPP UUID ConnectThread tries a secure socket, then an
            // insecure one, then channel 1 through reflection.
            ConnectThread baglanti = new ConnectThread(cihaz, true, mBluetoothAdapter, uuidler);
            baglanti.connect();
            mbtSocket = baglanti.getSocket();
            return null;
        } catch (Exception ex) {
            return "Bağlantı Hatası : " + ex.getMessage();
        }
    }
}
