/*
 * Supplies ContactValidator from the parameterless NetworkModule.provideContactValidator and
 * shares one factory object through a lazily initialized holder class.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.device.network.api.validation.ContactValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideContactValidatorFactory implements Factory<ContactValidator> {
    @Override
    public ContactValidator get() {
        return provideContactValidator();
    }

    public static NetworkModule_ProvideContactValidatorFactory create() {
        // The holder class loads on the first call, so every create() returns that same factory
        // instance.
        return InstanceHolder.INSTANCE;
    }

    public static ContactValidator provideContactValidator() {
        // Runs the module method on each call and throws NullPointerException with the message if
        // it returns null.
        return Preconditions.checkNotNull(NetworkModule.provideContactValidator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        private static final NetworkModule_ProvideContactValidatorFactory INSTANCE = new NetworkModule_ProvideContactValidatorFactory();
    }
}
