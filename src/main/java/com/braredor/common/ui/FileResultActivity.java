/*
 * Shows the result screen for one document passed in the intent bundle as a GeneralTableModel, and
 * offers rename, retake, export and save actions for its pages. initData reads the model, and
 * getFileData fills pathList with one image path per page. For type 3 it composes bitmaps into jpg
 * files on a background executor. For other types it derives the paths at once from the model's
 * items. setViewData then shows the cover, name and page count. Every export and save handler
 * reads the same pathList. The listener set on the shared ShareFileUtils instance in initListener
 * is cleared again in onDestroy.
 */
package com.braredor.common.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.jk.camera.MyExecutor;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;
import com.jk.fufeicommon.utils.FufeiCommonShareUtils;
import com.braredor.common.R;
import com.braredor.common.R2;
import com.braredor.common.base.BaseCommonActivity;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.glide.ImageLoaderUtils;
import com.braredor.common.interfaces.ShareFileListener;
import com.braredor.common.utils.CommonDialogUtil;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.RoutingTable;
import com.braredor.common.utils.ShareFileUtils;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.DrawableTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.kproduce.roundcorners.RoundImageView;

import java.io.File;
import java.util.ArrayList;

public class FileResultActivity extends BaseCommonActivity {
    @BindView(R2.id.toolbar)
    MyToolbar toolbar;
    @BindView(R2.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R2.id.tv_pages)
    CustomTextView tvPages;
    @BindView(R2.id.tv_file_name)
    AppCompatTextView tvFileName;
    @BindView(R2.id.tv_file_type)
    CustomTextView tvFileType;
    @BindView(R2.id.tv_rename)
    DrawableTextView tvRename;
    @BindView(R2.id.tv_photo_again)
    DrawableTextView tvPhotoAgain;
    @BindView(R2.id.tv_export_pdf)
    AppCompatTextView tvExportPdf;
    @BindView(R2.id.tv_export_image)
    AppCompatTextView tvExportImage;
    @BindView(R2.id.tv_back)
    CustomTextView tvBack;
    @BindView(R2.id.tv_finish)
    CustomTextView tvFinish;
    @BindView(R2.id.tv_save_image)
    AppCompatTextView tvSavePhoto;
    @BindView(R2.id.tv_export_word)
    AppCompatTextView tvExportWord;


