/*
 * Each of the three public calls appends its own path to the given service base and goes through
 * post. post sends the params with QxqHttpUtil and parses the reply text into a BaseBean holding
 * the matching data type. Each reply reaches one listener method: onSucc for code 200, onFail for
 * any other code or a null parse, and onNetError for unparseable text or a transport error.
 */
package com.braredor.common.http;

import com.braredor.common.bean.IDPhotoBean;
import com.braredor.common.bean.PicUpBean;
import com.braredor.common.bean.ShadowBean;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qxq.http.OnHttpCallBackListener;
import com.qxq.utils.QxqHttpUtil;

import java.lang.reflect.Type;
import java.util.Map;

/** The ID photo calls: make a photo, ask for it, or lay one out for print. */
public class Cb_NetApi {
    /**
     * The path is appended directly, so service must end with a separator; the bases from
     * OkHttpService end with a slash.
     */
    public static void getIdPhoto(String service, Map<String, String> params, NetWorkListener<BaseBean<ShadowBean>> listener) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build a ShadowBean inside data.
        post(service + "api/idphoto/make", params, new TypeToken<BaseBean<ShadowBean>>() { }.getType(), listener);
    }

    public static void checkIdPhoto(String service, Map<String, String> params, NetWorkListener<BaseBean<IDPhotoBean>> listener) {
        post(service + "api/idphoto/check", params, new TypeToken<BaseBean<IDPhotoBean>>() { }.getType(), listener);
    }

    public static void getPrintLayout(String service, Map<String, String> params, NetWorkListener<BaseBean<PicUpBean>> listener) {
        post(service + "api/idphoto/print", params, new TypeToken<BaseBean<PicUpBean>>() { }.getType(), listener);
    }

    private static <T> void post(String url, Map<String, String> params, Type type, NetWorkListener<BaseBean<T>> listener) {
        QxqHttpUtil.getInstance().post(url, params, new OnHttpCallBackListener() {
            @Override
            public void onComplete(String msg) {
                BaseBean<T> bean;
                try {
                    // Gson returns null for empty text, which then goes to onFail with a null
                    // bean, so onFail implementations must handle null.
                    bean = new Gson().fromJson(msg, type);
                } catch (JsonSyntaxException e) {
                    listener.onNetError(e);
                    return;
                }
                // Only code 200 counts as success. For example, a reply with code 500 and a msg
                // goes to onFail with the parsed bean.
                if (bean != null && bean.getCode() == 200) {
                    listener.onSucc(bean);
                } else {
                    listener.onFail(bean);
                }
            }

            @Override
            public void onError(String msg) {
                // The transport message is wrapped so every failure reaches onNetError as a
                // Throwable.
                listener.onNetError(new Exception(msg));
            }
        });
    }
}
