/*
 * Supplies an EntryViewModelDelegate to Dagger from eighteen dependencies. These cover the
 * masterplan view state, cutout preferences and cutout storage, and the entry, pin, template,
 * project, definition, map, plan and masterplan storages. They also include the sync-state
 * manager, session information, error and event reporting, a feature toggle, a new-entry string
 * source and an edit-event publisher. The constructor or create keeps one Provider for each, and
 * get() asks all eighteen in the module method's parameter order. The values go through the static
 * provideEntryViewModelDelegate to MasterplanActivityModule. No value is cached between calls, and
 * a null from the module ends in a NullPointerException.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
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

public final class MasterplanActivityModule_ProvideEntryViewModelDelegateFactory implements Factory<EntryViewModelDelegate> {
  /**
   * MasterplanViewState is also requested by the map list delegate's factory. Whether both
   * delegates receive the same instance depends on how this Provider is scoped, not on this class.
   */
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  private final Provider<CreateCutoutPreferences> createCutoutPreferencesProvider;

  /**
   * Holds a Provider, not a NewEntryStringProvider itself. get() calls its get() to obtain the
   * instance passed to the module.
   */
  private final Provider<NewEntryStringProvider> newEntryStringProvider;

  private final Provider<EntryInEditEventPublisher> entryInEditEventPublisherProvider;

  private final Provider<ProjectStorage> projectStorageProvider;

  private final Provider<DefinitionStorage> definitionStorageProvider;

  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<TemplateStorage> templateStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<CutoutStorage> cutoutStorageProvider;

  private final Provider<MapStorage> mapStorageProvider;

  private final Provider<PlanStorage> planStorageProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * The eighteen parameters mirror the module method's order. Because every type differs, passing
   * them in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public MasterplanActivityModule_ProvideEntryViewModelDelegateFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<NewEntryStringProvider> newEntryStringProvider,
      Provider<EntryInEditEventPublisher> entryInEditEventPublisherProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<TemplateStorage> templateStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.createCutoutPreferencesProvider = createCutoutPreferencesProvider;
    this.newEntryStringProvider = newEntryStringProvider;
    this.entryInEditEventPublisherProvider = entryInEditEventPublisherProvider;
    this.projectStorageProvider = projectStorageProvider;
    this.definitionStorageProvider = definitionStorageProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.templateStorageProvider = templateStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.cutoutStorageProvider = cutoutStorageProvider;
    this.mapStorageProvider = mapStorageProvider;
    this.planStorageProvider = planStorageProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  /**
   * Every get() makes eighteen Provider calls and one module call, so an unscoped dependency is
   * created again each time the delegate is requested. Arguments evaluate left to right: the view
   * state Provider runs first and featureToggleProvider last. An exception in any one skips the
   * rest.
   */
  @Override
  public EntryViewModelDelegate get() {
    return provideEntryViewModelDelegate(masterplanViewStateProvider.get(), createCutoutPreferencesProvider.get(), newEntryStringProvider.get(), entryInEditEventPublisherProvider.get(), projectStorageProvider.get(), definitionStorageProvider.get(), entryStorageProvider.get(), templateStorageProvider.get(), entryPinStorageProvider.get(), cutoutStorageProvider.get(), mapStorageProvider.get(), planStorageProvider.get(), masterplanStorageProvider.get(), entrySyncStateManagerProvider.get(), errorReporterProvider.get(), eventReporterProvider.get(), userSessionInformationProvider.get(), featureToggleProvider.get());
  }

  /**
   * Same as the constructor. Each call returns a separate factory, even when given the same
   * Providers.
   */
  public static MasterplanActivityModule_ProvideEntryViewModelDelegateFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<CreateCutoutPreferences> createCutoutPreferencesProvider,
      Provider<NewEntryStringProvider> newEntryStringProvider,
      Provider<EntryInEditEventPublisher> entryInEditEventPublisherProvider,
      Provider<ProjectStorage> projectStorageProvider,
      Provider<DefinitionStorage> definitionStorageProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<TemplateStorage> templateStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    return new MasterplanActivityModule_ProvideEntryViewModelDelegateFactory(masterplanViewStateProvider, createCutoutPreferencesProvider, newEntryStringProvider, entryInEditEventPublisherProvider, projectStorageProvider, definitionStorageProvider, entryStorageProvider, templateStorageProvider, entryPinStorageProvider, cutoutStorageProvider, mapStorageProvider, planStorageProvider, masterplanStorageProvider, entrySyncStateManagerProvider, errorReporterProvider, eventReporterProvider, userSessionInformationProvider, featureToggleProvider);
  }

  /**
   * Static form for callers that already hold the resolved values. Here state carries the
   * MasterplanViewState and preferences the CreateCutoutPreferences, and both are forwarded
   * unchanged in position.
   */
  public static EntryViewModelDelegate provideEntryViewModelDelegate(MasterplanViewState state,
      CreateCutoutPreferences preferences, NewEntryStringProvider newEntryStringProvider,
      EntryInEditEventPublisher entryInEditEventPublisher, ProjectStorage projectStorage,
      DefinitionStorage definitionStorage, EntryStorageLegacy entryStorage,
      TemplateStorage templateStorage, EntryPinStorage entryPinStorage,
      CutoutStorage cutoutStorage, MapStorage mapStorage, PlanStorage planStorage,
      MasterplanStorage masterplanStorage, EntrySyncStateManager entrySyncStateManager,
      ErrorReporter errorReporter, EventReporter eventReporter,
      UserSessionInformation userSessionInformation, FeatureToggle featureToggle) {
    // A non-null result from the module is returned as is. A null makes checkNotNull throw a
    // NullPointerException with this message, so no null delegate is injected.
    return Preconditions.checkNotNull(MasterplanActivityModule.provideEntryViewModelDelegate(state, preferences, newEntryStringProvider, entryInEditEventPublisher, projectStorage, definitionStorage, entryStorage, templateStorage, entryPinStorage, cutoutStorage, mapStorage, planStorage, masterplanStorage, entrySyncStateManager, errorReporter, eventReporter, userSessionInformation, featureToggle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
