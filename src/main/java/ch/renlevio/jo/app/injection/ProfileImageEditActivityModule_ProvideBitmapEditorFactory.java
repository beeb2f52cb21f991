/*
 * Supplies the BitmapEditor from ProfileImageEditActivityModule. That method takes no inputs, so
 * one shared factory instance serves every caller, and get just delegates to the null-checked
 * static method.
 */
package ch.renlevio.jo.app.injection;

import ch.renlevio.jo.app.photoedit.utilities.file.BitmapEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileImageEditActivityModule_ProvideBitmapEditorFactory
    implements Factory<BitmapEditor> {
  @Override
  public BitmapEditor get() {
    return provideBitmapEditor();
  }

  public static ProfileImageEditActivityModule_ProvideBitmapEditorFactory create() {
    // Returns the lazily created single instance from InstanceHolder instead of a new factory,
    // because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static BitmapEditor provideBitmapEditor() {
    return Preconditions.checkNotNull(
        ProfileImageEditActivityModule.provideBitmapEditor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes INSTANCE exactly once, thread-safely, when create first touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final ProfileImageEditActivityModule_ProvideBitmapEditorFactory INSTANCE =
        new ProfileImageEditActivityModule_ProvideBitmapEditorFactory();
  }
}
