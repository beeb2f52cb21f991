/*
 * Supplies a DocumentToModelMapper for EntryModel from a module method that takes no inputs.
 * Because of that, one shared factory instance serves every request.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasterplanActivityModule_ProvideDocumentToEntryModelMapperFactory implements Factory<DocumentToModelMapper<EntryModel>> {
    @Override
    public DocumentToModelMapper<EntryModel> get() {
        return provideDocumentToEntryModelMapper();
    }

    public static MasterplanActivityModule_ProvideDocumentToEntryModelMapperFactory create() {
        // Every call returns the same instance from InstanceHolder. This works because the factory
        // keeps no state.
        return InstanceHolder.INSTANCE;
    }

    public static DocumentToModelMapper<EntryModel> provideDocumentToEntryModelMapper() {
        return Preconditions.checkNotNull(MasterplanActivityModule.provideDocumentToEntryModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The JVM initializes this nested class on its first use, so INSTANCE is created lazily and
     * only once, even when several threads call create() at the same time.
     */
    private static final class InstanceHolder {
        private static final MasterplanActivityModule_ProvideDocumentToEntryModelMapperFactory INSTANCE = new MasterplanActivityModule_ProvideDocumentToEntryModelMapperFactory();
    }
}
