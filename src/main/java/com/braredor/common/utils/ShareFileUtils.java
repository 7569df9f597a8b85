/*
 * Both writers turn every image into JPEG bytes through jpeg() and size each page from the decoded
 * width and height. writePdf builds a PDF by hand: it numbers the objects, writes them in number
 * order while counting bytes, and ends with a cross-reference table built from those counts.
 * writeWord places the images and then the texts in a POI document. setShareType picks the writer
 * and shares the written file, or, for the zip case, hands the result to the listener.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.interfaces.ShareFileListener;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Exports a document's page images as one PDF (a page an image), a Word file (an image a page,
 * then the text lines) or a zip, under the documents folder, and shares the result.
 */
public class ShareFileUtils {
    private static final ShareFileUtils INSTANCE = new ShareFileUtils();
    /**
     * Set by a caller before a zip export; if none is set, the zip is made but not reported.
     */
    private ShareFileListener shareFileListener;

    public static ShareFileUtils getInstance() {
        return INSTANCE;
    }

    public void setShareFileListener(ShareFileListener listener) {
        this.shareFileListener = listener;
    }

    /**
     * [shareType] is BaseConstant.SHARE_PDF_FILE, SHARE_WORD_FILE or SHARE_IMG (a zip of the
     * images, handed to the share-file listener); [texts] are text lines a Word file adds.
     */
    public void setShareType(Context context, int source, int shareType, List<String> imagePaths, List<String> texts,
                             String fileName, int fileType) {
        try {
            String path;
            if (shareType == BaseConstant.SHARE_PDF_FILE) {
                path = writePdf(imagePaths, new File(FileCommonUtils.getRootFilePath(), fileName + ".pdf"));
            } else if (shareType == BaseConstant.SHARE_WORD_FILE) {
                path = writeWord(imagePaths, texts, new File(FileCommonUtils.getRootFilePath(), fileName + ".docx"));
            } else {
                // The zip comes back through the callback, so there is no file to share here and
                // the method returns.
                FileCommonUtils.dealImageToZip(context, fileName, imagePaths, zip -> {
                    if (shareFileListener != null) {
                        shareFileListener.finish(zip);
                    }
                });
                return;
            }
            new FufeiCommonShareDialog(context).setFilePath(path);
        } catch (IOException e) {
            ToastUtil.toast("导出失败");
        }
    }

    private static byte[] jpeg(String path, int[] size) throws IOException {
        // Any decodable format is re-encoded, so the PDF's DCTDecode filter and POI's JPEG type
        // match the bytes; a path that does not decode fails the whole export.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A PDF with one A4-wide page an image, the image filling the page. */
    static String writePdf(List<String> imagePaths, File file) throws IOException {
        List<byte[]> objects = new ArrayList<>();
        List<Integer> pageIds = new ArrayList<>();
        // Ids 1 and 2 are the catalog and the page tree, so pages start at 3 and each image takes
        // three ids in a row; with two images, the pages are 3 and 6, the contents 4 and 7, and
        // the images 5 and 8.
        int next = 3;
        List<byte[]> pageObjects = new ArrayList<>();
        for (String path : imagePaths) {
            int[] size = new int[2];
            byte[] image = jpeg(path, size);
            float width = 595;
            // The page width is fixed at 595 points and the height keeps the ratio, so a 1000 ×
            // 1500 image gives 595 × 892.50.
            float height = width * size[1] / size[0];
            int pageId = next++;
            int contentId = next++;
            int imageId = next++;
            pageIds.add(pageId);
            // The cm operator scales the image's unit square to the full page; Locale.US keeps a
            // dot as the decimal separator in any device locale.
            String content = String.format(Locale.US, "q %.2f 0 0 %.2f 0 0 cm /Im0 Do Q", width, height);
            pageObjects.add(bytes(pageId + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 "
                    + String.format(Locale.US, "%.2f %.2f", width, height) + "] /Resources << /XObject << /Im0 "
                    + imageId + " 0 R >> >> /Contents " + contentId + " 0 R >>\nendobj\n"));
            // The length counts characters, which equals bytes because the text is ASCII.
            pageObjects.add(bytes(contentId + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream\nendobj\n"));
            ByteArrayOutputStream img = new ByteArrayOutputStream();
            img.write(bytes(imageId + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + size[0] + " /Height " + size[1]
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + image.length + " >>\nstream\n"));
            img.write(image);
            img.write(bytes("\nendstream\nendobj\n"));
            pageObjects.add(img.toByteArray());
        }
        StringBuilder kids = new StringBuilder();
        for (int id : pageIds) {
            kids.append(id).append(" 0 R ");
        }
        objects.add(bytes("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n"));
        objects.add(bytes("2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + pageIds.size() + " >>\nendobj\n"));
        // Objects must stay in id order, because the xref lists offsets by position, so entry i is
        // object i.
        objects.addAll(pageObjects);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] header = bytes("%PDF-1.4\n");
            out.write(header);
            // The offset starts after the header and grows by each object's length, which gives
            // each object's byte position.
            long offset = header.length;
            List<Long> offsets = new ArrayList<>();
            for (byte[] object : objects) {
                offsets.add(offset);
                out.write(object);
                offset += object.length;
            }
            // Entry 0 is the required free entry, so the count is the number of objects plus one.
            StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
            for (long o : offsets) {
                xref.append(String.format(Locale.US, "%010d 00000 n \n", o));
            }
            // After the loop, offset points to where the xref starts, which is the position
            // startxref must give.
            xref.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(offset).append("\n%%EOF\n");
            out.write(bytes(xref.toString()));
        }
        return file.getAbsolutePath();
    }

    static String writeWord(List<String> imagePaths, List<String> texts, File file) throws IOException {
        try (XWPFDocument document = new XWPFDocument()) {
            for (String path : imagePaths) {
                int[] size = new int[2];
                byte[] image = jpeg(path, size);
                XWPFRun run = document.createParagraph().createRun();
                // Pictures are 450 points wide, and the height keeps the ratio with integer
                // division, so 1000 × 1500 gives 675.
                int width = 450;
                int height = width * size[1] / size[0];
                // Units.toEMU converts the points into the EMU values addPicture takes.
                run.addPicture(new ByteArrayInputStream(image), XWPFDocument.PICTURE_TYPE_JPEG, new File(path).getName(),
                        Units.toEMU(width), Units.toEMU(height));
            }
            if (texts != null) {
                for (String text : texts) {
                    document.createParagraph().createRun().setText(text);
                }
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                document.write(out);
            }
        } catch (org.apache.poi.openxml4j.exceptions.InvalidFormatException e) {
            // Wrapped so that setShareType's IOException handler also covers this case.
            throw new IOException(e);
        }
        return file.getAbsolutePath();
    }

    private static byte[] bytes(String text) {
        // ISO-8859-1 maps each character to one byte, so the lengths and offsets above count bytes
        // exactly.
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
