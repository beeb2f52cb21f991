package ch.renlevio.jo.device.legacy.listeners;

public interface OnConnectionChangedListener {

    void onChangeInternetConnection(boolean isOnline, int networkType);
}
