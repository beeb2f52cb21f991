/*
 * Supplies a QrCodeHandlingDelegate by resolving the EntryTextActivity and a PermissionsDelegate
 * and passing them to EntryTextActivityModule.provideQrCodeHandlingDelegate through the static
 * proxy, which also rejects a null result.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.common.permission.PermissionsDelegate;
import ch.renlevio.jo.app.field.text.EntryTextActivity;
import ch.renlevio.jo.app.qrcode.QrCodeHandlingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntryTextActivityModule_ProvideQrCodeHandlingDelegateFactory implements Factory<QrCodeHandlingDelegate> {
    /**
     * Both providers are held until get. The activity provider supplies the first argument and the
     * permissions provider the second, as in the module method.
     */
    private final Provider<EntryTextActivity> entryTextActivityProvider;
    private final Provider<PermissionsDelegate> permissionsDelegateProvider;

    public EntryTextActivityModule_ProvideQrCodeHandlingDelegateFactory(Provider<EntryTextActivity> entryTextActivityProvider, Provider<PermissionsDelegate> permissionsDelegateProvider) {
        this.entryTextActivityProvider = entryTextActivityProvider;
        this.permissionsDelegateProvider = permissionsDelegateProvider;
    }

    @Override
    public QrCodeHandlingDelegate get() {
        // Looks both dependencies up on each call, so the module method runs once for each get.
        return provideQrCodeHandlingDelegate(entryTextActivityProvider.get(), permissionsDelegateProvider.get());
    }

    public static EntryTextActivityModule_ProvideQrCodeHandlingDelegateFactory create(Provider<EntryTextActivity> entryTextActivityProvider, Provider<PermissionsDelegate> permissionsDelegateProvider) {
        return new EntryTextActivityModule_ProvideQrCodeHandlingDelegateFactory(entryTextActivityProvider, permissionsDelegateProvider);
    }
    /**
     * Proxies {@link EntryTextActivityModule#provideQrCodeHandlingDelegate(EntryTextActivity, PermissionsDelegate)}.
     */
    public static QrCodeHandlingDelegate provideQrCodeHandlingDelegate(
            EntryTextActivity entryTextActivity, PermissionsDelegate permissionsDelegate) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(
                EntryTextActivityModule.provideQrCodeHandlingDelegate(
                        entryTextActivity, permissionsDelegate),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
