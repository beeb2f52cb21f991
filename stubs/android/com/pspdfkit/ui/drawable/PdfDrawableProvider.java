// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: provides the drawables shown over each page of a PdfFragment.
package com.pspdfkit.ui.drawable;

import android.content.Context;

import com.pspdfkit.document.PdfDocument;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PdfDrawableProvider {
    private final List<Runnable> drawablesChangedListeners = new CopyOnWriteArrayList<>();

    public abstract List<? extends PdfDrawable> getDrawablesForPage(Context context, PdfDocument document, int pageIndex);

    public void notifyDrawablesChanged() {
        for (Runnable listener : drawablesChangedListeners) {
            listener.run();
        }
    }

    /** Called by the PdfFragment that shows this provider's drawables. */
    public void addDrawablesChangedListener(Runnable listener) {
        drawablesChangedListeners.add(listener);
    }
}
