/*
 * Makes PhotoViewActivity injectable through dagger-android: the factory of its subcomponent is
 * put into the injector map keyed by the activity class, and each injection creates a subcomponent
 * scoped with PhotoViewActivityScope that draws on PhotoViewActivityModule.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.injection.annotations.PhotoViewActivityScope;
import ch.renlevio.jo.app.photoview.PhotoViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingModule_BindPhotoViewActivity.PhotoViewActivitySubcomponent.class)
public abstract class BindingModule_BindPhotoViewActivity {
    private BindingModule_BindPhotoViewActivity() {
    }

    /**
     * Lookup uses the injected object's exact runtime class, so an object whose class has no entry
     * here or elsewhere cannot be injected this way.
     */
    @Binds
    @IntoMap
    @ClassKey(PhotoViewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PhotoViewActivitySubcomponent.Factory factory);

    @PhotoViewActivityScope
    @Subcomponent(modules = PhotoViewActivityModule.class)
    public interface PhotoViewActivitySubcomponent extends AndroidInjector<PhotoViewActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PhotoViewActivity> {
        }
    }
}
