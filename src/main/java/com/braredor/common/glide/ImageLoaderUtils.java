package com.braredor.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.braredor.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoaderUtils {
    /** Loads a file that may have changed under the same path: no cache, a placeholder meanwhile. */
    public static void displaNoCahceDefalutResouce(Context context, ImageView view, String path) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(R.mipmap.ic_all_document_empty).into(view);
    }
}
