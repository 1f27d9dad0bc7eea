/*
 * Static one-call helpers with no state of their own. setValueAndCreateNext fills a PropertyInfo
 * and hands back a fresh one for the next parameter. buildRequest, addProperties and the two
 * envelope methods add those parameters to a SoapObject in argument order. The rest wrap
 * StrictMode, layout inflation, toasts, string joins, a Veritabani read, date formatting and
 * MenuListesi creation.
 */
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
public final class SoapRequestHelper {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private SoapRequestHelper() {
    }

    public static PropertyInfo newPropertyInfo() {
        return new PropertyInfo();
    }

    /**
     * Sets only value and type on pi, not its name, so the caller has to name it; the returned
     * PropertyInfo is new and empty, ready for the next parameter.
     */
    public static PropertyInfo setValueAndCreateNext(PropertyInfo pi, Object value, Class<?> type) {
        pi.setValue(value);
        pi.type = type;
        return new PropertyInfo();
    }

    /**
     * Properties are added in the order a, b, c, which is the order they take in the request body.
     */
    public static SoapObject buildRequest(String namespace, String method, PropertyInfo a, PropertyInfo b, PropertyInfo c) {
        SoapObject request = new SoapObject(namespace, method);
        request.addProperty(a);
        request.addProperty(b);
        request.addProperty(c);
        return request;
    }

    public static void addProperties(SoapObject request, PropertyInfo a, PropertyInfo b, PropertyInfo c, PropertyInfo d) {
        request.addProperty(a);
        request.addProperty(b);
        request.addProperty(c);
        request.addProperty(d);
    }

    /**
     * The envelope is created but not linked to request; the caller still has to set request as
     * its outgoing object before a call.
     */
    public static SoapSerializationEnvelope addPropertyAndCreateEnvelope(SoapObject request, PropertyInfo a, int version) {
        request.addProperty(a);
        return new SoapSerializationEnvelope(version);
    }

    public static SoapSerializationEnvelope addPropertiesAndCreateEnvelope(SoapObject request, PropertyInfo a, PropertyInfo b, PropertyInfo c, int version) {
        request.addProperty(a);
        request.addProperty(b);
        request.addProperty(c);
        return new SoapSerializationEnvelope(version);
    }

    public static void prepare() {
        // The relaxed policy covers only the calling thread, so network or disk work run on it
        // afterwards is not reported or blocked by StrictMode.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // Uses the parent's context so the inflated view picks up its theme; with attach false the
        // view gets layout params from root but is not added to it.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(String a, String b, Context context, int duration) {
        Toast.makeText(context, a + b, duration).show();
    }

    public static void setJoinedText(String a, String b, TextView textView) {
        textView.setText(a + b);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String readString(String a, String b, String c, Veritabani db) {
        return db.SqlOkuStr(a + b + c);
    }

    public static String setDateAndFormat(Calendar calendar, int year, int month, int day, String pattern) {
        // Calendar months start at 0, so month 0 is January; hour, minute and second keep whatever
        // calendar already held.
        calendar.set(year, month, day);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static void setDateText(Calendar calendar, String text, TextView textView) {
        textView.setText(text);
    }

    public static void addMenu(int id, String ad, String aciklama, int icon, List<MenuListesi> list) {
        list.add(new MenuListesi(id, ad, aciklama, icon));
    }
}
