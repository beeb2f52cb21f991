/*
 * Supplies a PinChipStyle by fetching the JournalApplication from its provider on every get() call
 * and passing it to PinDetailActivityModule.provideChipStyle. Nothing is cached, so each call
 * returns whatever the module method returns afresh.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinDetailActivityModule_ProvideChipStyleFactory implements Factory<PinChipStyle> {
  private final Provider<JournalApplication> applicationProvider;

  public PinDetailActivityModule_ProvideChipStyleFactory(Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PinChipStyle get() {
    return provideChipStyle(applicationProvider.get());
  }

  public static PinDetailActivityModule_ProvideChipStyleFactory create(Provider<JournalApplication> applicationProvider) {
    return new PinDetailActivityModule_ProvideChipStyleFactory(applicationProvider);
  }

  /** Proxies {@link PinDetailActivityModule#provideChipStyle(JournalApplication)}. */
  public static PinChipStyle provideChipStyle(JournalApplication application) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on to the caller.
    return Preconditions.checkNotNull(PinDetailActivityModule.provideChipStyle(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
