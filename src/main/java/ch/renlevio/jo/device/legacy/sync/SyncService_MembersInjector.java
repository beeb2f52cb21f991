/*
 * Fills the injected fields of a SyncService from five providers. injectMembers calls get on each
 * provider once and hands the value to a static setter that writes the field directly. That works
 * only because SyncService declares these fields package-visible and this class sits in the same
 * package. create is a plain factory over the constructor, and each static inject method can also
 * set its one field alone.
 */
package ch.renlevio.jo.device.legacy.sync;

import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
    /**
     * One provider per injected field; whether get returns a new object or a shared one depends on
     * how the provider was bound.
     */
    private final Provider<RenlevioContext> renlevioContextProvider;
    private final Provider<FeatureToggle> featureToggleProvider;
    private final Provider<RenlevioApiProvider> renlevioApiProvider;
    private final Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider;
    private final Provider<MobileApiProvider> mobileApiProvider;

    /**
     * Only stores the providers; nothing is fetched from them until injectMembers runs.
     */
    public SyncService_MembersInjector(Provider<RenlevioContext> renlevioContextProvider,
                                       Provider<FeatureToggle> featureToggleProvider,
                                       Provider<RenlevioApiProvider> renlevioApiProvider,
                                       Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
                                       Provider<MobileApiProvider> mobileApiProvider) {
        this.renlevioContextProvider = renlevioContextProvider;
        this.featureToggleProvider = featureToggleProvider;
        this.renlevioApiProvider = renlevioApiProvider;
        this.renlevioJournalApiProvider = renlevioJournalApiProvider;
        this.mobileApiProvider = mobileApiProvider;
    }

    public static MembersInjector<SyncService> create(Provider<RenlevioContext> renlevioContextProvider,
                                                      Provider<FeatureToggle> featureToggleProvider,
                                                      Provider<RenlevioApiProvider> renlevioApiProvider,
                                                      Provider<RenlevioJournalApiProvider> renlevioJournalApiProvider,
                                                      Provider<MobileApiProvider> mobileApiProvider) {
        return new SyncService_MembersInjector(renlevioContextProvider,
                featureToggleProvider,
                renlevioApiProvider,
                renlevioJournalApiProvider,
                mobileApiProvider);
    }

    /**
     * Calls get on every provider for each instance passed in, so a recreated service receives
     * values fetched again from the providers.
     */
    @Override
    public void injectMembers(SyncService instance) {
        injectRenlevioContext(instance, renlevioContextProvider.get());
        injectFeatureToggle(instance, featureToggleProvider.get());
        injectRenlevioApiProvider(instance, renlevioApiProvider.get());
        injectRenlevioJournalApiProvider(instance, renlevioJournalApiProvider.get());
        injectMobileApiProvider(instance, mobileApiProvider.get());
    }

    /**
     * Static and usable without an injector instance; like the other four setters, it only assigns
     * its single field on the given service.
     */
    public static void injectRenlevioContext(SyncService instance, RenlevioContext renlevioContext) {
        instance.renlevioContext = renlevioContext;
    }

    public static void injectFeatureToggle(SyncService instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectRenlevioApiProvider(SyncService instance, RenlevioApiProvider renlevioApiProvider) {
        instance.renlevioApiProvider = renlevioApiProvider;
    }

    public static void injectRenlevioJournalApiProvider(SyncService instance, RenlevioJournalApiProvider renlevioJournalApiProvider) {
        instance.renlevioJournalApiProvider = renlevioJournalApiProvider;
    }

    public static void injectMobileApiProvider(SyncService instance, MobileApiProvider mobileApiProvider) {
        instance.mobileApiProvider = mobileApiProvider;
    }
}
