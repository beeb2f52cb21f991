// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: the projection between PDF page coordinates (points, y up) and view coordinates of a PdfFragment.
package com.pspdfkit.projection;

import android.graphics.PointF;

public interface ViewProjection {
    /** Maps the view point in place to PDF coordinates of the page and returns it. */
    PointF toPdfPoint(PointF point, int pageIndex);

    /** Maps the PDF point of the page in place to view coordinates and returns it. */
    PointF toViewPoint(PointF point, int pageIndex);
}
