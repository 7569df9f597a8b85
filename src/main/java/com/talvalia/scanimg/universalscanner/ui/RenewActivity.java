/*
 * Shows a renewal screen with the logged-in user's name, avatar and VIP end date, plus a pay view
 * for choosing a plan and paying through VipBaseActivity. init binds the views, fills the header
 * and web view, then wires the pay view callback and loads plans from cache or from a request. The
 * selected plan is tracked in currentData, and logged-out users who press pay get the login screen
 * instead. A successful payment only closes the screen.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.BaseCommonApplication;
import com.braredor.common.imageloader.ILFactory;
import com.talvalia.scan.common.utils.VipUtils;
import com.talvalia.scanimg.universalscanner.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RenewActivity extends VipBaseActivity {
    @BindView(R.id.iv_thumb)
    CircleImageView ivThumb;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_vip_time)
    AppCompatTextView tvVipTime;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    private Context mContext;
    private Unbinder unbinder;

    private List<FufeiCommonPlanBean.PlanData> data;

    /**
     * Plan selected in the pay view; it is replaced by the default-item, item-click and pay-button
     * callbacks and is null until one of them fires.
     */
    private FufeiCommonPlanBean.PlanData currentData;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_renew;
    }

    @Override
    protected void init() {
        mContext = this;
        // Binding must come before initData, which writes to the bound web view and text views.
        unbinder = ButterKnife.bind(this);
        initData();
        setImmersionBar();
        initListener();
    }

    private void initData() {
        setWebview(webview);
        setUserInfo();
    }

    private void setUserInfo() {
        // Nothing is filled for logged-out users, so the layout's own text and image stay.
        if (VipUtils.isLogin()) {
            String userName = FufeiCommonDataUtil.getUserName(mContext);
            String userImg = FufeiCommonDataUtil.getUserAvatar(mContext);
            String vipEndDate = FufeiCommonDataUtil.getUserVIPEndDate(mContext);
            // Only a value longer than 10 characters is shown, cut to its first 10: a 19-character
            // value keeps characters 0 to 9. A value of 10 or fewer leaves tvVipTime unchanged,
            // while the avatar and name are still set.
            if (!TextUtils.isEmpty(vipEndDate) && vipEndDate.length() > 10) {
                vipEndDate = vipEndDate.substring(0, 10);
                tvVipTime.setText("您的会员已于" + vipEndDate + "过期");
            }
            ILFactory.getLoader().loadAvatar(ivThumb, userImg);
            tvNickName.setText(userName);
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                getPlanList();
            }

            @Override
            public void finishActivity() {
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
                currentData = planData;
                if (VipUtils.isLogin()) {
                    pay(currentData);
                } else {
                    FufeiCommonLoginDialog.Companion.launchActivity(mContext);
                }
            }
        });
        // Plans are loaded only after the callback is registered, so payView can report selections
        // back from the start.
        getPlanList();
    }

    private void getPlanList() {
        // The cache is read here with one argument through BaseCommonApplication; a null or empty
        // result falls back to the request below.
        List<FufeiCommonPlanBean.PlanData> dataList = FufeiCommonDataUtil.getPlanList(BaseCommonApplication.getInstance());
        data = dataList;
        if (dataList != null && dataList.size() > 0) {
            payView.setPlanList(this, data);
        } else {
            // No cached plans: load them from the server
            FufeiCommonHttpRequest viewModel = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
            // Observer bound to this activity's lifecycle; its parameter shadows the field, hence
            // this.data.
            viewModel.getPlanListData().observe(this, data -> {
                this.data = data;
                payView.setPlanList(this, data);
            });
            viewModel.getPlanList(this);
        }
    }

    @Override
    protected void paySuccess() {
        // Only closes; no event is posted and no other screen is started here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            // Unbinding nulls every bound field, payView included, so nothing may touch them
            // afterwards.
            unbinder.unbind();
        }
    }

    private void setImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false)
                .fitsLayoutOverlapEnable(true).navigationBarColor(R.color.white).init();
    }

    @Override
    public int setPayTypeCode() {
        // Fixed code given to VipBaseActivity for this screen; PayGuideActivity returns 1.
        return 3;
    }

    @Override
    public int setPaySuccessDialogType() {
        return 2;
    }
}
