/*
 * Supplies a ContactValueToDisplayedValueMapper made from the ContactDetailsActivity through
 * ContactDetailsActivityModule.provideContactValueToDisplayedValueMapper. Its output type is the
 * third input of the contact-details provider factory in this package. Each get() fetches the
 * activity anew and builds a new mapper unless the module reuses one.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.contact.details.ContactValueToDisplayedValueMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory implements Factory<ContactValueToDisplayedValueMapper> {
  private final Provider<ContactDetailsActivity> contactDetailsActivityProvider;

  public ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory(
      Provider<ContactDetailsActivity> contactDetailsActivityProvider) {
    this.contactDetailsActivityProvider = contactDetailsActivityProvider;
  }

  @Override
  public ContactValueToDisplayedValueMapper get() {
    // The activity comes from the provider at call time, so the mapper reflects the activity
    // instance current for that provider.
    return provideContactValueToDisplayedValueMapper(contactDetailsActivityProvider.get());
  }

  public static ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory create(
      Provider<ContactDetailsActivity> contactDetailsActivityProvider) {
    return new ContactDetailsActivityModule_ProvideContactValueToDisplayedValueMapperFactory(contactDetailsActivityProvider);
  }

  public static ContactValueToDisplayedValueMapper provideContactValueToDisplayedValueMapper(
      ContactDetailsActivity contactDetailsActivity) {
    // Non-null results pass through; a null from the module throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(ContactDetailsActivityModule.provideContactValueToDisplayedValueMapper(contactDetailsActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
