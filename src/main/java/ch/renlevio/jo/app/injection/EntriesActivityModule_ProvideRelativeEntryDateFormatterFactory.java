/*
 * Supplies a RelativeEntryDateFormatter for an EntriesActivity by reading the activity from its
 * provider and passing it to EntriesActivityModule.provideRelativeEntryDateFormatter. The provider
 * is only read inside get(), so the factory can exist before an activity is available, and every
 * get() asks for the activity again.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.EntriesActivity;
import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntriesActivityModule_ProvideRelativeEntryDateFormatterFactory implements Factory<RelativeEntryDateFormatter> {
  private final Provider<EntriesActivity> activityProvider;

  public EntriesActivityModule_ProvideRelativeEntryDateFormatterFactory(
      Provider<EntriesActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RelativeEntryDateFormatter get() {
    return provideRelativeEntryDateFormatter(activityProvider.get());
  }

  public static EntriesActivityModule_ProvideRelativeEntryDateFormatterFactory create(
      Provider<EntriesActivity> activityProvider) {
    return new EntriesActivityModule_ProvideRelativeEntryDateFormatterFactory(activityProvider);
  }

  public static RelativeEntryDateFormatter provideRelativeEntryDateFormatter(
      EntriesActivity activity) {
    // A null formatter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(EntriesActivityModule.provideRelativeEntryDateFormatter(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
