package ch.renlevio.jo.device.legacy.helpers;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

import ch.renlevio.jo.BuildConfig;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.device.sharedpreferences.AppPreferencesImpl;

/**
 * Values of the User-Agent and Installation-ID headers sent to the server.
 */
public class AppInformationHelper {

    public static String getUserAgent(Context ctx) {
        return String.format(Locale.US, "%s/%s (%d; Android %s; %s)", ctx.getPackageName(),
                BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, Build.VERSION.RELEASE, Build.MODEL);
    }

    /**
     * Id of this installation, made on first use and kept in the app preferences.
     */
    public static synchronized String getInstallationId(Context ctx) {
        AppPreferences appPreferences = new AppPreferencesImpl(ctx.getApplicationContext());
        String installationId = appPreferences.getLegacyAppId();
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            appPreferences.setLegacyAppId(installationId);
        }
        return installationId;
    }
}
