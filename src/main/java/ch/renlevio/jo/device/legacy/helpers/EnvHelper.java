/*
 * Reports the device as an emulator when the build product name starts with "sdk".
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.os.Build;

public abstract class EnvHelper {

    public static boolean isEmulator() {
        return Build.PRODUCT.startsWith("sdk");
    }

}
