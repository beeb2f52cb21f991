/*
 * Fills the dependency fields of an EntryAttachmentsFragment from seven Dagger Providers held
 * since construction. injectMembers first passes the DispatchingAndroidInjector to the
 * DaggerFragment helper, then calls this class's six static setters, each assigning one fragment
 * field directly. Every provider is asked for a value once per injected fragment.
 */
package ch.renlevio.jo.app.entry.attachments;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.device.legacy.helpers.CaptureImageFileHandler;
import ch.renlevio.jo.device.legacy.helpers.ImageLoader;
import ch.renlevio.jo.device.legacy.helpers.MediaIntentProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;
import ch.renlevio.jo.device.sharedpreferences.AppPreferences;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the providers as state, so the same injector can be applied to many fragment
 * instances.
 */
public final class EntryAttachmentsFragment_MembersInjector implements
    MembersInjector<EntryAttachmentsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PermissionsDelegate> permissionsDelegateProvider;

  private final Provider<ViewModelFactory<EntryAttachmentViewModel>>
      entryAttachmentViewModelFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Named after the injected type, but like the other fields it holds a Provider and yields a
   * MediaIntentProvider only through get().
   */
  private final Provider<MediaIntentProvider> mediaIntentProvider;

  private final Provider<CaptureImageFileHandler> captureImageFileHandlerProvider;

  /**
   * Providers are stored unchecked; a null one fails only when injectMembers calls get() on it.
   */
  public EntryAttachmentsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider,
      Provider<ViewModelFactory<EntryAttachmentViewModel>> entryAttachmentViewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MediaIntentProvider> mediaIntentProvider,
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.permissionsDelegateProvider = permissionsDelegateProvider;
    this.entryAttachmentViewModelFactoryProvider = entryAttachmentViewModelFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mediaIntentProvider = mediaIntentProvider;
    this.captureImageFileHandlerProvider = captureImageFileHandlerProvider;
  }

  /**
   * Delegates to the constructor with the arguments in the same order and exposes only the
   * MembersInjector interface.
   */
  public static MembersInjector<EntryAttachmentsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PermissionsDelegate> permissionsDelegateProvider,
      Provider<ViewModelFactory<EntryAttachmentViewModel>> entryAttachmentViewModelFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MediaIntentProvider> mediaIntentProvider,
      Provider<CaptureImageFileHandler> captureImageFileHandlerProvider) {
    return new EntryAttachmentsFragment_MembersInjector(
        androidInjectorProvider,
        appPreferencesProvider,
        permissionsDelegateProvider,
        entryAttachmentViewModelFactoryProvider,
        imageLoaderProvider,
        mediaIntentProvider,
        captureImageFileHandlerProvider);
  }

  /**
   * The Dagger Android injector goes in before the fragment's own fields, and each setter receives
   * a freshly requested provider value.
   */
  @Override
  public void injectMembers(EntryAttachmentsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    // From here on each setter assigns one field declared for EntryAttachmentsFragment, covering
    // six fields in total.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectPermissionsDelegate(instance, permissionsDelegateProvider.get());
    injectEntryAttachmentViewModelFactory(instance, entryAttachmentViewModelFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectMediaIntentProvider(instance, mediaIntentProvider.get());
    injectCaptureImageFileHandler(instance, captureImageFileHandlerProvider.get());
  }

  /**
   * Direct field assignment needs appPreferences to be non-private and this class to share the
   * fragment's package; a null instance throws NullPointerException.
   */
  public static void injectAppPreferences(EntryAttachmentsFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectPermissionsDelegate(EntryAttachmentsFragment instance,
      PermissionsDelegate permissionsDelegate) {
    instance.permissionsDelegate = permissionsDelegate;
  }

  public static void injectEntryAttachmentViewModelFactory(EntryAttachmentsFragment instance,
      ViewModelFactory<EntryAttachmentViewModel> entryAttachmentViewModelFactory) {
    instance.entryAttachmentViewModelFactory = entryAttachmentViewModelFactory;
  }

  public static void injectImageLoader(EntryAttachmentsFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectMediaIntentProvider(EntryAttachmentsFragment instance,
      MediaIntentProvider mediaIntentProvider) {
    instance.mediaIntentProvider = mediaIntentProvider;
  }

  /**
   * Like the other setters, it stores whatever it receives, null included, without validation.
   */
  public static void injectCaptureImageFileHandler(EntryAttachmentsFragment instance,
      CaptureImageFileHandler captureImageFileHandler) {
    instance.captureImageFileHandler = captureImageFileHandler;
  }
}
