/*
 * Shows the stored certificate scans as a card list and lets the user view, share, rename, delete
 * or add them. queryAllData loads the rows into generalTableModels and hands them to the adapter.
 * It runs from initData and again on every onResume, so returning from the camera or detail
 * screens refreshes the list. A selection mode, toggled from the toolbar and kept in isShowState,
 * shows a tick on each card and the rename/delete bar. Ticked rows are tracked both by each
 * model's checked flag and by selectList, and each path that changes selectList calls
 * setIsEnableChangeFileName so rename is enabled only for exactly one selection. Sharing stores
 * the tapped row in selectedData, which onVip later exports.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.utils.CommonDialogUtil;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.SwitchContentLayout;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.GeneralTableModel;
import com.lihang.ShadowLayout;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.ui.camera.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public class CertificateItemListActivity extends BaseActivity {

    @BindView(R.id.rv_all_document)
    RecyclerView rvAllDocument;
    @BindView(R.id.scl_all_document)
    SwitchContentLayout sclAllDocument;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.ll_add_other_certificate)
    ShadowLayout llAddOtherCertificate;
    @BindView(R.id.tv_change_filename)
    AppCompatTextView tvChangeFilename;
    @BindView(R.id.tv_file_delete)
    AppCompatTextView tvFileDelete;
    @BindView(R.id.ll_bottom_delete_root)
    LinearLayout llBottomDeleteRoot;

    /**
     * When true the list is in multi-select mode: cards show their tick icon and the bottom
     * rename/delete bar is visible.
     */
    private boolean isShowState = false;
    private CommonBaseRVAdapter fileAdapter;
    private List<GeneralTableModel> generalTableModels;
    /**
     * Rows the user has ticked, in tick order; rename edits its first element and delete removes
     * all of it, so it is cleared whenever the rows are reloaded or mass-ticked.
     */
    private List<GeneralTableModel> selectList = new ArrayList<>();

    private ImageView ivCheckAll;
    private AppCompatTextView tvCancel;
    private AppCompatTextView tvSelectAll;
    private LinearLayout llCheckAllRoot;    //中间 一键全选

    /**
     * Set by a card's share tap and read by shareFile when onVip runs, so it holds the last row
     * whose share button was tapped.
     */
    private GeneralTableModel selectedData;   //当前对应点击的对象数据


    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_item_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen so rows added or changed elsewhere appear;
        // queryAllData also empties the selection.
        queryAllData();//数据回显
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp(toolbar, getString(R.string.str_certificate_scan));
    }

    @Override
    public void initData() {
        // The menu view is inflated first because it supplies ivCheckAll, tvCancel, tvSelectAll
        // and llCheckAllRoot, which initListener and setWordDeleteIsShow dereference.
        initMenuView();
        rvAllDocument.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvAllDocument.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter has to exist before queryAllData, which calls setNewData on it.
        initFileAdapter();
        queryAllData();
        setEmptyViewClick();
    }

    @Override
    public void initListener() {
        ivCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileAdapter.getData() == null || fileAdapter.getData().size() == 0)//数据为null时不能进行多选和取消
                    return;
                // The same icon is made INVISIBLE while selection mode is on (see
                // setWordDeleteIsShow), so in practice this tap enters the mode and the cancel
                // text leaves it.
                isShowState = !isShowState;
                setWordDeleteIsShow();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel works in two steps: with nothing ticked it leaves selection mode;
                // otherwise it only unticks every row and stays in the mode, so a second tap is
                // needed to leave.
                List<GeneralTableModel> generalTableModels = getSelectedListFile();
                if (generalTableModels == null || generalTableModels.size() == 0) {
                    isShowState = false;
                    setWordDeleteIsShow();
                } else {
                    setListSelectAllType(false);
                }
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setListSelectAllType(true);
            }
        });
        llAddOtherCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The key "file_Type" with value 3 is the same pair requestPermission sends to the
                // camera screen.
                bundle.putInt("file_Type", 3);//传递FileType类型数据
                StartActivityUtil.startActivity(mContext, ChooseCertificateTypeActivity.class, bundle);
            }
        });
        tvChangeFilename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only while selectList holds exactly one row, so get(0) is
                // that row.
                CommonDialogUtil.getInstance().editFileName(mContext, selectList.get(0).getFileName(),
                        new CommonDialogUtil.onChangeFileNameListener() {
                            @Override
                            public void onChangeFileNameSuccess(String fileName) {
                                // The new name is written to the model, persisted, then the list
                                // is redrawn; the row stays ticked and in selectList.
                                selectList.get(0).setFileName(fileName);
                                FileOperationController.getInstance().updateGeneralTable(selectList.get(0));
                                fileAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });

        tvFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty selection there is nothing to delete, so no dialog is shown.
                if (selectList.size() == 0) {
                    return;
                }
                CommonDialog commonDialog = new CommonDialog(mContext, getString(R.string.str_is_sure_delete_title),
                        new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // On confirm the ticked rows are deleted from storage, the
                                    // selection emptied and the list reloaded; declining leaves
                                    // everything unchanged.
                                    FileOperationController.getInstance().deleteMultipleGeneralTable(selectList);
                                    selectList.clear();
                                    setIsEnableChangeFileName();
                                    queryAllData();
                                }
                            }
                        });
                commonDialog.setTitle(getString(R.string.str_tips));
                commonDialog.show();
            }
        });
    }

    /**
     * Wires the add buttons of the empty-state view; each asks for camera and storage permission
     * and then opens the camera with its own child-type code, the same codes convertData matches
     * to pick a card style.
     */
    private void setEmptyViewClick() {
        sclAllDocument.getEmptyView().findViewById(R.id.tv_id_card_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(302);
            }
        });
        sclAllDocument.getEmptyView().findViewById(R.id.tv_bank_card_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(303);
            }
        });
        sclAllDocument.getEmptyView().findViewById(R.id.tv_driving_licence_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(305);
            }
        });
        sclAllDocument.getEmptyView().findViewById(R.id.tv_travel_licence_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(306);
            }
        });
        sclAllDocument.getEmptyView().findViewById(R.id.tv_business_licence_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(307);
            }
        });
        sclAllDocument.getEmptyView().findViewById(R.id.tv_passport_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(308);
            }
        });
        sclAllDocument.getEmptyView().findViewById(R.id.tv_house_id_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(304);
            }
        });
    }

    /**
     * Ticks or unticks every loaded row and rebuilds selectList to match. selectList is cleared
     * first so select-all never adds a row twice: with 4 rows of which 1 is ticked, select-all
     * yields 4 entries, not 5, and rename is then disabled because the count is not 1; with a
     * single row, select-all leaves rename enabled.
     */
    private void setListSelectAllType(boolean isAll) {
        selectList.clear();
        for (GeneralTableModel generalTableModel : generalTableModels) {
            generalTableModel.setChecked(isAll);
        }
        // only a full selection puts the items into the selection list
        if (isAll) {
            selectList.addAll(generalTableModels);
        }
        setIsEnableChangeFileName();
        fileAdapter.notifyDataSetChanged();
    }

    // 重命名  只能所在单一选中情况下才能操作 （共用）
    private void setIsEnableChangeFileName() {
        //当选中一个Model时  才可以修改名字
        if (selectList.size() == 1) {
            tvChangeFilename.setEnabled(true);
            // Alpha 1 versus 0.5 gives the disabled button a dimmed look alongside setEnabled.
            tvChangeFilename.setAlpha(1);
        } else {
            tvChangeFilename.setEnabled(false);
            tvChangeFilename.setAlpha(0.5f);
        }
    }

    private void initMenuView() {
        // The menu layout is inflated without a parent and handed to the toolbar; its children are
        // looked up from this inflated view, not from the activity.
        View inflate = View.inflate(this, R.layout.item_certificate_list_menu, null);
        toolbar.setMenuView(inflate);
        ivCheckAll = inflate.findViewById(R.id.iv_check_all);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvSelectAll = inflate.findViewById(R.id.tv_select_all);
        llCheckAllRoot = inflate.findViewById(R.id.ll_delete_head);
    }

    private void queryAllData() {
        // Replaces generalTableModels, which select-all, cancel and getSelectedListFile all read.
        // The fresh rows are unticked, so the selection starts empty again.
        selectList.clear();
        setIsEnableChangeFileName();
        // The result may be null or empty; both lead to the empty-state branch below.
        generalTableModels = FileOperationController.getInstance().queryGeneralTableWithCondition(3, "==");
        if (generalTableModels != null && generalTableModels.size() > 0) {
            sclAllDocument.showContent();
            fileAdapter.setNewData(generalTableModels);
        } else {
            // With no rows, selection mode is left, the empty-state view with its add buttons is
            // shown and rename is disabled again.
            isShowState = false;
            setWordDeleteIsShow();
            sclAllDocument.showEmpty();
            tvChangeFilename.setAlpha(0.5f);
            tvChangeFilename.setEnabled(false);
        }
    }

    private void initFileAdapter() {
        // Starts with an empty list; queryAllData supplies the rows through setNewData.
        // convertData runs on each bind of a recycled card, so each view state it touches has to
        // be set in every call.
        fileAdapter = new CommonBaseRVAdapter<GeneralTableModel>(R.layout.adapter_ceritificate_item, new ArrayList<GeneralTableModel>()) {
            @Override
            protected void convertData(BaseViewHolder helper, GeneralTableModel item) {
                helper.setText(R.id.tv_file_name, item.getFileName());
                // The tick icon is shown only in selection mode, with its image taken from the
                // row's checked flag.
                if (isShowState) {
                    helper.setVisible(R.id.iv_state, true);
                    if (item.isChecked()) {
                        helper.setImageResource(R.id.iv_state, R.mipmap.ic_certificate_list_item_checked);
                    } else {
                        helper.setImageResource(R.id.iv_state, R.mipmap.ic_certificate_list_item_unchecked);
                    }
                } else {
                    helper.setVisible(R.id.iv_state, false);
                }
                // Text colors are reset to white on every bind because the first branch below
                // switches them to dark, and a recycled card would otherwise keep that color for
                // other types.
                helper.setTextColor(R.id.tv_file_name, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_share, mContext.getResources().getColor(R.color.white));
                // The row's child-type code picks the card background, icon and bottom tint; 301
                // and 302 share one style, as do 306 and 311.
                if (item.getFileChildType() == 302
                        || item.getFileChildType() == 301) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_id_card_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_id_card_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A3E6B90"));
                    helper.setTextColor(R.id.tv_file_name, mContext.getResources().getColor(R.color.color_333333));
                    helper.setTextColor(R.id.tv_look, mContext.getResources().getColor(R.color.color_333333));
                    helper.setTextColor(R.id.tv_share, mContext.getResources().getColor(R.color.color_333333));
                } else if (item.getFileChildType() == 307) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_business_liscense_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_business_license_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A385467"));
                } else if (item.getFileChildType() == 303) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_bank_card_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_bank_card_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A007B7B"));
                } else if (item.getFileChildType() == 306 || item.getFileChildType() == 311) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_travel_licence_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_travel_licence_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A353467"));
                } else if (item.getFileChildType() == 305) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_driving_liscence_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_driving_liscence_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A3C5592"));
                } else if (item.getFileChildType() == 304) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_house_id_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_house_id_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A385467"));
                } else if (item.getFileChildType() == 308) {
                    helper.setBackgroundRes(R.id.iv_bg, R.mipmap.ic_home_passport_bg);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_home_passport_icon);
                    helper.setBackgroundColor(R.id.ll_bottom_bg, Color.parseColor("#1A0A6F4A"));
                }
                helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the share tap, then stores the row in selectedData so shareFile
                        // can export it once onVip is called; the listener captures this bind's
                        // item, and each rebind installs a new listener.
                        StatisticsUtils.getInstance(mContext).onClickStatistics("20018");
                        selectedData = item;
                        dealVipLogin();
                    }
                });
                helper.getView(R.id.iv_state).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the row and keeps selectList in step: unticking removes the
                        // entry with the same gId, and the loop breaks right after remove so the
                        // for-each iterator is not advanced over the changed list, which would
                        // throw ConcurrentModificationException.
                        boolean checked = item.isChecked();
                        item.setChecked(!checked);
                        if (!item.isChecked()) {
                            for (GeneralTableModel generalTableModel : selectList) {
                                if (generalTableModel.getGId() == item.getGId()) {
                                    selectList.remove(generalTableModel);
                                    break;
                                }
                            }
                        } else {
                            selectList.add(item);
                        }
                        setIsEnableChangeFileName();
                        // Only this card is redrawn, to update its tick image.
                        notifyItemChanged(helper.getPosition());
                    }
                });
                helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen only after storage permission is granted;
                        // mContext is cast to AppCompatActivity for the permission helper.
                        RequestPermissionDialogUtils.getInstance((AppCompatActivity) mContext).requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                            @Override
                            public void onSuccess() {
                                onItemClick(item);
                            }
                        });

                    }
                });
            }
        };
        rvAllDocument.setAdapter(fileAdapter);
    }

    private void onItemClick(GeneralTableModel item) {
        Bundle bundle = new Bundle();
        // Passes the whole row as a Serializable under "data" to CertificateActivity.
        bundle.putSerializable("data", item);
        StartActivityUtil.startActivity(mContext, CertificateActivity.class, bundle);
    }

    public void setWordDeleteIsShow() {
        // In selection mode the select-all header and delete bar are shown and the toggle icon is
        // made INVISIBLE, which keeps its space in the toolbar; redrawing the list then shows or
        // hides every tick.
        llCheckAllRoot.setVisibility(isShowState ? View.VISIBLE : View.GONE);
        ivCheckAll.setVisibility(isShowState ? View.INVISIBLE : View.VISIBLE);
        llBottomDeleteRoot.setVisibility(isShowState ? View.VISIBLE : View.GONE);
        fileAdapter.notifyDataSetChanged();
    }

    //获取当前选中的Item表数据
    public List<GeneralTableModel> getSelectedListFile() {
        // Builds the answer from each row's checked flag, not from selectList; returns a new,
        // possibly empty list, which is also empty when no rows are loaded.
        List<GeneralTableModel> selectedList = new ArrayList<>();
        if (generalTableModels == null || generalTableModels.size() == 0) {
            return selectedList;
        }
        for (GeneralTableModel generalTableModel : generalTableModels) {
            if (generalTableModel.isChecked()) {
                selectedList.add(generalTableModel);
            }
        }
        return selectedList;
    }

    @Override
    public void onVip() {
        super.onVip();
        // Runs the export for the row last stored by a share tap.
        shareFile();
    }

    private void shareFile() {
        FileTypeSharePopupUtils.getInstance().exportFile(this, selectedData);
    }

    private void requestPermission(int type) {
        RequestPermissionDialogUtils.getInstance(this).requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                Bundle bundle = new Bundle();
                bundle.putInt("file_Type", 3);
                // type, the code of the empty-state button that was tapped, is sent as
                // "fileType_child" next to the fixed "file_Type" 3.
                bundle.putInt("fileType_child", type);
                StartActivityUtil.startActivity(mContext, CameraActivity.class, bundle);
            }
        });
    }

    @Override
    public void finish() {
        // Starts MainActivity before closing, so closing this screen through finish leads to the
        // main screen rather than whatever was below it.
        StartActivityUtil.startActivity(mContext, MainActivity.class);
        super.finish();
    }
}
