/*
 * Fills the five dependency fields of a ReportSetupActivity from providers when the dependency
 * graph injects it. Four of the fields belong to ancestor activities and are set through those
 * classes' injectors. The report-setup view-model factory is set through the static method at the
 * end. Unlike the report activity's injector, this one sets no animation toggle.
 */
package ch.renlevio.jo.app.report.setup;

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

public final class ReportSetupActivity_MembersInjector implements MembersInjector<ReportSetupActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<DeviceInformation> deviceInformationProvider;
    private final Provider<ProcessDeathHandler> processDeathHandlerProvider;
    private final Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider;
    /**
     * This is the only provider specific to the setup screen; the other four match those in the
     * sibling injectors.
     */
    private final Provider<ViewModelFactory<ReportSetupViewModel>> viewModelFactoryProvider;

    public ReportSetupActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DeviceInformation> deviceInformationProvider, Provider<ProcessDeathHandler> processDeathHandlerProvider, Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider, Provider<ViewModelFactory<ReportSetupViewModel>> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.deviceInformationProvider = deviceInformationProvider;
        this.processDeathHandlerProvider = processDeathHandlerProvider;
        this.defaultHeaderViewModelFactoryProvider = defaultHeaderViewModelFactoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Wraps the providers without calling them; their values are first requested when
     * injectMembers runs.
     */
    public static MembersInjector<ReportSetupActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DeviceInformation> deviceInformationProvider, Provider<ProcessDeathHandler> processDeathHandlerProvider, Provider<ViewModelFactory<DefaultHeaderViewModel>> defaultHeaderViewModelFactoryProvider, Provider<ViewModelFactory<ReportSetupViewModel>> viewModelFactoryProvider) {
        return new ReportSetupActivity_MembersInjector(androidInjectorProvider, deviceInformationProvider, processDeathHandlerProvider, defaultHeaderViewModelFactoryProvider, viewModelFactoryProvider);
    }

    /**
     * Ancestor fields are assigned before the activity's own field, with one get() per provider on
     * each call. If a get() throws, the fields after it stay unassigned.
     */
    public void injectMembers(ReportSetupActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        DefaultActivity_MembersInjector.injectDeviceInformation(instance, this.deviceInformationProvider.get());
        DefaultActivity_MembersInjector.injectProcessDeathHandler(instance, this.processDeathHandlerProvider.get());
        DefaultHeaderActivity_MembersInjector.injectDefaultHeaderViewModelFactory(instance, this.defaultHeaderViewModelFactoryProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * Writes the package-visible field directly with no null check; it can be called on its own to
     * give the activity a specific factory.
     */
    public static void injectViewModelFactory(ReportSetupActivity instance, ViewModelFactory<ReportSetupViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
