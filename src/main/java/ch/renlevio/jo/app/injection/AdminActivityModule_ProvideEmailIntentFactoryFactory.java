/*
 * Supplies an EmailIntentFactory from AdminActivityModule, which needs no inputs. Because the
 * factory has no state, create() always returns the same shared instance.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.admin.EmailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminActivityModule_ProvideEmailIntentFactoryFactory implements Factory<EmailIntentFactory> {
  @Override
  public EmailIntentFactory get() {
    return provideEmailIntentFactory();
  }

  /**
   * Returns the shared holder instance instead of building a new one; this is possible because the
   * factory has no fields.
   */
  public static AdminActivityModule_ProvideEmailIntentFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailIntentFactory provideEmailIntentFactory() {
    return Preconditions.checkNotNull(AdminActivityModule.provideEmailIntentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Under Java's class initialization rules, INSTANCE is built once, on first use, and that
   * initialization is thread-safe.
   */
  private static final class InstanceHolder {
    private static final AdminActivityModule_ProvideEmailIntentFactoryFactory INSTANCE = new AdminActivityModule_ProvideEmailIntentFactoryFactory();
  }
}
