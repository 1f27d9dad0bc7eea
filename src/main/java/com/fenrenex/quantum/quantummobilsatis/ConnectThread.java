package com.fenrenex.quantum.quantummobilsatis;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth RFCOMM connection to the printer for Yazdirma (and DeviceList). connect() is synchronous: it
 * cancels discovery and tries each UUID candidate, secure first (when asked), then insecure, then the
 * channel-1 socket through reflection that some SPP printers need. sendRadio/sendRadioKalinYaz write the text
 * to the socket in MainActivity.YaziciKarekterSet, with the Turkish letters replaced when
 * MainActivity.YaziciTurkceKarekterKaldir is set, then wait the given milliseconds.
 * An SPP printer takes one link at a time, so a link to the same device that is still connected (e.g. opened by
 * the printer test screen's "Bağlan") is used again instead of opening a second one (acikBaglantiKullanildi).
 */
public class ConnectThread {
    // Serial Port Profile, used when no candidate is given
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private final boolean secure;
    private final BluetoothAdapter adapter;
    private final List<UUID> uuidCandidates;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private static final Map<String, BluetoothSocket> ACIK_BAGLANTILAR = new HashMap<>();
    boolean acikBaglantiKullanildi;

    public ConnectThread(BluetoothDevice device, boolean secure, BluetoothAdapter adapter, List<UUID> uuidCandidates) {
        this.device = device;
        this.secure = secure;
        this.adapter = adapter;
        this.uuidCandidates = new ArrayList<>();
        if (uuidCandidates != null) {
            this.uuidCandidates.addAll(uuidCandidates);
        }
        if (this.uuidCandidates.isEmpty()) {
            this.uuidCandidates.add(SPP_UUID);
        }
    }

    public void connect() throws IOException {
        if (device == null) {
            throw new IOException("Bluetooth aygıtı bulunamadı");
        }
        try {
            // Discovery slows the connection down, so it is stopped first.
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
        } catch (Exception ex) {
        }

        synchronized (ACIK_BAGLANTILAR) {
            BluetoothSocket acik = ACIK_BAGLANTILAR.get(device.getAddress());
            if (acik != null && acik.isConnected()) {
                socket = acik;
                outputStream = acik.getOutputStream();
                acikBaglantiKullanildi = true;
                return;
            }
        }
        Exception sonHata = null;
        for (UUID uuid : uuidCandidates) {
            for (int deneme = secure ? 0 : 1; deneme < 3; deneme++) {
                BluetoothSocket aday = null;
                try {
                    if (deneme == 0) {
                        aday = device.createRfcommSocketToServiceRecord(uuid);
                    } else if (deneme == 1) {
                        aday = device.createInsecureRfcommSocketToServiceRecord(uuid);
                    } else {
                        Method m = device.getClass().getMethod("createRfcommSocket", int.class);
                        aday = (BluetoothSocket) m.invoke(device, 1);
                    }
                    aday.connect();
                    socket = aday;
                    outputStream = aday.getOutputStream();
                    synchronized (ACIK_BAGLANTILAR) {
                        ACIK_BAGLANTILAR.put(device.getAddress(), aday);
                    }
                    return;
                } catch (Exception ex) {
                    sonHata = ex;
                    try {
                        if (aday != null) {
                            aday.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (sonHata instanceof IOException) {
            throw (IOException) sonHata;
        }
        throw new IOException("Bluetooth bağlantısı kurulamadı: " + (sonHata == null ? "" : sonHata.getMessage()), sonHata);
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void sendRadio(String text, int waitMs) throws IOException {
        yaz(null, text, waitMs);
    }

    // ESC E 1 ... ESC E 0: the text in bold
    public void sendRadioKalinYaz(String text, int waitMs) throws IOException {
        yaz(new byte[]{0x1B, 0x45, 0x01}, text, waitMs);
    }

    private void yaz(byte[] onEk, String text, int waitMs) throws IOException {
        if (outputStream == null) {
            throw new IOException("yazıcı bağlantısı yok");
        }
        if (text == null) {
            text = "";
        }
        if (Boolean.TRUE.equals(MainActivity.YaziciTurkceKarekterKaldir)) {
            text = TurkceKarakterKaldir(text);
        }
        String karakterSeti = MainActivity.YaziciKarekterSet;
        if (karakterSeti == null || karakterSeti.trim().length() == 0) {
            karakterSeti = "ISO-8859-9";
        }
        byte[] veri = text.getBytes(karakterSeti.trim());
        if (onEk != null) {
            outputStream.write(onEk);
        }
        outputStream.write(veri);
        if (onEk != null) {
            outputStream.write(PrinterCommands.ESC_CANCEL_BOLD);
        }
        outputStream.flush();
        if (waitMs > 0) {
            try {
                Thread.sleep(waitMs);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static String TurkceKarakterKaldir(String metin) {
        return metin.replace('ı', 'i').replace('İ', 'I').replace('ş', 's').replace('Ş', 'S')
                .replace('ğ', 'g').replace('Ğ', 'G').replace('ü', 'u').replace('Ü', 'U')
                .replace('ö', 'o').replace('Ö', 'O').replace('ç', 'c').replace('Ç', 'C');
    }
}
