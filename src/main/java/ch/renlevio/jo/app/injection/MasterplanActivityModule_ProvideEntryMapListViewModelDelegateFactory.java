/*
 * Supplies an EntryMapListViewModelDelegate to Dagger by passing twelve dependencies to
 * MasterplanActivityModule.provideEntryMapListViewModelDelegate. The constructor or create keeps
 * one Provider per dependency. Each get() asks every Provider for its value, in the order of the
 * module method's parameters, and hands the results to the static provide method. That method
 * forwards them to the module and rejects a null result, so get() either returns a non-null
 * delegate or throws. Nothing is cached here: each get() asks every Provider again and calls the
 * module again, so any reuse comes from the Providers themselves.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.maps.EntryMapListViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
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

public final class MasterplanActivityModule_ProvideEntryMapListViewModelDelegateFactory implements Factory<EntryMapListViewModelDelegate> {
  /**
   * Source of the MasterplanViewState. It is read on every get(), so the delegate receives
   * whatever instance this Provider yields at that moment, not one captured at construction.
   */
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  private final Provider<EntryMapStorage> entryMapStorageProvider;

  private final Provider<MapStorage> mapStorageProvider;

  private final Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider;

  private final Provider<PlanStorage> planStorageProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<PlanCutoutStorage> planCutoutStorageProvider;

  private final Provider<LastPlanStorage> lastPlanStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  /**
   * Stores the twelve Providers exactly as passed and calls none of them. Building the factory
   * therefore creates no dependency; resolution waits until get().
   */
  public MasterplanActivityModule_ProvideEntryMapListViewModelDelegateFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<PlanCutoutStorage> planCutoutStorageProvider,
      Provider<LastPlanStorage> lastPlanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.entryMapStorageProvider = entryMapStorageProvider;
    this.mapStorageProvider = mapStorageProvider;
    this.entryMapMarkerStorageProvider = entryMapMarkerStorageProvider;
    this.planStorageProvider = planStorageProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.planCutoutStorageProvider = planCutoutStorageProvider;
    this.lastPlanStorageProvider = lastPlanStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  /**
   * Java evaluates the arguments left to right, so masterplanViewStateProvider is asked first and
   * featureToggleProvider last. An exception from one Provider means the later ones are never
   * asked and the module is not called.
   */
  @Override
  public EntryMapListViewModelDelegate get() {
    return provideEntryMapListViewModelDelegate(masterplanViewStateProvider.get(), entryMapStorageProvider.get(), mapStorageProvider.get(), entryMapMarkerStorageProvider.get(), planStorageProvider.get(), mediaStorageProvider.get(), planCutoutStorageProvider.get(), lastPlanStorageProvider.get(), entrySyncStateManagerProvider.get(), userSessionInformationProvider.get(), errorReporterProvider.get(), featureToggleProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It returns a new factory on every call, even for the
   * same Providers.
   */
  public static MasterplanActivityModule_ProvideEntryMapListViewModelDelegateFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<MapStorage> mapStorageProvider,
      Provider<EntryMapMarkerStorage> entryMapMarkerStorageProvider,
      Provider<PlanStorage> planStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<PlanCutoutStorage> planCutoutStorageProvider,
      Provider<LastPlanStorage> lastPlanStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<FeatureToggle> featureToggleProvider) {
    return new MasterplanActivityModule_ProvideEntryMapListViewModelDelegateFactory(masterplanViewStateProvider, entryMapStorageProvider, mapStorageProvider, entryMapMarkerStorageProvider, planStorageProvider, mediaStorageProvider, planCutoutStorageProvider, lastPlanStorageProvider, entrySyncStateManagerProvider, userSessionInformationProvider, errorReporterProvider, featureToggleProvider);
  }

  /**
   * Usable without a factory instance by code that already holds the resolved values. It forwards
   * its arguments unchanged and in the same positions to the module method.
   */
  public static EntryMapListViewModelDelegate provideEntryMapListViewModelDelegate(
      MasterplanViewState state,
      EntryMapStorage entryMapStorage,
      MapStorage mapStorage,
      EntryMapMarkerStorage entryMapMarkerStorage,
      PlanStorage planStorage,
      MediaStorage mediaStorage,
      PlanCutoutStorage planCutoutStorage,
      LastPlanStorage lastPlanStorage,
      EntrySyncStateManager entrySyncStateManager,
      UserSessionInformation userSessionInformation,
      ErrorReporter errorReporter,
      FeatureToggle featureToggle) {
    // checkNotNull returns the module's result unchanged when it is non-null. Otherwise it throws
    // a NullPointerException with this message, so a null never reaches an injection point that is
    // not marked @Nullable.
    return Preconditions.checkNotNull(MasterplanActivityModule.provideEntryMapListViewModelDelegate(state, entryMapStorage, mapStorage, entryMapMarkerStorage, planStorage, mediaStorage, planCutoutStorage, lastPlanStorage, entrySyncStateManager, userSessionInformation, errorReporter, featureToggle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
