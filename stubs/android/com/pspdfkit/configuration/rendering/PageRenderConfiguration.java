// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: page rendering options: the region places the whole page, scaled to width x height, at (left, top) of the
// rendered bitmap.
package com.pspdfkit.configuration.rendering;

import android.graphics.Rect;

public final class PageRenderConfiguration {
    final Rect region;

    private PageRenderConfiguration(Rect region) {
        this.region = region;
    }

    /** The page region of this configuration, or null to fill the bitmap with the page. */
    public Rect getRegion() {
        return region == null ? null : new Rect(region);
    }

    public static final class Builder {
        private Rect region;

        public Builder region(int left, int top, int width, int height) {
            region = new Rect(left, top, left + width, top + height);
            return this;
        }

        public PageRenderConfiguration build() {
            return new PageRenderConfiguration(region);
        }
    }
}
