package android.taobao.windvane.jsbridge;

/**
 * Stand-in for the H5 container's callback context, which no registry serves: it passes each
 * result on to the page as the JSON text the page would get, with whether it succeeded.
 */
public class WVCallBackContext {

    /** The page's side: what it receives for one call. */
    public interface Page {
        void onResult(boolean success, String json);
    }

    private final Page page;

    public WVCallBackContext(Page page) {
        this.page = page;
    }

    /** Success with a result. */
    public void a(WVResult result) {
        page.onResult(true, result.b());
    }

    /** Failure with a result. */
    public void b(WVResult result) {
        page.onResult(false, result.b());
    }

    /** Success with no data. */
    public void c() {
        page.onResult(true, "{}");
    }

    /** Success with the given JSON text. */
    public void c(String json) {
        page.onResult(true, json);
    }

    /** Failure with no data. */
    public void d() {
        page.onResult(false, "{}");
    }
}
