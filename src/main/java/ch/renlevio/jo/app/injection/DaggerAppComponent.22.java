package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.sync.RestSyncService;
import ch.renlevio.jo.device.legacy.sync.RestSyncService_MembersInjector;
import ch.renlevio.jo.device.legacy.sync.SyncService;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.MobileApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.network.api.validation.ContactValidator;
import ch.renlevio.jo.device.network.api.validation.PropertyMetaDataValidator;
import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;
import ch.renlevio.jo.feature.FeatureToggle;
import ch.renlevio.jo.feature.FeatureToggleRepository;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private final JournalApplication seedInstance;

    private Provider<JournalApplication> seedInstanceProvider;

    private Provider<UserSessionManager> provideUserSessionManagerProvider;

    private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<RenlevioJournalApiProvider> provideRenlevioJournalApiProvider;

    private Provider<JournalApiCookieHandler> provideJournalApiCookieHandlerProvider;

    private Provider<UserSessionInformation> provideUserSessionInformationProvider;

    private final class SyncServiceSubcomponentFactory implements BindingModule_BindSyncService.SyncServiceSubcomponent.Factory {
        @Override
        public BindingModule_BindSyncService.SyncServiceSubcomponent create(SyncService syncService) {
            Preconditions.checkNotNull(syncService);

            return new SyncServiceSubcomponentImpl(syncService);
        }
    }

    private final class RestSyncServiceSubcomponentImpl implements BindingModule_BindRestSyncService.RestSyncServiceSubcomponent {
        private Provider<FilePathProvider> provideFilePathProvider;

        private Provider<FeatureToggle> provideFeatureToggleProvider;

        private Provider<MobileApiProvider> provideMobileApiProvider;

        private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

        private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

        private Provider<ItemValidator> provideItemValidatorProvider;

        private Provider<PdfHandler> providePdfHandlerProvider;

        private Provider<PlanHandler> providePlanHandlerProvider;

        private Provider<PropertyMetaDataValidator> providePropertyMetaDataValidatorProvider;

        private Provider<ContactValidator> provideContactValidatorProvider;

        private RestSyncServiceSubcomponentImpl(RestSyncService service) {
            initialize(service);
        }

        private void initialize(RestSyncService service) {
            this.provideFeatureToggleProvider = SingleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(provideFeatureToggleRepositoryProvider));

            this.provideMasterplanItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());

            this.provideItemValidatorProvider = SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());

            this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(seedInstanceProvider, provideUserSessionInformationProvider));

            this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));

            this.providePlanHandlerProvider = SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));

            this.provideRenlevioApiProvider = SingleCheck.provider(NetworkModule_ProvideRenlevioApiProviderFactory.create(provideRetrofitProvider, provideMasterplanItemValidatorProvider, provideItemValidatorProvider, providePdfHandlerProvider, providePlanHandlerProvider));

            this.providePropertyMetaDataValidatorProvider = SingleCheck.provider(NetworkModule_ProvidePropertyMetaDataValidatorFactory.create());

            this.provideContactValidatorProvider = SingleCheck.provider(NetworkModule_ProvideContactValidatorFactory.create());

            this.provideMobileApiProvider = SingleCheck.provider(NetworkModule_ProvideMobileApiProviderFactory.create(provideRetrofitProvider, provideUserSessionManagerProvider, providePropertyMetaDataValidatorProvider, provideContactValidatorProvider));
        }

        @Override
        public void inject(RestSyncService restSyncService) {
            injectRestSyncService(restSyncService);
        }

        private RestSyncService injectRestSyncService(RestSyncService instance) {
            RestSyncService_MembersInjector.injectRenlevioContext(instance, getRenlevioContext());

            RestSyncService_MembersInjector.injectFeatureToggle(instance, provideFeatureToggleProvider.get());

            RestSyncService_MembersInjector.injectRenlevioApiProvider(instance, provideRenlevioApiProvider.get());

            RestSyncService_MembersInjector.injectRenlevioJournalApiProvider(instance, provideRenlevioJournalApiProvider.get());

            RestSyncService_MembersInjector.injectMobileApiProvider(instance, provideMobileApiProvider.get());

            RestSyncService_MembersInjector.injectJournalApiCookieHandler(instance, provideJournalApiCookieHandlerProvider.get());

            return instance;
        }
    }

    private final class RestSyncServiceSubcomponentFactory implements BindingModule_BindRestSyncService.RestSyncServiceSubcomponent.Factory {
        @Override
        public BindingModule_BindRestSyncService.RestSyncServiceSubcomponent create(RestSyncService restSyncService) {
            Preconditions.checkNotNull(restSyncService);

            return new RestSyncServiceSubcomponentImpl(restSyncService);
        }
    }

    private static final class Builder extends AppComponent.Builder {
        private JournalApplication seedInstance;

        @Override
        public void seedInstance(JournalApplication seedInstance) {
            this.seedInstance = Preconditions.checkNotNull(seedInstance);
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, JournalApplication.class);
            return new DaggerAppComponent(seedInstance);
        }
    }
}
