/*
 * Shows the membership purchase page: user details, a looping image banner, a grid of benefits,
 * and a FufeiCommonPayView that lists plans and starts payment through the VipBaseActivity pay
 * method. init binds the views, then runs initView, initData and initListener in that order.
 * initListener wires the pay view callbacks and loads the plan list, either from a cached copy or
 * from a FufeiCommonHttpRequest. currentData holds the plan most recently chosen or defaulted in
 * the pay view. Leaving goes through the overridden finish, where isBack decides whether the pay
 * view may first show its discount dialog and isSave decides whether MainActivity is reopened.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.imageloader.ILFactory;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.UIUtils;
import com.braredor.common.view.MyToolbar;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.bean.VipContentBean;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.MyApplication;
import com.talvalia.scanimg.universalscanner.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipPayActivity extends VipBaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_online_customer)
    AppCompatTextView tvOnlineCustomer;
    @BindView(R.id.vip_banner)
    Banner vipBanner;
    @BindView(R.id.baseTopbar)
    View baseTopbar;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_user_id)
    AppCompatTextView tvUserId;
    @BindView(R.id.ll_login_root)
    LinearLayout llLoginRoot;
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;
    @BindView(R.id.tv_selected_price)
    AppCompatTextView tvSelectedPrice;
    @BindView(R.id.tv_selected_type)
    AppCompatTextView tvSelectedType;
    @BindView(R.id.tv_selected_original_cost)
    AppCompatTextView tvSelectedOriginalCost;
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.ll_bottom_pay_container)
    LinearLayout llBottomPayContainer;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;

    private AppCompatTextView tvFirstCountDown;
    private Unbinder unbinder;
    private Context mContext;
    /**
     * The plan most recently selected or preselected by the pay view; the one-shot payment in
     * onResume uses it.
     */
    private FufeiCommonPlanBean.PlanData currentData;
    /**
     * When true, finish skips the discount-dialog check; it is set on payment success and when the
     * pay view asks to close.
     */
    private boolean isBack;
    /**
     * Read from the is_save flag of the launching intent's bundle; when true, closing also posts
     * back_word_page and starts MainActivity.
     */
    private boolean isSave = false;
    /**
     * A value of 1 makes the next onResume start one payment with currentData, after which the
     * field becomes -1.
     */
    private int clickType = 0;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void paySuccess() {
        // isBack is set before finish so the overridden finish closes the page without offering
        // the discount dialog.
        isBack = true;
        FufeiCommonEventMessage eventMessage = new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.PAY_SUCCESS);
        // The PAY_SUCCESS message goes to the default EventBus before the page closes.
        EventBus.getDefault().post(eventMessage);
        finish();
    }

    @Override
    protected void init() {
        // Binding must come first, since every later step reads the bound view fields; the
        // returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        setImmersionBar();
        initView();
        initData();
        initListener();
    }

    @Override
    public int setPayTypeCode() {
        return 2;
    }

    @Override
    public int setPaySuccessDialogType() {
        return 2;
    }

    public void initView() {
        setWebview(webview);
        StatisticsUtils.getInstance(mContext).onPageStatistics("10013");
        setToolbarUp(toolbar, getString(R.string.str_vip_center), R.mipmap.ic_white_back);
        // This runs after setToolbarUp, which set the title to color_26272C, so the title ends up
        // white.
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Only an intent that carries a bundle extra named bundle can turn isSave on; otherwise
        // isSave stays false.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            isSave = bundle.getBoolean("is_save");
        }
    }

    public void initData() {
        String userName = FufeiCommonDataUtil.getUserName(mContext);
        String img = FufeiCommonDataUtil.getUserAvatar(mContext);
        String userId = FufeiCommonDataUtil.getUserId(mContext);
        ILFactory.getLoader().loadAvatar(ivThumb, img);
        tvUserName.setText(userName);
        // The user id is put into the str_user_Id format string.
        tvUserId.setText(String.format(getString(R.string.str_user_Id), userId));
        initBanner();
        initVipAdapter();
        initCommonAdapter();
    }

    private void initCommonAdapter() {
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Banner items are drawable resource ids that Glide loads in onBindView.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_vip_banner_one);
        list.add(R.mipmap.ic_vip_banner_two);
        list.add(R.mipmap.ic_vip_banner_three);
        // The banner is tied to this activity's lifecycle and auto-loops through the three images
        // every 3000 ms, with a circle indicator placed 20 dp down.
        vipBanner.addBannerLifecycleObserver(this)
                .setAdapter(new BannerImageAdapter<Integer>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {

                        holder.imageView.setAdjustViewBounds(true);
                        // Each image gets 30-pixel rounded corners from Glide, separate from the
                        // banner's own setBannerRound radius.
                        Glide.with(holder.itemView)
                                .load(data)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);

                    }
                })
                .setBannerRound(10f)
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, UIUtils.dp2px(this, 20), 0, 0))
                .setIndicatorSelectedColor(mContext.getResources().getColor(R.color.color_F0C387))
                .setIndicatorNormalColor(mContext.getResources().getColor(R.color.color_584F42))
                .setLoopTime(3000)
                .setOnBannerListener(new OnBannerListener<Integer>() {
                    @Override
                    public void OnBannerClick(Integer data, int position) {
                    }
                })
                .isAutoLoop(true)
                .start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting clickType before pay keeps a later resume from paying a second time.
        if (clickType == 1) {
            clickType = -1;
            pay(currentData);
        }
    }

    public void initListener() {
        ivBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the scroll view straight back to its top.
                scrollView.scrollTo(0, 0);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden finish, so the discount dialog may appear
                // instead of the page closing.
                finish();
            }
        });
        tvOnlineCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FufeiCommonKFUtil.openCustom(VipPayActivity.this);
            }
        });
        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                // When the pay view's countdown ends, the plan list is loaded again through the
                // cached-or-network path.
                getPlanList();
            }

            @Override
            public void finishActivity() {
                // Setting isBack first lets a close requested by the pay view bypass the discount
                // dialog.
                isBack = true;
                VipPayActivity.this.finish();
            }

            @Override
            public void getAgency(String agency) {
                // Passes the agency string from the pay view on to the base class.
                setMAgency(agency);
            }

            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData itemData) {
                currentData = itemData;
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData itemData) {
                currentData = itemData;
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData planData) {
                pay(planData);
            }
        });
        // Plans are loaded only after the callbacks above are installed.
        getPlanList();
    }

    private void getPlanList() {
        // Cached plans are read through the application instance; a null or empty list falls back
        // to a network request.
        List<FufeiCommonPlanBean.PlanData> planList = FufeiCommonDataUtil.getPlanList(MyApplication.getInstance());
        if (planList != null && planList.size() > 0) {
            payView.setPlanList(this, planList);
        } else {
            FufeiCommonHttpRequest request = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
            request.getPlanList(mContext);
            // Each emission of the request's plan LiveData replaces the pay view's list while this
            // activity is active.
            request.getPlanListData().observe(this, planData -> payView.setPlanList(this, planData));
        }
    }

    private void initVipAdapter() {
        // Three columns, so for example six benefit entries fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvVip.setLayoutManager(gridLayoutManager);
        TypedArray itemTitle = getResources().obtainTypedArray(R.array.vip_item_title);
        TypedArray itemContent = getResources().obtainTypedArray(R.array.vip_item_content);
        TypedArray itemIcon = getResources().obtainTypedArray(R.array.vip_item_icon);
        List<VipContentBean> list = new ArrayList<>();
        // The title array's length drives the loop, so the content and icon arrays must hold at
        // least as many entries, matched by index.
        for (int i = 0; i < itemTitle.length(); i++) {
            VipContentBean vipContentBean = new VipContentBean(itemIcon.getDrawable(i), itemTitle.getString(i)
                    , itemContent.getString(i), "");
            list.add(vipContentBean);
        }
        CommonBaseRVAdapter adapter = new CommonBaseRVAdapter<VipContentBean>(R.layout.adapter_vip_content, list) {
            @Override
            protected void convertData(BaseViewHolder helper, VipContentBean item) {
                // A null item leaves its cell unbound.
                if (item != null) {
                    helper.setImageDrawable(R.id.iv_icon, item.getDrawableId());
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_content, item.getContent());
                }
            }
        };
        rvVip.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // Unless leaving is already confirmed, a shown discount dialog keeps the page open
        if (isBack || !payView.checkShowDiscountsDialog()) {
            // isSave is checked only on the path that really closes the page, so MainActivity is
            // started at most once, as the page goes away.
            if (isSave) {
                EvenBusUtil.instance().postEventMesage(new EventMessage("back_word_page"));
                StartActivityUtil.startActivity(mContext, MainActivity.class);
            }
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EvenBusUtil, then releases the view bindings; the null check covers a
        // destroy that happens before init has bound anything.
        EvenBusUtil.instance().unRegister(VipPayActivity.this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 设置toolbar样式
     *
     * @param toolbar         :
     * @param title           :
     * @param menuIcon        :
     */
    public void setToolbarUp(Toolbar toolbar, String title, int menuIcon) {
        // Makes the toolbar the action bar; a null title becomes an empty string.
        setSupportActionBar(toolbar);
        toolbar.setTitle(title == null ? "" : title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_26272C));
        // Only a MyToolbar gets the back icon, a text size of 16 and click handling; a plain
        // Toolbar keeps just its title and color.
        if (toolbar instanceof MyToolbar) {
            MyToolbar myToolbar = (MyToolbar) toolbar;
            myToolbar.setBackVisible(true);
            Drawable backIcon = getResources().getDrawable(menuIcon);
            myToolbar.setBackTextDrawable(backIcon);
            myToolbar.setTitleTextSize(16);
            myToolbar.setOnOptionItemClickListener(new MyToolbar.OnOptionItemClickListener() {
                @Override
                public void onOptionItemClick(View v) {
                    switch (v.getId()) {
                        // The back view goes through onBackPressed; any other option view closes
                        // through finish, which may still show the discount dialog.
                        case R.id.back:
                            onBackPressed();
                            break;
                        default:
                            finish();
                            break;
                    }
                }
            });
        }
    }

    private void setImmersionBar() {
        // Sets dark status-bar icons and a white navigation bar, with keyboard adjustment turned
        // off.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .fitsLayoutOverlapEnable(true)
                .navigationBarColor(R.color.white)
                .init();
    }
}
