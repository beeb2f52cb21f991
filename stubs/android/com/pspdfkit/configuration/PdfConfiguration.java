// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: the options the app sets; the stand-in's PdfFragment shows pages one below the other whatever they say.
package com.pspdfkit.configuration;

import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.sharing.ShareFeatures;

import java.util.EnumSet;

public final class PdfConfiguration {
    private PdfConfiguration() {
    }

    public static final class Builder {
        public Builder scrollDirection(PageScrollDirection direction) {
            return this;
        }

        public Builder scrollMode(PageScrollMode mode) {
            return this;
        }

        public Builder disableAnnotationEditing() {
            return this;
        }

        public Builder disableFormEditing() {
            return this;
        }

        public Builder setAnnotationInspectorEnabled(boolean enabled) {
            return this;
        }

        public Builder setEnabledShareFeatures(EnumSet<ShareFeatures> features) {
            return this;
        }

        public Builder textSelectionEnabled(boolean enabled) {
            return this;
        }

        public PdfConfiguration build() {
            return new PdfConfiguration();
        }
    }
}
