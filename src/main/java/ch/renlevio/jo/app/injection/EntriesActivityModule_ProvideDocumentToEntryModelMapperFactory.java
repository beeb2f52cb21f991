/*
 * Supplies a DocumentToModelMapper for EntryModel. The module method takes no inputs, so the
 * factory has no fields and one shared factory instance serves every caller.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.data.models.EntryModel;
import ch.renlevio.jo.device.entries.titles.DocumentToModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntriesActivityModule_ProvideDocumentToEntryModelMapperFactory implements Factory<DocumentToModelMapper<EntryModel>> {
  @Override
  public DocumentToModelMapper<EntryModel> get() {
    return provideDocumentToEntryModelMapper();
  }

  public static EntriesActivityModule_ProvideDocumentToEntryModelMapperFactory create() {
    // Returns the holder's single instance instead of allocating; the JVM initialises
    // InstanceHolder only on first access and runs that initialisation once, even under concurrent
    // calls.
    return InstanceHolder.INSTANCE;
  }

  public static DocumentToModelMapper<EntryModel> provideDocumentToEntryModelMapper() {
    // A null mapper from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(EntriesActivityModule.provideDocumentToEntryModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EntriesActivityModule_ProvideDocumentToEntryModelMapperFactory INSTANCE = new EntriesActivityModule_ProvideDocumentToEntryModelMapperFactory();
  }
}
