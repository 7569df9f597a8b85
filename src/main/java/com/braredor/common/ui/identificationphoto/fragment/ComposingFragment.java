/*
 * Shows an image file inside a panel sized to the image's pixel dimensions, and reveals an overlay
 * view when VipCommonUtils.isVipIntercept returns true. newInstance stores the path under
 * "file_path", initView copies it into composingPath, and each onResume decodes the file and
 * applies it. Create the fragment through newInstance, because initView reads getArguments without
 * a null check.
 */
package com.braredor.common.ui.identificationphoto.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braredor.common.R;
import com.braredor.common.R2;
import com.braredor.common.base.BaseCommonFragment;
import com.braredor.common.utils.VipCommonUtils;

public class ComposingFragment extends BaseCommonFragment {
    @BindView(R2.id.stickerPanel)
    FrameLayout stickerPanel;
    @BindView(R2.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R2.id.water)
    ImageView water;
    private Bitmap bitmap;
    private String composingPath;

    public static ComposingFragment newInstance(String filePath) {
        Bundle args = new Bundle();
        args.putString("file_path", filePath);
        ComposingFragment fragment = new ComposingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_composing;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        composingPath = bundle.getString("file_path");
    }

    @Override
    public void onResume() {
        super.onResume();
        setImage();
    }

    public void setImage() {
        // The file is decoded again on every resume. A missing or undecodable file gives null, and
        // the method then returns without touching the views.
        bitmap = BitmapFactory.decodeFile(composingPath);
        if (bitmap == null || stickerPanel == null) return;
        // Size the panel to the decoded image
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)stickerPanel.getLayoutParams();
        layoutParams.height=bitmap.getHeight();
        layoutParams.width=bitmap.getWidth();
        stickerPanel.setLayoutParams(layoutParams);
        ivPhoto.setImageBitmap(bitmap);
        // The overlay is only ever made visible here. When the check is false, it keeps whatever
        // visibility it already had.
        if (VipCommonUtils.isVipIntercept()) {
            water.setVisibility(View.VISIBLE);
        }

    }
}
