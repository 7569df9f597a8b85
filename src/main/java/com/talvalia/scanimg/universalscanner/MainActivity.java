/*
 * Hosts the main screen: a radio-group tab bar that swaps four fragments in one FrameLayout,
 * event-bus handlers that open payment, renewal, login and crop screens, and home-screen shortcuts
 * rebuilt on resume. initData assigns fragmentManager and shows the home tab, so addFragment must
 * not run before it. addFragment(String) resolves a key through getFragmentByID to a cached or
 * newly built fragment. addFragment(Fragment) then hides every cached tab and shows or adds the
 * chosen one in a single transaction. onAttachFragment fills the four cache fields as fragments
 * attach, which lets later switches show an existing fragment instead of adding a second copy.
 */
package com.talvalia.scanimg.universalscanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.jess.statisticslib.utils.JkUtils;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.utils.FileCopyManager;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.OnMigrateAndUpGradleDataManager;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scan.common.utils.VipUtils;
import com.talvalia.scanimg.universalscanner.ui.PayGuideActivity;
import com.talvalia.scanimg.universalscanner.ui.RenewActivity;
import com.talvalia.scanimg.universalscanner.ui.VipPayActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CameraActivity;
import com.talvalia.scanimg.universalscanner.ui.camera.CropActivity;
import com.talvalia.scanimg.universalscanner.ui.home.MainTabHomeFragment;
import com.talvalia.scanimg.universalscanner.ui.home.MainTabWordFragment;
import com.talvalia.scanimg.universalscanner.ui.home.MainUtilsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_tab_home)
    RadioButton rbTabHome;
    @BindView(R.id.rb_tab_app)
    RadioButton rbTabApp;
    @BindView(R.id.rb_tab_utils)
    RadioButton rbTabUtils;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Static, so it is shared by every instance. It is true only during the two-second window
     * after a first back press.
     */
    private static boolean isExit = false;
    /**
     * The four tab caches below start null and are set only in onAttachFragment. getFragmentByID
     * and hideFragments read them.
     */
    private MainTabHomeFragment mainTabHomeFragment;
    private MainTabWordFragment mainTabWordFragment;
    private MainUtilsFragment mainUtilsFragment;
    private FufeiCommonMineFragment mainTabMineFragment;
    private FragmentManager fragmentManager;
    @BindView(R.id.ll_word_delete)
    public LinearLayout llWordDelete;
    /**
     * Replaced by a fresh transaction on every addFragment call.
     */
    private FragmentTransaction transaction;
    /**
     * Passed to the mine fragment factory in getFragmentByID. The shown code never adds to it.
     */
    private ArrayList<FufeicommonMineButtonBean> list = new ArrayList<>();

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each branch fills its field only while it is still null, so the first attached instance
        // of each type is kept. The else-if chain sets at most one field per call.
        if (mainTabHomeFragment == null && fragment instanceof MainTabHomeFragment) {
            mainTabHomeFragment = (MainTabHomeFragment) fragment;
        } else if (mainTabWordFragment == null && fragment instanceof MainTabWordFragment) {
            mainTabWordFragment = (MainTabWordFragment) fragment;
        } else if (mainTabMineFragment == null && fragment instanceof FufeiCommonMineFragment) {
            mainTabMineFragment = (FufeiCommonMineFragment) fragment;
        } else if (mainUtilsFragment == null && fragment instanceof MainUtilsFragment) {
            mainUtilsFragment = (MainUtilsFragment) fragment;
        }
    }

    @Override
    public int getLayoutId() {
        // As a side effect, getLayoutId may start PayGuideActivity. This happens only when VIP
        // interception is on, the time-limit pay flag is set and the user has not renewed. The
        // layout id is returned in every case.
        if (VipUtils.isVipIntercept() && FufeiCommonDataUtil.getTimeLimitIndexPay(this)
                && !FufeiCommonDataUtil.getUserIsRenew(this)) {
            StartActivityUtil.startActivity(this, PayGuideActivity.class);
        }
        return R.layout.activity_main;
    }

    /**
     * Checked in onResume: shortcuts are rebuilt only when PermissionUtils reports these three
     * permissions granted.
     */
    String[] permission2 = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the shortcut set follows the current VIP
        // interception state.
        if (PermissionUtils.isGranted(permission2)) {
            setCreateShortcut();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        FufeiCommonUtil.checkUpdate(this);
    }

    @Override
    public void initData() {
        FileOperationController.getInstance().clearCacheFolder();
        StatisticsUtils.getInstance(mContext).onPageStatistics("60002");
        // Assigned before addFragment below, which dereferences it.
        fragmentManager = getSupportFragmentManager();
        // Registers the error observer before the first tab is shown.
        initFufeiCommonHttpRequest();
        addFragment("MainTabHomeFragment");
        FileCopyManager.getInstance().start(this);
        //升级版本数据
        OnMigrateAndUpGradleDataManager.getInstance().start(null);
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case maps a radio id to the string key that getFragmentByID understands.
                // The mine tab's key is FufeiCommonMineFragment's simple class name, which matches
                // the comparison there.
                switch (checkedId) {
                    case R.id.rb_tab_home:
                        StatisticsUtils.getInstance(mContext).onClickStatistics("10009");
                        addFragment("MainTabHomeFragment");
                        break;
                    case R.id.rb_tab_app:
                        // The word tab also restarts FileCopyManager, as initData does.
                        FileCopyManager.getInstance().start(MainActivity.this);
                        StatisticsUtils.getInstance(mContext).onClickStatistics("10010");
                        addFragment("MainTabWordFragment");
                        break;
                    case R.id.rb_tab_utils:
                        addFragment("MainUtilsFragment");
                        break;
                    case R.id.rb_tab_mine:
                        StatisticsUtils.getInstance(mContext).onClickStatistics("10008");
                        addFragment(FufeiCommonMineFragment.class.getSimpleName());
                        break;
                }
            }
        });
    }

    private void initFufeiCommonHttpRequest() {
        // The observer is tied to this activity's lifecycle. Only errors reported for "checkLogin"
        // are handled, and getMethodName must not return null or the equals call throws.
        ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class).getErrorEvent().observe(this, bean -> {
            String name = bean.getMethodName();
            if (name.equals("checkLogin")) {
                VipUtils.isVip();
                Log.e("www", bean.getError());
            }
        });
    }

    /**
     * A null, empty or unknown key makes getFragmentByID return null, so nothing changes on
     * screen.
     */
    void addFragment(String id) {
        Fragment fragment = getFragmentByID(id);
        if (fragment != null) {
            addFragment(fragment);
        }
    }

    void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // All cached tabs are hidden first, including the target. The show or add that follows
        // comes later in the same transaction, so only the chosen tab ends up visible. For
        // example, switching from home to word hides home and word, then shows word.
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // A fragment built fresh by getFragmentByID is not added yet, so it goes into the
        // container. It becomes cached once it attaches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment);
        }

        try {
            // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead
            // of throwing, at the cost of that change possibly being lost. Any other exception is
            // printed and ignored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Fragment getFragmentByID(String id) {
        Fragment fragment = null;
        // The key checks are separate ifs rather than else-ifs, but the four keys differ, so at
        // most one matches.
        if (id == null || id.equals("")) {
            return null;
        } else {
            if (id.equals("MainTabHomeFragment")) {
                fragment = mainTabHomeFragment;
                if (fragment == null) {
                    fragment = new MainTabHomeFragment();
                }
            }
            if (id.equals("MainTabWordFragment")) {
                fragment = mainTabWordFragment;
                if (fragment == null) {
                    fragment = new MainTabWordFragment();
                }
            }
            if (id.equals("MainUtilsFragment")) {
                fragment = mainUtilsFragment;
                if (fragment == null) {
                    fragment = new MainUtilsFragment();
                }
            }
            if (id.equals(FufeiCommonMineFragment.class.getSimpleName())) {
                fragment = mainTabMineFragment;
                if (fragment == null) {
                    // Built through the companion factory with the VIP flag from VipUtils' config
                    // and the shared list.
                    fragment = FufeiCommonMineFragment.Companion.getInstance(false, VipUtils.getConfigBean().isVip(), list,
                            3, "", true);
                }
            }
        }
        return fragment;
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mainTabWordFragment != null) {
            transaction.hide(mainTabWordFragment);
        }
        if (mainTabHomeFragment != null) {
            transaction.hide(mainTabHomeFragment);
        }
        if (mainUtilsFragment != null) {
            transaction.hide(mainUtilsFragment);
        }
        if (mainTabMineFragment != null) {
            transaction.hide(mainTabMineFragment);
        }
    }

    /**
     * 接口回调 去更多工具
     */
    public void onClickMore() {
        // Checking the button fires the radio group listener, which switches to the utils
        // fragment.
        rbTabUtils.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // First press: show a toast and post a reset after 2000 ms. A second press within those 2
        // s finishes the activity and posts System.exit 200 ms later; after 2 s the cycle starts
        // again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.str_exit_next_pressed, Toast.LENGTH_SHORT).show();
            radioGroup.postDelayed(() -> isExit = false, 2000);
        } else {
            radioGroup.postDelayed(() -> System.exit(0), 200);
            finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> eventMessage) {
        FufeiCommonDataUtil.getUserIsRenew(this);
        switch (eventMessage.getCode()) {
            // Opens the VIP payment screen; codes not listed are ignored.
            case MINE_GOVIP:
                StartActivityUtil.startActivity(mContext, VipPayActivity.class);
                break;
            case MINE_BUTTON_CLICK:
                if (eventMessage.getData().toString().equals("ll_recycle_bin")) {
                    JkUtils.isFastClick();
                }
                break;
        }
    }

    /**
     * Sticky, so an event of this type posted before registration is still delivered when the
     * activity registers. Both this method and onReceiveEvent take FufeiCommonEventMessage, so
     * each event reaches both, and each switch acts only on its own codes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEventVipExpired(FufeiCommonEventMessage<Object> eventMessage) {
        switch (eventMessage.getCode()) {
            case VIP_EXPIRED:
                if (VipUtils.isVipIntercept()) {
                    // The renewal screen opens only while VIP interception is on.
                    StartActivityUtil.startActivity(this, RenewActivity.class);//到期跳续费
                }
                break;
            case LOGIN_OVERDUE:
                ToastUtil.toast("登录已过期，请重新登录");
                FufeiCommonLoginActivity.Companion.launchActivity(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {
        if ("back_word_page".equals(eventMessage.getAction())) {
            // Checking the button fires the radio listener, which shows the word tab.
            rbTabApp.setChecked(true);
        } else if ("extractImageSuccessful".equals(eventMessage.getAction())) {
            // The event payload is treated as the extracted file list and wrapped in a
            // GeneralTableModel with file type 1. The model is passed to CropActivity under
            // "data", with "file_Type" set to 1.
            List fileItemTableModelList = (List) eventMessage.getData();
            Bundle bundle = new Bundle();
            GeneralTableModel generalTableModel = new GeneralTableModel();
            generalTableModel.setFileItemTableModelList(fileItemTableModelList);
            generalTableModel.setFileType(1);
            bundle.putSerializable("data", generalTableModel); //带过去的数据
            bundle.putInt("file_Type", 1); //判断要启动的类型
            StartActivityUtil.startActivity(this, CropActivity.class, bundle);
        }
    }

    /**
     * Runs only on API 25 or newer, where ShortcutManager exists. It builds three shortcuts with
     * the fixed ids "vip", "scan" and "ocr".
     */
    private void setCreateShortcut() {
        //判断当前版本大于等于7.1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            //获取ShortcutManager
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            //创建快捷方式的图标
            Bitmap bitmapIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_shortcut_vip);
            // The scan and OCR icons are redrawn below onto opaque copies; the VIP icon is used as
            // decoded.
            Bitmap bitmapOne = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_shortcut_scan);
            Bitmap bitmapTwo = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_shortcut_ocr);
            //创建背景图为白色的图片
            Bitmap scanIcon = Bitmap.createBitmap(bitmapOne.getWidth(), bitmapOne.getHeight(), bitmapOne.getConfig());
            // The copy has the source's size and config. Filling it white and then drawing the
            // icon at the origin turns transparent pixels white.
            Canvas canvas = new Canvas(scanIcon);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmapOne, 0f, 0f, null);

            Bitmap ocrIcon = Bitmap.createBitmap(bitmapTwo.getWidth(), bitmapTwo.getHeight(), bitmapTwo.getConfig());
            Canvas ocrCanvas = new Canvas(ocrIcon);
            ocrCanvas.drawColor(Color.WHITE);
            ocrCanvas.drawBitmap(bitmapTwo, 0f, 0f, null);
            //创建快捷方式(注意这里的id必须唯一，不然会把以前设定的覆盖)
            ShortcutInfo shortcutVipInfo = new ShortcutInfo.Builder(this, "vip")
                    .setShortLabel(getString(R.string.str_shortcuts_one))
                    .setLongLabel(getString(R.string.str_shortcuts_one))
                    .setIcon(Icon.createWithBitmap(bitmapIcon))
                    .setIntent(new Intent(Intent.ACTION_VIEW, null, this, VipPayActivity.class))
                    .build();
            // The scan and OCR shortcuts both open CameraActivity and differ only in the
            // "file_Type" extra: 1 for scan, 2 for OCR.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this, "scan")
                    .setShortLabel(getString(R.string.str_file_scan))
                    .setLongLabel(getString(R.string.str_file_scan))
                    .setIcon(Icon.createWithBitmap(scanIcon))
                    .setIntent(new Intent(Intent.ACTION_VIEW, null, this, CameraActivity.class).putExtra("file_Type", 1))
                    .build();
            ShortcutInfo shortcutInfoOcr = new ShortcutInfo.Builder(this, "ocr")
                    .setShortLabel(getString(R.string.str_photo_literacy))
                    .setLongLabel(getString(R.string.str_photo_literacy))
                    .setIcon(Icon.createWithBitmap(ocrIcon))
                    .setIntent(new Intent(Intent.ACTION_VIEW, null, this, CameraActivity.class).putExtra("file_Type", 2))
                    .build();
            //将快捷方式设置到ShortcutManager中
            if (!VipUtils.isVipIntercept()) {
                // setDynamicShortcuts replaces the whole published set. When interception is off,
                // the VIP shortcut is dropped on the next resume.
                shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutInfoOcr, shortcutInfo));
            } else {
                // With interception on, the VIP shortcut comes first, ahead of OCR and scan.
                shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutVipInfo, shortcutInfoOcr, shortcutInfo));
            }
        }
    }

}
