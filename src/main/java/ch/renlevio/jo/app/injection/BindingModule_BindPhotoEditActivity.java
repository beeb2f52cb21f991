/*
 * Wires PhotoEditActivity into dagger-android injection: its subcomponent factory goes into the
 * class-keyed injector map, so injecting a PhotoEditActivity builds a new subcomponent from
 * PhotoEditActivityModule whose scoped objects live as long as that subcomponent.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.PhotoEditActivityScope;
import ch.renlevio.jo.app.photoedit.PhotoEditActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindPhotoEditActivity.PhotoEditActivitySubcomponent.class)
public abstract class BindingModule_BindPhotoEditActivity {
    private BindingModule_BindPhotoEditActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PhotoEditActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhotoEditActivitySubcomponent.Factory factory);

    /**
     * Objects scoped with PhotoEditActivityScope are created once per subcomponent, which means
     * once per injection of an activity instance.
     */
    @PhotoEditActivityScope
    @Subcomponent(modules = PhotoEditActivityModule.class)
    public interface PhotoEditActivitySubcomponent extends AndroidInjector<PhotoEditActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PhotoEditActivity> {
        }
    }
}
