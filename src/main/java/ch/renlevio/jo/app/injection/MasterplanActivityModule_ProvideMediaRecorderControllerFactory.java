/*
 * Supplies a MediaRecorderController built from the masterplan view state, a TemporaryFileProvider
 * and an AudioRecorderFactory through MasterplanActivityModule.provideMediaRecorderController.
 * get() resolves the three providers in that order on every call, and the module result is
 * null-checked before it is returned. The view state has the same type that the search, link-entry
 * and view-model factories in this package request.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanViewState;
import ch.renlevio.jo.device.entry.attachments.AudioRecorderFactory;
import ch.renlevio.jo.device.entry.attachments.TemporaryFileProvider;
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideMediaRecorderControllerFactory implements Factory<MediaRecorderController> {
  private final Provider<MasterplanViewState> masterplanViewStateProvider;

  /**
   * Holds a Provider<TemporaryFileProvider>; its value reaches the module as the temporaryFiles
   * argument.
   */
  private final Provider<TemporaryFileProvider> temporaryFileProvider;

  private final Provider<AudioRecorderFactory> audioRecorderFactoryProvider;

  public MasterplanActivityModule_ProvideMediaRecorderControllerFactory(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<AudioRecorderFactory> audioRecorderFactoryProvider) {
    this.masterplanViewStateProvider = masterplanViewStateProvider;
    this.temporaryFileProvider = temporaryFileProvider;
    this.audioRecorderFactoryProvider = audioRecorderFactoryProvider;
  }

  /**
   * Lookups happen here, not in the constructor, so a failing file or recorder dependency surfaces
   * on the first get().
   */
  @Override
  public MediaRecorderController get() {
    return provideMediaRecorderController(masterplanViewStateProvider.get(), temporaryFileProvider.get(), audioRecorderFactoryProvider.get());
  }

  public static MasterplanActivityModule_ProvideMediaRecorderControllerFactory create(
      Provider<MasterplanViewState> masterplanViewStateProvider,
      Provider<TemporaryFileProvider> temporaryFileProvider,
      Provider<AudioRecorderFactory> audioRecorderFactoryProvider) {
    return new MasterplanActivityModule_ProvideMediaRecorderControllerFactory(
        masterplanViewStateProvider, temporaryFileProvider, audioRecorderFactoryProvider);
  }

  /**
   * Accepts resolved values. A null controller from the module throws a NullPointerException with
   * the message below.
   */
  public static MediaRecorderController provideMediaRecorderController(
      MasterplanViewState masterplanViewState,
      TemporaryFileProvider temporaryFiles,
      AudioRecorderFactory audioRecorderFactory) {
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideMediaRecorderController(masterplanViewState, temporaryFiles, audioRecorderFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
