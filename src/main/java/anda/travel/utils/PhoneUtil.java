/*
 * Opens the phone's dialer with the number filled in through an ACTION_DIAL intent, without
 * placing the call.
 */
package anda.travel.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    /**
     * Opens the dialer with the number.
     */
    public static void call(Activity activity, String mobile) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }
}
