/*
 * Builds the attachment view-model delegate for an entry screen from twelve dependencies, each
 * drawn from its own injected provider and handed to the static
 * EntryActivityModule.provideEntryAttachmentViewModelDelegate method. Calling create() or the
 * constructor only stores the providers, and nothing is resolved until get() runs. Each get() asks
 * every provider for a value in field order, then passes the results through the static provide
 * method, which turns a null result into an exception. Callers that already hold all twelve
 * objects can call that static method directly and skip the providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.entry.EntryViewState;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewModelDelegate;
import ch.renlevio.jo.app.entry.attachments.EntryAttachmentViewState;
import ch.renlevio.jo.data.storages.MediaStorage;
import ch.renlevio.jo.device.common.EntrySyncStateManager;
import ch.renlevio.jo.device.common.MediaModelFactory;
import ch.renlevio.jo.device.common.session.UserSessionInformation;
import ch.renlevio.jo.device.entry.attachments.ShareableMediaPathProvider;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.legacy.helpers.MediaPlayerController;
import ch.renlevio.jo.device.legacy.helpers.MediaRecorderController;
import ch.renlevio.jo.device.reporting.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a dagger Factory it is also a javax.inject Provider, so it can be passed wherever a Provider
 * of EntryAttachmentViewModelDelegate is expected, such as the constructor of the attachment
 * view-model factory factory.
 */
public final class EntryActivityModule_ProvideEntryAttachmentViewModelDelegateFactory
    implements Factory<EntryAttachmentViewModelDelegate> {
  /**
   * The fields hold providers rather than values, so each dependency is resolved only inside
   * get(). Whether repeated get() calls receive the same instance depends on the provider passed
   * in, not on this class.
   */
  private final Provider<EntryViewState> entryViewStateProvider;

  private final Provider<EntryAttachmentViewState> entryAttachmentViewStateProvider;

  private final Provider<MediaStorage> mediaStorageProvider;

  private final Provider<MediaPlayerController> mediaPlayerControllerProvider;

  private final Provider<MediaRecorderController> mediaRecorderControllerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  /**
   * Despite the field name, this holds a Provider of ShareableMediaPathProvider, and get() passes
   * that provider's value as the seventh argument.
   */
  private final Provider<ShareableMediaPathProvider> shareableMediaPathProvider;

  private final Provider<EntrySyncStateManager> entrySyncStateManagerProvider;

  private final Provider<MediaModelFactory> mediaModelFactoryProvider;

  private final Provider<AttachmentRuleResolver> attachmentRuleResolverProvider;

  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<UserSessionInformation> userSessionInformationProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider therefore
   * fails only later, with a NullPointerException inside get().
   */
  public EntryActivityModule_ProvideEntryAttachmentViewModelDelegateFactory(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<EntryAttachmentViewState> entryAttachmentViewStateProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaRecorderController> mediaRecorderControllerProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ShareableMediaPathProvider> shareableMediaPathProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<MediaModelFactory> mediaModelFactoryProvider,
      Provider<AttachmentRuleResolver> attachmentRuleResolverProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    this.entryViewStateProvider = entryViewStateProvider;
    this.entryAttachmentViewStateProvider = entryAttachmentViewStateProvider;
    this.mediaStorageProvider = mediaStorageProvider;
    this.mediaPlayerControllerProvider = mediaPlayerControllerProvider;
    this.mediaRecorderControllerProvider = mediaRecorderControllerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.shareableMediaPathProvider = shareableMediaPathProvider;
    this.entrySyncStateManagerProvider = entrySyncStateManagerProvider;
    this.mediaModelFactoryProvider = mediaModelFactoryProvider;
    this.attachmentRuleResolverProvider = attachmentRuleResolverProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
  }

  /**
   * Nothing is cached here, so each call resolves all twelve dependencies again and calls the
   * module method again. An exception from any provider stops the call before the module method
   * runs.
   */
  @Override
  public EntryAttachmentViewModelDelegate get() {
    // Arguments are resolved left to right and must follow the module method's parameter order.
    // Because all twelve types differ, the compiler rejects a swapped pair.
    return provideEntryAttachmentViewModelDelegate(
        entryViewStateProvider.get(),
        entryAttachmentViewStateProvider.get(),
        mediaStorageProvider.get(),
        mediaPlayerControllerProvider.get(),
        mediaRecorderControllerProvider.get(),
        errorReporterProvider.get(),
        shareableMediaPathProvider.get(),
        entrySyncStateManagerProvider.get(),
        mediaModelFactoryProvider.get(),
        attachmentRuleResolverProvider.get(),
        eventReporterProvider.get(),
        userSessionInformationProvider.get());
  }

  /**
   * Works the same as the constructor, and each call returns a new factory. The parameterless
   * view-state factories differ: they hand back one shared instance.
   */
  public static EntryActivityModule_ProvideEntryAttachmentViewModelDelegateFactory create(
      Provider<EntryViewState> entryViewStateProvider,
      Provider<EntryAttachmentViewState> entryAttachmentViewStateProvider,
      Provider<MediaStorage> mediaStorageProvider,
      Provider<MediaPlayerController> mediaPlayerControllerProvider,
      Provider<MediaRecorderController> mediaRecorderControllerProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ShareableMediaPathProvider> shareableMediaPathProvider,
      Provider<EntrySyncStateManager> entrySyncStateManagerProvider,
      Provider<MediaModelFactory> mediaModelFactoryProvider,
      Provider<AttachmentRuleResolver> attachmentRuleResolverProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<UserSessionInformation> userSessionInformationProvider) {
    return new EntryActivityModule_ProvideEntryAttachmentViewModelDelegateFactory(
        entryViewStateProvider,
        entryAttachmentViewStateProvider,
        mediaStorageProvider,
        mediaPlayerControllerProvider,
        mediaRecorderControllerProvider,
        errorReporterProvider,
        shareableMediaPathProvider,
        entrySyncStateManagerProvider,
        mediaModelFactoryProvider,
        attachmentRuleResolverProvider,
        eventReporterProvider,
        userSessionInformationProvider);
  }

  /**
   * Passes its arguments unchanged, in the same order, to the module's static method, so no module
   * instance is needed.
   */
  public static EntryAttachmentViewModelDelegate provideEntryAttachmentViewModelDelegate(
      EntryViewState entryViewState,
      EntryAttachmentViewState entryAttachmentViewState,
      MediaStorage mediaStorage,
      MediaPlayerController mediaPlayerController,
      MediaRecorderController mediaRecorderController,
      ErrorReporter errorReporter,
      ShareableMediaPathProvider shareableMediaPathProvider,
      EntrySyncStateManager entrySyncStateManager,
      MediaModelFactory mediaModelFactory,
      AttachmentRuleResolver attachmentRuleResolver,
      EventReporter eventReporter,
      UserSessionInformation userSessionInformation) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message, so the null never reaches the injection site. A non-null result is returned as is.
    return Preconditions.checkNotNull(
        EntryActivityModule.provideEntryAttachmentViewModelDelegate(
            entryViewState,
            entryAttachmentViewState,
            mediaStorage,
            mediaPlayerController,
            mediaRecorderController,
            errorReporter,
            shareableMediaPathProvider,
            entrySyncStateManager,
            mediaModelFactory,
            attachmentRuleResolver,
            eventReporter,
            userSessionInformation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
