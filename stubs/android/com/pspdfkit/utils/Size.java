// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: a page size in PDF points.
package com.pspdfkit.utils;

public final class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Size(" + width + ", " + height + ")";
    }
}
