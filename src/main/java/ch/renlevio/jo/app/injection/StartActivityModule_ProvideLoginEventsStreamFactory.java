/*
 * Provides the SimpleEventsStream of LoginEvent from StartActivityModule. The module method needs
 * no inputs, so one shared factory instance serves every caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.start.LoginEvent;
import ch.renlevio.jo.device.start.SimpleEventsStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartActivityModule_ProvideLoginEventsStreamFactory implements Factory<SimpleEventsStream<LoginEvent>> {
  @Override
  public SimpleEventsStream<LoginEvent> get() {
    // Each get() calls the module method anew, and this factory does not cache the stream.
    return provideLoginEventsStream();
  }

  public static StartActivityModule_ProvideLoginEventsStreamFactory create() {
    // The holder class is initialized only on first access, which gives a single factory instance
    // without explicit synchronization.
    return InstanceHolder.INSTANCE;
  }

  public static SimpleEventsStream<LoginEvent> provideLoginEventsStream() {
    return Preconditions.checkNotNull(StartActivityModule.provideLoginEventsStream(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final StartActivityModule_ProvideLoginEventsStreamFactory INSTANCE = new StartActivityModule_ProvideLoginEventsStreamFactory();
  }
}
