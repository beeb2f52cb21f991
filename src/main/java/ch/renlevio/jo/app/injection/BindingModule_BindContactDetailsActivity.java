/*
 * Makes ContactDetailsActivity injectable by declaring a subcomponent that is scoped with
 * ContactDetailsActivityScope and built from ContactDetailsActivityModule. It then binds that
 * subcomponent's Factory into the class-keyed map of AndroidInjector factories.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.contact.details.ContactDetailsActivity;
import ch.renlevio.jo.app.injection.annotations.ContactDetailsActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                BindingModule_BindContactDetailsActivity.ContactDetailsActivitySubcomponent.class
        }
)
public abstract class BindingModule_BindContactDetailsActivity {

    // Blocks instantiation; Dagger reads only this module's annotations and abstract methods.
    private BindingModule_BindContactDetailsActivity() {
    }


    // The wildcard value type lets factories for different activity classes share one map, and the
    // ClassKey selects the entry for ContactDetailsActivity.
    @Binds
    @IntoMap
    @ClassKey(ContactDetailsActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContactDetailsActivitySubcomponent.Factory builder);

    // Objects under this scope live as long as the subcomponent created for one activity
    // injection.
    @ContactDetailsActivityScope
    @Subcomponent(modules = ContactDetailsActivityModule.class)
    public interface ContactDetailsActivitySubcomponent extends AndroidInjector<ContactDetailsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContactDetailsActivity> {

        }
    }
}
