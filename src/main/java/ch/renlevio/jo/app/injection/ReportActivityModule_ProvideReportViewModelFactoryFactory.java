/*
 * Supplies the ViewModelFactory for ReportViewModel by combining the report generator, the legend
 * provider, the definition storage and the PDF generator. Three of these are themselves produced
 * by the sibling report factories in this package when those are wired in as the providers. On
 * get() each dependency is resolved once for that call and passed to
 * ReportActivityModule.provideReportViewModelFactory, whose null result would be rejected.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.report.ReportGenerator;
import ch.renlevio.jo.app.report.ReportLegendProvider;
import ch.renlevio.jo.app.report.ReportPdfGenerator;
import ch.renlevio.jo.app.report.ReportViewModel;
import ch.renlevio.jo.data.storages.DefinitionStorage;
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideReportViewModelFactoryFactory
        implements Factory<ViewModelFactory<ReportViewModel>> {
    private final Provider<ReportGenerator> reportGeneratorProvider;

    /**
     * The field is a Provider whose get() returns the ReportLegendProvider; it does not itself
     * compute legends.
     */
    private final Provider<ReportLegendProvider> reportLegendProvider;

    private final Provider<DefinitionStorage> definitionStorageProvider;

    private final Provider<ReportPdfGenerator> reportPdfGeneratorProvider;

    public ReportActivityModule_ProvideReportViewModelFactoryFactory(
            Provider<ReportGenerator> reportGeneratorProvider,
            Provider<ReportLegendProvider> reportLegendProvider,
            Provider<DefinitionStorage> definitionStorageProvider,
            Provider<ReportPdfGenerator> reportPdfGeneratorProvider) {
        this.reportGeneratorProvider = reportGeneratorProvider;
        this.reportLegendProvider = reportLegendProvider;
        this.definitionStorageProvider = definitionStorageProvider;
        this.reportPdfGeneratorProvider = reportPdfGeneratorProvider;
    }

    @Override
    public ViewModelFactory<ReportViewModel> get() {
        // The generator is resolved first and the PDF generator last. If the generator provider is
        // backed by its own factory, each call here also fetches five storages through that
        // factory.
        return provideReportViewModelFactory(reportGeneratorProvider.get(), reportLegendProvider.get(),
                definitionStorageProvider.get(), reportPdfGeneratorProvider.get());
    }

    public static ReportActivityModule_ProvideReportViewModelFactoryFactory create(
            Provider<ReportGenerator> reportGeneratorProvider,
            Provider<ReportLegendProvider> reportLegendProvider,
            Provider<DefinitionStorage> definitionStorageProvider,
            Provider<ReportPdfGenerator> reportPdfGeneratorProvider) {
        return new ReportActivityModule_ProvideReportViewModelFactoryFactory(reportGeneratorProvider,
                reportLegendProvider, definitionStorageProvider, reportPdfGeneratorProvider);
    }

    public static ViewModelFactory<ReportViewModel> provideReportViewModelFactory(
            ReportGenerator reportGenerator, ReportLegendProvider legendProvider,
            DefinitionStorage definitionStorage, ReportPdfGenerator reportPdfGenerator) {
        // The static method can be called directly with ready-made objects, bypassing the
        // providers; it still throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                ReportActivityModule.provideReportViewModelFactory(reportGenerator, legendProvider,
                        definitionStorage, reportPdfGenerator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
