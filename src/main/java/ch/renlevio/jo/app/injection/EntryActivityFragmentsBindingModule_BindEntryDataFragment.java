/*
 * Wires EntryDataFragment into dagger.android injection. Its subcomponent Factory is bound into
 * the class-keyed injector factory map, so a lookup by EntryDataFragment.class yields the factory
 * that builds its injector.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.data.EntryDataFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = EntryActivityFragmentsBindingModule_BindEntryDataFragment.EntryDataFragmentSubcomponent.class
)
public abstract class EntryActivityFragmentsBindingModule_BindEntryDataFragment {
  private EntryActivityFragmentsBindingModule_BindEntryDataFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EntryDataFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntryDataFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EntryDataFragmentSubcomponent extends AndroidInjector<EntryDataFragment> {
    /**
     * The Factory's create method receives the fragment instance and returns the injector that
     * fills in its fields.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EntryDataFragment> {}
  }
}
