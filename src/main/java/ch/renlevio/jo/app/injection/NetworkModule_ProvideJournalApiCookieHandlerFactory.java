/*
 * Supplies the JournalApiCookieHandler from NetworkModule.provideJournalApiCookieHandler, which
 * needs no inputs. The handler is one of the two arguments taken by
 * NetworkModule_ProvideRenlevioJournalHttpApiProviderFactory.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.cookie.JournalApiCookieHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideJournalApiCookieHandlerFactory implements Factory<JournalApiCookieHandler> {
  @Override
  public JournalApiCookieHandler get() {
    return provideJournalApiCookieHandler();
  }

  public static NetworkModule_ProvideJournalApiCookieHandlerFactory create() {
    // Always returns the same factory object, but every get() still calls the module method again.
    // Whether handlers are shared therefore depends on the module method, not on this factory.
    return InstanceHolder.INSTANCE;
  }

  public static JournalApiCookieHandler provideJournalApiCookieHandler() {
    return Preconditions.checkNotNull(NetworkModule.provideJournalApiCookieHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideJournalApiCookieHandlerFactory INSTANCE = new NetworkModule_ProvideJournalApiCookieHandlerFactory();
  }
}
