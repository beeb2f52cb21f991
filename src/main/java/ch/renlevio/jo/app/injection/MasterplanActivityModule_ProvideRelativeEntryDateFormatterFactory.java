/*
 * Supplies RelativeEntryDateFormatter by resolving the MasterplanActivity and passing it to
 * MasterplanActivityModule.provideRelativeEntryDateFormatter, rejecting a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.RelativeEntryDateFormatter;
import ch.renlevio.jo.app.masterplan.MasterplanActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvideRelativeEntryDateFormatterFactory implements Factory<RelativeEntryDateFormatter> {
    private final Provider<MasterplanActivity> activityProvider;

    public MasterplanActivityModule_ProvideRelativeEntryDateFormatterFactory(Provider<MasterplanActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public RelativeEntryDateFormatter get() {
        // The activity provider is queried and the module method runs on every call, so this class
        // keeps no formatter of its own.
        return provideRelativeEntryDateFormatter(activityProvider.get());
    }

    public static MasterplanActivityModule_ProvideRelativeEntryDateFormatterFactory create(
        Provider<MasterplanActivity> activityProvider) {
        return new MasterplanActivityModule_ProvideRelativeEntryDateFormatterFactory(activityProvider);
    }

    /**
     * Static variant that takes the activity directly; a null module result becomes a
     * NullPointerException carrying the fixed message.
     */
    public static RelativeEntryDateFormatter provideRelativeEntryDateFormatter(MasterplanActivity activity) {
        return Preconditions.checkNotNull(MasterplanActivityModule.provideRelativeEntryDateFormatter(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
