/*
 * Supplies a QrCodeHandlingDelegate: the EntrySingleChoiceActivity and a PermissionsDelegate are
 * pulled from their providers and passed to
 * EntrySingleChoiceActivityModule.provideQrCodeHandlingDelegate. The static proxy makes the same
 * call with the same null check for callers that already hold both objects.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.field.singlechoice.EntrySingleChoiceActivity;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntrySingleChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory implements Factory<QrCodeHandlingDelegate> {
    /**
     * Both provider fields stay untouched until get, so building this factory does not need the
     * activity to exist yet.
     */
    private final Provider<EntrySingleChoiceActivity> entrySingleChoiceActivityProvider;
    private final Provider<PermissionsDelegate> permissionsDelegateProvider;

    public EntrySingleChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory(Provider<EntrySingleChoiceActivity> entrySingleChoiceActivityProvider, Provider<PermissionsDelegate> permissionsDelegateProvider) {
        this.entrySingleChoiceActivityProvider = entrySingleChoiceActivityProvider;
        this.permissionsDelegateProvider = permissionsDelegateProvider;
    }

    @Override
    public QrCodeHandlingDelegate get() {
        // The activity is resolved first and the permissions delegate second, matching the
        // module's parameters. Nothing is cached between calls.
        return provideQrCodeHandlingDelegate(entrySingleChoiceActivityProvider.get(), permissionsDelegateProvider.get());
    }

    public static EntrySingleChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory create(Provider<EntrySingleChoiceActivity> entrySingleChoiceActivityProvider, Provider<PermissionsDelegate> permissionsDelegateProvider) {
        return new EntrySingleChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory(entrySingleChoiceActivityProvider, permissionsDelegateProvider);
    }
    /**
     * Proxies {@link EntrySingleChoiceActivityModule#provideQrCodeHandlingDelegate(EntrySingleChoiceActivity, PermissionsDelegate)}.
     */
    public static QrCodeHandlingDelegate provideQrCodeHandlingDelegate(
            EntrySingleChoiceActivity entrySingleChoiceActivity, PermissionsDelegate permissionsDelegate) {
        // A null delegate from the module is turned into a NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                EntrySingleChoiceActivityModule.provideQrCodeHandlingDelegate(
                        entrySingleChoiceActivity, permissionsDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
