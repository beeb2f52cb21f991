package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.JournalApplication_MembersInjector;
import ch.renlevio.jo.apilegacy.client.api.ProjectsApi;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.contact.details.AppAvailabilityChecker;
import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contact.details.ContactDetailsProvider;
import ch.renlevio.jo.app.contact.details.ContactDetailsViewModel;
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapper;
import ch.renlevio.jo.app.field.BaseEntryViewModel;
import ch.renlevio.jo.app.field.BaseFilterViewModel;
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader;
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory;
import ch.renlevio.jo.app.plan.PlanActivity;
import ch.renlevio.jo.app.plan.PlanActivity_MembersInjector;
import ch.renlevio.jo.app.plan.PlanViewModel;
import ch.renlevio.jo.app.report.ReportActivity;
import ch.renlevio.jo.app.report.ReportActivity_MembersInjector;
import ch.renlevio.jo.app.report.ReportGenerator;
import ch.renlevio.jo.app.report.ReportLegendProvider;
import ch.renlevio.jo.app.report.ReportPdfGenerator;
import ch.renlevio.jo.app.report.ReportViewModel;
import ch.renlevio.jo.app.report.setup.PropertyInfoProvider;
import ch.renlevio.jo.app.report.setup.ReportFilterManager;
import ch.renlevio.jo.app.report.setup.ReportSetupActivity;
import ch.renlevio.jo.app.report.setup.ReportSetupActivity_MembersInjector;
import ch.renlevio.jo.app.report.setup.ReportSetupViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.data.storages.FilterStorageLegacy;
import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.MapMarkerStorage;
import ch.renlevio.jo.data.storages.MapTileStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanMarkerStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.couch.PropertyMetaDataStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.field.EntryDataResultToJsonMapper;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;
import ch.renlevio.jo.device.legacy.RenlevioContext;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.legacy.host.HostsRepository;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.feature.FeatureToggleRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/*
 * Dagger component that wires the application injector and the subcomponents for the plan,
 * report setup, report and contact details activities.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
    private Provider<JournalApplication> seedInstanceProvider;

    private Provider<RenlevioContext> provideRenlevioContextProvider;

    private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

    private Provider<BuildInformation> provideBuildInformationProvider;

    private Provider<PropertyStorage> providePropertyStorageProvider;

    private Provider<PlanCutoutStorage> providePlanCutoutStorageProvider;

    private Provider<LastPlanStorage> provideLastPlanStorageProvider;

    private Provider<MasterplanStorage> provideMasterplanStorageProvider;

    private Provider<MapMarkerStorage> provideMapMarkerStorageProvider;

    private Provider<MapTileStorage> provideMapTileStorageProvider;

    private Provider<PlanMarkerStorage> providePlanMarkerStorageProvider;

    private Provider<EntryStorageLegacy> provideEntryStorageLegacyProvider;

    private Provider<CutoutStorage> provideCutoutStorageProvider;

    private Provider<MediaStorage> provideMediaStorageProvider;

    private Provider<ProjectStorage> provideProjectStorageProvider;

    private Provider<ViewModelFactory<DefaultHeaderViewModel>> provideDefaultHeaderViewModelFactoryProvider;

    private Provider<ViewModelFactory<BaseEntryViewModel>> provideBaseEntryViewModelFactoryProvider;

    private Provider<EntryPinStorage> provideEntryPinStorageProvider;

    private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

    private Provider<ViewModelFactory<BaseFilterViewModel>> provideBaseFilterViewModelFactoryProvider;

    private Provider<FilterStorageLegacy> provideFilterStorageLegacyProvider;

    private Provider<ProjectsApi> provideProjectsApiProvider;

    private Provider<FeatureToggleRepository> provideFeatureToggleRepositoryProvider;

    private Provider<HostsRepository> provideHostsRepositoryProvider;

    private Provider<FilterPropertyNameProvider> provideFilterPropertyNameProvider;

    private Provider<ErrorReporter> provideErrorReporterProvider;

    private Provider<PropertyMetaDataStorage> providePropertyMetaDataStorageProvider;

    private Provider<EntryStorage> provideEntryStorageProvider;

    private Provider<EntryDataResultToJsonMapper> provideEntryDataResultToJsonMapperProvider;

    private Provider<FilterStorage> provideFilterStorageProvider;

    private Provider<FilterMapperUpdateHandler> provideFilterMapperUpdateHandlerProvider;

    private Provider<UserSessionInformation> provideUserSessionInformationProvider;

    private Provider<PropertyEditRuleResolverProvider> providePropertyEditRuleResolverProvider;

    private void initialize2(final JournalApplication application) {
      providePlanCutoutStorageProvider = DataModule_ProvidePlanCutoutStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideLastPlanStorageProvider = DataModule_ProvideLastPlanStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideMapMarkerStorageProvider = DataModule_ProvideMapMarkerStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideMapTileStorageProvider = DataModule_ProvideMapTileStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      provideEntryDataResultToJsonMapperProvider = SingleCheck.provider(AppModule_ProvideEntryDataResultToJsonMapperFactory.create());
      provideBaseEntryViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideBaseEntryViewModelFactoryFactory.create(provideEntryDataResultToJsonMapperProvider, provideEntryStorageLegacyProvider, provideDefinitionsStorageProvider, provideProjectStorageProvider, providePropertyStorageProvider, providePropertyEditRuleResolverProvider));
      provideBaseFilterViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideBaseFilterViewModelFactoryFactory.create(provideProjectStorageProvider, provideDefinitionsStorageProvider, provideFilterStorageLegacyProvider, providePropertyStorageProvider, provideEntryStorageLegacyProvider));
      provideProjectsApiProvider = AppModule_ProvideProjectsApiFactory.create(provideRenlevioContextProvider);
      provideFilterPropertyNameProvider = AppModule_ProvideFilterPropertyNameProviderFactory.create(seedInstanceProvider);
      providePropertyMetaDataStorageProvider = DataModule_ProvidePropertyMetaDataStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
      providePlanMarkerStorageProvider = DataModule_ProvidePlanMarkerStorageFactory.create(DataModule_ProvideCouchDatabaseFactory.create());
    }

    @Override
    public void inject(JournalApplication application) {
      injectJournalApplication(application);
    }

    private JournalApplication injectJournalApplication(JournalApplication instance) {
      JournalApplication_MembersInjector.injectDispatchingActivityInjector(instance, getDispatchingAndroidInjectorOfObject());
      JournalApplication_MembersInjector.injectFeatureToggleRepository(instance, provideFeatureToggleRepositoryProvider.get());
      JournalApplication_MembersInjector.injectBuildInformation(instance, provideBuildInformationProvider.get());
      JournalApplication_MembersInjector.injectHostsRepository(instance, provideHostsRepositoryProvider.get());
      JournalApplication_MembersInjector.injectProcessDeathFlag(instance, provideProcessDeathFlagProvider.get());
      return instance;
    }

    private final class ContactDetailsActivitySubcomponentImpl implements BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent {
      private Provider<ContactDetailsActivity> arg0Provider;

      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

      private Provider<EventReporter> provideEventReporterProvider;

      private Provider<ContactDetailsProvider> provideContactDetailsProvider;

      private Provider<AppAvailabilityChecker> provideAppAvailabilityCheckerProvider;

      private Provider<ContactValueToDisplayedValueMapper> provideContactValueToDisplayedValueMapperProvider;

      private Provider<ViewModelFactory<ContactDetailsViewModel>> provideContactsViewModelFactoryProvider;
    }

    private final class PlanActivitySubcomponentFactory implements BindingModule_BindPlanActivity.PlanActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindPlanActivity.PlanActivitySubcomponent create(PlanActivity planActivity) {
        Preconditions.checkNotNull(planActivity);
        return new PlanActivitySubcomponentImpl(planActivity);
      }
    }

    private final class PlanActivitySubcomponentImpl implements BindingModule_BindPlanActivity.PlanActivitySubcomponent {
      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

      private Provider<CutoutTransformHandlerFactory> provideCutoutTransformHandlerFactoryProvider;

      private Provider<FilePathProvider> provideFilePathProvider;

      private Provider<PdfHandler> providePdfHandlerProvider;

      private Provider<CutoutBitmapLoader> provideCutoutBitmapLoaderProvider;

      private Provider<CutoutHandler> provideCutoutHandlerProvider;

      private Provider<PlanActivity> planActivityProvider;

      private Provider<ViewModelFactory<PlanViewModel>> providePlanViewModelFactoryProvider;

      private PlanActivitySubcomponentImpl(PlanActivity planActivity) {

        initialize(planActivity);
      }

      private void initialize(final PlanActivity planActivity) {
        this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
        this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
        this.provideCutoutTransformHandlerFactoryProvider = DoubleCheck.provider(PlanActivityModule_ProvideCutoutTransformHandlerFactoryFactory.create(provideEntryPinStorageProvider));
        this.planActivityProvider = InstanceFactory.create(planActivity);
        this.provideFilePathProvider = SingleCheck.provider(AppModule_ProvideFilePathProviderFactory.create(seedInstanceProvider, provideUserSessionInformationProvider));
        this.providePdfHandlerProvider = SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
        this.provideCutoutBitmapLoaderProvider = DoubleCheck.provider(PlanActivityModule_ProvideCutoutBitmapLoaderFactory.create(planActivityProvider, provideMasterplanStorageProvider, providePdfHandlerProvider, provideFilePathProvider));
        this.provideCutoutHandlerProvider = DoubleCheck.provider(PlanActivityModule_ProvideCutoutHandlerFactory.create(provideCutoutTransformHandlerFactoryProvider, provideCutoutBitmapLoaderProvider, provideCutoutStorageProvider, providePlanCutoutStorageProvider, providePlanMarkerStorageProvider, provideMediaStorageProvider));
        this.providePlanViewModelFactoryProvider = DoubleCheck.provider(PlanActivityModule_ProvidePlanViewModelFactoryFactory.create(provideCutoutHandlerProvider));
      }

      @Override
      public void inject(PlanActivity planActivity) {
        injectPlanActivity(planActivity);
      }

      private PlanActivity injectPlanActivity(PlanActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
        PlanActivity_MembersInjector.injectPlanViewModelFactory(instance, providePlanViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ReportActivitySubcomponentFactory implements BindingModule_BindReportActivity.ReportActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindReportActivity.ReportActivitySubcomponent create(ReportActivity reportActivity) {
        Preconditions.checkNotNull(reportActivity);
        return new ReportActivitySubcomponentImpl(reportActivity);
      }
    }

    private final class ReportActivitySubcomponentImpl implements BindingModule_BindReportActivity.ReportActivitySubcomponent {
      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

      private Provider<ReportGenerator> provideReportGeneratorProvider;

      private Provider<ReportLegendProvider> provideReportLegendProvider;

      private Provider<ReportPdfGenerator> provideReportPdfGeneratorProvider;

      private Provider<ViewModelFactory<ReportViewModel>> provideReportViewModelFactoryProvider;

      private ReportActivitySubcomponentImpl(ReportActivity reportActivity) {
        initialize(reportActivity);
      }

      private void initialize(final ReportActivity reportActivity) {
        this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
        this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
        this.provideReportGeneratorProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportGeneratorFactory.create(provideDefinitionsStorageProvider, provideEntryStorageProvider, providePropertyStorageProvider, provideFilterStorageProvider, providePropertyMetaDataStorageProvider));
        this.provideReportLegendProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportLegendProviderFactory.create(providePropertyMetaDataStorageProvider, providePropertyStorageProvider, provideDefinitionsStorageProvider));
        this.provideReportPdfGeneratorProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportPdfGeneratorFactory.create(seedInstanceProvider, provideErrorReporterProvider));
        this.provideReportViewModelFactoryProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportViewModelFactoryFactory.create(provideReportGeneratorProvider, provideReportLegendProvider, provideDefinitionsStorageProvider, provideReportPdfGeneratorProvider));
      }

      @Override
      public void inject(ReportActivity reportActivity) {
        injectReportActivity(reportActivity);
      }

      private ReportActivity injectReportActivity(ReportActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
        ReportActivity_MembersInjector.injectViewModelFactory(instance, provideReportViewModelFactoryProvider.get());
        ReportActivity_MembersInjector.injectAnimationToggle(instance, getAnimationToggle());
        return instance;
      }
    }

    private final class ReportSetupActivitySubcomponentFactory implements BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent.Factory {
      @Override
      public BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent create(
          ReportSetupActivity reportSetupActivity) {
        Preconditions.checkNotNull(reportSetupActivity);
        return new ReportSetupActivitySubcomponentImpl(reportSetupActivity);
      }
    }

    private final class ReportSetupActivitySubcomponentImpl implements BindingModule_BindReportSetupActivity.ReportSetupActivitySubcomponent {
      private Provider<DeviceInformation> provideDeviceInformationProvider;

      private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

      private Provider<PropertyInfoProvider> providePropertyInfoProvider;

      private Provider<ReportFilterManager> provideReportFilterManagerProvider;

      private Provider<ViewModelFactory<ReportSetupViewModel>> provideReportSetupViewModelFactoryProvider;

      private ReportSetupActivitySubcomponentImpl(ReportSetupActivity reportSetupActivity) {
        initialize(reportSetupActivity);
      }

      private void initialize(final ReportSetupActivity reportSetupActivity) {
        this.provideDeviceInformationProvider = SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
        this.provideProcessDeathHandlerProvider = SingleCheck.provider(AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
        this.providePropertyInfoProvider = DoubleCheck.provider(ReportActivityModule_ProvidePropertyInfoProviderFactory.create(provideDefinitionsStorageProvider, providePropertyStorageProvider, providePropertyMetaDataStorageProvider));
        this.provideReportFilterManagerProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportFilterManagerFactory.create(provideDefinitionsStorageProvider, provideEntryStorageLegacyProvider, provideFilterStorageProvider, provideFilterStorageLegacyProvider, provideFilterMapperUpdateHandlerProvider));
        this.provideReportSetupViewModelFactoryProvider = DoubleCheck.provider(ReportActivityModule_ProvideReportSetupViewModelFactoryFactory.create(providePropertyInfoProvider, provideFilterPropertyNameProvider, provideReportFilterManagerProvider, provideFilterStorageProvider));
      }

      @Override
      public void inject(ReportSetupActivity reportSetupActivity) {
        injectReportSetupActivity(reportSetupActivity);
      }

      private ReportSetupActivity injectReportSetupActivity(ReportSetupActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, provideDeviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, provideProcessDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, provideDefaultHeaderViewModelFactoryProvider.get());
        ReportSetupActivity_MembersInjector.injectViewModelFactory(instance, provideReportSetupViewModelFactoryProvider.get());
        return instance;
      }
    }
}
