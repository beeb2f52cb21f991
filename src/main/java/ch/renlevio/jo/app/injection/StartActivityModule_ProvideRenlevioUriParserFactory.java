/*
 * Provides a RenlevioUriParser from StartActivityModule with no inputs, through a single factory
 * instance that is created on first use.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.start.RenlevioUriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartActivityModule_ProvideRenlevioUriParserFactory implements Factory<RenlevioUriParser> {
  @Override
  public RenlevioUriParser get() {
    return provideRenlevioUriParser();
  }

  public static StartActivityModule_ProvideRenlevioUriParserFactory create() {
    // Returns the holder's instance rather than a new factory, because a factory without state can
    // be shared by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static RenlevioUriParser provideRenlevioUriParser() {
    // A null parser throws NullPointerException with this message.
    return Preconditions.checkNotNull(StartActivityModule.provideRenlevioUriParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final StartActivityModule_ProvideRenlevioUriParserFactory INSTANCE = new StartActivityModule_ProvideRenlevioUriParserFactory();
  }
}
