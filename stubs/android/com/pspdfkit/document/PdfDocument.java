// Stand-in for PSPDFKit (com.pspdfkit), a closed PDF SDK that is not served: a loaded PDF file. Page sizes are read from the file and
// pages are rendered with Apache PDFBox.
package com.pspdfkit.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.pspdfkit.configuration.rendering.PageRenderConfiguration;
import com.pspdfkit.utils.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * Reads each page's crop-box size once when the document is constructed, swapping width and height
 * for pages rotated by a quarter turn, and throws IOException for a file with no pages. Each
 * render reopens the file with PDFBox, fills a white ARGB image of the requested size, and moves
 * the page to the region's top-left corner, scaled so that it spans the region. It then returns
 * the pixels as a mutable ARGB_8888 Bitmap.
 */
public final class PdfDocument {
    private final File file;
    private final Size[] pageSizes;

    PdfDocument(File file) throws IOException {
        this.file = file;
        try (PDDocument document = PDDocument.load(file)) {
            pageSizes = new Size[document.getNumberOfPages()];
            for (int i = 0; i < pageSizes.length; i++) {
                PDPage page = document.getPage(i);
                PDRectangle box = page.getCropBox();
                boolean quarterTurn = page.getRotation() % 180 != 0;
                pageSizes[i] = quarterTurn ? new Size(box.getHeight(), box.getWidth()) : new Size(box.getWidth(), box.getHeight());
            }
        }
        if (pageSizes.length == 0) {
            throw new IOException("PDF without pages: " + file);
        }
    }

    public int getPageCount() {
        return pageSizes.length;
    }

    public Size getPageSize(int pageIndex) {
        return pageSizes[pageIndex];
    }

    public Bitmap renderPageToBitmap(Context context, int pageIndex, int width, int height) {
        return renderPageToBitmap(context, pageIndex, width, height, new PageRenderConfiguration.Builder().build());
    }

    /** Renders the page into a width x height bitmap; the configuration's region says where the scaled page lies. */
    public Bitmap renderPageToBitmap(Context context, int pageIndex, int width, int height, PageRenderConfiguration configuration) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Cannot render a page into a " + width + "x" + height + " bitmap");
        }
        Rect region = configuration.getRegion();
        if (region == null) {
            region = new Rect(0, 0, width, height);
        }
        Size size = pageSizes[pageIndex];
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try (PDDocument document = PDDocument.load(file)) {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setColor(Color.WHITE);
            graphics.setBackground(Color.WHITE);
            graphics.fillRect(0, 0, width, height);
            graphics.translate(region.left, region.top);
            new PDFRenderer(document).renderPageToGraphics(pageIndex, graphics,
                    region.width() / size.width, region.height() / size.height);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot render page " + pageIndex + " of " + file, e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }
}
