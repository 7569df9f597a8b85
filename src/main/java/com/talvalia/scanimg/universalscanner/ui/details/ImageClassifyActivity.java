/*
 * Displays one saved image-recognition record. It takes the serialized model from the launching
 * intent, reads its stored result text, and by the model's child type parses it with Gson into a
 * wine, currency or landmark bean, or with fastjson into a list of logo or general beans. Each
 * branch fills the title, the detail panel or the RecyclerView, and appends matching lines to
 * copyText, which the copy button puts on the clipboard. initImage then shows the source image
 * and, when no cover file exists yet, createCoverPic snapshots llRoot into a cover bitmap and
 * persists the model. The shared isSave flag hides the look-up links while that snapshot is taken.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.utils.UIUtils;
import com.braredor.common.view.DrawableTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scan.common.bean.ImageClassGeneralBean;
import com.talvalia.scan.common.bean.ImageClassifyCurrencyBean;
import com.talvalia.scan.common.bean.ImageClassifyLandMarkBean;
import com.talvalia.scan.common.bean.ImageClassifyLogoBean;
import com.talvalia.scan.common.bean.ImageClassifyRedWine;
import com.talvalia.scan.common.interfaces.OnSaveFileResultListener;
import com.talvalia.scan.common.utils.SaveFileUtils;
import com.talvalia.scan.common.view.ImageClassifyImageView;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.ui.WebActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The text shown on screen and the text copied are built in the same steps, so any new field added
 * to a branch must append to copyText in display order.
 */
