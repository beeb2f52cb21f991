/*
 * Sets the dependencies of an EntryMapsFragment: the Dagger android injector, a feature toggle, a
 * ViewModelFactory for EntryMapListViewModel and an ImageLoader. injectMembers reads each of the
 * four providers once and hands the value to a setter. The android injector is set through
 * DaggerFragment_MembersInjector, then the fragment's own three fields. The public static setters
 * let other code set a single field without running the whole injection.
 */
package ch.renlevio.jo.app.entry.maps;

import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.feature.FeatureToggle;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EntryMapsFragment_MembersInjector implements MembersInjector<EntryMapsFragment> {
  /**
   * No instance is obtained while the injector is built; each provider is resolved only inside
   * injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<ViewModelFactory<EntryMapListViewModel>> entryMapListViewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public EntryMapsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<ViewModelFactory<EntryMapListViewModel>> entryMapListViewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.entryMapListViewModelFactoryProvider = entryMapListViewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the providers in the same order.
   */
  public static MembersInjector<EntryMapsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FeatureToggle> featureToggleProvider,
      Provider<ViewModelFactory<EntryMapListViewModel>> entryMapListViewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new EntryMapsFragment_MembersInjector(androidInjectorProvider, featureToggleProvider,
        entryMapListViewModelFactoryProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(EntryMapsFragment instance) {
    // Each call asks every provider once, so injecting the same fragment again replaces all four
    // fields with the values the providers hand out then.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectEntryMapListViewModelFactory(instance, entryMapListViewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectFeatureToggle(EntryMapsFragment instance, FeatureToggle featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectEntryMapListViewModelFactory(EntryMapsFragment instance,
      ViewModelFactory<EntryMapListViewModel> entryMapListViewModelFactory) {
    instance.entryMapListViewModelFactory = entryMapListViewModelFactory;
  }

  /**
   * Writes the field directly and keeps whatever is passed, null included.
   */
  public static void injectImageLoader(EntryMapsFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
