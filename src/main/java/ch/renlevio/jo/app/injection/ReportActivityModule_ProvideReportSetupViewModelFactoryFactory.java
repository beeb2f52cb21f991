/*
 * Produces the ViewModelFactory that builds ReportSetupViewModel, fed by four dependencies:
 * property information, filter property names, the report filter manager and filter storage. The
 * factory keeps only providers; on get() it resolves all four and passes them in that order to
 * ReportActivityModule.provideReportSetupViewModelFactory. The result is the ViewModelFactory
 * itself, not the view model, so the view model is created later by whoever uses that
 * ViewModelFactory. A null from the module method is rejected with an exception.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.report.setup.PropertyInfoProvider;
import ch.renlevio.jo.app.report.setup.ReportFilterManager;
import ch.renlevio.jo.app.report.setup.ReportSetupViewModel;
import ch.renlevio.jo.data.storages.FilterStorage;
import ch.renlevio.jo.device.filter.FilterPropertyNameProvider;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideReportSetupViewModelFactoryFactory
        implements Factory<ViewModelFactory<ReportSetupViewModel>> {
    /**
     * Despite its name, this field is the Provider of a PropertyInfoProvider; calling get() on it
     * yields the PropertyInfoProvider instance. The same holds for filterPropertyNameProvider.
     */
    private final Provider<PropertyInfoProvider>  propertyInfoProvider;

    private final Provider<FilterPropertyNameProvider> filterPropertyNameProvider;

    private final Provider<ReportFilterManager> reportFilterManagerProvider;

    private final Provider<FilterStorage> filterStorageProvider;

    public ReportActivityModule_ProvideReportSetupViewModelFactoryFactory(Provider<PropertyInfoProvider> propertyInfoProvider,
                                                                          Provider<FilterPropertyNameProvider> filterPropertyNameProvider,
                                                                          Provider<ReportFilterManager> reportFilterManagerProvider,
                                                                          Provider<FilterStorage> filterStorageProvider) {
        this.propertyInfoProvider = propertyInfoProvider;
        this.filterPropertyNameProvider = filterPropertyNameProvider;
        this.reportFilterManagerProvider = reportFilterManagerProvider;
        this.filterStorageProvider = filterStorageProvider;
    }

    @Override
    public ViewModelFactory<ReportSetupViewModel> get() {
        // The four providers are resolved left to right in this order, and the module builds a new
        // ViewModelFactory on each call.
        return provideReportSetupViewModelFactory(propertyInfoProvider.get(), filterPropertyNameProvider.get(),
                reportFilterManagerProvider.get(), filterStorageProvider.get());
    }

    /**
     * The order of the parameters matters when wiring the factory: each argument is stored in the
     * field of the same position and later passed in that position to the module.
     */
    public static ReportActivityModule_ProvideReportSetupViewModelFactoryFactory create(Provider<PropertyInfoProvider> propertyInfoProvider,
                                                                                        Provider<FilterPropertyNameProvider> filterPropertyNameProvider,
                                                                                        Provider<ReportFilterManager> reportFilterManagerProvider,
                                                                                        Provider<FilterStorage> filterStorageProvider) {
        return new ReportActivityModule_ProvideReportSetupViewModelFactoryFactory(propertyInfoProvider,
                filterPropertyNameProvider, reportFilterManagerProvider, filterStorageProvider);
    }

    public static ViewModelFactory<ReportSetupViewModel> provideReportSetupViewModelFactory(PropertyInfoProvider propertyInfoProvider,
                                                                                            FilterPropertyNameProvider filterPropertyNameProvider,
                                                                                            ReportFilterManager reportFilterManager,
                                                                                            FilterStorage filterStorage) {
        // Returns the module's ViewModelFactory unchanged when it is non-null; otherwise throws a
        // NullPointerException with this message, so no caller ever receives a null factory.
        return Preconditions.checkNotNull(
                ReportActivityModule.provideReportSetupViewModelFactory(propertyInfoProvider,
                        filterPropertyNameProvider, reportFilterManager, filterStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
