/*
 * Fills the dependency fields of a ReportActivity from six providers when the dependency graph
 * injects it. Fields declared on ancestor activities are set through those ancestors' own
 * injectors. The activity's two own fields are set through the static methods at the end, which
 * can also be called directly with any value.
 */
package ch.renlevio.jo.app.report;

import ch.renlevio.jo.app.common.AnimationToggle;
import ch.renlevio.jo.app.common.DefaultActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderActivity_MembersInjector;
import ch.renlevio.jo.app.common.DefaultHeaderViewModel;
import ch.renlevio.jo.app.common.ProcessDeathHandler;
import ch.renlevio.jo.device.DeviceInformation;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
    /**
     * Each provider is queried once per injectMembers call, so injecting two activities makes two
     * get() calls on every provider.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<DeviceInformation> deviceInformationProvider;
    private final Provider<ProcessDeathHandler> processDeathHandlerProvider;
    private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;
    private final Provider<ViewModelFactory<ReportViewModel>> viewModelFactoryProvider;
    private final Provider<AnimationToggle> animationToggleProvider;

    public ReportActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DeviceInformation> deviceInformationProvider, Provider<ProcessDeathHandler> processDeathHandlerProvider, Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider, Provider<ViewModelFactory<ReportViewModel>> viewModelFactoryProvider, Provider<AnimationToggle> animationToggleProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.deviceInformationProvider = deviceInformationProvider;
        this.processDeathHandlerProvider = processDeathHandlerProvider;
        this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.animationToggleProvider = animationToggleProvider;
    }

    /**
     * Static factory taking the constructor's arguments in the same order; it only stores them, so
     * no provider is queried until injectMembers runs.
     */
    public static MembersInjector<ReportActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DeviceInformation> deviceInformationProvider, Provider<ProcessDeathHandler> processDeathHandlerProvider, Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider, Provider<ViewModelFactory<ReportViewModel>> viewModelFactoryProvider, Provider<AnimationToggle> animationToggleProvider) {
        return new ReportActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, viewModelFactoryProvider, animationToggleProvider);
    }

    /**
     * Fields are set from the outermost ancestor inward: the android injector, then device
     * information and the process-death handler, then the header view-model factory, and last this
     * activity's own two fields. Each get() runs just before its assignment, so a provider that
     * throws leaves every later field unset.
     */
    public void injectMembers(ReportActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.deviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.processDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, this.defaultHeaderViewModelFactoryProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        injectAnimationToggle(instance, this.animationToggleProvider.get());
    }

    /**
     * Assigns the package-visible field directly with no null check, so passing null leaves the
     * activity without a factory.
     */
    public static void injectViewModelFactory(ReportActivity instance, ViewModelFactory<ReportViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The same direct assignment, for the animation toggle; during injectMembers it is the last
     * field set.
     */
    public static void injectAnimationToggle(ReportActivity instance, AnimationToggle animationToggle) {
        instance.animationToggle = animationToggle;
    }
}
