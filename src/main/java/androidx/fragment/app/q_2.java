package androidx.fragment.app;

import android.content.Context;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.fenrenex.quantum.quantummobilsatis.MenuListesi;
import com.fenrenex.quantum.quantummobilsatis.Veritabani;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** The app's own outlined helpers: straight-line code shared by its SOAP calls, adapters and screens. */
public final class q_2 {
    private q_2() {
    }

    public static PropertyInfo p() {
        return new PropertyInfo();
    }

    public static PropertyInfo q(PropertyInfo pi, Object value, Class<?> type) {
        pi.setValue(value);
        pi.type = type;
        return new PropertyInfo();
    }

    public static SoapObject r(String namespace, String method, PropertyInfo a, PropertyInfo b, PropertyInfo c) {
        SoapObject request = new SoapObject(namespace, method);
        request.addProperty(a);
        request.addProperty(b);
        request.addProperty(c);
        return request;
    }

    public static void D(SoapObject request, PropertyInfo a, PropertyInfo b, PropertyInfo c, PropertyInfo d) {
        request.addProperty(a);
        request.addProperty(b);
        request.addProperty(c);
        request.addProperty(d);
    }

    public static SoapSerializationEnvelope s(SoapObject request, PropertyInfo a, int version) {
        request.addProperty(a);
        return new SoapSerializationEnvelope(version);
    }

    public static SoapSerializationEnvelope t(SoapObject request, PropertyInfo a, PropertyInfo b, PropertyInfo c, int version) {
        request.addProperty(a);
        request.addProperty(b);
        request.addProperty(c);
        return new SoapSerializationEnvelope(version);
    }

    public static void u() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    public static View d(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void y(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void A(String a, String b, Context context, int duration) {
        Toast.makeText(context, a + b, duration).show();
    }

    public static void B(String a, String b, TextView textView) {
        textView.setText(a + b);
    }

    public static String j(String a, String b, String c) {
        return a + b + c;
    }

    public static String k(String a, String b, String c, Veritabani db) {
        return db.SqlOkuStr(a + b + c);
    }

    public static String o(Calendar calendar, int year, int month, int day, String pattern) {
        calendar.set(year, month, day);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static void C(Calendar calendar, String text, TextView textView) {
        textView.setText(text);
    }

    public static void v(int id, String ad, String aciklama, int icon, List<MenuListesi> list) {
        list.add(new MenuListesi(id, ad, aciklama, icon));
    }
}
