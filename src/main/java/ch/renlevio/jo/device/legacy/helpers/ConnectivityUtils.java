/*
 * Tracks connectivity for the app: a single static ConnectivityHolder keeps connection listeners
 * and passes each connectivityChanged call on to them, startListeningToConnectivityChanges
 * registers a ConnectivityReceiver for the system connectivity broadcast, and
 * hasInternetConnection checks the active network on demand against an optional list of allowed
 * network types.
 */
package ch.renlevio.jo.device.legacy.helpers;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ch.renlevio.jo.device.legacy.listeners.OnCardChangedListener;
import ch.renlevio.jo.device.legacy.listeners.OnConnectionChangedListener;
import ch.renlevio.jo.device.legacy.receivers.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityUtils {

    private static final ConnectivityHolder HOLDER_INSTANCE = new ConnectivityHolder();

    public static ConnectivityHolder getHolderInstance() {
        return HOLDER_INSTANCE;
    }

    /**
     * Each call registers a new receiver instance, so repeated calls register several receivers.
     */
    public static void startListeningToConnectivityChanges(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectivityReceiver receiver = new ConnectivityReceiver();

        context.registerReceiver(receiver, filter);
    }

    public static class ConnectivityHolder {
        private List<OnConnectionChangedListener> connectionChangedListeners = new ArrayList<>();
        private List<OnCardChangedListener> cardChangedListeners = new ArrayList<>();

        public void addOnConnectionChangedListener(OnConnectionChangedListener connectionChangedListener) {
            this.connectionChangedListeners.add(connectionChangedListener);
        }

        public void removeOnConnectionChangedListener(OnConnectionChangedListener connectionChangedListener) {
            this.connectionChangedListeners.remove(connectionChangedListener);
        }

        /**
         * Notifies listeners in insertion order on the calling thread; a listener that adds or
         * removes listeners inside this loop makes the list iterator throw.
         */
        public void connectivityChanged(boolean connected, int type) {
            for (OnConnectionChangedListener connectionChangedListener : this.connectionChangedListeners) {
                connectionChangedListener.onChangeInternetConnection(connected, type);
            }
        }
    }

    /**
     * True only if the active network is available and connected and, when types are given, is of
     * one of them; null or empty means any type. Example: with only ConnectivityManager.TYPE_WIFI
     * allowed, an active mobile connection returns false.
     */
    public static boolean hasInternetConnection(Context context, Integer... mowAllowedNetworks) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        boolean typeCorrect = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null) {
                connected = networkInfo.isAvailable() && networkInfo.isConnected();

                if(mowAllowedNetworks != null && mowAllowedNetworks.length > 0) {
                    for(int allowedNetwork : mowAllowedNetworks) {
                        if(allowedNetwork == networkInfo.getType()) {
                            typeCorrect = true;
                            break;
                        }
                    }
                } else {
                    typeCorrect = true;
                }

            }

        }

        return connected && typeCorrect;
    }

}
