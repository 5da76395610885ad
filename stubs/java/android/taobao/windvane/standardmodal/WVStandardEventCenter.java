package android.taobao.windvane.standardmodal;

/**
 * Stand-in for the H5 container's event center, which no registry serves: it posts an event with
 * its JSON data to the page that listens.
 */
public class WVStandardEventCenter {

    /** The page's side: the events it is sent. */
    public interface Listener {
        void onEvent(String event, String data);
    }

    public static void a(Listener page, String event, String data) {
        page.onEvent(event, data);
    }
}
