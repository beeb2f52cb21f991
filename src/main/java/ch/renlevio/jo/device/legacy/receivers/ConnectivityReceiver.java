/*
 * Reacts to a connectivity broadcast by reading the active network. It passes whether there is
 * internet, plus that network's type, to the ConnectivityUtils holder.
 */
package ch.renlevio.jo.device.legacy.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ch.renlevio.jo.device.legacy.helpers.ConnectivityUtils;

/**
 * Tells the listeners of {@link ConnectivityUtils} whether the device is online, and by which network type.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // With no connectivity service or no active network the type passed is -1. The internet
        // flag is still worked out on its own by ConnectivityUtils.
        int type = networkInfo != null ? networkInfo.getType() : -1;
        ConnectivityUtils.getHolderInstance().connectivityChanged(ConnectivityUtils.hasInternetConnection(context), type);
    }
}
