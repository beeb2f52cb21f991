/*
 * Creates a LoginSynchronizerListener from the JournalApplication and the login events stream.
 * get() resolves both Providers and passes them to
 * StartActivityModule.provideLoginSynchronizerListener. The same stream type is also an input of
 * the LoginManager factory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.device.start.LoginSynchronizerListener;
import ch.renlevio.jo.device.start.SimpleEventsStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartActivityModule_ProvideLoginSynchronizerListenerFactory implements Factory<LoginSynchronizerListener> {
  /**
   * It is named applicationProvider here, yet it supplies the same JournalApplication type that
   * the other start factories call journalApplicationProvider.
   */
  private final Provider<JournalApplication> applicationProvider;

  private final Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider;

  public StartActivityModule_ProvideLoginSynchronizerListenerFactory(
      Provider<JournalApplication> applicationProvider,
      Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider) {
    this.applicationProvider = applicationProvider;
    this.loginEventsStreamProvider = loginEventsStreamProvider;
  }

  @Override
  public LoginSynchronizerListener get() {
    // The application is resolved before the stream on every call, and this factory caches no
    // listener.
    return provideLoginSynchronizerListener(applicationProvider.get(), loginEventsStreamProvider.get());
  }

  public static StartActivityModule_ProvideLoginSynchronizerListenerFactory create(
      Provider<JournalApplication> applicationProvider,
      Provider<SimpleEventsStream<LoginEvent>> loginEventsStreamProvider) {
    return new StartActivityModule_ProvideLoginSynchronizerListenerFactory(applicationProvider, loginEventsStreamProvider);
  }

  public static LoginSynchronizerListener provideLoginSynchronizerListener(
      JournalApplication application, SimpleEventsStream<LoginEvent> loginEventsStream) {
    // A null listener from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(StartActivityModule.provideLoginSynchronizerListener(application, loginEventsStream),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
