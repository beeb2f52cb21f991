/*
 * Registers a per-activity injector for ContactsActivity. A map entry keyed by the activity class
 * leads to a subcomponent factory, and the subcomponent that factory creates injects the activity
 * with bindings from ContactsActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.ContactsActivity;
import ch.renlevio.jo.app.injection.annotations.ContactsActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link ContactsActivity}.
 */
@Module(subcomponents = BindingModule_BindContactsActivity.ContactsActivitySubcomponent.class)
public abstract class BindingModule_BindContactsActivity {
    private BindingModule_BindContactsActivity() {
    }

    /**
     * The wildcard return type lets factories for different activity classes share one map value
     * type, while lookups still go by the activity's exact class.
     */
    @Binds
    @IntoMap
    @ClassKey(ContactsActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ContactsActivitySubcomponent.Factory factory);

    @ContactsActivityScope
    @Subcomponent(modules = ContactsActivityModule.class)
    public interface ContactsActivitySubcomponent extends AndroidInjector<ContactsActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContactsActivity> {
        }
    }
}
