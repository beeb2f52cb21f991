/*
 * Supplies a QrCodeHandlingDelegate by resolving the EntryMultiChoiceActivity and a
 * PermissionsDelegate and passing both to
 * EntryMultiChoiceActivityModule.provideQrCodeHandlingDelegate. The activity comes through a
 * provider like any other dependency, so the delegate gets whatever activity instance that
 * provider yields when get runs.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.field.multichoice.EntryMultiChoiceActivity;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory implements Factory<QrCodeHandlingDelegate> {
    private final Provider<EntryMultiChoiceActivity> entryMultiChoiceActivityProvider;
    private final Provider<PermissionsDelegate> permissionsDelegateProvider;

    public EntryMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory(Provider<EntryMultiChoiceActivity> entryMultiChoiceActivityProvider, Provider<PermissionsDelegate> permissionsDelegateProvider) {
        this.entryMultiChoiceActivityProvider = entryMultiChoiceActivityProvider;
        this.permissionsDelegateProvider = permissionsDelegateProvider;
    }

    @Override
    public QrCodeHandlingDelegate get() {
        // The activity is resolved before the permissions delegate. Each call goes through the
        // module again, with no caching here.
        return provideQrCodeHandlingDelegate(entryMultiChoiceActivityProvider.get(), permissionsDelegateProvider.get());
    }

    public static EntryMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory create(Provider<EntryMultiChoiceActivity> entryMultiChoiceActivityProvider, Provider<PermissionsDelegate> permissionsDelegateProvider) {
        // Static alternative to the constructor that takes the same two providers.
        return new EntryMultiChoiceActivityModule_ProvideQrCodeHandlingDelegateFactory(entryMultiChoiceActivityProvider, permissionsDelegateProvider);
    }
    /**
     * Proxies {@link EntryMultiChoiceActivityModule#provideQrCodeHandlingDelegate(EntryMultiChoiceActivity, PermissionsDelegate)}.
     */
    public static QrCodeHandlingDelegate provideQrCodeHandlingDelegate(
            EntryMultiChoiceActivity entryMultiChoiceActivity,
            PermissionsDelegate permissionsDelegate) {
        // Throws NullPointerException with the message below when the module returns null.
        return Preconditions.checkNotNull(
                EntryMultiChoiceActivityModule.provideQrCodeHandlingDelegate(
                        entryMultiChoiceActivity, permissionsDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
