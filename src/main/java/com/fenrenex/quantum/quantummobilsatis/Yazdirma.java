/*
 * Manages one Bluetooth connection to a paired printer. Most methods catch their own errors and
 * report each step's outcome as readable text in SonMesaj. The expected order is findBT with a
 * device name to pick mmDevice, then openBT to connect through ConnectThread, then the send
 * methods, and finally closeBT to release the streams and socket. beginListenForData starts a
 * background reader that splits incoming bytes on newline and posts each complete line into
 * SonMesaj. The connection fields are public and shared between these methods and that reader
 * thread.
 */
package com.fenrenex.quantum.quantummobilsatis;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Yazdirma {
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mmSocket;
    public BluetoothDevice mmDevice;
    public OutputStream mmOutputStream;
    public InputStream mmInputStream;
    public Thread workerThread;
    public byte[] readBuffer;
    public int readBufferPosition;
    public boolean BluetoothAcildi;
    public String SonMesaj;
    /**
     * Volatile so that a stop requested by closeBT on another thread is seen by the reader loop,
     * which checks the flag on every pass.
     */
    volatile boolean stopWorker;
    public void beginListenForData() {
        try {
            // A Handler created with no arguments binds to the calling thread's Looper, so each
            // received line is stored in SonMesaj on that thread.
            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Polls available() instead of blocking on read, and keeps polling until the
                    // thread is interrupted, stopWorker is set or a read fails.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {

                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // Example: incoming bytes 'O','K','\n' leave "OK" in
                                    // readBuffer at position 2. The newline copies those 2 bytes,
                                    // decodes them to "OK" and resets the position. The newline
                                    // itself is never stored.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        // The bytes are copied out before decoding, so later reuse
                                        // of readBuffer cannot change a line that is already
                                        // waiting in the handler queue.
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                                SonMesaj = data;
                                            }
                                        });
                                    } else {
                                        // Doubles the buffer when it is full (1024 to 2048 and so
                                        // on), so a line longer than the initial size is kept
                                        // whole.
                                        if (readBufferPosition == readBuffer.length) {
                                            readBuffer = Arrays.copyOf(readBuffer, readBuffer.length * 2);
                                        }
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            // Any read error ends the loop for good, including the error raised
                            // when closeBT closes the stream.
                            stopWorker = true;
                        }

                    }
                }
            });
            workerThread.start();
        } catch (Exception e) {
            SonMesaj = " Hata beginListenForData : " + e.getMessage();
            e.printStackTrace();
        }

    }

    public void closeBT() throws IOException {
        try {
            // The stop flag is raised before the streams close, so the reader loop can end on the
            // flag as well as on the read error.
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
            // If any close throws, the closes after it are skipped and the error text replaces
            // this status.
            SonMesaj = "Bluetooth Bağlantısı Kapatıldı.";
        } catch (Exception e) {
            SonMesaj = " Hata closeBT : " + e.getMessage();
            e.printStackTrace();
        }

    }

    ConnectThread connectThread;

    /**
     * Builds a one-entry UUID list, connects through a new ConnectThread, and takes over its
     * socket and streams. An old socket is closed only when it belongs to a different device.
     * Exceptions propagate, and openBT turns them into status text.
     */
    public void connectToDevice(BluetoothDevice device) throws IOException {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        uuidCandidates = new ArrayList<>();
        UUID quantumuuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        uuidCandidates.add(quantumuuid);
        if (mmSocket != null && !device.equals(mmSocket.getRemoteDevice())) {
            mmSocket.close();
        }
        connectThread = new ConnectThread(device, true, mBluetoothAdapter, uuidCandidates);
        connectThread.connect();
        // closeBT and beginListenForData use mmSocket/mmOutputStream/mmInputStream, so they hold this socket.
        mmSocket = connectThread.getSocket();
        mmOutputStream = mmSocket.getOutputStream();
        mmInputStream = mmSocket.getInputStream();
    }

    private List<UUID> uuidCandidates;

    /**
     * Takes the first bonded device whose name equals yaziciadi. Each non-matching device
     * overwrites SonMesaj, so when nothing matches, the status names the last device checked and
     * mmDevice keeps its earlier value. BluetoothAcildi becomes false only when an exception is
     * caught.
     */
    public void findBT(String yaziciadi) {
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                SonMesaj = "Kullanılabilir BluetoothAdapter Bulunamadı!";
                return;
            }

            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                BluetoothAcildi = true;
            }

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getName().equals(yaziciadi)) {

                        mmDevice = device;
                        SonMesaj = "Bluetooth Aygıtı Bulundu.";

                        break;
                    } else {
                        SonMesaj = "Bluetooth Aygıtı Kontrol : " + device.getName();
                    }
                }
            }
            BluetoothAcildi = true;
        } catch (Exception e) {
            SonMesaj = " Hata findBT : " + e.getMessage();
            e.printStackTrace();
            BluetoothAcildi = false;
        }


    }

    /**
     * Depends on findBT having set mmDevice. A stack trace is printed only for errors other than
     * NullPointerException, and both kinds end up as SonMesaj text.
     */
    public void openBT() throws IOException {
        try {
            connectToDevice(mmDevice);
            SonMesaj = "OpenBt Port Açıldı.";
        } catch (NullPointerException ne) {
            SonMesaj = " Hata openBT : " + ne.getMessage();
        } catch (Exception e) {
            SonMesaj = " Hata openBT : " + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Connects directly over RFCOMM with a different fixed UUID and no ConnectThread. On failure
     * it closes a socket that never connected.
     */
    public void openBTEski() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001001-0000-1000-8000-00805F9B34FB");

            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);

            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            SonMesaj = "OpenBt Port Açıldı.";
        } catch (NullPointerException ne) {
            SonMesaj = " Hata openBT : " + ne.getMessage();

        } catch (Exception e) {
            SonMesaj = " Hata openBT : " + e.getMessage();
            e.printStackTrace();
            if (mmSocket != null && !mmSocket.isConnected()) {
                try {
                    mmSocket.close();
                } catch (IOException ce) {
                    ce.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs the connectThread set by openBT. A null msg becomes an empty line, a newline is always
     * appended, and the wait time comes from MainActivity.YazdirmaBeklemeSuresi.
     */
    public void sendData(String msg) throws IOException {
        try {
            if (connectThread == null) {
                SonMesaj = " Hata sendData : yazıcı bağlantısı yok";
            } else {
                if (msg == null)
                    msg = "";
                msg += "\n";

                connectThread.sendRadio(msg, MainActivity.YazdirmaBeklemeSuresi);
                SonMesaj = "Yazı Gönderildi.";

            }


        } catch (Exception e) {
            SonMesaj = " Hata sendData : " + e.getMessage();
            e.printStackTrace();
        }

    }

    /**
     * Writes straight to mmOutputStream using the platform default charset. A null msg is sent as
     * "null\n" because Java string concatenation turns null into that text.
     */
    public void sendDataEski(String msg) throws IOException {
        try {
            msg += "\n";
            mmOutputStream.write(msg.getBytes());
            SonMesaj = "Yazı Gönderildi.";
        } catch (Exception e) {
            SonMesaj = " Hata sendData : " + e.getMessage();
            e.printStackTrace();
        }

    }

    /**
     * Same guards and newline handling as sendData, but sends through sendRadioKalinYaz.
     */
    public void sendDataKalin(String msg) throws IOException {
        try {
            if (connectThread == null) {
                SonMesaj = " Hata sendData : yazıcı bağlantısı yok";
            } else {
                if (msg == null)
                    msg = "";
                msg += "\n";

                connectThread.sendRadioKalinYaz(msg, MainActivity.YazdirmaBeklemeSuresi);
                SonMesaj = "Yazı Gönderildi.";

            }


        } catch (Exception e) {
            SonMesaj = " Hata sendData : " + e.getMessage();
            e.printStackTrace();
        }

    }


}