public class ImageClassifyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_look_baidu)
    AppCompatTextView tvLookBaidu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_image)
    ImageClassifyImageView ivImage;
    @BindView(R.id.tv_share)
    DrawableTextView tvShare;
    @BindView(R.id.tv_copy)
    DrawableTextView tvCopy;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ll_add_view_root)
    LinearLayout llAddViewRoot;
    @BindView(R.id.tv_check_price)
    DrawableTextView tvCheckPrice;
    @BindView(R.id.ll_title_root)
    LinearLayout llTitleRoot;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * The record passed in the bundle under "data". Its child type chooses the parser and which
     * bean fields label each row, and the same object goes to the share export and to
     * SaveFileUtils.
     */
    private GeneralTableModel generalTableModel;
    /**
     * The first file item of the record. Its extension field holds the path of the result text,
     * and its absolute path is the folder of both the source image (name index 0) and the cover
     * image (name index 2).
     */
    private FileItemTableModel fileItemTableModel;
    /**
     * At most one of the two adapters is created for a given record. changeSaveState refreshes
     * whichever is non-null so that its rows rebind with the new isSave value.
     */
    private CommonBaseRVAdapter logoAdapter;
    private CommonBaseRVAdapter generalAdapter;
    /**
     * Accumulates lines that each end in "\r\n". Branches only append and never reset it, so
     * running getIntentData twice would duplicate every line.
     */
    private String copyText = "";
    /**
     * Read by both adapters' convertData to hide the per-row look-up link while the cover is being
     * captured.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_image_classify;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        isImmersionBarEnabled = false;
        setToolbarUp(toolbar, getString(R.string.str_recognition_result));
        // Runs in initView, so the bound views must already exist. It can finish the activity when
        // the bundle is missing.
        getIntentData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Searches whatever tvTitle currently shows, which for wine, currency and landmark results
        // is the recognized name or its fallback label.
        tvLookBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookBaiDu(tvTitle.getText().toString());
            }
        });
        // Same title as the look-up button, but with type 1 added. This button is made visible
        // only in initRedWine.
        tvCheckPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", tvTitle.getText().toString());
                bundle.putInt("type", 1);
                StartActivityUtil.startActivity(mContext, WebActivity.class, bundle);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsUtils.getInstance(mContext).onClickStatistics("11005");
                // The export receives the whole record. Half a second later the cover is rendered
                // again from the current layout.
                FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createCoverPic();
                    }
                }, 500);
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.getInstance(mContext).onClickStatistics("11004");
                copyText();
            }
        });
    }

    private void copyText() {
        // The clip has a null label and carries copyText as built by the parsing branches. It is
        // empty when nothing was parsed.
        ClipboardManager clipboard =
                (ClipboardManager) getBaseContext().getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, copyText);
        clipboard.setPrimaryClip(clip);
        ToastUtil.toast("已复制到粘贴板");
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        // With no bundle the screen cannot show anything. finish() here also runs the overridden
        // finish, which starts MainActivity.
        if (bundle == null) {
            ToastUtil.toast("数据异常");
            finish();
            return;
        }
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        // A null record returns before initImage, so no image is loaded and fileItemTableModel
        // stays null.
        if (generalTableModel == null) {
            return;
        }
        // Only the first file item is used, so the list must hold at least one entry.
        fileItemTableModel = generalTableModel.getFileItemTableModelList().get(0);
        String txtString = fileItemTableModel.getExtensionFieldBean().getTxtString();
        // An empty path also returns before initImage, which means no image is shown and no cover
        // is created.
        if (TextUtils.isEmpty(txtString)) {
            return;
        }
        // The stored result text is the JSON that the branches below parse. Single objects go
        // through Gson and arrays through fastjson's parseArray.
        String reader = FileCommonUtils.reader(txtString);
        //红酒
        if (generalTableModel.getFileChildType() == 1107) {
            ImageClassifyRedWine imageClassifyRedWine = new Gson().fromJson(reader, ImageClassifyRedWine.class);
            initRedWine(imageClassifyRedWine);
            //货币
        } else if (generalTableModel.getFileChildType() == 1108) {
            ImageClassifyCurrencyBean imageClassifyCurrencyBean = new Gson().fromJson(reader, ImageClassifyCurrencyBean.class);
            initCurrency(imageClassifyCurrencyBean);
            //地标
        } else if (generalTableModel.getFileChildType() == 1109) {
            ImageClassifyLandMarkBean imageClassifyLandMarkBean = new Gson().fromJson(reader, ImageClassifyLandMarkBean.class);
            // Landmark results use the scrolling panel instead of the list. The title falls back
            // to a fixed label when the bean is null or its name is empty.
            nestedScrollView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvTitle.setText(imageClassifyLandMarkBean == null || TextUtils.isEmpty(imageClassifyLandMarkBean.getLandmark()) ? "地标" : imageClassifyLandMarkBean.getLandmark());
            copyText += "名称：" + tvTitle.getText().toString() + "\r\n";
            //商标
        } else if (generalTableModel.getFileChildType() == 1104) {
            List<ImageClassifyLogoBean> data = JSON.parseArray(reader, ImageClassifyLogoBean.class);
            initLogoAdapter(data);
        } else {
            List<ImageClassGeneralBean> data = JSON.parseArray(reader, ImageClassGeneralBean.class);
            initGeneralAdapter(data);
        }
        // Runs after the branch so that the panel or list already holds its content. The height
        // calculation in initImage depends on those measured sizes.
        initImage();
    }

    private void initImage() {
        // Loads the source image (name index 0) as a bitmap, so its width and height can be read
        // before it is displayed.
        Glide.with(this).asBitmap()
                .load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(0))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        int realWidth = resource.getWidth();
                        int realHeight = resource.getHeight();
                        // Posting to rootView defers the work until after a layout pass, so the
                        // measured heights of the sibling views are valid.
                        rootView.post(new Runnable() {
                            @Override
                            public void run() {
                                //最大高度为根布局减去其余控件后剩余的高度
                                int maxHeight = rootView.getMeasuredHeight() - appbar.getMeasuredHeight() - UIUtils.dpToPx(51) - tvCopy.getMeasuredHeight()
                                        - llTitleRoot.getMeasuredHeight() - nestedScrollView.getMeasuredHeight() - recyclerView.getMeasuredHeight();
                                int maxWidth = UIUtils.getScreenWidth(mContext) - UIUtils.dpToPx(38);
                                // For example, with a 1800 px root, a 150 px app bar, 51 dp taken
                                // as 153 px at density 3, a 120 px copy bar, a 100 px title row, a
                                // 400 px panel and an empty list, the cap is 1800 - 150 - 153 -
                                // 120 - 100 - 400 - 0 = 877 px.
                                ivImage.setMaxHeight(maxHeight);
                                ivImage.setImageBitmap(resource);
                                // The cover (name index 2) is generated only when it is not
                                // already on disk, so reopening a record keeps the existing cover.
                                File file = new File(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(2));
                                if (file.exists()) {
                                    return;
                                } else {
                                    createCoverPic();
                                }
                            }
                        });
                    }
                });

    }

    private void createCoverPic() {
        // Switching to save state before the post makes the adapters rebind with the links hidden
        // before the snapshot runnable draws llRoot.
        changeSaveState(true);
        ivImage.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = create(llRoot);
                if (bitmap == null) {
                    return;
                }
                // The cover is written to the same folder as the source image under name index 2.
                // That is the same path initImage checks before deciding to generate a cover.
                FileCommonUtils.saveBitmapToGallery(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(2), bitmap);
                changeSaveState(false);
                // Marks index 2, the cover, as the selected image in the record. SaveFileUtils
                // then persists the record, and its completion callback does nothing.
                fileItemTableModel.getExtensionFieldBean().setFilterSelectedPos(2);
                new SaveFileUtils(mContext, generalTableModel, false, new OnSaveFileResultListener() {
                    @Override
                    public void onFinish(GeneralTableModel result) {

                    }
                });
            }
        });
    }

    /**
     * The parameter has the same name as the field, so the explicit this is what updates the state
     * the adapters read.
     */
    private void changeSaveState(boolean isSave) {
        this.isSave = isSave;
        if (isSave) {
            // INVISIBLE keeps the button's space, so the header layout does not shift during
            // capture. The row links use GONE instead.
            tvLookBaidu.setVisibility(View.INVISIBLE);
        } else {
            tvLookBaidu.setVisibility(View.VISIBLE);
        }
        if (logoAdapter != null) {
            logoAdapter.notifyDataSetChanged();
        }
        if (generalAdapter != null) {
            generalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The view must already be laid out. The bitmap uses its current getWidth and getHeight, and a
     * zero size would make createBitmap throw.
     */
    public Bitmap create(View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Both white fills make any transparent area of the view come out white in the saved image
        // instead of transparent.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps the first item of each distinct name, up to three items. For example, the names A, B,
     * A, C, D keep A, B and C, and the second A is skipped because namesSet.add returns false.
     */
    private void initLogoAdapter(List<ImageClassifyLogoBean> data) {
        if (data == null) {
            return;
        }
        List<ImageClassifyLogoBean> childData = new ArrayList<>();
        Set<String> namesSet = new HashSet<>();
        for (int i = 0; i < data.size(); i++) {
            if (namesSet.add(data.get(i).getName()) && childData.size() < 3) {
                // The percentage is truncated, not rounded. A probability of 0.876 gives 87, which
                // formatNumTwo turns into "87".
                int percent = (int) (data.get(i).getProbability() * 100);
                copyText += data.get(i).getName() + " " + String.format(getString(R.string.str_similarity), formatNumTwo(percent)) + "\r\n";
                childData.add(data.get(i));
            }
        }
        // The image view receives the same filtered items as the list, so its markers match the
        // rows shown.
        ivImage.setPoints(childData);
        logoAdapter = new CommonBaseRVAdapter<ImageClassifyLogoBean>(R.layout.adapter_image_classify, childData) {
            @Override
            protected void convertData(BaseViewHolder helper, ImageClassifyLogoBean item) {
                if (item == null) {
                    return;
                }
                AppCompatTextView tvTitle = helper.getView(R.id.tv_title);
                int percent = (int) (item.getProbability() * 100);
                // Rows are numbered from their layout position plus one, giving "1、name" for the
                // first row.
                tvTitle.setText(helper.getLayoutPosition() + 1 + "、" + item.getName());
                ProgressBar pbView = helper.getView(R.id.pb_progress);
                pbView.setProgress(percent);
                helper.setText(R.id.tv_desc, String.format(getString(R.string.str_similarity), formatNumTwo(percent)));
                if (isSave) {
                    helper.getView(R.id.tv_look_baidu).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_look_baidu).setVisibility(View.VISIBLE);
                }
                helper.addOnClickListener(R.id.tv_look_baidu);
            }
        };

        recyclerView.setAdapter(logoAdapter);
        // The child click comes from the tv_look_baidu link registered in convertData. It searches
        // that row's name rather than the header title.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageClassifyLogoBean bean = (ImageClassifyLogoBean) adapter.getItem(position);
                lookBaiDu(bean.getName());
            }
        });
    }

    private void initGeneralAdapter(List<ImageClassGeneralBean> data) {
        if (data == null) {
            return;
        }
        List<ImageClassGeneralBean> childData = new ArrayList<>();
        // Only the first three results are kept, in the order they were parsed. Shorter lists are
        // kept whole.
        if (data != null && data.size() > 3) {
            for (int i = 0; i < 3; i++) {
                childData.add(data.get(i));
            }
        } else {
            childData.addAll(data);
        }
        for (ImageClassGeneralBean item : childData) {
            // Type 1106 takes the probability field and every other type takes score. Type 1101
            // labels rows by keyword and the rest by name. A score of 0.5234 gives 52.
            int percent = (int) ((generalTableModel.getFileChildType() == 1106 ? item.getProbability() : item.getScore()) * 100);
            copyText += (generalTableModel.getFileChildType() == 1101 ? item.getKeyword() : item.getName()) + " " + String.format(getString(R.string.str_similarity), formatNumTwo(percent)) + "\r\n";
        }
        // convertData computes the percentage and label the same way as the copy loop above, so
        // the rows and the copied text agree.
        generalAdapter = new CommonBaseRVAdapter<ImageClassGeneralBean>(R.layout.adapter_image_classify, childData) {
            @Override
            protected void convertData(BaseViewHolder helper, ImageClassGeneralBean item) {
                if (item == null) {
                    return;
                }
                AppCompatTextView tvTitle = helper.getView(R.id.tv_title);
                int percent = (int) ((generalTableModel.getFileChildType() == 1106 ? item.getProbability() : item.getScore()) * 100);
                tvTitle.setText(generalTableModel.getFileChildType() == 1101 ? item.getKeyword() : item.getName());
                ProgressBar pbView = helper.getView(R.id.pb_progress);
                pbView.setProgress(percent);
                helper.setText(R.id.tv_desc, String.format(getString(R.string.str_similarity), formatNumTwo(percent)));
                if (isSave) {
                    helper.getView(R.id.tv_look_baidu).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_look_baidu).setVisibility(View.VISIBLE);
                }
                helper.addOnClickListener(R.id.tv_look_baidu);
            }
        };

        recyclerView.setAdapter(generalAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageClassGeneralBean bean = (ImageClassGeneralBean) adapter.getItem(position);
                // Uses the same keyword-or-name choice as the row label, so the search matches the
                // text in that row.
                lookBaiDu(generalTableModel.getFileChildType() == 1101 ? bean.getKeyword() : bean.getName());
            }
        });
    }

    private void initRedWine(ImageClassifyRedWine imageClassifyRedWine) {
        if (imageClassifyRedWine == null) {
            return;
        }
        nestedScrollView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvCheckPrice.setVisibility(View.VISIBLE);
        // A missing Chinese wine name falls back to a fixed label. The name line is appended to
        // copyText before the detail check, so it is copied even without details.
        tvTitle.setText(TextUtils.isEmpty(imageClassifyRedWine.getWineNameCn()) ? "红酒" : imageClassifyRedWine.getWineNameCn());
        copyText += "名称：" + tvTitle.getText().toString() + "\r\n";
        // When hasdetail is 0 the detail panel is hidden and only the name is copied.
        if (imageClassifyRedWine.getHasdetail() == 0) {
            llAddViewRoot.setVisibility(View.GONE);
            return;
        }
        llAddViewRoot.setVisibility(View.VISIBLE);
        // Clearing the panel first means only one detail view is ever attached.
        llAddViewRoot.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_image_classify_red_wine, null);
        AppCompatTextView tvCountry = view.findViewById(R.id.tv_country);
        tvCountry.setText(String.format(getString(R.string.str_country), imageClassifyRedWine.getCountryCn()));
        // Each copied line is read back from the formatted view, so the clipboard text matches the
        // display exactly.
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_country)).getText().toString() + "\r\n";

        AppCompatTextView tvPlace = view.findViewById(R.id.tv_place);
        tvPlace.setText(String.format(getString(R.string.str_place), imageClassifyRedWine.getRegionCn()));
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_place)).getText().toString() + "\r\n";

        AppCompatTextView tvChateau = view.findViewById(R.id.tv_chateau);
        tvChateau.setText(String.format(getString(R.string.str_chateau), imageClassifyRedWine.getWineNameCn()));
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_chateau)).getText().toString() + "\r\n";


        AppCompatTextView tvSugar = view.findViewById(R.id.tv_sugar);
        tvSugar.setText(String.format(getString(R.string.str_sugar), imageClassifyRedWine.getClassifyBySugar()));
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_sugar)).getText().toString() + "\r\n";


        AppCompatTextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(String.format(getString(R.string.str_desc), imageClassifyRedWine.getDescription()));
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_desc)).getText().toString() + "\r\n";
        llAddViewRoot.addView(view);

    }

    private void initCurrency(ImageClassifyCurrencyBean imageClassifyCurrencyBean) {
        if (imageClassifyCurrencyBean == null) {
            return;
        }
        nestedScrollView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvTitle.setText(TextUtils.isEmpty(imageClassifyCurrencyBean.getCurrencyName()) ? "货币" : imageClassifyCurrencyBean.getCurrencyName());
        copyText += "名称：" + tvTitle.getText().toString() + "\r\n";
        // When hasdetail is 0 the detail panel is hidden and only the currency name is copied.
        if (imageClassifyCurrencyBean.getHasdetail() == 0) {
            llAddViewRoot.setVisibility(View.GONE);
            return;
        }
        llAddViewRoot.setVisibility(View.VISIBLE);
        llAddViewRoot.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.item_image_classify_currency, null);
        AppCompatTextView tvFaceValue = view.findViewById(R.id.tv_face_value);
        // The face value line combines the denomination and the currency code in one format
        // string.
        tvFaceValue.setText(String.format(getString(R.string.str_face_value), imageClassifyCurrencyBean.getCurrencyDenomination(), imageClassifyCurrencyBean.getCurrencyCode()));
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_face_value)).getText().toString() + "\r\n";
        AppCompatTextView tvYear = view.findViewById(R.id.tv_year);
        tvYear.setText(String.format(getString(R.string.str_year), imageClassifyCurrencyBean.getYear()));
        copyText += ((AppCompatTextView) view.findViewById(R.id.tv_year)).getText().toString() + "\r\n";
        llAddViewRoot.addView(view);
    }

    /**
     * Opens WebActivity with only a title. The price button sends the same title plus type 1.
     */
    private void lookBaiDu(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        StartActivityUtil.startActivity(mContext, WebActivity.class, bundle);
    }

    /**
     * Formats the number to two decimals and drops a trailing ".00". For example, 87 becomes
     * "87.00" and then "87", while 87.5 stays "87.50".
     */
    public String formatNumTwo(double num) {

        DecimalFormat df = new DecimalFormat("0.00");

        String format = df.format(num);

        //这里是去除掉结尾的 .00

        if (format.endsWith(".00")) {

            format = format.substring(0, format.length() - 3);

        }
        return format;

    }

    /**
     * Every finish, including the early exit for a missing bundle, posts this event and starts
     * MainActivity before closing this screen.
     */
    @Override
    public void finish() {
        EvenBusUtil.instance().postEventMesage(new EventMessage("back_word_page"));
        StartActivityUtil.startActivity(mContext, MainActivity.class);
        super.finish();
    }

}
