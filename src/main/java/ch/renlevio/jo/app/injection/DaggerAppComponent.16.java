package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.NavigationDrawerActivity_MembersInjector;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.contact.preference.ContactPreferences;
import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.entries.EntriesSynchronizationDelegate;
import ch.renlevio.jo.app.entries.EntriesSynchronizationViewState;
import ch.renlevio.jo.app.entries.EntriesViewModel;
import ch.renlevio.jo.app.entries.LoadedDefinitionViewModel;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.entries.SortOptionsViewModel;
import ch.renlevio.jo.app.entries.search.DisplayedSuggestionRowsProvider;
import ch.renlevio.jo.app.entries.search.EntryUidToEntryDisplayDataMapper;
import ch.renlevio.jo.app.entries.search.FilteredSuggestionsProvider;
import ch.renlevio.jo.app.entries.search.SuggestionsRepository;
import ch.renlevio.jo.app.entry.EntryActivity;
import ch.renlevio.jo.app.entry.EntryActivity_MembersInjector;
import ch.renlevio.jo.app.entry.EntryTabFragmentFactory;
import ch.renlevio.jo.app.entry.EntryViewModel;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModel;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment_MembersInjector;
import ch.renlevio.jo.app.entry.data.EntryDataFragment;
import ch.renlevio.jo.app.entry.data.EntryDataFragment_MembersInjector;
import ch.renlevio.jo.app.entry.data.EntryDataViewModel;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModel;
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment;
import ch.renlevio.jo.app.entry.maps.EntryMapsFragment_MembersInjector;
import ch.renlevio.jo.app.login.UserProfileViewModel;
import ch.renlevio.jo.app.photoedit.utilities.file.BitmapFileUtilities;
import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.device.BuildInformation;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.entries.sort.SortOptionsNameProvider;
import ch.renlevio.jo.device.entries.sort.SortOptionsProvider;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;
import ch.renlevio.jo.device.entries.titles.EntryDataHelperProvider;
import ch.renlevio.jo.device.entries.titles.EntryTitlesProvider;
import ch.renlevio.jo.device.entries.titles.SystemLanguage;
import ch.renlevio.jo.device.entries.titles.TitlesInformationStorage;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.field.KeyboardHandler;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.FileContentUriProvider;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentStringProvider;
import ch.renlevio.jo.device.legacy.helpers.SyncStatusHolder;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.reporting.FirebaseAnalyticsLogger;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;
import ch.renlevio.jo.device.sharedpreferences.EntrySyncPreferences;
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences;
import ch.renlevio.jo.device.sync.SynchronizeEventsManager;
import ch.renlevio.jo.device.sync.entry.DefinitionAndEntriesDownloadManager;
import ch.renlevio.jo.device.sync.entry.EntriesUploadManager;
import ch.renlevio.jo.feature.FeatureToggle;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AppPreferences> provideAppPreferencesProvider;

  private Provider<BitmapFileUtilities> provideBitmapFileUtilitiesProvider;

  private Provider<BuildInformation> provideBuildInformationProvider;

  private Provider<ViewModelFactory<DefaultHeaderViewModel>>
      provideDefaultHeaderViewModelFactoryProvider;

  private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

  private Provider<ViewModelFactory<UserProfileViewModel>>
      provideUserProfileViewModelFactoryProvider;

  private final class EntryActivitySubcomponentImpl
      implements BindingModule_BindEntryActivity.EntryActivitySubcomponent {
    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<ViewModelFactory<EntryAttachmentViewModel>>
        provideEntryAttachmentViewModelFactoryProvider;

    private Provider<ViewModelFactory<EntryDataViewModel>> provideEntryDataViewModelFactoryProvider;

    private Provider<ViewModelFactory<EntryMapListViewModel>>
        provideEntryMapListViewModelFactoryProvider;

    private Provider<EntryTabFragmentFactory> provideEntryTabFragmentFactoryProvider;

    private Provider<ViewModelFactory<EntryViewModel>> provideEntryViewModelFactoryProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private EntryActivity injectEntryActivity(EntryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      DefaultActivity_MembersInjector.injectDeviceInformation(
          instance, provideDeviceInformationProvider.get());
      DefaultActivity_MembersInjector.injectProcessDeathHandler(
          instance, provideProcessDeathHandlerProvider.get());
      DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(
          instance, DaggerAppComponent.this.provideDefaultHeaderViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectFeatureToggle(
          instance, provideFeatureToggleProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBuildInformation(
          instance, DaggerAppComponent.this.provideBuildInformationProvider.get());
      NavigationDrawerActivity_MembersInjector.injectPermissionsDelegate(
          instance, providePermissionsDelegateProvider.get());
      NavigationDrawerActivity_MembersInjector.injectMediaIntentProvider(
          instance, provideMediaIntentProvider.get());
      NavigationDrawerActivity_MembersInjector.injectCaptureImageFileHandler(
          instance, provideCaptureImageFileHandlerProvider.get());
      NavigationDrawerActivity_MembersInjector.injectBitmapFileUtilities(
          instance, DaggerAppComponent.this.provideBitmapFileUtilitiesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectContactPreferences(
          instance, provideContactsPreferencesProvider.get());
      NavigationDrawerActivity_MembersInjector.injectUserProfileViewModelFactory(
          instance, DaggerAppComponent.this.provideUserProfileViewModelFactoryProvider.get());
      NavigationDrawerActivity_MembersInjector.injectEventReporter(
          instance, provideEventReporterProvider.get());
      EntryActivity_MembersInjector.injectEntryViewModelFactory(
          instance, provideEntryViewModelFactoryProvider.get());
      EntryActivity_MembersInjector.injectFragmentFactory(
          instance, provideEntryTabFragmentFactoryProvider.get());
      return instance;
    }

    private final class EntryMapsFragmentSubcomponentImpl
        implements EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent {
      private EntryMapsFragmentSubcomponentImpl(EntryMapsFragment entryMapsFragmentParam) {}

      @Override
      public void inject(EntryMapsFragment fragment) {
        injectEntryMapsFragment(fragment);
      }

      private EntryMapsFragment injectEntryMapsFragment(EntryMapsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, EntryActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EntryMapsFragment_MembersInjector.injectFeatureToggle(
            instance, provideFeatureToggleProvider.get());
        EntryMapsFragment_MembersInjector.injectEntryMapListViewModelFactory(
            instance, provideEntryMapListViewModelFactoryProvider.get());
        EntryMapsFragment_MembersInjector.injectImageLoader(
            instance, provideImageLoaderProvider.get());
        return instance;
      }
    }

    private final class EntryMapsFragmentSubcomponentFactory
        implements EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.Factory {
      @Override
      public EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent create(
          EntryMapsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EntryMapsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class EntryAttachmentsFragmentSubcomponentImpl
        implements EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent {
      private EntryAttachmentsFragmentSubcomponentImpl(
          EntryAttachmentsFragment entryAttachmentsFragmentParam) {}

      @Override
      public void inject(EntryAttachmentsFragment fragment) {
        injectEntryAttachmentsFragment(fragment);
      }

      private EntryAttachmentsFragment injectEntryAttachmentsFragment(
          EntryAttachmentsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, EntryActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EntryAttachmentsFragment_MembersInjector.injectAppPreferences(
            instance, DaggerAppComponent.this.provideAppPreferencesProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectPermissionsDelegate(
            instance, providePermissionsDelegateProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectEntryAttachmentViewModelFactory(
            instance, provideEntryAttachmentViewModelFactoryProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectImageLoader(
            instance, provideImageLoaderProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectMediaIntentProvider(
            instance, provideMediaIntentProvider.get());
        EntryAttachmentsFragment_MembersInjector.injectCaptureImageFileHandler(
            instance, provideCaptureImageFileHandlerProvider.get());
        return instance;
      }
    }

    private final class EntryAttachmentsFragmentSubcomponentFactory
        implements EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.Factory {
      @Override
      public EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent create(
          EntryAttachmentsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EntryAttachmentsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class EntryDataFragmentSubcomponentImpl
        implements EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent {
      private EntryDataFragmentSubcomponentImpl(EntryDataFragment entryDataFragmentParam) {}

      @Override
      public void inject(EntryDataFragment fragment) {
        injectEntryDataFragment(fragment);
      }

      private EntryDataFragment injectEntryDataFragment(EntryDataFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
            instance, EntryActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfObject());
        EntryDataFragment_MembersInjector.injectFeatureToggle(
            instance, provideFeatureToggleProvider.get());
        EntryDataFragment_MembersInjector.injectViewModelFactory(
            instance, provideEntryDataViewModelFactoryProvider.get());
        EntryDataFragment_MembersInjector.injectEntryViewModelFactory(
            instance, provideEntryViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class EntryDataFragmentSubcomponentFactory
        implements EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.Factory {
      @Override
      public EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent create(
          EntryDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EntryDataFragmentSubcomponentImpl(fragment);
      }
    }
  }

  private final class EntryActivitySubcomponentFactory
      implements BindingModule_BindEntryActivity.EntryActivitySubcomponent.Factory {
    @Override
    public BindingModule_BindEntryActivity.EntryActivitySubcomponent create(EntryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EntryActivitySubcomponentImpl(activity);
    }
  }

  private final class EntriesActivitySubcomponentImpl
      implements BindingModule_BindEntriesActivity.EntriesActivitySubcomponent {
    private Provider<EntriesActivity> arg0Provider;

    private Provider<CaptureImageFileHandler> provideCaptureImageFileHandlerProvider;

    private Provider<ContactPreferences> provideContactsPreferencesProvider;

    private Provider<DefinitionAndEntriesDownloadManager> provideDefinitionSyncManagerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<DisplayedSuggestionRowsProvider> provideDisplayedSuggestionRowsProvider;

    private Provider<DocumentToModelMapper<EntryModel>> provideDocumentToEntryModelMapperProvider;

    private Provider<EntriesSynchronizationDelegate> provideEntriesSynchronizationDelegateProvider;

    private Provider<EntriesSynchronizationViewState>
        provideEntriesSynchronizationViewStateProvider;

    private Provider<EntriesUploadManager> provideEntriesUploadSyncManagerProvider;

    private Provider<ViewModelFactory<EntriesViewModel>> provideEntriesViewModelFactoryProvider;

    private Provider<EntryDataHelperProvider> provideEntryDataHelperProvider;

    private Provider<EntrySyncPreferences> provideEntryPreferencesProvider;

    private Provider<EntryTitlesProvider> provideEntryTitlesProvider;

    private Provider<EntryUidToEntryDisplayDataMapper>
        provideEntryUidToEntryDisplayDataMapperProvider;

    private Provider<EventReporter> provideEventReporterProvider;

    private Provider<FeatureToggle> provideFeatureToggleProvider;

    private Provider<FileContentUriProvider> provideFileContentUriProvider;

    private Provider<FilteredSuggestionsProvider> provideFilteredSuggestionsProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsLogger> provideFirebaseWrapperProvider;

    private Provider<KeyboardHandler> provideKeyboardHandlerProvider;

    private Provider<ViewModelFactory<LoadedDefinitionViewModel>>
        provideLoadedDefinitionViewModelFactoryProvider;

    private Provider<MediaIntentProvider> provideMediaIntentProvider;

    private Provider<MediaIntentStringProvider> provideMediaIntentStringProvider;

    private Provider<PermissionsDelegate> providePermissionsDelegateProvider;

    private Provider<ProcessDeathHandler> provideProcessDeathHandlerProvider;

    private Provider<RelativeEntryDateFormatter> provideRelativeEntryDateFormatterProvider;

    private Provider<SearchPreferences> provideSearchPreferencesProvider;

    private Provider<SortOptionsNameProvider> provideSortOptionsNameProvider;

    private Provider<SortOptionsProvider> provideSortOptionsProvider;

    private Provider<ViewModelFactory<SortOptionsViewModel>>
        provideSortOptionsViewModelFactoryProvider;

    private Provider<SuggestionsRepository> provideSuggestionsRepositoryProvider;

    private Provider<SyncStatusHolder> provideSyncStatusHolderProvider;

    private Provider<SynchronizeEventsManager> provideSynchronizeEventsManagerProvider;

    private Provider<SystemLanguage> provideSystemLanguageProvider;

    private Provider<TemporaryFileProvider> provideTemporaryFileProvider;

    private Provider<TitlesInformationStorage> provideTitlesInformationStorageProvider;

    private EntriesActivitySubcomponentImpl(EntriesActivity entriesActivityParam) {
      initialize(entriesActivityParam);
    }
  }
}
