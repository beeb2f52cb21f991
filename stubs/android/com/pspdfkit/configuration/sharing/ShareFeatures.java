// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: share options.
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures { TEXT_SELECTION_SHARING }
