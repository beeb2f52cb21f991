/*
 * Creates a ReportPdfGenerator from the application object and an ErrorReporter, both resolved
 * from providers only when get() is called. The static provideReportPdfGenerator passes them to
 * ReportActivityModule and rejects a null result, so callers either get a generator or an
 * exception.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.JournalApplication;
import ch.renlevio.jo.app.report.ReportPdfGenerator;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvideReportPdfGeneratorFactory implements Factory<ReportPdfGenerator> {
    private final Provider<JournalApplication> applicationProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    public ReportActivityModule_ProvideReportPdfGeneratorFactory(Provider<JournalApplication> applicationProvider,
                                                                 Provider<ErrorReporter> errorReporterProvider) {
        this.applicationProvider = applicationProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public ReportPdfGenerator get() {
        // The application is resolved before the error reporter; each call asks both providers
        // again and runs the module method again.
        return provideReportPdfGenerator(applicationProvider.get(), errorReporterProvider.get());
    }

    public static ReportActivityModule_ProvideReportPdfGeneratorFactory create(Provider<JournalApplication> applicationProvider,
                                                                               Provider<ErrorReporter> errorReporterProvider) {
        return new ReportActivityModule_ProvideReportPdfGeneratorFactory(applicationProvider, errorReporterProvider);
    }

    public static ReportPdfGenerator provideReportPdfGenerator(JournalApplication application,
                                                               ErrorReporter errorReporter) {
        // checkNotNull turns a null module result into a NullPointerException with this message
        // rather than handing null to the view model that needs the generator.
        return Preconditions.checkNotNull(
                ReportActivityModule.provideReportPdfGenerator(application, errorReporter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
