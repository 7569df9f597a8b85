/*
 * Keeps a searchable list of stored document records on a home tab, along with a certificate
 * count, a multi-select delete mode, per-row share, rename and delete actions, and a progress
 * panel for data migration and file copying. Records come from the FileOperationController
 * singleton: queryAllData or searchData puts them into fileAdapter and switches sclAllDocument
 * between its content and empty views. The flag isShowDeleteLayout is read by each row bind and
 * set by the header buttons, while the selection itself is the checked flag on each model object.
 * On resume the tab registers listeners on FileCopyManager and OnMigrateAndUpGradleDataManager;
 * their callbacks show or hide llMigrateRoot and reload the list, and isClick blocks most actions
 * while that panel is visible.
 */
package com.talvalia.scanimg.universalscanner.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.glide.ImageLoaderUtils;
import com.braredor.common.interfaces.OnFileCopyListener;
import com.braredor.common.utils.CommonDialogUtil;
import com.braredor.common.utils.FileCopyManager;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.utils.XTimeUtil;
import com.braredor.common.view.SwitchContentLayout;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.OnMigrateAndUpGradleDataManager;
import com.braredor.common.weight.manager.OnMigrateResultListener;
import com.braredor.common.weight.model.GeneralTableModel;
import com.qxq.utils.QxqToastUtil;
import com.qxq.views.ClearEditText;
import com.talvalia.scan.common.StatisticsUtils;
import com.talvalia.scan.common.base.BaseFragment;
import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.ui.details.AreaMeasurementResultActivity;
import com.talvalia.scanimg.universalscanner.ui.details.CertificateActivity;
import com.talvalia.scanimg.universalscanner.ui.details.CertificateItemListActivity;
import com.talvalia.scanimg.universalscanner.ui.details.EditImageActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ExtractingTextActivity;
import com.talvalia.scanimg.universalscanner.ui.details.FormRecognitionActivity;
import com.talvalia.scanimg.universalscanner.ui.details.ImageClassifyActivity;
import com.talvalia.scanimg.universalscanner.ui.details.PhotoFixResultActivity;
import com.talvalia.scanimg.universalscanner.ui.details.PhotoTranslateActivity;
import com.talvalia.scanimg.universalscanner.ui.details.SteelTubeResultActivity;
import com.talvalia.scanimg.universalscanner.ui.details.TestPaperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields annotated with BindView are bound by Butterknife to the views with those ids in the
 * layout from getLayoutResource, so they are only usable while that view exists.
 */
