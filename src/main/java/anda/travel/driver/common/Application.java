package anda.travel.driver.common;

/**
 * The app's Application: keeps the one instance that the app's helpers take their context from.
 */
public class Application extends android.app.Application {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
