/*
 * Hosts the single RestSyncAdapter that the sync framework binds to. onCreate builds it once per
 * process from the injected dependencies, under a static lock, and onBind hands out its binder;
 * the DaggerService base injects the fields in its own onCreate, before the adapter is built.
 */
package ch.renlevio.jo.device.legacy.sync;

import android.content.Intent;
import android.os.IBinder;

import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.android.DaggerService;

import javax.inject.Inject;

/**
 * Service that provides the binder of the RestSyncAdapter to the sync framework
 */
public class RestSyncService extends DaggerService {

    @Inject
    RenlevioContext renlevioContext;
    @Inject
    FeatureToggle featureToggle;
    @Inject
    RenlevioApiProvider renlevioApiProvider;
    @Inject
    RenlevioJournalApiProvider renlevioJournalApiProvider;
    @Inject
    MobileApiProvider mobileApiProvider;
    @Inject
    JournalApiCookieHandler journalApiCookieHandler;

    /**
     * Static, so every service instance in the process shares one adapter; only the dependencies
     * from the first onCreate are used.
     */
    private static RestSyncAdapter restSyncAdapter;
    private static final Object syncAdapterLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (syncAdapterLock) {
            if (restSyncAdapter == null) {
                restSyncAdapter = new RestSyncAdapter(
                        getApplicationContext(),
                        true,
                        renlevioContext,
                        featureToggle,
                        renlevioApiProvider,
                        renlevioJournalApiProvider,
                        mobileApiProvider,
                        journalApiCookieHandler);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having run first, which the framework does before binding.
        return restSyncAdapter.getSyncAdapterBinder();
    }

}
