/*
 * Supplies the PinChipStyle used by masterplan code. On each get() it resolves the
 * JournalApplication from its provider and passes it to MasterplanActivityModule.provideChipStyle,
 * which must not return null.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.masterplan.utilities.pdf.PinChipStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideChipStyleFactory implements Factory<PinChipStyle> {
  private final Provider<JournalApplication> applicationProvider;

  public MasterplanActivityModule_ProvideChipStyleFactory(
      Provider<JournalApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PinChipStyle get() {
    // The application is looked up on each call. No style is cached here, so each get() reaches
    // the module again.
    return provideChipStyle(
        applicationProvider.get());
  }

  public static MasterplanActivityModule_ProvideChipStyleFactory create(
      Provider<JournalApplication> applicationProvider) {
    return new MasterplanActivityModule_ProvideChipStyleFactory(applicationProvider);
  }

  public static PinChipStyle provideChipStyle(JournalApplication application) {
    // Throws NullPointerException with the fixed message on a null style.
    return Preconditions.checkNotNull(
        MasterplanActivityModule.provideChipStyle(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
