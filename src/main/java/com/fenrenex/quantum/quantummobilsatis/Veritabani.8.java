package com.fenrenex.quantum.quantummobilsatis;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Veritabani extends SQLiteOpenHelper {

    // Drops every application table and then recreates the schema.
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The version numbers are ignored, so every upgrade discards all local rows. IF EXISTS
        // lets each drop pass when an older schema lacks that table.
        database.execSQL("DROP TABLE IF EXISTS  CARILER ");
        database.execSQL("DROP TABLE IF EXISTS  URUNLER ");
        database.execSQL("DROP TABLE IF EXISTS  MERKEZ ");
        database.execSQL("DROP TABLE IF EXISTS  RUT ");
        database.execSQL("DROP TABLE IF EXISTS  SIPARISDETAY ");
        database.execSQL("DROP TABLE IF EXISTS  SIPARISFIS ");
        database.execSQL("DROP TABLE IF EXISTS  BANKA ");
        database.execSQL("DROP TABLE IF EXISTS  KOSUL ");
        database.execSQL("DROP TABLE IF EXISTS  KOSULCARILER ");
        database.execSQL("DROP TABLE IF EXISTS  KOSULHARICCARILER ");
        database.execSQL("DROP TABLE IF EXISTS  KOSULPESIN ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYA ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYACARI ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYADETAYLARI ");
        database.execSQL("DROP TABLE IF EXISTS  KAMPANYADETAYALTERNATIF ");
        database.execSQL("DROP TABLE IF EXISTS  ZIYARET ");
        database.execSQL("DROP TABLE IF EXISTS  UYARI ");
        database.execSQL("DROP TABLE IF EXISTS  TAHSILAT ");
        database.execSQL("DROP TABLE IF EXISTS  TALEPDETAY ");
        database.execSQL("DROP TABLE IF EXISTS  TALEPFIS ");
        database.execSQL("DROP TABLE IF EXISTS  URUNBARKODLARI ");

        // This runs only after every drop, so the tables are rebuilt empty.
        onCreate(database);

    }

    // Rethrows a throwable without wrapping it, bypassing checked-exception rules.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write "throw rethrow$(e)".
        throw (T) thrown;
    }
}
