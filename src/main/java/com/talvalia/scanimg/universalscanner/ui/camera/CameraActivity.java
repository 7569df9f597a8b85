/*
 * Collects captured pages in the pages list. Each shutter press starts the camera app with a file
 * made by FileCommonUtils.captureIntent, and the result handler turns a non-empty file into a
 * FileItemTableModel. done wraps the list in a GeneralTableModel with the document kind, passes it
 * on and closes this screen. For kinds other than 1 and 3, the first accepted picture calls done
 * by itself.
 */
package com.talvalia.scanimg.universalscanner.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scanimg.universalscanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the pictures of a new document with the device's camera app, one a press of the
 * shutter, then hands them to CropActivity. The document's kind comes as "file_Type" and
 * "fileType_child", in the Bundle of StartActivityUtil or as plain extras (the shortcuts).
 */
public class CameraActivity extends Activity {
    /**
     * onActivityResult matches this request code, so results from any other request are ignored.
     */
    private static final int REQUEST_CAPTURE = 1;
    private int fileType;
    private int fileChildType;
    private File picture;
    private final List<FileItemTableModel> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        // The Bundle under BaseConstant.BUNDLE wins, and the plain extras are read only when it is
        // absent; with neither, the kind defaults to 1 and the child kind stays 0.
        Bundle source = bundle != null ? bundle : getIntent().getExtras();
        if (source != null) {
            fileType = source.getInt("file_Type", 1);
            fileChildType = source.getInt("fileType_child", 0);
        } else {
            fileType = 1;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(FileTypeManager.getFileNameType(fileChildType != 0 ? fileChildType : fileType));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.tv_capture).setOnClickListener(v -> capture());
        findViewById(R.id.tv_done).setOnClickListener(v -> done());
    }

    private void capture() {
        // The one-slot array is read after the call for the file that captureIntent set up, which
        // the result handler later checks.
        File[] file = new File[1];
        startActivityForResult(FileCommonUtils.captureIntent(this, "camera", file), REQUEST_CAPTURE);
        picture = file[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a file that is missing or empty (length 0), adds no page.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || picture == null || picture.length() == 0) {
            return;
        }
        FileItemTableModel page = new FileItemTableModel(null, picture.getPath(), picture.getPath(), null);
        // Each page's folder name is the capture time in milliseconds.
        page.setFolderName(String.valueOf(System.currentTimeMillis()));
        pages.add(page);
        ((TextView) findViewById(R.id.tv_count)).setText(getString(R.string.str_pages, String.valueOf(pages.size())));
        // a plain scan and a certificate can take several pictures; the other kinds take one
        if (fileType != 1 && fileType != 3) {
            done();
        }
    }

    private void done() {
        // With no pages, Done does nothing and the screen stays open.
        if (pages.isEmpty()) {
            return;
        }
        GeneralTableModel model = new GeneralTableModel();
        model.setFileType(fileType);
        model.setFileChildType(fileChildType);
        // A new list goes into the model, so the Bundle carries its own list rather than this
        // field.
        model.setFileItemTableModelList(new ArrayList<>(pages));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        // file_Type is also sent on its own; CropActivity reads it and falls back to the model's
        // type.
        bundle.putInt("file_Type", fileType);
        StartActivityUtil.startActivity(this, CropActivity.class, bundle);
        finish();
    }
}
