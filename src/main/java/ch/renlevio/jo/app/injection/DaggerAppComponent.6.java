package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathFlag;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterActivity_MembersInjector;
import ch.renlevio.jo.app.contractor.filter.ContractorEntryFilterViewModel;
import ch.renlevio.jo.app.contractor.filter.FilterOptionLabelProvider;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity;
import ch.renlevio.jo.app.contractor.login.ContractorLoginActivity_MembersInjector;
import ch.renlevio.jo.app.contractor.login.ContractorLoginViewModel;
import ch.renlevio.jo.app.contractor.login.ContractorManualLoginManager;
import ch.renlevio.jo.app.contractor.login.EmailValidator;
import ch.renlevio.jo.app.masterplan.EntryPinEditor;
import ch.renlevio.jo.app.masterplan.PinDrawableProvider;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutActivity_MembersInjector;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutBitmapLoader;
import ch.renlevio.jo.app.masterplan.cutout.CutoutHandler;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformHandlerFactory;
import ch.renlevio.jo.app.masterplan.cutout.CutoutViewModel;
import ch.renlevio.jo.app.masterplan.minimap.MinimapBitmapLoader;
import ch.renlevio.jo.app.masterplan.minimap.MinimapDelegate;
import ch.renlevio.jo.app.masterplan.minimap.MinimapHandler;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentLoadedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.DocumentZoomedListener;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfPinsHolder;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PdfViewProvider;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;
import ch.renlevio.jo.app.pindetail.PinConflictHandler;
import ch.renlevio.jo.app.pindetail.PinDetailActivity;
import ch.renlevio.jo.app.pindetail.PinDetailViewModel;
import ch.renlevio.jo.app.pindetail.PinDetailViewState;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanMarkerStorage;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.common.FilePathProvider;
import ch.renlevio.jo.device.common.PdfHandler;
import ch.renlevio.jo.device.common.PlanHandler;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.common.session.UserSessionManager;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.FilterMapperUpdateHandler;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.network.api.ItemValidator;
import ch.renlevio.jo.device.network.api.MasterplanItemValidator;
import ch.renlevio.jo.device.network.api.provider.RenlevioApiProvider;
import ch.renlevio.jo.device.network.api.provider.RenlevioJournalApiProvider;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

