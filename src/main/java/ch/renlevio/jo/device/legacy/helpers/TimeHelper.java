package ch.renlevio.jo.device.legacy.helpers;

import android.text.format.DateUtils;

public class TimeHelper {

    /**
     * Duration as "MM:SS", or "H:MM:SS" from one hour on.
     */
    public static String getMillisecondsHR(long milliseconds) {
        return DateUtils.formatElapsedTime(milliseconds / 1000);
    }
}
