/*
 * Registers how EntryAttachmentsFragment gets injected. The binding method places the
 * subcomponent's Factory into a map keyed by the fragment class, and dagger.android's dispatching
 * injector picks a factory from that map to create an AndroidInjector for that fragment.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entry.attachments.EntryAttachmentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment.EntryAttachmentsFragmentSubcomponent.class
)
public abstract class EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment {
  /**
   * The private constructor means the module is used only through its annotations and is never
   * instantiated.
   */
  private EntryActivityFragmentsBindingModule_BindEntryAttachmentsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EntryAttachmentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntryAttachmentsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EntryAttachmentsFragmentSubcomponent extends AndroidInjector<EntryAttachmentsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<EntryAttachmentsFragment> {}
  }
}