// This file is one excerpt of the generated DaggerAppComponent class. It holds nested injector
// classes for several activities, with their providers, factories and member injection methods.
// Members used here but declared elsewhere in the class:
//   private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject()
//   private void initialize(PinDetailActivity activity)
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<MediaStorage> provideMediaStorageProvider;

  private Provider<ErrorReporter> provideErrorReporterProvider;

  private Provider<EntryPinStorage> provideEntryPinStorageProvider;

  private Provider<JournalApplication> seedInstanceProvider;

  private Provider<DefinitionStorage> provideDefinitionsStorageProvider;

  private Provider<FilterMapperUpdateHandler> provideFilterMapperUpdateHandlerProvider;

  private Provider<ProcessDeathFlag> provideProcessDeathFlagProvider;

  private Provider<RenlevioJournalApiProvider> provideRenlevioJournalApiProvider;

  private Provider<UserSessionManager> provideUserSessionManagerProvider;

  private Provider<UserSessionInformation> provideUserSessionInformationProvider;

  private Provider<MasterplanStorage> provideMasterplanStorageProvider;

  private Provider<CutoutStorage> provideCutoutStorageProvider;

  private Provider<PlanCutoutStorage> providePlanCutoutStorageProvider;

  private Provider<PlanMarkerStorage> providePlanMarkerStorageProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private final class ContractorLoginActivitySubcomponentImpl
      implements BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<EmailValidator> provideEmailValidatorProvider;

    private Provider<ItemValidator> provideItemValidatorProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PlanHandler> providePlanHandlerProvider;

    private Provider<MasterplanItemValidator> provideMasterplanItemValidatorProvider;

    private Provider<RenlevioApiProvider> provideRenlevioApiProvider;

    private Provider<ContractorManualLoginManager> provideContractorManualLoginManagerProvider;

    private Provider<ViewModelFactory<ContractorLoginViewModel>>
        provideContractorLoginViewModelFactoryProvider;

    private ContractorLoginActivitySubcomponentImpl(ContractorLoginActivity activity) {
      initialize(activity);
    }

    private void initialize(final ContractorLoginActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideEmailValidatorProvider =
          DoubleCheck.provider(ContractorLoginActivityModule_ProvideEmailValidatorFactory.create());
      this.provideMasterplanItemValidatorProvider =
          SingleCheck.provider(NetworkModule_ProvideMasterplanItemValidatorFactory.create());
      this.provideItemValidatorProvider =
          SingleCheck.provider(NetworkModule_ProvideItemValidatorFactory.create());
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.providePlanHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePlanHandlerFactory.create(provideFilePathProvider));
      this.provideRenlevioApiProvider =
          SingleCheck.provider(
              NetworkModule_ProvideRenlevioApiProviderFactory.create(
                  provideRetrofitProvider,
                  provideMasterplanItemValidatorProvider,
                  provideItemValidatorProvider,
                  providePdfHandlerProvider,
                  providePlanHandlerProvider));
      this.provideContractorManualLoginManagerProvider =
          DoubleCheck.provider(
              ContractorLoginActivityModule_ProvideContractorManualLoginManagerFactory.create(
                  provideRenlevioApiProvider,
                  provideRenlevioJournalApiProvider,
                  provideUserSessionManagerProvider,
                  provideErrorReporterProvider));
      this.provideContractorLoginViewModelFactoryProvider =
          DoubleCheck.provider(
              ContractorLoginActivityModule_ProvideContractorLoginViewModelFactoryFactory.create(
                  provideEmailValidatorProvider,
                  provideContractorManualLoginManagerProvider,
                  provideUserSessionInformationProvider));
    }

    @Override
    public void inject(ContractorLoginActivity activity) {
      injectContractorLoginActivity(activity);
    }

    private ContractorLoginActivity injectContractorLoginActivity(
        ContractorLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
          .injectDefaultHeaderViewModelFactory(
              instance, provideDefaultHeaderViewModelFactoryProvider.get());
      ContractorLoginActivity_MembersInjector
          .injectViewModelFactory(instance, provideContractorLoginViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ContractorLoginActivitySubcomponentFactory
      implements BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent
          .Factory {
    @Override
    public BindingModule_BindContractorLoginActivity.ContractorLoginActivitySubcomponent create(
        ContractorLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ContractorLoginActivitySubcomponentImpl(activity);
    }
  }

  private final class ContractorEntryFilterActivitySubcomponentImpl
      implements BindingModule_BindContractorEntryFilterActivity
          .ContractorEntryFilterActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<FilterOptionLabelProvider> provideFilterOptionsLabelProvider;

    private Provider<ViewModelFactory<ContractorEntryFilterViewModel>>
        provideContractorEntryFilterViewModelFactoryProvider;

    private ContractorEntryFilterActivitySubcomponentImpl(ContractorEntryFilterActivity activity) {
      initialize(activity);
    }

    private void initialize(final ContractorEntryFilterActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideFilterOptionsLabelProvider =
          DoubleCheck.provider(
              ContractorEntryFilterActivityModule_ProvideFilterOptionsLabelProviderFactory.create(
                  seedInstanceProvider));
      this.provideContractorEntryFilterViewModelFactoryProvider =
          DoubleCheck.provider(
              ContractorEntryFilterActivityModule_ProvideContractorEntryFilterViewModelFactoryFactory
                  .create(
                      provideFilterOptionsLabelProvider,
                      provideDefinitionsStorageProvider,
                      provideFilterMapperUpdateHandlerProvider));
    }

    @Override
    public void inject(ContractorEntryFilterActivity activity) {
      injectContractorEntryFilterActivity(activity);
    }

    private ContractorEntryFilterActivity injectContractorEntryFilterActivity(
        ContractorEntryFilterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
          .injectDefaultHeaderViewModelFactory(
              instance, provideDefaultHeaderViewModelFactoryProvider.get());
      ContractorEntryFilterActivity_MembersInjector.injectViewModelFactory(
          instance, provideContractorEntryFilterViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ContractorEntryFilterActivitySubcomponentFactory
      implements BindingModule_BindContractorEntryFilterActivity
          .ContractorEntryFilterActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindContractorEntryFilterActivity.ContractorEntryFilterActivitySubcomponent
        create(ContractorEntryFilterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ContractorEntryFilterActivitySubcomponentImpl(activity);
    }
  }

  private final class CreateCutoutActivitySubcomponentImpl
      implements BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<CutoutTransformHandlerFactory> provideCutoutTransformHandlerFactoryProvider;

    private Provider<CreateCutoutActivity> arg0Provider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<CutoutBitmapLoader> provideCutoutBitmapLoaderProvider;

    private Provider<CutoutHandler> provideCutoutHandlerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<CutoutViewModel>> provideCutoutViewModelFactoryProvider;

    private CreateCutoutActivitySubcomponentImpl(CreateCutoutActivity activity) {
      initialize(activity);
    }

    private void initialize(final CreateCutoutActivity activity) {
      this.provideDeviceInformationProvider =
          SingleCheck.provider(AppModule_ProvideDeviceInformationFactory.create());
      this.provideProcessDeathHandlerProvider =
          SingleCheck.provider(
              AppModule_ProvideProcessDeathHandlerFactory.create(provideProcessDeathFlagProvider));
      this.provideCutoutTransformHandlerFactoryProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutTransformHandlerFactoryFactory.create(
                  provideEntryPinStorageProvider));
      this.arg0Provider = InstanceFactory.create(activity);
      this.provideFilePathProvider =
          SingleCheck.provider(
              AppModule_ProvideFilePathProviderFactory.create(
                  seedInstanceProvider, provideUserSessionInformationProvider));
      this.providePdfHandlerProvider =
          SingleCheck.provider(AppModule_ProvidePdfHandlerFactory.create(provideFilePathProvider));
      this.provideCutoutBitmapLoaderProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutBitmapLoaderFactory.create(
                  arg0Provider,
                  provideMasterplanStorageProvider,
                  providePdfHandlerProvider,
                  provideFilePathProvider));
      this.provideCutoutHandlerProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutHandlerFactory.create(
                  provideCutoutTransformHandlerFactoryProvider,
                  provideCutoutBitmapLoaderProvider,
                  provideCutoutStorageProvider,
                  providePlanCutoutStorageProvider,
                  providePlanMarkerStorageProvider,
                  provideMediaStorageProvider));
      this.provideFirebaseAnalyticsProvider =
          SingleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(seedInstanceProvider));
      this.provideFirebaseWrapperProvider =
          SingleCheck.provider(
              AppModule_ProvideFirebaseWrapperFactory.create(provideFirebaseAnalyticsProvider));
      this.provideEventReporterProvider =
          SingleCheck.provider(
              AppModule_ProvideEventReporterFactory.create(
                  provideFirebaseWrapperProvider, provideBuildInformationProvider));
      this.provideCutoutViewModelFactoryProvider =
          DoubleCheck.provider(
              CreateCutoutActivityModule_ProvideCutoutViewModelFactoryFactory.create(
                  provideCutoutHandlerProvider, provideEventReporterProvider));
    }

    @Override
    public void inject(CreateCutoutActivity activity) {
      injectCreateCutoutActivity(activity);
    }

    private CreateCutoutActivity injectCreateCutoutActivity(CreateCutoutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector
          .injectDefaultHeaderViewModelFactory(
              instance, provideDefaultHeaderViewModelFactoryProvider.get());
      CreateCutoutActivity_MembersInjector.injectCutoutViewModelFactory(
          instance, provideCutoutViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class CreateCutoutActivitySubcomponentFactory
      implements BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindCreateCutoutActivity.CreateCutoutActivitySubcomponent create(
        CreateCutoutActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CreateCutoutActivitySubcomponentImpl(activity);
    }
  }

  private final class PinDetailActivitySubcomponentImpl
      implements BindingModule_BindPinDetailActivity.PinDetailActivitySubcomponent {
    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<PinChipStyle> provideChipStyleProvider;

    private Provider<EntryPinEditor> provideEntryPinEditorProvider;

    private Provider<PinDrawableProvider> providePinDrawableProvider;

    private Provider<PdfPinProvider> providePdfPinProvider;

    private Provider<PinDetailViewState> providePinDetailViewStateProvider;

    private Provider<MinimapDelegate> provideMinimapDelegateProvider;

    private Provider<MinimapHandler> provideMinimapHandlerProvider;

    private Provider<MinimapBitmapLoader> provideMinimapBitmapLoaderProvider;

    private Provider<CreateCutoutPreferences> provideCreateCutoutPreferencesProvider;

    private Provider<FilePathProvider> provideFilePathProvider;

    private Provider<PdfHandler> providePdfHandlerProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<ViewModelFactory<PinDetailViewModel>> providePinDetailViewModelFactoryProvider;

    private Provider<PinDetailActivity> arg0Provider;

    private Provider<DocumentZoomedListener> provideDocumentZoomedListenerProvider;

    private Provider<PdfViewProvider> providePdfViewProvider;

    private Provider<PdfPinsHolder> providePdfPinsHolderProvider;

    private Provider<DocumentLoadedListener> provideMasterplanPdfDocumentListenerProvider;

    private Provider<PinConflictHandler> providePinConflictHandlerProvider;

    private PinDetailActivitySubcomponentImpl(PinDetailActivity activity) {
      initialize(activity);
    }
  }
}