public class MainTabWordFragment extends BaseFragment {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_all_document)
    AppCompatTextView tvAllDocument;
    @BindView(R.id.ll_certificate_root)
    LinearLayout llCertificateRoot;
    @BindView(R.id.tv_certificate_count)
    AppCompatTextView tvCertificateCount;
    @BindView(R.id.rv_all_document)
    RecyclerView rvAllDocument;
    @BindView(R.id.scl_all_document)
    SwitchContentLayout sclAllDocument;
    @BindView(R.id.tv_select_all)
    AppCompatTextView tvSelectAll;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.ll_delete_head)
    LinearLayout llDeleteHead;
    /**
     * True while multi-select delete mode is on. Every row bind reads it to choose between the
     * checkbox and the bottom action row, so after it changes the rows must be rebound, which
     * setWordDeleteIsShow does.
     */
    private boolean isShowDeleteLayout = false;
    /**
     * Raw-typed adapter for the visible rows. Its data is replaced on each query or search, so
     * checked flags live only on the current model objects and are gone after the next reload.
     */
    private CommonBaseRVAdapter fileAdapter;
    /**
     * The row whose share button was tapped last; shareFile exports it once onVip runs.
     */
    private GeneralTableModel selectedData;
    @BindView(R.id.ll_migrate_root)
    LinearLayout llMigrateRoot;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    AppCompatTextView tvProgress;
    @BindView(R.id.tv_total_schedule)
    AppCompatTextView tvTotalSchedule;
    @BindView(R.id.tv_current_schedule)
    AppCompatTextView tvCurrentSchedule;
    /**
     * Full unfiltered result of the last queryAllData. searchData uses a local of the same name,
     * so a search never changes this field.
     */
    private List<GeneralTableModel> generalTableModels;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_tab_word;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: as on resume, only an empty search box gets the full list.
        if (!hidden && TextUtils.isEmpty(etSearch.getText().toString())) {
            queryAllData();
        }
    }

    /**
     * Does nothing while the search box holds text, so a filtered list survives a return to the
     * tab. Both register calls return early when a listener is already set, so repeated resumes do
     * not stack listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            // Listeners are registered before the query so that progress reported after this point
            // updates this tab's views.
            onFileCopy();
            onMigrateData();
            queryAllData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The managers outlive this tab: a recreated tab registers its own listeners on resume.
        FileCopyManager.getInstance().setListener(null);
        OnMigrateAndUpGradleDataManager.getInstance().setListener(null);
    }

    /**
     * Only turns on the immersion bar; list setup waits until initData.
     */
    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        isImmersionBarEnabled = true;
    }

    @Override
    protected void initData() {
        rvAllDocument.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvAllDocument.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter has to exist before queryAllData, which calls setNewData on it.
        initFileAdapter();
        queryAllData();
    }

    @Override
    protected void initListener() {
        onSearchFile();
        // Toggles delete mode. With no rows it returns early, so the mode cannot start with
        // nothing to select.
        ivCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileAdapter.getData() == null || fileAdapter.getData().size() == 0) {
                    return;
                }
                isShowDeleteLayout = !isShowDeleteLayout;
                setWordDeleteIsShow();
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick()) {
                    return;
                }
                setListSelectAllType(true);
            }
        });
        // Does two things: with nothing checked it leaves delete mode; with any row checked it
        // only unchecks all. For example, with two rows checked the first tap clears them and a
        // second tap hides the delete layout.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GeneralTableModel> selectedListFile = getSelectedListFile();
                if (selectedListFile == null || selectedListFile.size() == 0) {

                    isShowDeleteLayout = false;
                    setWordDeleteIsShow();
                    return;
                }
                setListSelectAllType(false);
            }
        });
        // Opens the certificate list screen, subject to the same isClick gate as the other
        // actions.
        llCertificateRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick()) {
                    return;
                }
                StartActivityUtil.startActivity(getActivity(), CertificateItemListActivity.class);
            }
        });
        // The delete bar belongs to the host MainActivity, so its listener is attached only when
        // the activity and that view are both present.
        if (getActivity() != null && ((MainActivity) getActivity()).llWordDelete != null) {
            ((MainActivity) getActivity()).llWordDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection gets a toast instead of a dialog.
                    if (getSelectedListFile().size() == 0) {
                        ToastUtil.toast(getString(R.string.str_please_choose_file));
                        return;
                    }

                    // deleteFile reads the selection again when the user confirms, so rows checked
                    // or unchecked while the dialog is open are taken into account.
                    CommonDialog commonDialog = new CommonDialog(getActivity(), getString(R.string.str_is_sure_delete_title), new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                deleteFile();
                            }
                        }
                    });
                    commonDialog.setTitle(getString(R.string.str_is_sure_delete_title));
                    commonDialog.show();
                }
            });
        }
    }

    // Shows the data migration progress and registers a listener for further updates
    private void onMigrateData() {
        // A total of 0 hides the panel; any value other than 0 or -1 seeds the progress views from
        // the manager's current position.
        if (OnMigrateAndUpGradleDataManager.getInstance().getAllSize() == 0) {
            llMigrateRoot.setVisibility(View.GONE);
            // an all-size of -1 means the migration failed
        } else if (OnMigrateAndUpGradleDataManager.getInstance().getAllSize() == -1) {
            ToastUtil.toast("\u6570\u636e\u8fc1\u79fb\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d");
        } else {
            // When a listener is already registered the views are not seeded again, so a second
            // resume leaves a running panel as it is.
            if (OnMigrateAndUpGradleDataManager.getInstance().getListener() != null) {
                return;
            }
            pbProgress.setMax(OnMigrateAndUpGradleDataManager.getInstance().getAllSize());
            // The bar lags one behind the position: at position 3 of 10 the bar shows 2 of 10,
            // while the text labels get 3 and 10.
            pbProgress.setProgress(OnMigrateAndUpGradleDataManager.getInstance().getCurrentPos() - 1);
            tvProgress.setText(String.format(getString(R.string.str_page_num), OnMigrateAndUpGradleDataManager.getInstance().getCurrentPos(),OnMigrateAndUpGradleDataManager.getInstance().getAllSize()));
            tvTotalSchedule.setText(String.format(getString(R.string.str_total_schedule), OnMigrateAndUpGradleDataManager.getInstance().getCurrentPos(),OnMigrateAndUpGradleDataManager.getInstance().getAllSize()));
            // The per-unit label starts at 0 and 0 until onChildProgress reports.
            tvCurrentSchedule.setText(String.format(getString(R.string.str_current_schedule), 0,0));
            OnMigrateAndUpGradleDataManager.getInstance().setListener(new OnMigrateResultListener() {
                @Override
                public void onMigrate(int length) {
                }

                @Override
                public void onSuccessful() {
                    llMigrateRoot.setVisibility(View.GONE);
                    queryAllData();
                }

                @Override
                public void onFail() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llMigrateRoot.setVisibility(View.GONE);
                            ToastUtil.toast("\u6570\u636e\u8fc1\u79fb\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\uff01");
                        }
                    });
                }

                @Override
                public void onProgress(int length, int position) {
                    pbProgress.setMax(position);
                    pbProgress.setProgress(length - 1);
                    tvProgress.setText(String.format(getString(R.string.str_page_num), length,position));
                    tvTotalSchedule.setText(String.format(getString(R.string.str_total_schedule), length,position));
                    queryAllData();
                }

                @Override
                public void onChildProgress(int length, int position) {
                    // Posted through getActivity so the label is set on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCurrentSchedule.setText(String.format(getString(R.string.str_current_schedule), length, position));
                        }
                    });
                }
            });
        }
    }

    /**
     * Loads every record and the certificate subset, fills the header counts, then either fills
     * the adapter or shows the empty view.
     */
    private void queryAllData() {
        generalTableModels = FileOperationController.getInstance().queryGeneralTable();
        // file type 3 counts the certificate documents

        List<GeneralTableModel> certificate = FileOperationController.getInstance().queryGeneralTableWithCondition(3, "==");
        // The count text is the number followed by a fixed suffix string; null and empty results
        // both show zero.
        if (certificate != null && certificate.size() > 0) {
            tvCertificateCount.setText(certificate.size() + "\u4e2a");
        } else {
            tvCertificateCount.setText("0\u4e2a");
        }
        // The header count always comes from the full list, even while a search is shown
        // elsewhere.
        tvAllDocument.setText(String.format(getString(R.string.str_all_document), generalTableModels.size()));
        if (generalTableModels != null && generalTableModels.size() > 0) {
            sclAllDocument.showContent();
            // On an empty result the adapter is emptied, delete mode is left and the empty view is
            // shown.
            fileAdapter.setNewData(generalTableModels);
        } else {
            fileAdapter.setNewData(new ArrayList<>());
            isShowDeleteLayout = false;
            setWordDeleteIsShow();
            sclAllDocument.showEmpty();
        }

    }

    /**
     * Builds the list adapter. convertData is left empty and all binding is done in the
     * payload-aware onBindViewHolder override, so both full binds and payload rebinds go through
     * that one method.
     */
    private void initFileAdapter() {
        fileAdapter = new CommonBaseRVAdapter<GeneralTableModel>(R.layout.adapter_word_item_list, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, GeneralTableModel item) {
            }

            @Override
            public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
                // The base adapter binds first, and the views it sets are then overwritten below.
                super.onBindViewHolder(helper, position, payloads);
                GeneralTableModel listModel = getData().get(position);
                // the cover is only reloaded on a full bind, not on payload updates
                if (payloads == null || payloads.size() == 0) {
                    ImageView imgBg = helper.getView(R.id.img_bg);
                    ImageLoaderUtils.displaNoCahceDefalutResouce(getActivity(), imgBg, listModel.getCoverPic());
                }
                // The tag starts as the name of the file type, and for types 9, 3 and 11 it is
                // replaced by the name of the child type. For example, a type 3 record shows its
                // child type's name.
                helper.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(listModel.getFileType()));
                helper.setText(R.id.tv_file_name, listModel.getFileName());
                if (listModel.getFileType() == 9) {
                    helper.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(listModel.getFileChildType()));
                } else if (listModel.getFileType() == 3) {
                    helper.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(listModel.getFileChildType()));
                } else if (listModel.getFileType() == 11) {
                    helper.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(listModel.getFileChildType()));
                }


                helper.setText(R.id.tv_homepage_word_item_create_time, XTimeUtil.timeYMDHMinSFigure(listModel.getCreateTime()));
                // Page count followed by a fixed suffix string.
                helper.setText(R.id.tv_file_count, listModel.getFilePage() + "\u9875");
                TextView deleteBtn = helper.getView(R.id.tv_file_delete);
                LinearLayout rootView = helper.getView(R.id.ll_worid_item_layout);
                ImageView ivCheckbox = helper.getView(R.id.checkbox);
                AppCompatTextView tvChangeFileName = helper.getView(R.id.tv_change_filename);
                // Delete mode shows the checkbox in its checked or unchecked state and hides the
                // separator and the bottom action row; normal mode does the reverse. The checkbox
                // image is only set while the checkbox is visible.
                if (isShowDeleteLayout) {
                    ivCheckbox.setVisibility(View.VISIBLE);
                    helper.getView(R.id.view_line).setVisibility(View.GONE);
                    helper.getView(R.id.ll_bottom_root).setVisibility(View.GONE);
                    ivCheckbox.setImageResource(listModel.isChecked() ? R.mipmap.ic_delete_checked : R.mipmap.ic_delete_unchecked);
                } else {
                    ivCheckbox.setVisibility(View.GONE);
                    helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_bottom_root).setVisibility(View.VISIBLE);
                }
                // Logs the statistics event, remembers this row in selectedData and starts the VIP
                // check; the export itself runs in onVip.
                helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isClick()) {
                            return;
                        }
                        StatisticsUtils.getInstance(mContext).onClickStatistics("20018");
                        selectedData = listModel;
                        dealVipLogin();
                    }
                });

                // Flips the model's flag and rebinds only this row with a payload, so the cover
                // image is not loaded again. The position is read at click time, so a row that has
                // moved is still updated correctly.
                ivCheckbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = listModel.isChecked();
                        listModel.setChecked(!checked);
                        int adapterPos = helper.getPosition();
                        notifyItemChanged(adapterPos, "true");

                    }
                });
                // The detail screen opens only after the storage permission dialog reports
                // success.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isClick()) {
                            return;
                        }
                        RequestPermissionDialogUtils.getInstance((AppCompatActivity) mContext).requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                            @Override
                            public void onSuccess() {
                                onItemClick(listModel);
                            }
                        });
                    }
                });

                // Renames the record through a dialog. The new name is stored on the model, the
                // general table row is updated and the whole list is redrawn.
                tvChangeFileName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isClick()) {
                            return;
                        }
                        CommonDialogUtil.getInstance().editFileName(getContext(), listModel.getFileName(), new CommonDialogUtil.onChangeFileNameListener() {
                            @Override
                            public void onChangeFileNameSuccess(String name) {
                                listModel.setFileName(name);
                                if (listModel.getFileType() == 4) {
                                    // form files also rename the exported excel file
                                    String targetStr = listModel.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr();
                                    // The exported sheet moves to the root folder under the new
                                    // name; for a name "Q1" the path becomes the root path, a
                                    // separator and "Q1.xls".
                                    String newFilePath = FileCommonUtils.getRootFilePath() + File.separator + name + ".xls";
                                    FileCommonUtils.changeFileName(new File(targetStr), new File(newFilePath));
                                    listModel.getFileItemTableModelList().get(0).getExtensionFieldBean().setTargetStr(newFilePath);
                                    // The extension bean is serialized again with Gson so that the
                                    // saved ext JSON carries the new target path before the item
                                    // row is updated.
                                    listModel.getFileItemTableModelList().get(0).setExt(new Gson().toJson(listModel.getFileItemTableModelList().get(0).getExtensionFieldBean()));
                                    FileOperationController.getInstance().updateFileModelTable(listModel.getFileItemTableModelList().get(0));
                                }

                                FileOperationController.getInstance().updateGeneralTable(listModel);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // Deletes one record after confirmation. The dialog title is then replaced with
                // the tips string.
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isClick()) {
                            return;
                        }
                        CommonDialog commonDialog = new CommonDialog(getActivity(), getString(R.string.str_is_sure_delete_title), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    FileOperationController.getInstance().deleteSingleGeneralTable(listModel);
                                    // As in deleteFile, an active search is run again.
                                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                                        searchData(etSearch.getText().toString());
                                    } else {
                                        queryAllData();
                                    }
                                }
                            }
                        });
                        commonDialog.setTitle(getString(R.string.str_tips));
                        commonDialog.show();

                    }
                });
            }
        };
        rvAllDocument.setAdapter(fileAdapter);
    }

    // Opens the detail screen matching the file type
    private void onItemClick(GeneralTableModel listModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", listModel);
        if (listModel.getFileType() == 1 || listModel.getFileType() == 5) {
            StartActivityUtil.startActivity(getContext(), EditImageActivity.class, bundle);
        } else if (listModel.getFileType() == 2) {
            StartActivityUtil.startActivity(getContext(), ExtractingTextActivity.class, bundle);
        } else if (listModel.getFileType() == 4) {
            StartActivityUtil.startActivity(getContext(), FormRecognitionActivity.class, bundle);
        } else if (listModel.getFileType() == 10) {
            StartActivityUtil.startActivity(getContext(), AreaMeasurementResultActivity.class, bundle);
        } else if (listModel.getFileType() == 8) {
            StartActivityUtil.startActivity(getContext(), PhotoFixResultActivity.class, bundle);
        } else if (listModel.getFileType() == 7) {
            StartActivityUtil.startActivity(getContext(), TestPaperActivity.class, bundle);
        } else if (listModel.getFileType() == 9) {
            // For type 9 both the original and the target JSON files named by the first item are
            // read and parsed with fastjson into SteelTubeBean lists.
            String originalStr = listModel.getFileItemTableModelList().get(0).getExtensionFieldBean().getOriginalStr();
            String oldFileString = FileCommonUtils.reader(originalStr);
            List<SteelTubeBean> oldList = JSON.parseArray(oldFileString, SteelTubeBean.class);

            String targetStr = listModel.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr();
            String newFileString = FileCommonUtils.reader(targetStr);
            List<SteelTubeBean> newList = JSON.parseArray(newFileString, SteelTubeBean.class);
            // The parsed lists are put in as parcelable lists under their own keys; "data" is put
            // again with the same record.
            bundle.putParcelableArrayList("steel_old_list", (ArrayList) oldList);
            bundle.putParcelableArrayList("steel_new_list", (ArrayList) newList);
            bundle.putSerializable("data", listModel);
            StartActivityUtil.startActivity(getActivity(), SteelTubeResultActivity.class, bundle);
        } else if (listModel.getFileType() == 6) {
            StartActivityUtil.startActivity(getContext(), PhotoTranslateActivity.class, bundle);
        } else if (listModel.getFileType() == 11) {
            StartActivityUtil.startActivity(getContext(), ImageClassifyActivity.class, bundle);
        } else if (listModel.getFileType() == 3) {
            StartActivityUtil.startActivity(getContext(), CertificateActivity.class, bundle);
        }
    }

    /**
     * Applies isShowDeleteLayout to the host's delete bar, the delete header and the check-all
     * icon. INVISIBLE keeps that icon's space so the header does not shift. All rows are then
     * rebound with a payload so checkboxes appear or disappear without reloading covers.
     */
    public void setWordDeleteIsShow() {

        ((MainActivity) getActivity()).llWordDelete.setVisibility(isShowDeleteLayout ? View.VISIBLE : View.GONE);
        llDeleteHead.setVisibility(isShowDeleteLayout ? View.VISIBLE : View.GONE);
        ivCheckAll.setVisibility(isShowDeleteLayout ? View.INVISIBLE : View.VISIBLE);
        fileAdapter.notifyItemRangeChanged(0, fileAdapter.getData().size(), "true");
    }

    /**
     * Each text change searches with the full, untrimmed text, or reloads everything once the box
     * is empty.
     */
    private void onSearchFile() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    searchData(keyWord);
                } else {
                    queryAllData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Deletes all checked rows in one call and then reloads the list to match the current search.
     * Delete mode ends only if queryAllData finds no records; searchData never changes the mode.
     */
    private void deleteFile() {
        List<GeneralTableModel> selectedListFile = getSelectedListFile();
        if (selectedListFile.size() == 0) {
            return;
        }
        FileOperationController.getInstance().deleteMultipleGeneralTable(selectedListFile);
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            searchData(etSearch.getText().toString());
        } else {
            queryAllData();
        }
    }

    /**
     * Returns a new list of the checked rows in display order. It is never null: null or empty
     * adapter data gives an empty list.
     */
    public List<GeneralTableModel> getSelectedListFile() {
        List<GeneralTableModel> selectedList = new ArrayList<>();
        List<GeneralTableModel> data = fileAdapter.getData();
        if (data == null || data.size() == 0) {
            return selectedList;
        }
        for (GeneralTableModel item : data) {
            if (item.isChecked()) {
                selectedList.add(item);
            }
        }
        return selectedList;
    }

    /**
     * Sets every row's flag (true for select all, false for clear) and rebinds all rows with a
     * payload.
     */
    private void setListSelectAllType(boolean isSelectedAllType) {
        List<GeneralTableModel> data = fileAdapter.getData();
        for (GeneralTableModel item : data) {
            item.setChecked(isSelectedAllType);
        }
        fileAdapter.notifyItemRangeChanged(0, data.size(), "true");
    }

    /**
     * Runs after the inherited VIP flow grants access, and exports the row stored by the last
     * share tap.
     */
    @Override
    public void onVip() {
        super.onVip();
        shareFile();
    }

    private void shareFile() {
        FileTypeSharePopupUtils.getInstance().exportFile(getActivity(), selectedData);
    }

    /**
     * Replaces the adapter data with the keyword matches. The header and certificate counts keep
     * their full-list values.
     */
    private void searchData(String keyWord) {
        List<GeneralTableModel> generalTableModels = FileOperationController.getInstance().searchGeneralTableWithCondition(keyWord);
        if (generalTableModels != null && generalTableModels.size() > 0) {
            sclAllDocument.showContent();
            fileAdapter.setNewData(generalTableModels);
        } else {
            fileAdapter.setNewData(new ArrayList<>());
            sclAllDocument.showEmpty();
        }
    }

    private void onFileCopy() {
        // a listener is already registered
        if (FileCopyManager.getInstance().getOnFileCopyListener() != null) {
            return;
        }
        // onProgress is posted to the UI thread. It shows the panel with the formatted copied size
        // and the manager's overall progress, and hides the total schedule line. onFinish hides
        // the panel and reloads the list.
        FileCopyManager.getInstance().setListener(new OnFileCopyListener() {
            @Override
            public void onProgress(long copiedSize) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llMigrateRoot.setVisibility(View.VISIBLE);
                        tvCurrentSchedule.setText(String.format(getString(R.string.str_file_copy_schedule), FileCommonUtils.FormatFileSize(copiedSize), FileCopyManager.getInstance().getAllProgress()));
                        tvTotalSchedule.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFinish() {
                llMigrateRoot.setVisibility(View.GONE);
                queryAllData();
            }
        });
    }

    // Blocks clicks while data is migrating or files are still being copied
    private boolean isClick() {
        // The panel's visibility is the busy flag for both migration and file copying.
        if (llMigrateRoot.getVisibility() == View.VISIBLE) {
            QxqToastUtil.toast(mActivity, "\u6b63\u5728\u8fdb\u884c\u6570\u636e\u8fc1\u79fb\uff0c\u8bf7\u7a0d\u540e");
            return false;
        }
        // While the stored copy-finished flag is false, each gated tap starts the copy and is
        // rejected, so the user has to tap again once copying is done.
        if (!SpUtil.getBoolean(mActivity, "isFileCopyFinish")) {
            FileCopyManager.getInstance().start((AppCompatActivity) mActivity);
            return false;
        }
        return true;
    }
}
