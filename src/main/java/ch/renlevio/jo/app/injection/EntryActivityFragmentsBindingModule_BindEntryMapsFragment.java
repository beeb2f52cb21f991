/*
 * Makes EntryMapsFragment injectable. Its subcomponent is declared on the module, and its Factory
 * is bound into the map keyed by EntryMapsFragment.class, which dagger.android consults when a
 * fragment asks to be injected.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.maps.EntryMapsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = EntryActivityFragmentsBindingModule_BindEntryMapsFragment.EntryMapsFragmentSubcomponent.class
)
public abstract class EntryActivityFragmentsBindingModule_BindEntryMapsFragment {
  private EntryActivityFragmentsBindingModule_BindEntryMapsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EntryMapsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntryMapsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EntryMapsFragmentSubcomponent extends AndroidInjector<EntryMapsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EntryMapsFragment> {}
  }
}
