package anda.travel.driver.util;

import anda.travel.driver.configurl.ConfigManager;
import anda.travel.utils.PhoneUtil;

import android.app.Activity;

/**
 * The service the app's settings name.
 */
public class SysConfigUtils {

    private static final SysConfigUtils INSTANCE = new SysConfigUtils();

    public static SysConfigUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the dialer with the customer service number.
     */
    public void contactService(Activity activity) {
        PhoneUtil.call(activity, ConfigManager.getInstance().getConfig().getServicePhone());
    }
}
