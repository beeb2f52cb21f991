/*
 * Provides an AttachmentRuleResolver built from a ReplyRuleStorage, the UserSessionInformation and
 * a PropertyEditConditionMatcher. get() resolves the three dependencies from their providers and
 * passes them to EntryActivityModule.provideAttachmentRuleResolver. The static provide method
 * makes the same call for callers that already hold instances, and create() only wraps the
 * providers.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.replyrule.AttachmentRuleResolver;
import ch.renlevio.jo.app.common.replyrule.PropertyEditConditionMatcher;
import ch.renlevio.jo.data.storages.ReplyRuleStorage;
import ch.renlevio.jo.device.common.session.UserSessionInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryActivityModule_ProvideAttachmentRuleResolverFactory implements Factory<AttachmentRuleResolver> {
  private final Provider<ReplyRuleStorage> replyRuleStorageProvider;

  /**
   * Session information is resolved on each get(), so a resolver built later sees whatever session
   * object the provider returns at that time.
   */
  private final Provider<UserSessionInformation> userSessionInformationProvider;

  private final Provider<PropertyEditConditionMatcher> propertyEditConditionMatcherProvider;

  public EntryActivityModule_ProvideAttachmentRuleResolverFactory(
      Provider<ReplyRuleStorage> replyRuleStorageProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<PropertyEditConditionMatcher> propertyEditConditionMatcherProvider) {
    this.replyRuleStorageProvider = replyRuleStorageProvider;
    this.userSessionInformationProvider = userSessionInformationProvider;
    this.propertyEditConditionMatcherProvider = propertyEditConditionMatcherProvider;
  }

  @Override
  public AttachmentRuleResolver get() {
    // Arguments are resolved in declaration order (storage, session, matcher) before the module
    // method is invoked. An exception from any of them aborts the call.
    return provideAttachmentRuleResolver(replyRuleStorageProvider.get(), userSessionInformationProvider.get(), propertyEditConditionMatcherProvider.get());
  }

  public static EntryActivityModule_ProvideAttachmentRuleResolverFactory create(
      Provider<ReplyRuleStorage> replyRuleStorageProvider,
      Provider<UserSessionInformation> userSessionInformationProvider,
      Provider<PropertyEditConditionMatcher> propertyEditConditionMatcherProvider) {
    return new EntryActivityModule_ProvideAttachmentRuleResolverFactory(replyRuleStorageProvider, userSessionInformationProvider, propertyEditConditionMatcherProvider);
  }

  public static AttachmentRuleResolver provideAttachmentRuleResolver(
      ReplyRuleStorage replyRuleStorage, UserSessionInformation userSessionInformation,
      PropertyEditConditionMatcher propertyEditConditionMatcher) {
    // A null from the module method becomes an exception with this message.
    return Preconditions.checkNotNull(EntryActivityModule.provideAttachmentRuleResolver(replyRuleStorage, userSessionInformation, propertyEditConditionMatcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
