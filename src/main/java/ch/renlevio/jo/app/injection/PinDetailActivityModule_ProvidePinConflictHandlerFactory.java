/*
 * Supplies a PinConflictHandler for injection by pulling seven dependencies from their providers
 * and passing them to the static PinDetailActivityModule.providePinConflictHandler method. The
 * providers are stored once at construction and read again on every get() call, so the factory
 * keeps no handler between calls, and any reuse depends on the providers and the module method. A
 * null result from the module method is rejected with a NullPointerException rather than handed to
 * the injecting code.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.cutout.CutoutStorage;
import ch.renlevio.jo.app.pindetail.PinConflictHandler;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MasterplanStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvidePinConflictHandlerFactory implements Factory<PinConflictHandler> {
  /**
   * Each provider field is final and set only in the constructor. None is checked for null, so a
   * missing provider fails only when get() dereferences it.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<MasterplanStorage> masterplanStorageProvider;

  private final Provider<CutoutStorage> cutoutStorageProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<FilterHelper> filterHelperProvider;

  private final Provider<EventReporter> eventReporterProvider;

  public PinDetailActivityModule_ProvidePinConflictHandlerFactory(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<FilterHelper> filterHelperProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.entryStorageProvider = entryStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.masterplanStorageProvider = masterplanStorageProvider;
    this.cutoutStorageProvider = cutoutStorageProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.filterHelperProvider = filterHelperProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in field order, from entry
   * storage to event reporter. If one throws, the later ones are never asked and the module method
   * is not called.
   */
  @Override
  public PinConflictHandler get() {
    return providePinConflictHandler(entryStorageProvider.get(), entryPinStorageProvider.get(), masterplanStorageProvider.get(), cutoutStorageProvider.get(), entrySyncStateManagerProvider.get(), filterHelperProvider.get(), eventReporterProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same providers. All seven parameter
   * types differ, so swapping two providers would not compile.
   */
  public static PinDetailActivityModule_ProvidePinConflictHandlerFactory create(
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<MasterplanStorage> masterplanStorageProvider,
      Provider<CutoutStorage> cutoutStorageProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<FilterHelper> filterHelperProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new PinDetailActivityModule_ProvidePinConflictHandlerFactory(entryStorageProvider, entryPinStorageProvider, masterplanStorageProvider, cutoutStorageProvider, entrySyncStateManagerProvider, filterHelperProvider, eventReporterProvider);
  }

  /**
   * Lets callers that already hold the seven instances build a handler without providers.
   * Preconditions.checkNotNull passes a non-null result through unchanged and otherwise throws
   * with the fixed message.
   */
  public static PinConflictHandler providePinConflictHandler(EntryStorageLegacy entryStorage,
      EntryPinStorage entryPinStorage, MasterplanStorage masterplanStorage,
      CutoutStorage cutoutStorage, EntrySyncStateManager entrySyncStateManager,
      FilterHelper filterHelper, EventReporter eventReporter) {
    return Preconditions.checkNotNull(PinDetailActivityModule.providePinConflictHandler(entryStorage, entryPinStorage, masterplanStorage, cutoutStorage, entrySyncStateManager, filterHelper, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
