package ch.renlevio.jo;

import android.content.ClipData;
import android.content.ClipDescription;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Keeps the last ClipData the app made from a description and an item, as a drag started with View.startDrag carries
 * it: Robolectric has no window manager to run the drag, so a test hands it to the drop target itself (DragEventBuilder).
 * Use with @Config(shadows = DragClipRecorder.class).
 */
@Implements(ClipData.class)
public class DragClipRecorder {
    public static ClipData last;

    @RealObject private ClipData real;

    @Implementation
    protected void __constructor__(ClipDescription description, ClipData.Item item) {
        Shadow.invokeConstructor(ClipData.class, real,
            ClassParameter.from(ClipDescription.class, description), ClassParameter.from(ClipData.Item.class, item));
        last = real;
    }
}
