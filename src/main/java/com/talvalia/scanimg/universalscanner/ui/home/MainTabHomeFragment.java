/*
 * Shows the home tab: a two-column grid of twelve feature cards, two banner areas, a VIP icon and
 * a "more" link. Grid and banner taps first go through a camera-and-storage permission dialog.
 * Only on success do they log a click statistic and open a screen, passing an int "file_Type" in a
 * Bundle. The order of cards built by addData must match the case numbers in
 * setOnHomeItemClickListener, so moving a card means moving its case too. Picking images from the
 * grid returns through onActivityResult, which converts them into a table model and opens
 * CropActivity.
 */
package com.talvalia.scanimg.universalscanner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.common.selectpicture.view.ItemDecoration;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.RoutingTable;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseFragment;
import com.talvalia.scan.common.utils.VipUtils;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.ui.adapter.MainTabHomeAdapter;
import com.talvalia.scanimg.universalscanner.ui.adapter.MainTabHomeTopAdapter;
import com.talvalia.scanimg.universalscanner.ui.camera.CameraActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CropActivity;

import java.util.ArrayList;
import java.util.List;

public class MainTabHomeFragment extends BaseFragment {

    @BindView(R.id.rv_home_function)
    RecyclerView rvHomeFunction;
    @BindView(R.id.tv_more)
    AppCompatTextView tvMore;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.ll_photo_literacy_container)
    LinearLayout llPhotoLiteracyContainer;
    @BindView(R.id.ll_file_scan_container)
    LinearLayout llFileScanContainer;

    private boolean isClick = false;
    private List<HomeFunctionBean> homeFunctionBeanList;
    private MainTabHomeTopAdapter homeTopAdapter;
    /**
     * Built once from addData and kept, so a repeated initPopularToolsAdapter reuses the same
     * adapter and item list instead of rebuilding them.
     */
    private MainTabHomeAdapter homeAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_tab_new_home;
    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        // Flag inherited from BaseFragment; onHiddenChanged sets it again and calls initStatusBar
        // whenever the tab becomes visible.
        isImmersionBarEnabled = true;
    }

    @Override
    protected void initData() {
        initPopularToolsAdapter();
    }

    @Override
    protected void initListener() {

        // Banner areas call onBannerClick with 1 and 2, so both reach its permission branch and
        // open CameraActivity with file types 2 and 1.
        llPhotoLiteracyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBannerClick(1);
            }
        });

        llFileScanContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(2);
            }
        });

        ivVipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic is logged before dealVipLogin, so it is counted even when that
                // flow is abandoned.
                StatisticsUtils.getInstance(mActivity).onClickStatistics("10007");
                dealVipLogin();
            }
        });

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException on tap.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).onClickMore();
            }
        });

        // The adapter position is passed as is, so it indexes straight into the card order built
        // by addData.
        rvHomeFunction.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                setOnHomeItemClickListener(position);
            }
        });
    }

    private void setItemOnClickListener(int position) {
        Bundle bundle = new Bundle();
        RequestPermissionDialogUtils.getInstance((MainActivity) getActivity()).requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                switch (position) {
                    case 0:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10005");
                        bundle.putInt("file_Type", 4);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                    case 1:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10003");
                        bundle.putInt("file_Type", 3);
                        StartActivityUtil.startActivity(getActivity(), ChooseCertificateTypeActivity.class, bundle);
                        break;
                    case 2:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10004");
                        bundle.putInt("file_Type", 6);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * The Bundle is created here but filled inside the callback, and nothing is logged or opened
     * unless the permission dialog reports success. For example, tapping the third card (position
     * 2, image to PDF) opens the picture picker for a result instead of using the Bundle.
     */
    private void setOnHomeItemClickListener(int position) {
        Bundle bundle = new Bundle();
        RequestPermissionDialogUtils.getInstance((MainActivity) getActivity()).requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                // Positions follow addData: 0 form recognition, 1 photo translation, 2 image to
                // PDF, 3 certificate scan, up to 11 feedback; a position with no case does
                // nothing.
                switch (position) {
                    case 0:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10005");
                        bundle.putInt("file_Type", 4);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                    case 1:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10004");
                        bundle.putInt("file_Type", 6);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                    case 2:
                        // Started from the fragment itself, so the result is delivered to this
                        // fragment's onActivityResult, which builds the crop request.
                        Intent scanIntent = new Intent(mActivity, SelectedPictureActivity.class);
                        // Limits the picker to at most 40 images per batch.
                        scanIntent.putExtra("maxSelectedCount", 40);
                        startActivityForResult(scanIntent, 100);
                        break;
                    case 3:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10003");
                        bundle.putInt("file_Type", 3);
                        StartActivityUtil.startActivity(getActivity(), ChooseCertificateTypeActivity.class, bundle);
                        break;
                    case 4://扫码数数
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("80001");
                        bundle.putInt("file_Type", 9);
                        StartActivityUtil.startActivity(getActivity(), CountTypeChooseActivity.class, bundle);
                        break;
                    case 5://面积测量
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("90001");
                        bundle.putInt("file_Type", 10);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                    case 6:
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("11001");
                        bundle.putInt("file_Type", 11);
                        StartActivityUtil.startActivity(getActivity(), ChooseImageClassifyTypeActivity.class, bundle);
                        break;
                    case 7://修复头像
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10015");
                        bundle.putInt("file_Type", 8);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                    case 8://试卷识别
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("50001");
                        bundle.putInt("file_Type", 7);
                        StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                        break;
                    case 9://证件照
                        // No Bundle or file type is passed here; navigation goes through
                        // RoutingTable instead of StartActivityUtil.
                        StatisticsUtils.getInstance(mActivity).onClickStatistics(StatisticsUtils.CODE_CLICK_ID_PHOTO);
                        RoutingTable.openIdentificationSizeActivity();
                        break;
                    case 10://实用工具
                        StatisticsUtils.getInstance(mActivity).onClickStatistics(StatisticsUtils.CODE_CLICK_TOOLS);
                        // The Bundle is passed empty, since this case puts no file type into it.
                        StartActivityUtil.startActivity(getActivity(), ToolUtilsActivity.class, bundle);
                        break;
                    case 11://意见反馈
                        // Feedback opens without logging a statistic and without the Bundle.
                        FufeiCommonFeedbackActivity.Companion.launchActivity(getActivity());
                        break;
                }
            }
        });
    }

    /**
     * Sets up the feature grid with two cards per row. Each call adds a further ItemDecoration to
     * the RecyclerView, while the adapter is created only on the first call.
     */
    private void initPopularToolsAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        ItemDecoration itemDecoration = new ItemDecoration(getActivity(), 0, 12.0F, 12.0F);
        itemDecoration.setDrawBorderLeftAndRight(true);
        rvHomeFunction.addItemDecoration(itemDecoration);
        if (homeAdapter == null) {
            homeAdapter = new MainTabHomeAdapter(addData());
        }
        rvHomeFunction.setLayoutManager(manager);
        rvHomeFunction.setAdapter(homeAdapter);
    }

    /**
     * Builds the twelve cards as title, icon and description; their order decides which case each
     * grid position triggers.
     */
    private List<HomeFunctionBean> addData() {
        List<HomeFunctionBean> list = new ArrayList<>();
        list.add(new HomeFunctionBean(getString(R.string.str_form_recognition), R.mipmap.ic_form_recognition_big, getString(R.string.str_form_recognition_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_photo_translation), R.mipmap.ic_image_translate, getString(R.string.str_photo_translation_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_image_to_pdf), R.mipmap.ic_image_to_pdf, getString(R.string.str_home_image_to_pdf_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_certificate_scan), R.mipmap.ic_certificate_big, getString(R.string.str_certificate_scan_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_scan_count), R.mipmap.ic_main_tab_count, getString(R.string.str_home_count_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_area_measurement), R.mipmap.ic_area_measure_icon, getString(R.string.str_home_area_measure_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_main_image_classify), R.mipmap.ic_main_tab_image_classify, getString(R.string.str_home_image_class_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_photo_fix), R.mipmap.ic_photo_fix, getString(R.string.str_home_photo_fix_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_test_paper), R.mipmap.ic_test_paper, getString(R.string.str_home_test_paper_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_identification_photo), R.mipmap.ic_identification_photo, getString(R.string.str_identification_photo_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_tool_utils), R.mipmap.ic_tab_tools, getString(R.string.str_tools_desc)));
        list.add(new HomeFunctionBean(getString(R.string.str_feedback), R.mipmap.ic_question_feedback, getString(R.string.str_feedback_desc)));
        return list;
    }

    private List<HomeFunctionBean> addTopData() {
        homeFunctionBeanList = new ArrayList<>();
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_form_recognition), R.mipmap.ic_form_recognition_big, null));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_certificate_scan), R.mipmap.ic_certificate_big, null));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_photo_translation), R.mipmap.ic_image_translate, null));
        return homeFunctionBeanList;
    }

    /**
     * Position 0 only opens the VIP login flow when the user is not VIP, with no permission
     * request. Any other position asks for permission: 1 logs "10002" and uses file type 2. Every
     * other value, such as the 2 sent by the file-scan banner, logs "10001" and uses file type 1.
     */
    private void onBannerClick(int position) {
        if (position == 0) {
            if (!VipUtils.isVip()) {
                dealVipLogin();
            }
        } else {
            Bundle bundle = new Bundle();
            RequestPermissionDialogUtils.getInstance((MainActivity) getActivity()).requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                @Override
                public void onSuccess() {
                    if (position == 1) {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10002");
                        bundle.putInt("file_Type", 2);
                    } else {
                        StatisticsUtils.getInstance(mActivity).onClickStatistics("10001");
                        bundle.putInt("file_Type", 1);
                    }
                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the VIP icon each time the fragment resumes, so it matches the current login
        // and VIP state.
        setBanner();
    }

    /**
     * Fragments switched with show/hide get this callback rather than onResume, so the status bar
     * and VIP icon are refreshed here. setBanner runs on both hiding and showing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isImmersionBarEnabled = true;
            initStatusBar();
        }
        setBanner();
    }


    /**
     * The icon stays visible unless the user is both logged in and VIP; when not logged in it is
     * shown without consulting isVip.
     */
    private void setBanner() {
        if (!VipUtils.isLogin()) { //未登录
            ivVipIcon.setVisibility(View.VISIBLE);
        } else if (VipUtils.isVip()) {//是vip
            ivVipIcon.setVisibility(View.GONE);
        } else {
            ivVipIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the picker started with request code 100. The request and result codes are not read,
     * so any returned Intent carrying a "resultList" starts the crop flow; a null Intent returns
     * at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        // When the list extra is absent nothing is opened; an empty list still opens CropActivity
        // with no items.
        List<ImagineBean> resultList = data.getParcelableArrayListExtra("resultList");
        List<String> images = new ArrayList<>();
        List<FileItemTableModel> fileItemTableModelList = new ArrayList<>();
        //这里主要是做一下格式上的转换
        if (null != resultList) {
            for (int i = 0; i < resultList.size(); i++) {
                // The picked file path is given for both path arguments of the new item.
                FileItemTableModel fileItemTableModel = new FileItemTableModel(null, resultList.get(i).getFilePath(), resultList.get(i).getFilePath(), null);
                // Adding the index keeps folder names within one batch distinct even when the loop
                // runs within the same millisecond, e.g. time T gives T, T+1, T+2 for three
                // images.
                fileItemTableModel.setFolderName("" + (System.currentTimeMillis() + i));
                fileItemTableModel.getExtensionFieldBean().setFilterSelectedPos(5);
                fileItemTableModelList.add(fileItemTableModel);
            }
            Bundle bundle = new Bundle();
            GeneralTableModel table = new GeneralTableModel();
            table.setFileItemTableModelList(fileItemTableModelList);
            // File type 5 is set both on the table and in the Bundle, and the table travels under
            // the "data" key as a Serializable.
            table.setFileType(5);
            bundle.putSerializable("data", table);
            bundle.putInt("file_Type", 5);
            StartActivityUtil.startActivity(getContext(), CropActivity.class, bundle);
        }
    }
}
