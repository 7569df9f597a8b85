/*
 * Shows a paid-plan screen with a feature list, user reviews and a pay view, and starts payment
 * through the VipBaseActivity base. init binds the views, then sets up the web view, the two lists
 * and the pay view callback. That setup ends by loading plans from cache or from a request. The
 * chosen plan is kept in currentData, so a login started from the pay button can go on to pay it
 * when LOGIN_SUCCESS arrives. isBack lets finish() skip the discount check, and each close that
 * finish() lets through opens MainActivity first.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.utils.StartActivityUtil;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.bean.VipContentBean;
import com.talvalia.scan.common.utils.VipUtils;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.MyApplication;
import com.talvalia.scanimg.universalscanner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayGuideActivity extends VipBaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rv_tequan)
    RecyclerView rvTequan;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.view)
    View view;
    /**
     * Plan list last handed to payView, from the cache or from the request's LiveData; it is
     * replaced on each reload.
     */
    private List<FufeiCommonPlanBean.PlanData> data;
    /**
     * Plan currently selected in the pay view, set by the default-item, item-click and pay-button
     * callbacks and paid for after login in onReceiveEvent; it stays null until one of them fires.
     */
    private FufeiCommonPlanBean.PlanData currentData;

    /**
     * When true, finish() closes at once without asking payView about its discount dialog; it is
     * set on pay success, on the pay view's finishActivity callback and when a VIP logs in.
     */
    private boolean isBack = false;

    private Context mContext;
    private Unbinder unbinder;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_pay_guide;
    }

    @Override
    protected void init() {
        // Views must be bound before the steps below, which all touch bound fields; mContext is
        // set before initView because its statistics call uses it.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        setImmersionBar();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void paySuccess() {
        // Posts PAY_SUCCESS before closing; isBack makes the following finish() skip the discount
        // check and go straight to MainActivity.
        isBack = true;
        FufeiCommonEventMessage vipMessage = new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.PAY_SUCCESS);
        EventBus.getDefault().post(vipMessage);
        finish();
    }

    public void initView() {
        setWebview(webview);
        StatisticsUtils.getInstance(mContext).onPageStatistics("40004");
    }

    public void initData() {
        initTeQuanAdapter();
        initCommonAdapter();
    }

    public void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered before the getPlanList call at the end of this method, so the callback is
        // already in place whenever payView receives plans.
        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                // When the pay view's countdown ends, the plans are loaded again, from the cache
                // if it has any, otherwise by a new request.
                getPlanList();
            }

            @Override
            public void finishActivity() {
                // Forced close, which skips the discount dialog check in finish().
                isBack = true;
                finish();
            }

            @Override
            public void getAgency(String agency) {
                setMAgency(agency);
            }

            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData planData) {
                currentData = planData;
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData planData) {
                currentData = planData;
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData planData) {
                StatisticsUtils.getInstance(mContext).onPageStatistics("40005");
                currentData = planData;
                // Logged-out users get the login screen instead; currentData is kept so
                // onReceiveEvent can pay for it once LOGIN_SUCCESS arrives.
                if (VipUtils.isLogin()) {
                    pay(currentData);
                } else {
                    FufeiCommonLoginDialog.Companion.launchActivity(mContext);
                }
            }
        });
        getPlanList();
    }

    private void getPlanList() {
        // The cache is read through the application instance; data is overwritten even when the
        // result is empty and is only filled later by the observer below.
        List<FufeiCommonPlanBean.PlanData> dataList = FufeiCommonDataUtil.getPlanList(MyApplication.getInstance(), true);
        data = dataList;
        if (dataList != null && dataList.size() > 0) {
            payView.setPlanList(this, data);
        } else {
            // No cached plans: load them from the server
            FufeiCommonHttpRequest viewModel = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
            // The observer is tied to this activity's lifecycle and attached before the request is
            // fired; its lambda parameter shadows the field, hence this.data.
            viewModel.getPlanListData().observe(this, data -> {
                this.data = data;
                payView.setPlanList(this, data);
            });
            viewModel.getPlanList(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> vipEventMessage) {
        // Only LOGIN_SUCCESS is handled; every other event code falls through the switch and is
        // ignored.
        switch (vipEventMessage.getCode()) {
            // After login a VIP goes straight to the main screen, which finish() opens. Anyone else
            // continues paying for the plan chosen before the login prompt.
            case LOGIN_SUCCESS:
                if (VipUtils.isVip()) {
                    isBack = true;
                    finish();
                } else {
                    pay(currentData);
                }
                break;
        }
    }

    // Leaving is held back while the pay view shows its discount dialog, unless closing is forced
    @Override
    public void finish() {
        // isBack short-circuits the test, so checkShowDiscountsDialog is only consulted on
        // ordinary closes; when it returns true the activity stays open.
        if (isBack || !payView.checkShowDiscountsDialog()) {
            StartActivityUtil.startActivity(mContext, MainActivity.class);
            super.finish();
        }
    }

    private void initTeQuanAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvTequan.setLayoutManager(layoutManager);
        // Nine fixed feature labels, one row each.
        String[] stringArray = new String[]{"文件扫描", "文字识别", "扫描证件", "表格识别", "拍照翻译", "图片转PDF", "分享次数", "PDF加密", "拍试卷"};
        CommonBaseRVAdapter<String> adapter = new CommonBaseRVAdapter<String>(R.layout.adapter_vip_tequan, Arrays.asList(stringArray)) {
            @Override
            protected void convertData(BaseViewHolder helper, String item) {
                if (item != null) {
                    helper.setText(R.id.tv_title, item);
                }
                // Rows alternate by layout position: 0 is white, 1 is grey50, 2 is white again,
                // and so on.
                if (helper.getLayoutPosition() % 2 == 0) {
                    helper.setBackgroundColor(R.id.rl_rootview, mContext.getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundColor(R.id.rl_rootview, mContext.getResources().getColor(R.color.grey50));
                }
            }
        };
        rvTequan.setAdapter(adapter);
    }

    private void initCommonAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvComment.setLayoutManager(layoutManager);
        TypedArray avatar = getResources().obtainTypedArray(R.array.vip_item_common_avatar);
        TypedArray title = getResources().obtainTypedArray(R.array.vip_item_common_title);
        TypedArray id = getResources().obtainTypedArray(R.array.vip_item_common_id);
        TypedArray content = getResources().obtainTypedArray(R.array.vip_item_common_content);
        List<VipContentBean> list = new ArrayList<>();
        // Reads exactly the first four entries of each array, so every array needs at least four
        // items; index i ties the avatar, title, content and id of one review together.
        for (int i = 0; i < 4; i++) {
            list.add(new VipContentBean(avatar.getDrawable(i), title.getString(i), content.getString(i), id.getString(i)));
        }
        // Recycled only after all reads, because a TypedArray must not be used after recycle().
        avatar.recycle();
        title.recycle();
        id.recycle();
        content.recycle();
        CommonBaseRVAdapter<VipContentBean> adapter = new CommonBaseRVAdapter<VipContentBean>(R.layout.adapter_vip_user_comment, list) {
            @Override
            protected void convertData(BaseViewHolder helper, VipContentBean bean) {
                if (bean != null) {
                    helper.setImageDrawable(R.id.iv_comment_avatar, bean.getDrawableId());
                    helper.setText(R.id.tv_comment_name, bean.getTitle());
                    helper.setText(R.id.tv_comment_id, bean.getId());
                    helper.setText(R.id.tv_comment_conent, bean.getContent());
                }
            }
        };
        rvComment.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released while the bound payView is still set; unbinding clears it.
        if (payView != null) {
            payView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setImmersionBar() {
        // Dark status-bar text and a white navigation bar, applied through ImmersionBar to this
        // activity.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false)
                .fitsLayoutOverlapEnable(true).navigationBarColor(R.color.white).init();
    }

    @Override
    public int setPayTypeCode() {
        // Fixed code given to VipBaseActivity for this screen; RenewActivity returns 3.
        return 1;
    }

    @Override
    public int setPaySuccessDialogType() {
        return 2;
    }
}
