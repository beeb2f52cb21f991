/*
 * Supplies an EntryViewModelDelegate, the largest dependency set among the bindings in these
 * files, by keeping eighteen providers and, on each get(), taking one value from every provider
 * and passing them to EntryActivityModule.provideEntryViewModelDelegate. The values range from the
 * view state and cutout preferences to nine storages, sync and session objects, two reporters and
 * the feature toggle. Only get() touches the providers, while the constructor and create just
 * store them. A null return from the module method is turned into a NullPointerException, so the
 * binding never yields null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences;
import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.data.storages.ProjectStorage;
import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entry.NewEntryStringProvider;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.reporting.EventReporter;
import ch.renlevio.jo.device.sync.EntryInEditEventPublisher;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory it is also a javax.inject Provider, so it can be handed to any constructor
 * that takes a Provider<EntryViewModelDelegate>, such as that of
 * EntryActivityModule_ProvideEntryViewModelFactoryFactory.
 */
public final class EntryActivityModule_ProvideEntryViewModelDelegateFactory implements Factory<EntryViewModelDelegate> {
  private final Provider<EntryViewState> entryViewStateProvider;

  private final Provider<CreateCutoutPreferences> createCutoutPreferencesProvider;

  /**
   * Unlike its neighbours, this field's name has no Provider suffix for the provider itself; it
   * still holds a Provider<NewEntryStringProvider> and is read through get().
   */
  private final Provider<NewEntryStringProvider> newEntryStringProvider;

  private final Provider<EntryInEditEventPublisher> entryInEditEventPublisherProvider;

  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  /**
   * Named entryStorageProvider, but it supplies EntryStorageLegacy, which reaches the module as
   * the entryStorageLegacy argument.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<TemplateStorage> templateStorageProvider;

  private final Provider<MapStorage> mapStorageProvider;

  private final Provider<PlanStorage> planStorageProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<CutoutStorage> cutoutStorageProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * Parameter order must stay in step with the field assignments, create's argument list and the
   * get() call; the providers are stored, not invoked, and are not null-checked here.
   */
  public EntryActivityModule_ProvideEntryViewModelDelegateFactory(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<NewEntryStringProvider> newEntryStringProvider,
      Provider<EntryInEditEventPublisher> entryInEditEventPublisherProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<TemplateStorage> templateStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    this.entryViewStateProvider = entryViewStateProvider;
    this.createCutoutPreferencesProvider = createCutoutPreferencesProvider;
    this.newEntryStringProvider = newEntryStringProvider;
    this.entryInEditEventPublisherProvider = entryInEditEventPublisherProvider;
    this.projectStorageProvider = projectStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.templateStorageProvider = templateStorageProvider;
    this.mapStorageProvider = mapStorageProvider;
    this.planStorageProvider = planStorageProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.cutoutStorageProvider = cutoutStorageProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public EntryViewModelDelegate get() {
    // Arguments are evaluated left to right, so the eighteen providers are asked in declaration
    // order, from view state to feature toggle, and a provider that throws stops the rest. Each
    // get() repeats all eighteen lookups, so any reuse of instances comes from the providers or
    // the module, not from this factory.
    return provideEntryViewModelDelegate(entryViewStateProvider.get(), createCutoutPreferencesProvider.get(), newEntryStringProvider.get(), entryInEditEventPublisherProvider.get(), projectStorageProvider.get(), definitionStorageProvider.get(), entryStorageProvider.get(), entryPinStorageProvider.get(), templateStorageProvider.get(), mapStorageProvider.get(), planStorageProvider.get(), masterplanStorageProvider.get(), entrySyncStateManagerProvider.get(), cutoutStorageProvider.get(), errorReporterProvider.get(), eventReporterProvider.get(), userSessionInformationProvider.get(), featureToggleProvider.get());
  }

  public static EntryActivityModule_ProvideEntryViewModelDelegateFactory create(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<NewEntryStringProvider> newEntryStringProvider,
      Provider<EntryInEditEventPublisher> entryInEditEventPublisherProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<TemplateStorage> templateStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    // Allocates a new factory per call, with argument order mirroring the constructor's.
    return new EntryActivityModule_ProvideEntryViewModelDelegateFactory(entryViewStateProvider, createCutoutPreferencesProvider, newEntryStringProvider, entryInEditEventPublisherProvider, projectStorageProvider, definitionStorageProvider, entryStorageProvider, entryPinStorageProvider, templateStorageProvider, mapStorageProvider, planStorageProvider, masterplanStorageProvider, entrySyncStateManagerProvider, cutoutStorageProvider, errorReporterProvider, eventReporterProvider, userSessionInformationProvider, featureToggleProvider);
  }

  /**
   * Lets a caller that already has the eighteen values build the delegate without going through
   * providers.
   */
  public static EntryViewModelDelegate provideEntryViewModelDelegate(EntryViewState entryViewState,
      CreateCutoutPreferences createCutoutPreferences,
      NewEntryStringProvider newEntryStringProvider,
      EntryInEditEventPublisher entryInEditEventPublisher,
      ProjectStorage projectStorage, DefinitionStorage definitionStorage,
      EntryStorageLegacy entryStorageLegacy, EntryPinStorage entryPinStorage,
      TemplateStorage templateStorage, MapStorage mapStorage, PlanStorage planStorage,
      MasterplanStorage masterplanStorage, EntrySyncStateManager entrySyncStateManager,
      CutoutStorage cutoutStorage, ErrorReporter errorReporter, EventReporter eventReporter,
      UserSessionInformation userSessionInformation, FeatureToggle featureToggle) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the view model.
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryViewModelDelegate(entryViewState, createCutoutPreferences, newEntryStringProvider, entryInEditEventPublisher, projectStorage, definitionStorage, entryStorageLegacy, entryPinStorage, templateStorage, mapStorage, planStorage, masterplanStorage, entrySyncStateManager, cutoutStorage, errorReporter, eventReporter, userSessionInformation, featureToggle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
