/*
 * When its data is set up, builds a watermarked copy of each page, saves each as a JPEG in a new
 * folder and shows it, then offers the saved files for PDF export. This initData replaces the base
 * version without calling it and hides the base copy button and result text. The list of saved
 * paths is filled in page order, and the export action hands that list to ShareFileUtils.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.ShareFileUtils;
import com.braredor.common.view.WaterMarkManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scanimg.universalscanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages with the anti-theft watermark TheftActivity set ("waterText", its size, alpha and
 * colour), and their export as a PDF.
 */
public class PDFPreviewActivity extends RecognitionResultActivity {
    private final List<String> marked = new ArrayList<>();

    @Override
    protected String resultText(FileItemTableModel page) {
        return "";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        LinearLayout pages = findViewById(R.id.ll_pages);
        // A folder named with the current time in milliseconds keeps each visit's output apart
        // from earlier ones.
        File folder = new File(FileCommonUtils.getRootImagePath(true), "watermark_" + System.currentTimeMillis());
        folder.mkdirs();
        for (FileItemTableModel page : generalTableModel.getFileItemTableModelList()) {
            // The file read depends on the page's selected filter position; a page whose file
            // can't be decoded is skipped and gets no preview or export entry.
            Bitmap picture = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(page.getExtensionFieldBean().getFilterSelectedPos()));
            if (picture == null) {
                continue;
            }
            // The watermark is given the picture's own width and height, and its layer is drawn at
            // 0,0 over the page.
            WaterMarkManager mark = new WaterMarkManager(this, picture.getWidth(), picture.getHeight(), bundle.getString("waterText"));
            mark.setFontSize(bundle.getInt("waterTextSize"));
            mark.setFontAlpha(bundle.getInt("waterTextAlpha"));
            mark.setPaintColor(bundle.getInt("waterTextColor"));
            // decodeFile returns an immutable bitmap, so the Canvas draws into a mutable ARGB_8888
            // copy.
            Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(result).drawBitmap(mark.initMarkTextBitmap(), 0, 0, null);
            // Files are named by the count of pages saved so far, so they run 0.jpg, 1.jpg and so
            // on with no gaps after a skipped page.
            File file = new File(folder, marked.size() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // A page that fails to write is left out of both the list and the preview.
                continue;
            }
            marked.add(file.getPath());
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(result);
            pages.addView(image);
        }
        findViewById(R.id.tv_copy).setVisibility(View.GONE);
        findViewById(R.id.tv_result).setVisibility(View.GONE);
        // Exports the marked paths under the bundle's "fileName_key" name, together with the
        // model's file type.
        addAction("导出PDF", v -> ShareFileUtils.getInstance().setShareType(this, BaseConstant.SHARE_IMG, BaseConstant.SHARE_PDF_FILE,
                marked, new ArrayList<>(), bundle.getString("fileName_key"), generalTableModel.getFileType()));
    }
}
