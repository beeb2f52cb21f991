/*
 * Supplies MediaRecorderController objects assembled from an EntryAttachmentViewState, a
 * TemporaryFileProvider and an AudioRecorderFactory. get() draws one value from each stored
 * provider and passes them to the static EntryActivityModule.provideMediaRecorderController; a
 * null result throws. The static provide method can also be called directly with collaborators
 * that are already built.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideMediaRecorderControllerFactory implements Factory<MediaRecorderController> {
  private final Provider<EntryAttachmentViewState> attachmentViewStateProvider;

  /**
   * This field holds a Provider<TemporaryFileProvider>; calling get() on it yields the
   * TemporaryFileProvider itself.
   */
  private final Provider<TemporaryFileProvider> temporaryFileProvider;

  private final Provider<AudioRecorderFactory> audioRecorderFactoryProvider;

  public EntryActivityModule_ProvideMediaRecorderControllerFactory(
      Provider<EntryAttachmentViewState> attachmentViewStateProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<AudioRecorderFactory> audioRecorderFactoryProvider) {
    this.attachmentViewStateProvider = attachmentViewStateProvider;
    this.temporaryFileProvider = temporaryFileProvider;
    this.audioRecorderFactoryProvider = audioRecorderFactoryProvider;
  }

  @Override
  public MediaRecorderController get() {
    // Arguments are evaluated left to right, so the view state is fetched first, then the
    // temporary-file provider, then the recorder factory. Each get() repeats all three lookups.
    return provideMediaRecorderController(attachmentViewStateProvider.get(), temporaryFileProvider.get(), audioRecorderFactoryProvider.get());
  }

  public static EntryActivityModule_ProvideMediaRecorderControllerFactory create(
      Provider<EntryAttachmentViewState> attachmentViewStateProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<AudioRecorderFactory> audioRecorderFactoryProvider) {
    // Returns a fresh factory on each call, since it captures these particular providers.
    return new EntryActivityModule_ProvideMediaRecorderControllerFactory(attachmentViewStateProvider, temporaryFileProvider, audioRecorderFactoryProvider);
  }

  public static MediaRecorderController provideMediaRecorderController(EntryAttachmentViewState entryAttachmentViewState, TemporaryFileProvider temporaryFileProvider,
      AudioRecorderFactory audioRecorderFactory) {
    // Parameter order must mirror the module method. A null return throws NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(EntryActivityModule.provideMediaRecorderController(entryAttachmentViewState, temporaryFileProvider, audioRecorderFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
