/*
 * Produces an EntryDataViewModelDelegate by resolving eleven providers and forwarding the results
 * to MasterplanActivityModule.provideEntryDataViewModelDelegate. The providers cover view state,
 * six storages (entry, property, template, media, entry map and entry pin), a filter helper, an
 * existing-values locator, a property edit rule resolver provider and session information. The
 * providers are stored at construction and queried only in get(), once per call and in parameter
 * order. A null from the module is rejected with a NullPointerException instead of being injected.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.ExistingValuesForPropertyLocator;
import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.app.entry.data.EntryDataViewModelDelegate;
import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.data.storages.EntryMapStorage;
import ch.renlevio.jo.data.storages.EntryPinStorage;
import ch.renlevio.jo.data.storages.EntryStorageLegacy;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.data.storages.PropertyStorage;
import ch.renlevio.jo.data.storages.TemplateStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.legacy.helpers.FilterHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideEntryDataViewModelDelegateFactory
    implements Factory<EntryDataViewModelDelegate> {
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  /**
   * Resolves the same EntryStorageLegacy type that the definitions delegate factory uses, so both
   * delegates reach entries through that type.
   */
  private final Provider<EntryStorageLegacy> entryStorageProvider;

  private final Provider<PropertyStorage> propertyStorageProvider;

  private final Provider<TemplateStorage> templateStorageProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<EntryMapStorage> entryMapStorageProvider;

  private final Provider<EntryPinStorage> entryPinStorageProvider;

  private final Provider<FilterHelper> filterHelperProvider;

  private final Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider;

  /**
   * Calling get() here yields a PropertyEditRuleResolverProvider object, not a resolver. That
   * object is passed on unchanged as the tenth module argument.
   */
  private final Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  /**
   * Only stores the providers. A null provider goes unnoticed here and fails with a
   * NullPointerException on the first get().
   */
  public MasterplanActivityModule_ProvideEntryDataViewModelDelegateFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<TemplateStorage> templateStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<FilterHelper> filterHelperProvider,
      Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider,
      Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.entryStorageProvider = entryStorageProvider;
    this.propertyStorageProvider = propertyStorageProvider;
    this.templateStorageProvider = templateStorageProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.entryMapStorageProvider = entryMapStorageProvider;
    this.entryPinStorageProvider = entryPinStorageProvider;
    this.filterHelperProvider = filterHelperProvider;
    this.existingValuesForPropertyLocatorProvider = existingValuesForPropertyLocatorProvider;
    this.propertyEditRuleResolverProvider = propertyEditRuleResolverProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  @Override
  public EntryDataViewModelDelegate get() {
    // Every call queries all eleven providers afresh, from first to last, before the module method
    // runs. An exception from any provider stops the call before the remaining providers are asked
    // and before any delegate exists.
    return provideEntryDataViewModelDelegate(
        masterplanViewStateProvider.get(),
        entryStorageProvider.get(),
        propertyStorageProvider.get(),
        templateStorageProvider.get(),
        mediaStorageProvider.get(),
        entryMapStorageProvider.get(),
        entryPinStorageProvider.get(),
        filterHelperProvider.get(),
        existingValuesForPropertyLocatorProvider.get(),
        propertyEditRuleResolverProvider.get(),
        userSessionInformationProvider.get());
  }

  /**
   * Static counterpart of the constructor. It returns a new factory on each call and resolves none
   * of the providers.
   */
  public static MasterplanActivityModule_ProvideEntryDataViewModelDelegateFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<EntryStorageLegacy> entryStorageProvider,
      Provider<PropertyStorage> propertyStorageProvider,
      Provider<TemplateStorage> templateStorageProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<EntryMapStorage> entryMapStorageProvider,
      Provider<EntryPinStorage> entryPinStorageProvider,
      Provider<FilterHelper> filterHelperProvider,
      Provider<ExistingValuesForPropertyLocator> existingValuesForPropertyLocatorProvider,
      Provider<PropertyEditRuleResolverProvider> propertyEditRuleResolverProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new MasterplanActivityModule_ProvideEntryDataViewModelDelegateFactory(
        masterplanViewStateProvider,
        entryStorageProvider,
        propertyStorageProvider,
        templateStorageProvider,
        mediaStorageProvider,
        entryMapStorageProvider,
        entryPinStorageProvider,
        filterHelperProvider,
        existingValuesForPropertyLocatorProvider,
        propertyEditRuleResolverProvider,
        userSessionInformationProvider);
  }

  public static EntryDataViewModelDelegate provideEntryDataViewModelDelegate(
      MasterplanViewState masterplanViewState,
      EntryStorageLegacy entryStorage,
      PropertyStorage propertyStorage,
      TemplateStorage templateStorage,
      MediaStorage mediaStorage,
      EntryMapStorage entryMapStorage,
      EntryPinStorage entryPinStorage,
      FilterHelper filterHelper,
      ExistingValuesForPropertyLocator existingValuesForPropertyLocator,
      PropertyEditRuleResolverProvider propertyEditRuleResolverProvider,
      UserSessionInformation userSessionInformation) {
    // checkNotNull throws a NullPointerException with the message below when the module yields
    // null, so injection sites either get a delegate or fail here. Callers that already have all
    // eleven values can use this method directly and skip the providers.
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideEntryDataViewModelDelegate(
            masterplanViewState,
            entryStorage,
            propertyStorage,
            templateStorage,
            mediaStorage,
            entryMapStorage,
            entryPinStorage,
            filterHelper,
            existingValuesForPropertyLocator,
            propertyEditRuleResolverProvider,
            userSessionInformation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
