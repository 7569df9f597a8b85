/*
 * Turns a local photo into an ID photo by uploading it to one of two remote services and reporting
 * the result to an OnPhotoIdResultListener. Each constructor stores its arguments and starts the
 * upload at once, so a new instance is one request. A config flag picks the path: either a
 * two-step submit-then-poll exchange that ends in onFinish, or a single print-layout call that
 * ends in onOldFinish. All failures funnel into one retry dialog whose retry button reruns the
 * whole upload with the same stored fields.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.camera.MyExecutor;
import com.braredor.common.bean.IDPhotoBean;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.bean.PicUpBean;
import com.braredor.common.bean.ShadowBean;
import com.braredor.common.dialog.ShowDialog;
import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.interfaces.OnPhotoIdResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

//获取证件照的工具类
public class PhotoIDUtils {
    /**
     * Must be an AppCompatActivity, because onFileShowDialog casts it to post the retry dialog on
     * the UI thread.
     */
    private Context mContext;
    private String filePath;
    /**
     * Null when built through the four-argument constructor; it is sent as "dress" only when
     * non-empty.
     */
    private String code;
    private OnPhotoIdResultListener listener;
    /**
     * Supplies the output size: pixel dimensions on the shadow path, physical dimensions on the
     * print-layout path.
     */
    private PhotoSizeModel.BgColorsDTO.ListDTO itemsBean;

    public PhotoIDUtils(Context mContext, String filePath, PhotoSizeModel.BgColorsDTO.ListDTO itemsBean, OnPhotoIdResultListener listener) {
        this.mContext = mContext;
        this.filePath = filePath;
        this.listener = listener;
        this.itemsBean = itemsBean;
        getUpPic();
    }

    public PhotoIDUtils(Context mContext, String filePath, String code, PhotoSizeModel.BgColorsDTO.ListDTO itemsBean, OnPhotoIdResultListener listener) {
        this.mContext = mContext;
        this.filePath = filePath;
        this.code = code;
        this.listener = listener;
        this.itemsBean = itemsBean;
        getUpPic();
    }

    /**
     * Runs again from the retry dialog, rebuilding the request from the stored fields, so it must
     * not depend on state left by an earlier attempt.
     */
    private void getUpPic() {
        BitmapUtil.getCompressPath(filePath);
        Map<String, String> map = new HashMap<>();
        String base64 = MD5ToolsUtil.imageToBase64(filePath);
        String MD5 = MD5ToolsUtil.getFileMD5(new File(filePath));
        String proId = AppKitUtil.getAppMetaData(mContext, "SOFT");
        // The sign is an MD5 over the SOFT metadata value, the image file's MD5 and a fixed
        // suffix, so it changes whenever the file content changes.
        map.put("sign", MD5ToolsUtil.getMD5(proId + MD5 + "YOUR_APP_SECRET"));
        map.put("soft", proId);
        if (!TextUtils.isEmpty(code)) {
            map.put("dress", code);
        }
        // A true isPointChange sends the image to the shadow service, which only returns an id.
        // The finished photo is then fetched by checkPhotoId.
        if (VipCommonUtils.getConfigBean().isPointChange()) {
            map.put("image_base64", base64);
            map.put("height", "" + itemsBean.getPixelHeight());
            map.put("width", "" + itemsBean.getPixelWidth());
            // Both paths ask for the same background value; the shadow path names the key
            // "bgcolor", the other "bgColor".
            map.put("bgcolor", "00000000");
            // Every failure here, whether an empty body, a network error or a failed response,
            // ends in the retry dialog.
            Cb_NetApi.getIdPhoto(OkHttpService.getInstance().apiImageShadowService(mContext), map, new NetWorkListener<BaseBean<ShadowBean>>() {
                @Override
                public void onSucc(BaseBean<ShadowBean> o) {
                    if (o == null || o.getData() == null) {
                        onFileShowDialog();
                    } else {
                        // The returned id is the key for polling the result, and it also feeds
                        // that request's sign.
                        checkPhotoId(o.getData().getId());
                    }
                }

                @Override
                public void onNetError(Throwable e) {
                    onFileShowDialog();
                }

                @Override
                public void onFail(BaseBean<ShadowBean> baseBean) {
                    onFileShowDialog();
                }
            });
        } else {
            map.put("base64", base64);
            map.put("bgColor", "00000000");
            map.put("dpi", "300");
            // intValue() drops any fraction before doubling, so a photo height of 25.6 becomes 25
            // and is sent as "50".
            map.put("mmHeight", "" + (itemsBean.getPhotoHeight().intValue()) * 2);
            map.put("mmWidth", "" + (itemsBean.getPhotoWidth().intValue()) * 2);
            map.put("printBgColor", "FFFFFF");
            map.put("printMmHeight", "10");
            map.put("printMmWidth", "19");
            map.put("idcard", "123456789012345678");
            map.put("realname", "张三");
            Cb_NetApi.getPrintLayout(OkHttpService.getInstance().apiService(mContext), map, new NetWorkListener<BaseBean<PicUpBean>>() {
                @Override
                public void onSucc(BaseBean<PicUpBean> o) {
                    if (o == null || o.getData() == null) {
                        onFileShowDialog();
                    } else {
                        if (listener != null) {
                            // This path delivers idPhotoImage through onOldFinish, while the
                            // shadow path delivers bigBase64 through onFinish, so listeners must
                            // handle both callbacks.
                            listener.onOldFinish(o.getData().getIdPhotoImage());
                        }
                    }
                }

                @Override
                public void onNetError(Throwable e) {
                    onFileShowDialog();
                }

                @Override
                public void onFail(BaseBean<PicUpBean> baseBean) {
                    onFileShowDialog();
                }
            });
        }
    }

    /**
     * Polls the shadow service for the finished photo. On success it passes bigBase64 to onFinish.
     * Code 102 makes it try again, and any other failure shows the retry dialog.
     */
    private void checkPhotoId(String id) {
        Map<String, String> map = new HashMap<>();
        String proId = AppKitUtil.getAppMetaData(mContext, "SOFT");
        // The sign here hashes the id instead of the file's MD5, so it must be rebuilt for every
        // id.
        map.put("sign", MD5ToolsUtil.getMD5(proId + id + "YOUR_APP_SECRET"));
        map.put("soft", proId);
        map.put("id", id);
        Cb_NetApi.checkIdPhoto(OkHttpService.getInstance().apiImageShadowService(mContext), map, new NetWorkListener<BaseBean<IDPhotoBean>>() {
            @Override
            public void onSucc(BaseBean<IDPhotoBean> o) {
                if (o == null || o.getData() == null) {
                    onFileShowDialog();
                } else {
                    if (listener != null) {
                        listener.onFinish(o.getData().getBigBase64());
                    }
                }
            }

            @Override
            public void onNetError(Throwable e) {
                onFileShowDialog();
            }

            @Override
            public void onFail(BaseBean<IDPhotoBean> baseBean) {
                // Code 102 is treated as "not ready yet". The poll sleeps 500 ms on a MyExecutor
                // thread and then calls checkPhotoId again with the same id. It repeats until the
                // service answers with data or another code.
                if (baseBean != null && baseBean.getCode() == 102) {
                    MyExecutor.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                // An interrupt during the wait escapes as a RuntimeException on
                                // the executor thread. That stops the polling without reaching the
                                // retry dialog.
                                throw new RuntimeException(e);
                            }
                            checkPhotoId(id);
                        }
                    });
                } else {
                    onFileShowDialog();
                }
            }
        });
    }

    /**
     * Callbacks may arrive off the main thread, so the dialog is built inside runOnUiThread.
     */
    private void onFileShowDialog() {
        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowDialog showDialog = new ShowDialog(mContext, "提示", "制作失败，是否立即重试?", "重试", "取消");
                showDialog.setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            // Cancel passes control back through onBack and does not retry.
                            listener.onBack();
                        }
                    }

                    @Override
                    public void onClick() {
                        getUpPic();
                    }
                });
            }
        });
    }

}
