/*
 * Holds one GeneralTableModel from the incoming Bundle, shows each page's original picture in
 * ll_pages, and on confirm saves it with SaveFileUtils. The save callback receives the stored
 * model. Depending on its file type, it either opens the export screen at once or runs
 * RecognizeUtils.recognize and sends the result to a screen chosen by type. A loading dialog
 * covers saving and recognition, and each route finishes this activity after starting the next
 * one.
 */
package com.talvalia.scanimg.universalscanner.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.FileResultActivity;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.ExtensionFieldBean;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.bumptech.glide.Glide;
import com.talvalia.scan.common.utils.RecognizeUtils;
import com.talvalia.scan.common.utils.SaveFileUtils;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.ui.details.AreaMeasurementResultActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ExtractingTextActivity;
import com.talvalia.scanimg.universalscanner.ui.details.FormRecognitionActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ImageClassifyActivity;
import com.talvalia.scanimg.universalscanner.ui.details.PhotoFixResultActivity;
import com.talvalia.scanimg.universalscanner.ui.details.PhotoTranslateActivity;
import com.talvalia.scanimg.universalscanner.ui.details.SteelTubeResultActivity;
import com.talvalia.scanimg.universalscanner.ui.details.TestPaperActivity;

import java.util.ArrayList;

/**
 * Shows the pages of a new document ("data", from the camera, the picker or a shared picture)
 * and, on confirm, stores it. Plain scans, images to PDF and certificates then show their
 * export screen (FileResultActivity); the recognition kinds are sent to the backend first and
 * show their result screen.
 */
public class CropActivity extends Activity {
    private GeneralTableModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        // The Bundle and its "data" model are required. An explicit "file_Type" overrides the
        // model's own type, which is kept when the key is absent.
        model = (GeneralTableModel) bundle.getSerializable("data");
        model.setFileType(bundle.getInt("file_Type", model.getFileType()));
        LinearLayout pages = findViewById(R.id.ll_pages);
        for (FileItemTableModel item : model.getFileItemTableModelList()) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // Views are added in list order, so pages appear on screen in the model's order.
            Glide.with(this).load(item.getOriginalPath()).into(image);
            pages.addView(image);
        }
        ((TextView) findViewById(R.id.tv_count)).setText(getString(R.string.str_pages, String.valueOf(model.getFilePage())));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // This dialog stays up until a path in the save callback closes it.
        LoadingDialogUtil.showLoadingDialog(this, "正在保存");
        // The lambda receives the stored model, and every later step uses that model instead of
        // the field.
        new SaveFileUtils(this, model, true, saved -> {
            int type = saved.getFileType();
            // Example: a model of type 3 closes the dialog and opens FileResultActivity, while
            // type 2 goes on to recognition and, on success, to ExtractingTextActivity.
            if (type == 1 || type == 3 || type == 5) {
                LoadingDialogUtil.closeLoadingDialog();
                open(FileResultActivity.class, saved);
                return;
            }
            // The dialog is shown again with the recognising message before the backend call.
            LoadingDialogUtil.showLoadingDialog(this, "正在识别");
            RecognizeUtils.recognize(saved, new RecognizeUtils.OnRecognizeListener() {
                @Override
                public void onSuccess(GeneralTableModel result) {
                    LoadingDialogUtil.closeLoadingDialog();
                    openResult(result);
                }

                @Override
                public void onFail(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                    // the document saved for this recognition goes again, store row and files
                    FileOperationController.getInstance().deleteSingleGeneralTable(saved);
                    ToastUtil.toast("识别失败：" + error);
                }
            });
        });
    }

    private void openResult(GeneralTableModel result) {
        // Types 2, 4, 6, 7, 8 and 10 each open their own screen with the result as "data"; any
        // other type, including ones not listed, goes to ImageClassifyActivity.
        switch (result.getFileType()) {
            case 2: open(ExtractingTextActivity.class, result); break;
            case 4: open(FormRecognitionActivity.class, result); break;
            case 6: open(PhotoTranslateActivity.class, result); break;
            case 7: open(TestPaperActivity.class, result); break;
            case 8: open(PhotoFixResultActivity.class, result); break;
            case 9: {
                // Type 9 reads the first page's extension fields, so its result needs at least one
                // page.
                ExtensionFieldBean ext = result.getFileItemTableModelList().get(0).getExtensionFieldBean();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", result);
                // The original and target strings are read through FileCommonUtils.reader and
                // parsed as JSON arrays of SteelTubeBean, then passed as the old and new lists
                // beside the model.
                bundle.putParcelableArrayList("steel_old_list",
                        new ArrayList<>(JSON.parseArray(FileCommonUtils.reader(ext.getOriginalStr()), SteelTubeBean.class)));
                bundle.putParcelableArrayList("steel_new_list",
                        new ArrayList<>(JSON.parseArray(FileCommonUtils.reader(ext.getTargetStr()), SteelTubeBean.class)));
                StartActivityUtil.startActivity(this, SteelTubeResultActivity.class, bundle);
                // This case starts its screen itself rather than through open, so it must finish
                // here too.
                finish();
                break;
            }
            case 10: open(AreaMeasurementResultActivity.class, result); break;
            default: open(ImageClassifyActivity.class, result);
        }
    }

    /**
     * Every route except type 9 ends here: the model goes under "data" and this screen closes, so
     * Back does not return to the confirm step.
     */
    private void open(Class<?> screen, GeneralTableModel result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        StartActivityUtil.startActivity(this, screen, bundle);
        finish();
    }
}
