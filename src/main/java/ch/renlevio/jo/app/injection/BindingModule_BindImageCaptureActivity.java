/*
 * Registers ImageCaptureActivity for class-keyed injection. For each activity it creates a
 * subcomponent that installs ImageCaptureActivityModule on top of the parent graph.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.camera.ImageCaptureActivity;
import ch.renlevio.jo.app.injection.annotations.ImageCaptureActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which binds {@link ImageCaptureActivity}.
 */
@Module(subcomponents = BindingModule_BindImageCaptureActivity.ImageCaptureActivitySubcomponent.class)
public abstract class BindingModule_BindImageCaptureActivity {
    private BindingModule_BindImageCaptureActivity() {
    }

    /**
     * The factory comes from the nested subcomponent declared on the module, so no provider method
     * is needed.
     */
    @Binds
    @IntoMap
    @ClassKey(ImageCaptureActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ImageCaptureActivitySubcomponent.Factory factory);

    @ImageCaptureActivityScope
    @Subcomponent(modules = ImageCaptureActivityModule.class)
    public interface ImageCaptureActivitySubcomponent extends AndroidInjector<ImageCaptureActivity> {

        /**
         * Produces the subcomponent with the activity instance bound, so that inject can then
         * populate the activity's fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ImageCaptureActivity> {
        }
    }
}
