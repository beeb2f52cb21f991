// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: opens a PDF document from a file URI (file:///android_asset/… names
// an asset, copied to the cache to be read).
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PdfDocumentLoader {
    private static final String ASSET_PREFIX = "/android_asset/";

    private PdfDocumentLoader() {
    }

    public static PdfDocument openDocument(Context context, Uri uri) throws IOException {
        String path = uri.getPath();
        if (path == null || !(uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            throw new IOException("Not a PDF file URI: " + uri);
        }
        File file = path.startsWith(ASSET_PREFIX) ? copyAsset(context, path.substring(ASSET_PREFIX.length())) : new File(path);
        if (!file.isFile()) {
            throw new IOException("No PDF file at " + uri);
        }
        return new PdfDocument(file);
    }

    private static File copyAsset(Context context, String assetPath) throws IOException {
        File target = new File(context.getCacheDir(), "pdf-assets/" + assetPath);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return target;
    }
}
