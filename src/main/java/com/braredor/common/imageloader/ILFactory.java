package com.braredor.common.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.braredor.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** The image loader the screens use (Glide). */
public class ILFactory {
    private static final ILFactory LOADER = new ILFactory();

    public static ILFactory getLoader() {
        return LOADER;
    }

    /** A round avatar, or the default one when there is none. */
    public void loadAvatar(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.fufeicommon_useravatar_default);
            return;
        }
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.fufeicommon_useravatar_default).into(view);
    }
}
