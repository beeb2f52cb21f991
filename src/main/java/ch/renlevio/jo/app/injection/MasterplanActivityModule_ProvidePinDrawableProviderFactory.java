/*
 * Supplies PinDrawableProvider by passing the MasterplanActivity from its provider to
 * MasterplanActivityModule.providePinDrawableProvider and refusing a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.masterplan.MasterplanActivity;
import ch.renlevio.jo.app.masterplan.PinDrawableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterplanActivityModule_ProvidePinDrawableProviderFactory implements Factory<PinDrawableProvider> {
    /**
     * Resolved on each get(), so this provider must be able to return the activity whenever a
     * PinDrawableProvider is requested.
     */
    private final Provider<MasterplanActivity> activityProvider;

    public MasterplanActivityModule_ProvidePinDrawableProviderFactory(Provider<MasterplanActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public PinDrawableProvider get() {
        return providePinDrawableProvider(activityProvider.get());
    }

    public static MasterplanActivityModule_ProvidePinDrawableProviderFactory create(
        Provider<MasterplanActivity> activityProvider) {
        return new MasterplanActivityModule_ProvidePinDrawableProviderFactory(activityProvider);
    }

    /**
     * Usable without a Provider when the activity is already at hand; checkNotNull throws
     * NullPointerException with the message if the module returns null.
     */
    public static PinDrawableProvider providePinDrawableProvider(MasterplanActivity activity) {
        return Preconditions.checkNotNull(MasterplanActivityModule.providePinDrawableProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
