// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: page scroll direction option.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection { VERTICAL }
