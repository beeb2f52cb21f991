// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: a drawable drawn over a PDF page; the fragment hands it the
// page-to-view transformation before drawing.
package com.pspdfkit.ui.drawable;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class PdfDrawable extends Drawable {
    private final Matrix pdfToPageTransformation = new Matrix();

    public Matrix getPDFToPageTransformation() {
        return pdfToPageTransformation;
    }

    public void updatePDFToViewTransformation(Matrix matrix) {
        pdfToPageTransformation.set(matrix);
    }
}
