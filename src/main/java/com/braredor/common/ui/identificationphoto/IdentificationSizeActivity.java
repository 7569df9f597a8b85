/*
 * Lists the photo sizes, read with Gson from a raw JSON resource, one row per size. A tap stores
 * the size, starts a capture intent and stores the picture file. When the capture returns a
 * non-empty file, a loading dialog shows and PhotoIDUtils is started with the path and size; it
 * reports back through the OnPhotoIdResultListener methods. A returned Base64 image is written to
 * a PNG in the root folder and shown in ComposingFragment over the list.
 */
package com.braredor.common.ui.identificationphoto;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.common.R;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.interfaces.OnPhotoIdResultListener;
import com.braredor.common.ui.identificationphoto.fragment.ComposingFragment;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.PhotoIDUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ID photo: the sizes (res/raw/photo_sizes.json); a chosen size takes a picture with the camera
 * app, has the backend make the photo at that size (PhotoIDUtils), and shows it (ComposingFragment).
 */
public class IdentificationSizeActivity extends AppCompatActivity implements OnPhotoIdResultListener {
    private static final int REQUEST_CAPTURE = 1;
    /**
     * The last size chosen, read when the capture result arrives, so it must be set before the
     * intent is started.
     */
    private PhotoSizeModel.BgColorsDTO.ListDTO size;
    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_size);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_identification_photo);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        PhotoSizeModel model = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.photo_sizes)), PhotoSizeModel.class);
        LinearLayout list = findViewById(R.id.ll_types);
        for (PhotoSizeModel.BgColorsDTO.ListDTO item : model.getBgColors().getList()) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_type_choose, list, false);
            // intValue() cuts the millimetres to whole numbers, so a width of 22.5 mm shows as 22.
            row.setText(item.getName() + "  " + item.getPhotoWidth().intValue() + "×" + item.getPhotoHeight().intValue() + "mm  "
                    + item.getPixelWidth() + "×" + item.getPixelHeight() + "px");
            row.setOnClickListener(v -> capture(item));
            list.addView(row);
        }
    }

    private void capture(PhotoSizeModel.BgColorsDTO.ListDTO item) {
        size = item;
        // captureIntent is given a one-slot array, and picture is taken from that slot after the
        // intent is started.
        File[] file = new File[1];
        startActivityForResult(FileCommonUtils.captureIntent(this, "idphoto", file), REQUEST_CAPTURE);
        picture = file[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves picture missing or empty, and then nothing is sent.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && picture != null && picture.length() > 0) {
            LoadingDialogUtil.showLoadingDialog(this, "正在制作");
            new PhotoIDUtils(this, picture.getPath(), size, this);
        }
    }

    /**
     * onFinish and onOldFinish lead to the same display; onBack only ends the loading dialog.
     */
    @Override
    public void onFinish(String base64) {
        show(base64);
    }

    @Override
    public void onOldFinish(String base64) {
        show(base64);
    }

    @Override
    public void onBack() {
        LoadingDialogUtil.closeLoadingDialog();
    }

    private void show(String base64) {
        LoadingDialogUtil.closeLoadingDialog();
        File photo = new File(FileCommonUtils.getRootFilePath(), "idphoto_" + System.currentTimeMillis() + ".png");
        // If writing fails, the dialog is closed through onBack and nothing is shown.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            onBack();
            return;
        }
        findViewById(R.id.fl_container).setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the fragment be added even when the result arrives after
        // the activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ComposingFragment.newInstance(photo.getPath())).commitAllowingStateLoss();
    }
}