    /**
     * Ordered page image paths. Index 0 is the cover and the size is the page count. It is filled
     * only by getFileData and read by every export and save handler, so those see an empty list
     * until filling finishes.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Deserialized from the bundle's "data" entry. The rename handler changes it in place and
     * writes it back, so later exports use the new name.
     */
    private GeneralTableModel generalTableModel;
    private int fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp(toolbar, getString(R.string.str_file_share_export));

    }

    @Override
    public void initData() {
        // Without this bundle nothing is loaded: pathList stays empty and setViewData is never
        // called.
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        if (bundle != null) {
            generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
            fileType = generalTableModel.getFileType();
            getFileData();
        }
    }

    @Override
    public void initListener() {
        tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the current name. On success the label, the in-memory
                // model and the stored table row are all updated, while the image files in
                // pathList keep their paths.
                CommonDialogUtil.getInstance().editFileName(mContext, generalTableModel.getFileName(),
                        new CommonDialogUtil.onChangeFileNameListener() {
                            @Override
                            public void onChangeFileNameSuccess(String text) {
                                tvFileName.setText(text);
                                generalTableModel.setFileName(text);
                                FileOperationController.getInstance().updateGeneralTable(generalTableModel);
                            }
                        });
            }
        });
        tvPhotoAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current model's type and child type, so the camera opens for the same
                // kind of document.
                RoutingTable.openCameraActivity(generalTableModel.getFileType(), generalTableModel.getFileChildType());
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before main is opened. Any listeners for "back_word_page"
                // get it regardless of which screen comes up next.
                EvenBusUtil.instance().postEventMesage(new EventMessage("back_word_page"));
                RoutingTable.openMainActivity();
            }
        });
        tvSavePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveToPhotoAlbum();
            }
        });
        // This replaces the listener on the shared ShareFileUtils instance. Any zip it finishes
        // from now on, until this screen is destroyed, is offered in a share dialog from it.
        ShareFileUtils.getInstance().setShareFileListener(new ShareFileListener() {
            @Override
            public void finish(String zipFile) {
                new FufeiCommonShareDialog(mContext).setFilePath(zipFile);
            }
        });
        tvExportPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PDF export starts only after storage permission is granted. It sends every page
                // path with an empty second list, the current name and the type to ShareFileUtils.
                RequestPermissionDialogUtils.getInstance((AppCompatActivity) mContext).requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                    @Override
                    public void onSuccess() {
                        String fileName=generalTableModel.getFileName();
                        ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_IMG, BaseConstant.SHARE_PDF_FILE, pathList, new ArrayList<>(),fileName,generalTableModel.getFileType());
                    }
                });
            }
        });
        tvExportWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestPermissionDialogUtils.getInstance((AppCompatActivity) mContext).requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                    @Override
                    public void onSuccess() {
                        String fileName=generalTableModel.getFileName();
                        // Same call as the PDF export except that the target is SHARE_WORD_FILE.
                        // That button is hidden for type 3, so this path runs only for other
                        // types.
                        ShareFileUtils.getInstance().setShareType(mContext, BaseConstant.SHARE_IMG, BaseConstant.SHARE_WORD_FILE, pathList, new ArrayList<>(),fileName,generalTableModel.getFileType());
                    }
                });

            }
        });
        tvExportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share yet, for example while type 3 composition is still running.
                if (pathList == null || pathList.size() == 0) {
                    return;
                }
                // Created before the branch so that the asynchronous zip callback below can hand
                // its result to this same dialog.
                FufeiCommonShareDialog dialog=new FufeiCommonShareDialog(mContext);
                // More than 9 pages are zipped first (after permission), named after the model,
                // and the zip path goes to the dialog. With 12 pages one zip is shared; with 9 or
                // fewer the images go directly: 1 through setImagePath, 2 to 9 through
                // setImagePaths.
                if (pathList.size() > 9) {
                    RequestPermissionDialogUtils.getInstance((AppCompatActivity) mContext).requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                        @Override
                        public void onSuccess() {
                            FileCommonUtils.dealImageToZip(mContext,
                                    generalTableModel.getFileName(),
                                    pathList, new FileTypeSharePopupUtils.OnDealImageListener() {
                                        @Override
                                        public void onFinish(String zipPath) {
                                            dialog.setFilePath(zipPath);
                                        }
                                    });                       }
                    });

                } else {
                    if (pathList.size() == 1) {

                        dialog.setImagePath(pathList.get(0));
                    }else {

                        dialog.setImagePaths(pathList,false);
                    }
                }
            }
        });


    }

    /**
     * 保存所有图片到相册，并以进度条弹窗显示进度
     */
    public void onSaveToPhotoAlbum() {
        // Progress runs from 0 up to the number of paths. For 3 paths the bar shows 1, 2 and then
        // 3.
        ProgressDialog progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setProgress(0);
        progressDialog.setTitle("正在导出");
        progressDialog.setCanceledOnTouchOutside(false);  //触摸其他位置不销毁
        progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.circular_progress_dialog));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  //水平进度条
        progressDialog.setMax(pathList.size());
        progressDialog.show();
        // Saving runs on MyExecutor off the main thread. Each progress change and the final
        // dismiss are posted back with runOnUiThread, because the dialog may only be touched on
        // the UI thread.
        MyExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pathList.size(); i++) {
                    int finalI = i;
                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is posted before image i is saved, so the bar shows i + 1
                            // as soon as that image starts.
                            progressDialog.setProgress(finalI + 1);

                        }
                    });
                    // Empty paths are skipped but still advance the progress, so the bar always
                    // reaches its max.
                    if (!TextUtils.isEmpty(pathList.get(i))) {
                        FufeiCommonShareUtils.saveImageToPhoto(mContext, pathList.get(i), i);
                    }

                }
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        LoadingDialogUtil.closeLoadingDialog();
                        ToastUtil.toast("保存到相册成功");

                    }
                });
            }
        });
    }

    private void getFileData() {
        // Type 3 is labelled with str_certificate, has no Word export, and needs its page images
        // composed before anything can be shown.
        if (generalTableModel.getFileType() == 3) {
            //证件
            tvExportWord.setVisibility(View.GONE);
            tvFileType.setText(getString(R.string.str_certificate));
            // The loading dialog stays up until the runnable posted at the end of composition
            // closes it.
            LoadingDialogUtil.showLoadingDialog(mContext, "正在合成");
            MyExecutor.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    for (Bitmap bitmap : FileCommonUtils.getCertificateImage(generalTableModel)) {
                        // The name is the root image path, then a folder name, a separator, the
                        // current millis and the loop index. With millis T, pages 0 and 1 become
                        // T0.jpg and T1.jpg. The index keeps names distinct when two bitmaps are
                        // written within the same millisecond.
                        String imagePath = FileCommonUtils.getRootImagePath(true) +
                                FileCommonUtils.createImagePathGetFileName(true) + File.separator +
                                System.currentTimeMillis() + i + ".jpg";
                        FileCommonUtils.saveBitmapToGallery(imagePath, bitmap);
                        pathList.add(imagePath);
                        i++;
                    }

                    ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.closeLoadingDialog();
                            setViewData();
                        }
                    });

                }
            });


        } else {
            //普通文档
            tvExportWord.setVisibility(View.VISIBLE);
            tvFileType.setText(getString(R.string.str_file));
            // Paths are built synchronously in item order, each from the item's absolute path plus
            // a file name chosen by its filter selected position.
            for (FileItemTableModel item : generalTableModel.getFileItemTableModelList()) {

                pathList.add(FileCommonUtils.getAbsolutePath(item) +
                        FileCommonUtils.getFileName(item.getExtensionFieldBean().getFilterSelectedPos()));
            }
            setViewData();
        }

    }

    private void setViewData() {
        // Returns early when the view fields are null, as they are once unbind() in the binding
        // class has cleared them.
        if (ivCover == null) {
            return;
        }
        if (pathList.size() > 0) {

            // With no pages the cover keeps whatever the layout gives it.
            ImageLoaderUtils.displaNoCahceDefalutResouce(this, ivCover, pathList.get(0));
        }
        tvFileName.setText(generalTableModel.getFileName());
        // The page count is pathList.size(), turned into a string and formatted into str_pages.
        tvPages.setText(String.format(getString(R.string.str_pages), pathList.size() + ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the listener keeps the shared ShareFileUtils instance from calling back into
        // this destroyed screen.
        ShareFileUtils.getInstance().setShareFileListener(null);
    }
}
