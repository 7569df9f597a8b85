/*
 * Lets the user stamp a text watermark over every page image of a scanned document, adjust its
 * size, opacity and colour, and pass those settings on. initView reads the document model from the
 * intent's "bundle" extra and wires two seekbars. initData loads the page list into a RecyclerView
 * adapter, which loads each page bitmap with Glide and lays a TextView over it whose background is
 * the watermark drawable. The text arrives through AntiTheftDialog's onClickOK, and every text or
 * style change goes through refreshUiBg, which rebuilds or redraws the WaterMarkManager drawable
 * and rebinds all pages. When onVip runs, the text and style are returned as a result or handed to
 * PDFPreviewActivity.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.utils.ViewUtils;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.WaterMarkManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scan.common.dialog.AntiTheftDialog;
import com.talvalia.scan.common.utils.UIUtils;
import com.talvalia.scan.common.utils.VipUtils;
import com.talvalia.scanimg.universalscanner.MyApplication;
import com.talvalia.scanimg.universalscanner.R;

import java.util.ArrayList;
import java.util.List;

public class TheftActivity extends BaseActivity implements AntiTheftDialog.ClickListener {
    private String TAG = "TheftActivity";
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Starts with an empty list in initPdfRecyclerViewAdapter and gets the page models in
     * initData.
     */
    CommonBaseRVAdapter<FileItemTableModel> commonAdapter;
    @BindView(R.id.mSeekBarFontSize)
    SeekBar mSeekBarFontSize;
    @BindView(R.id.textSize)
    TextView textSize;
    @BindView(R.id.tv_add_theft)
    TextView tv_add_theft;
    @BindView(R.id.textAlpha)
    TextView textAlpha;
    @BindView(R.id.mSeekBarFontColorAlpha)
    SeekBar mSeekBarFontColorAlpha;
    AntiTheftDialog antiTheftDialog;
    @BindView(R.id.change_color_layout)
    LinearLayout change_color_layout;
    @BindView(R.id.tv_cancel_theft)
    TextView tv_cancel_theft;
    @BindView(R.id.watermark_layout)
    TextView watermark_layout;
    @BindView(R.id.vip_layout)
    ImageView vipLayout;
    String fileName;
    private GeneralTableModel generalTableModel;
    private List<FileItemTableModel> fileItemTableModels;
    long fileFolderId;
    /**
     * Read from the "is_reuslt" flag; chooses in savePdfFileMesg between returning a result to the
     * caller and opening PDFPreviewActivity.
     */
    private boolean isResult = false;
    String pdfPath;
    /**
     * Starting colour, read from the application's resources; the radio group later replaces it
     * with one of the colours in changeWaterTextColor.
     */
    private int watertextColor = MyApplication.getInstance().getResources().getColor(R.color.black);
    /**
     * Default size passed to a new manager until the size seekbar reports a value.
     */
    private int waterTextSize = 10;
    // 透明度范围 0-255
    private int watertextApaha = 51;

    /**
     * Frame size shared by every page. It is computed once from the first page bound, or set to
     * the UIUtils size by initWaterMarkManager, and then reused for all later pages and for each
     * new manager.
     */
    LinearLayout.LayoutParams layoutParams;
    /**
     * Latest watermark drawable; every bound page with text uses it as its overlay background, so
     * one rendering serves all pages.
     */
    Drawable mDrawable;
    /**
     * Null or empty means no watermark: page taps are then ignored, overlays are hidden and onVip
     * skips saving.
     */
    String waterText;
    WaterMarkManager waterMarkManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatisticsUtils.getInstance(mContext).onPageStatistics("10027");
        isImmersionBarEnabled = false;

        change_color_layout.setVisibility(View.GONE);

        antiTheftDialog = new AntiTheftDialog(this);
        antiTheftDialog.setClickListener(this);

        setToolbarUp(toolbar, getResources().getString(R.string.antitheft_title));

        // Hides the VIP badge for members; onVip hides it too once membership is granted.
        if (VipUtils.isVip()) {
            vipLayout.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no bundle, the method returns before reading the model, attaching the seekbar
        // listeners or creating the adapter.
        if (bundle == null) {
            return;
        }
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        fileName = generalTableModel.getFileName();
        fileFolderId = bundle.getLong("fileFolderId_key");
        isResult = bundle.getBoolean("is_reuslt");
        pdfPath = bundle.getString("pdf_path");

        mSeekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textSize.setText(i + "%");
                // Stored even when no manager exists yet, so the next manager built by
                // initWaterMarkManager uses this size.
                waterTextSize = i;
                // Without a manager there is nothing to redraw, so only the stored value changes.
                if (waterMarkManager != null) {
                    waterMarkManager.setFontSize(i);
                    refreshUiBg();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekBarFontColorAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textAlpha.setText(i + "%");
                // 百分比换算为 0-255 的透明度
                watertextApaha = (int) (i * 2.55);
                if (waterMarkManager != null) {
                    waterMarkManager.setFontAlpha(watertextApaha);
                }
                // Runs even without a manager, so refreshUiBg builds one here through
                // initWaterMarkManager, whatever the text.
                refreshUiBg();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        initPdfRecyclerViewAdapter();
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_E9EEF5));
    }

    private void initPdfRecyclerViewAdapter() {
        commonAdapter = new CommonBaseRVAdapter<FileItemTableModel>(R.layout.item_pdfpreview_layout, new ArrayList<FileItemTableModel>()) {
            @Override
            protected void convertData(BaseViewHolder helper, FileItemTableModel item) {
                FrameLayout framelayout_parent = helper.getView(R.id.framelayout_parent);
                ImageView img_bg = helper.getView(R.id.img_bg);
                TextView tv_water_mark = helper.getView(R.id.tv_water_mark);
                RelativeLayout bottom = helper.getView(R.id.bottom_layout_pdf);
                // Hides the per-page bottom bar of the shared item layout, which this screen does
                // not use.
                bottom.setVisibility(View.GONE);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a page opens or closes the colour panel only once a watermark
                        // text exists.
                        if (TextUtils.isEmpty(waterText)) {
                            return;
                        }
                        if (change_color_layout.getVisibility() == View.VISIBLE) {
                            change_color_layout.setVisibility(View.GONE);
                        } else {
                            change_color_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The file name depends on the filter position stored with the page, so the image
                // loaded is the filtered version of the page.
                String bmppath = FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(item.getExtensionFieldBean().getFilterSelectedPos());
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_all_document_empty)
                        .error(R.mipmap.ic_all_document_empty)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(TheftActivity.this)
                        .asBitmap()
                        .load(bmppath)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource == null) return;
                                img_bg.setImageBitmap(resource);
                                // Posting the work means img_bg's width is read after the view has
                                // been laid out.
                                img_bg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The size is computed only once, so every page takes the
                                        // first page's proportions. For example, a 1080-wide view
                                        // and a 2160x3000 bitmap give a scale of 0.5 and a height
                                        // of 1500.
                                        if (layoutParams == null) {
                                            // 按图片宽高比计算显示高度
                                            double scale = img_bg.getWidth() / (double) resource.getWidth();
                                            int height = (int) (resource.getHeight() * scale);
                                            int width = img_bg.getWidth();
                                            // The LayoutParams object of the first frame becomes
                                            // the shared field, and the same object is then set on
                                            // every other page frame.
                                            layoutParams = (LinearLayout.LayoutParams) framelayout_parent.getLayoutParams();
                                            layoutParams.height = height;
                                            layoutParams.width = width;
                                        }
                                        // The overlay matches the frame exactly, so the watermark
                                        // drawable covers the whole page image.
                                        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                        framelayout_parent.setLayoutParams(layoutParams);
                                        tv_water_mark.setLayoutParams(overlayParams);
                                        img_bg.setImageBitmap(resource);

                                        if (TextUtils.isEmpty(waterText)) {
                                            tv_water_mark.setVisibility(View.GONE);
                                        } else {
                                            // Builds a manager only if none exists; otherwise the
                                            // current mDrawable is reused.
                                            initWaterMarkManager();
                                            if (mDrawable != null) {
                                                tv_water_mark.setBackgroundDrawable(mDrawable);
                                                tv_water_mark.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                            }
                        });
            }
        };
        mRecyclerView.setAdapter(commonAdapter);
    }

    private void initfindPdfFileDbData() {
        fileItemTableModels = generalTableModel.getFileItemTableModelList();
        // A null or empty page list shows a toast and leaves the adapter empty.
        if (fileItemTableModels == null || fileItemTableModels.size() == 0) {
            ToastUtil.toast("获取图片失败");
            return;
        }
        commonAdapter.setNewData(fileItemTableModels);
    }

    /**
     * The manager is built for each confirmed text, with the frame size known at that moment or the
     * UIUtils width and height if no page has been measured yet. It keeps the text it was built
     * with.
     */
    private void initWaterMarkManager() {
        // An existing manager is kept. onClickOK sets it to null so that a new text gets a new
        // manager.
        if (waterMarkManager == null) {
            // Falls back to the UIUtils size before any page is measured. This writes the shared
            // field, so pages bound later skip their own measurement and take this size.
            if (layoutParams == null)
                layoutParams = new LinearLayout.LayoutParams(UIUtils.getWidth(mContext), UIUtils.getHeight(mContext));
            waterMarkManager = new WaterMarkManager(TheftActivity.this, layoutParams.width, layoutParams.height, waterText);
            waterMarkManager.setFontSize(waterTextSize);
            waterMarkManager.setFontAlpha(watertextApaha);
            waterMarkManager.setPaintColor(watertextColor);
            // Draws the drawable once at build time; later style changes redraw it through
            // refreshUiBg.
            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
        }
    }

    private void savePdfFileMesg() {
        // Carries the text and all style values so the next screen can draw the same watermark;
        // the model goes under "data" as it did on the way in.
        Bundle bundle = new Bundle();
        bundle.putInt("waterTextColor", watertextColor);
        bundle.putInt("waterTextSize", waterTextSize);
        bundle.putInt("waterTextAlpha", watertextApaha);
        bundle.putString("waterText", waterText);
        bundle.putSerializable("data", generalTableModel);
        bundle.putString("fileName_key", fileName);

        if (isResult) {
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            // Wraps the bundle under the same "bundle" key this activity reads its own input from,
            // with result code 1000.
            setResult(1000, intent);
        } else {
            StartActivityUtil.startActivity(mContext, PDFPreviewActivity.class, bundle);
        }
    }

    @Override
    public void initData() {
        initfindPdfFileDbData();
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each radio button maps to a type index for changeWaterTextColor. Black maps to
                // 0, which picks color_333333 rather than the R.color.black used as the initial
                // colour.
                switch (i) {
                    case R.id.text_color_black:
                        changeWaterTextColor(0);
                        break;
                    case R.id.text_color_blue:
                        changeWaterTextColor(2);
                        break;
                    case R.id.text_color_green:
                        changeWaterTextColor(3);
                        break;
                    case R.id.text_color_orange:
                        changeWaterTextColor(4);
                        break;
                    case R.id.text_color_red:
                        changeWaterTextColor(5);
                        break;
                    case R.id.text_color_violet:
                        changeWaterTextColor(6);
                        break;
                    case R.id.text_color_white:
                        changeWaterTextColor(1);
                        break;
                }
            }
        });
    }

    @OnClick({
            R.id.fl_save_file, R.id.tv_add_theft, R.id.tv_cancel_theft, R.id.text_color_black, R.id.text_color_white,
            R.id.text_color_blue, R.id.text_color_green, R.id.text_color_orange, R.id.text_color_red
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fl_save_file:
                StatisticsUtils.getInstance(mContext).onClickStatistics("20009");
                // Saving is not done here; savePdfFileMesg is called from onVip.
                dealVipLogin();
                break;
            case R.id.tv_add_theft:
                // The add button is highlighted before the dialog opens. onClickOK keeps the
                // highlight and onClickCancel reverts it.
                ViewUtils.setTopImg(TheftActivity.this, tv_add_theft, R.mipmap.icon_fangdao_select);
                tv_add_theft.setTextColor(getResources().getColor(R.color.colorAccent));
                antiTheftDialog.show();
                antiTheftDialog.showInput(this);
                break;
            case R.id.tv_cancel_theft:
                // Does nothing when no text is set. Otherwise clearing the text and refreshing
                // rebinds every page, and each overlay is hidden because waterText is now empty.
                if (!TextUtils.isEmpty(waterText)) {
                    waterText = null;
                    refreshUiBg();
                    ViewUtils.setTopImg(TheftActivity.this, tv_add_theft, R.mipmap.icon_fangdao);
                    tv_add_theft.setTextColor(getResources().getColor(R.color.color_333333));
                    change_color_layout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onVip() {
        super.onVip();
        vipLayout.setVisibility(View.GONE);
        // The activity finishes even without a watermark text, in which case nothing is saved or
        // returned.
        if (!TextUtils.isEmpty(waterText)) {
            savePdfFileMesg();
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theftview;
    }

    /**
     * Type indices 0 to 6 each pick one colour resource; any other value keeps the current colour.
     */
    private void changeWaterTextColor(int type) {
        switch (type) {
            case 0:
                watertextColor = getResources().getColor(R.color.color_333333);
                break;
            case 1:
                watertextColor = getResources().getColor(R.color.color_white);
                break;
            case 2:
                watertextColor = getResources().getColor(R.color.text_select);
                break;
            case 3:
                watertextColor = getResources().getColor(R.color.text_color_green);
                break;
            case 4:
                watertextColor = getResources().getColor(R.color.text_color_orange);
                break;
            case 5:
                watertextColor = getResources().getColor(R.color.text_color_red);
                break;
            case 6:
                watertextColor = getResources().getColor(R.color.text_D542B4);
                break;
        }
        // Without a manager only the field changes, and initWaterMarkManager applies it when it
        // builds the next one.
        if (waterMarkManager != null) {
            waterMarkManager.setPaintColor(watertextColor);
            refreshUiBg();
        }
    }

    /**
     * Each confirmed text builds a new manager through refreshUiBg; style changes only regenerate
     * the drawable.
     */
    @Override
    public void onClickOK(String text) {
        this.waterText = text;
        // Clearing the manager makes refreshUiBg build a new one with the new text and the current
        // size, alpha and colour.
        waterMarkManager = null;
        refreshUiBg();
        // The colour panel opens at once so the new watermark can be styled.
        change_color_layout.setVisibility(View.VISIBLE);
        ViewUtils.setTopImg(TheftActivity.this, tv_add_theft, R.mipmap.icon_fangdao_select);
        tv_add_theft.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClickCancel() {
        ViewUtils.setTopImg(TheftActivity.this, tv_add_theft, R.mipmap.icon_fangdao);
        tv_add_theft.setTextColor(getResources().getColor(R.color.color_333333));
        // Restores the unselected look set before the dialog was shown and closes the colour
        // panel. waterText and any manager are left as they were.
        change_color_layout.setVisibility(View.GONE);
    }

    /**
     * Either builds a manager, which sets mDrawable, or redraws the existing one's drawable. It
     * then rebinds every page so each overlay picks up the new mDrawable.
     */
    private void refreshUiBg() {
        if (waterMarkManager == null) {
            initWaterMarkManager();
        } else {
            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
        }
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog can still be showing when the activity is destroyed, so it is dismissed here.
        if (antiTheftDialog != null) {
            antiTheftDialog.dissmiss();
        }
    }
}
