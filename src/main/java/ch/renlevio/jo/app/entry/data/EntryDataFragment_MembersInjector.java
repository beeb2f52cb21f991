/*
 * Fills the injected fields of an EntryDataFragment: the Dagger android injector, a feature
 * toggle, and two view-model factories, one for EntryDataViewModel and one for EntryViewModel.
 * injectMembers takes one value from each stored provider and passes it to a setter. The android
 * injector goes in first through DaggerFragment_MembersInjector, then the fragment's own three
 * fields. The static setters assign the fragment's fields directly, so those fields need at least
 * package access.
 */
package ch.renlevio.jo.app.entry.data;

import ch.renlevio.jo.app.entry.EntryViewModel;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EntryDataFragment_MembersInjector implements MembersInjector<EntryDataFragment> {
  /**
   * Providers are stored unresolved, and get is only called when injectMembers runs, so whether an
   * instance is fresh or shared depends on how each provider is scoped.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<ViewModelFactory<EntryDataViewModel>> viewModelFactoryProvider;

  private final Provider<ViewModelFactory<EntryViewModel>> entryViewModelFactoryProvider;

  public EntryDataFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<ViewModelFactory<EntryDataViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<EntryViewModel>> entryViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.entryViewModelFactoryProvider = entryViewModelFactoryProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, taking the providers in the
   * same order.
   */
  public static MembersInjector<EntryDataFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<ViewModelFactory<EntryDataViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<EntryViewModel>> entryViewModelFactoryProvider) {
    return new EntryDataFragment_MembersInjector(androidInjectorProvider, featureToggleProvider,
        viewModelFactoryProvider, entryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EntryDataFragment instance) {
    // Every provider is asked again on each call, so injecting the same fragment twice overwrites
    // all four fields with whatever the providers return at that time.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEntryViewModelFactory(instance, entryViewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null featureToggle is stored as is.
   */
  public static void injectFeatureToggle(EntryDataFragment instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectViewModelFactory(EntryDataFragment instance,
      ViewModelFactory<EntryDataViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEntryViewModelFactory(EntryDataFragment instance,
      ViewModelFactory<EntryViewModel> entryViewModelFactory) {
    instance.entryViewModelFactory = entryViewModelFactory;
  }
}
