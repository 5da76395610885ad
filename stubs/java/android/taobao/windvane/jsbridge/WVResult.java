package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the H5 container's result object, which no registry serves: the data handed back
 * to the page, with only the members the plug-ins call.
 */
public class WVResult {

    private final JSONObject data = new JSONObject();

    /** Adds one value. */
    public void a(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Adds every value of the object. */
    public void a(JSONObject values) {
        java.util.Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            a(key, values.opt(key));
        }
    }

    /** Marks the result as a success. */
    public void a() {
        a("ret", "HY_SUCCESS");
    }

    /** The JSON text the page gets. */
    public String b() {
        return data.toString();
    }
}
