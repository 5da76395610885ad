package anda.travel.driver.common;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.common.dagger.DaggerAppComponent;

/**
 * The app's Application: keeps the one instance that the app's helpers take their context from,
 * and builds the app graph.
 */
public class Application extends android.app.Application {

    private static Application instance;
    private static AppComponent appComponent;

    public static Application getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().application(this).build();
    }
}
