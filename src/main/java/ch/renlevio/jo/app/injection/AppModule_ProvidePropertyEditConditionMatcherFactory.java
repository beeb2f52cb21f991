/*
 * Hands out the PropertyEditConditionMatcher built by the argument-free
 * AppModule.providePropertyEditConditionMatcher. The factory holds no state, so create() returns
 * one shared instance instead of allocating a new one per call.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.replyrule.PropertyEditConditionMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePropertyEditConditionMatcherFactory implements Factory<PropertyEditConditionMatcher> {
  @Override
  public PropertyEditConditionMatcher get() {
    return providePropertyEditConditionMatcher();
  }

  public static AppModule_ProvidePropertyEditConditionMatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PropertyEditConditionMatcher providePropertyEditConditionMatcher() {
    return Preconditions.checkNotNull(AppModule.providePropertyEditConditionMatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is created when this nested class is first touched, and class
   * initialization makes that happen once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidePropertyEditConditionMatcherFactory INSTANCE = new AppModule_ProvidePropertyEditConditionMatcherFactory();
  }
}
