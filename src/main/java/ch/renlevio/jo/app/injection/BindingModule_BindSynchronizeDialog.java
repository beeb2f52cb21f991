/*
 * Registers UploadProgressDialog for dagger-android injection under its own class key; its
 * subcomponent uses EntriesActivityScope and EntriesActivityModule, so each injection of a dialog
 * creates a subcomponent with that module's bindings.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.entries.dialog.UploadProgressDialog;
import ch.renlevio.jo.app.injection.annotations.EntriesActivityScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindSynchronizeDialog.UploadProgressDialogSubcomponent.class)
public abstract class BindingModule_BindSynchronizeDialog {
    private BindingModule_BindSynchronizeDialog() {
    }

    @Binds
    @IntoMap
    @ClassKey(UploadProgressDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UploadProgressDialogSubcomponent.Factory factory);

    /**
     * The dialog gets its own subcomponent instance, so EntriesActivityScope objects created here
     * belong to that dialog's subcomponent alone.
     */
    @EntriesActivityScope
    @Subcomponent(modules = EntriesActivityModule.class)
    public interface UploadProgressDialogSubcomponent extends AndroidInjector<UploadProgressDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UploadProgressDialog> {
        }
    }
}
