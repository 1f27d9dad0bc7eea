/*
 * Pins down Kutuphanem's text helpers with fixed cases. Soldan keeps the leftmost characters and
 * pads with spaces on the right; Sagdan keeps the rightmost and pads on the left; both treat null
 * as empty and return exactly the requested width. SayiyiYaziyaCevir spells an amount in
 * upper-case Turkish with TL and KR parts, and getSOAPDateString formats a date as local time in
 * ISO form with no zone.
 */
package com.fenrenex.quantum.quantummobilsatis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import org.junit.Test;

/** The text rules the slips and the SOAP calls rest on: column padding, amount in words, the SOAP date. */
public class KutuphanemTest {

    @Test
    public void sutunlarTutarYaziylaVeSoapTarihi() {
        assertEquals("ABC", Kutuphanem.Soldan("ABCDEF", 3));
        assertEquals("AB  ", Kutuphanem.Soldan("AB", 4));
        assertEquals("  ", Kutuphanem.Soldan(null, 2));
        assertEquals("", Kutuphanem.Soldan("AB", 0));
        assertEquals("EF", Kutuphanem.Sagdan("ABCDEF", 2));
        assertEquals("   12", Kutuphanem.Sagdan("12", 5));
        assertEquals(" ", Kutuphanem.Sagdan(null, 1));

        assertEquals("YALNIZ BİNİKİYÜZELLİ TL ONBEŞ KR", Kutuphanem.SayiyiYaziyaCevir(1250.15));
        assertEquals("YALNIZ SIFIR TL", Kutuphanem.SayiyiYaziyaCevir(0));
        assertEquals("YALNIZ ELLİ KR", Kutuphanem.SayiyiYaziyaCevir(0.5));
        // The thousands group is spelled before BİN except when it is one: 1001 gives BİNBİR, not
        // BİRBİN.
        assertEquals("YALNIZ BİNBİR TL", Kutuphanem.SayiyiYaziyaCevir(1001));
        assertEquals("YALNIZ YÜZBİRBİN TL", Kutuphanem.SayiyiYaziyaCevir(101000));
        assertEquals("YALNIZ BİRMİLYONİKİYÜZBİN TL", Kutuphanem.SayiyiYaziyaCevir(1200000));
        assertEquals("YALNIZ EKSİ ONİKİ TL ELLİ KR", Kutuphanem.SayiyiYaziyaCevir(-12.5));
        // 99.994 gives 99 TL 99 KR, so digits past the second decimal are dropped.
        assertEquals("YALNIZ DOKSANDOKUZ TL DOKSANDOKUZ KR", Kutuphanem.SayiyiYaziyaCevir(99.994));

        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and all other fields first, so the expected text does
        // not depend on when the test runs.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals("2024-03-05T14:07:09", Kutuphanem.getSOAPDateString(c.getTime()));
        assertNull(Kutuphanem.getSOAPDateString(null));
    }
}
