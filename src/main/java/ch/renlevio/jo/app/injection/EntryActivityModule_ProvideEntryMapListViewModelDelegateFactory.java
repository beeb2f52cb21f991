/*
 * Supplies an EntryMapListViewModelDelegate by holding thirteen providers and, on each get(),
 * taking one value from every provider and handing them all to
 * EntryActivityModule.provideEntryMapListViewModelDelegate. The constructor and the static create
 * method only store the providers, so no dependency is resolved until get() runs. The static
 * provideEntryMapListViewModelDelegate can also be called directly with ready-made values, and it
 * turns a null result from the module method into a NullPointerException. The factory keeps no
 * state besides the final provider references, so any caching or sharing of instances is up to the
 * providers it is given.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.entry.maps.EntryMapListViewState;
import ch.renlevio.jo.data.storages.EntryMapMarkerStorage;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.LastPlanStorage;
import ch.renlevio.jo.data.storages.MapStorage;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PlanCutoutStorage;
import ch.renlevio.jo.data.storages.PlanStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory it is also a javax.inject Provider, so an instance can be passed wherever a
 * Provider<EntryMapListViewModelDelegate> is expected.
 */
public final class EntryActivityModule_ProvideEntryMapListViewModelDelegateFactory implements Factory<EntryMapListViewModelDelegate> {
  /**
   * The provider fields are final, set once by the constructor, and read only inside get(); their
   * order matches the parameter order of the module method.
   */
  private final Provider<EntryViewState> entryViewStateProvider;

  private final Provider<EntryMapListViewState> entryMapListViewStateProvider;

  private final Provider<EntryMapStorage> entryMapStorageProvider;

  private final Provider<MapStorage> mapStorageProvider;

  private final Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider;

  private final Provider<PlanStorage> planStorageProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<PlanCutoutStorage> planCutoutStorageProvider;

  private final Provider<LastPlanStorage> lastPlanStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Stores the providers without invoking them and without null checks, so a null provider only
   * shows up as a NullPointerException on the first get().
   */
  public EntryActivityModule_ProvideEntryMapListViewModelDelegateFactory(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<EntryMapListViewState> entryMapListViewStateProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<PlanCutoutStorage> planCutoutStorageProvider,
      Provider<LastPlanStorage> lastPlanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.entryViewStateProvider = entryViewStateProvider;
    this.entryMapListViewStateProvider = entryMapListViewStateProvider;
    this.entryMapStorageProvider = entryMapStorageProvider;
    this.mapStorageProvider = mapStorageProvider;
    this.entryMapMarkerStorageProvider = entryMapMarkerStorageProvider;
    this.planStorageProvider = planStorageProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.planCutoutStorageProvider = planCutoutStorageProvider;
    this.lastPlanStorageProvider = lastPlanStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public EntryMapListViewModelDelegate get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // from entryViewStateProvider to errorReporterProvider, and if one throws the later ones are
    // never asked. Every call queries all thirteen providers again, so whether two get() calls
    // yield the same delegate depends on the providers and the module method, not on this factory.
    return provideEntryMapListViewModelDelegate(entryViewStateProvider.get(), entryMapListViewStateProvider.get(), entryMapStorageProvider.get(), mapStorageProvider.get(), entryMapMarkerStorageProvider.get(), planStorageProvider.get(), mediaStorageProvider.get(), planCutoutStorageProvider.get(), lastPlanStorageProvider.get(), entrySyncStateManagerProvider.get(), userSessionInformationProvider.get(), featureToggleProvider.get(), errorReporterProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the no-argument factories in this package that
   * share one instance through a holder class.
   */
  public static EntryActivityModule_ProvideEntryMapListViewModelDelegateFactory create(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<EntryMapListViewState> entryMapListViewStateProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<PlanCutoutStorage> planCutoutStorageProvider,
      Provider<LastPlanStorage> lastPlanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    return new EntryActivityModule_ProvideEntryMapListViewModelDelegateFactory(entryViewStateProvider, entryMapListViewStateProvider, entryMapStorageProvider, mapStorageProvider, entryMapMarkerStorageProvider, planStorageProvider, mediaStorageProvider, planCutoutStorageProvider, lastPlanStorageProvider, entrySyncStateManagerProvider, userSessionInformationProvider, featureToggleProvider, errorReporterProvider);
  }

  /**
   * Lets callers that already hold the thirteen values build the delegate without providers; it
   * does nothing beyond calling the module and checking the result.
   */
  public static EntryMapListViewModelDelegate provideEntryMapListViewModelDelegate(
      EntryViewState entryViewState, EntryMapListViewState entryMapListViewState,
      EntryMapStorage entryMapStorage, MapStorage mapStorage,
      EntryMapMarkerStorage entryMapMarkerStorage, PlanStorage planStorage,
      MediaStorage mediaStorage, PlanCutoutStorage planCutoutStorage,
      LastPlanStorage lastPlanStorage, EntrySyncStateManager entrySyncStateManager,
      UserSessionInformation userSessionInformation, FeatureToggle featureToggle,
      ErrorReporter errorReporter) {
    // checkNotNull passes a non-null result through unchanged and otherwise throws a
    // NullPointerException with this message, so consumers of this binding never receive null.
    return Preconditions.checkNotNull(EntryActivityModule.provideEntryMapListViewModelDelegate(entryViewState, entryMapListViewState, entryMapStorage, mapStorage, entryMapMarkerStorage, planStorage, mediaStorage, planCutoutStorage, lastPlanStorage, entrySyncStateManager, userSessionInformation, featureToggle, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
