/*
 * Builds a PropertyEditRuleResolverProvider from the current UserSessionInformation and the
 * ReplyRuleStorage. Both are looked up through their providers at get() time and forwarded,
 * session information first, to AppModule.providePropertyEditRuleResolverProvider, and a null
 * result becomes a NullPointerException. Because the session information is requested anew on
 * every get(), each result receives whatever session object that provider yields at that moment.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.replyrule.PropertyEditRuleResolverProvider;
import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePropertyEditRuleResolverProviderFactory implements Factory<PropertyEditRuleResolverProvider> {
  /**
   * Resolved before the storage provider, because Java evaluates the arguments in get() left to
   * right.
   */
  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<ReplyRuleStorage> replyRuleStorageProvider;

  public AppModule_ProvidePropertyEditRuleResolverProviderFactory(
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<ReplyRuleStorage> replyRuleStorageProvider) {
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.replyRuleStorageProvider = replyRuleStorageProvider;
  }

  @Override
  public PropertyEditRuleResolverProvider get() {
    return providePropertyEditRuleResolverProvider(userSessionInformationProvider.get(), replyRuleStorageProvider.get());
  }

  public static AppModule_ProvidePropertyEditRuleResolverProviderFactory create(
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<ReplyRuleStorage> replyRuleStorageProvider) {
    return new AppModule_ProvidePropertyEditRuleResolverProviderFactory(userSessionInformationProvider, replyRuleStorageProvider);
  }

  /**
   * Direct variant for callers that already hold both values; it runs the same module method and
   * null check.
   */
  public static PropertyEditRuleResolverProvider providePropertyEditRuleResolverProvider(
      UserSessionInformation userSessionInformation, ReplyRuleStorage replyRuleStorage) {
    return Preconditions.checkNotNull(AppModule.providePropertyEditRuleResolverProvider(userSessionInformation, replyRuleStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
