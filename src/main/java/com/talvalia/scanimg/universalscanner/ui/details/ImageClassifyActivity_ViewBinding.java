/*
 * Fills fourteen view fields of ImageClassifyActivity from a view tree and clears them again. The
 * one-argument constructor searches the activity's decor view. Every lookup is required, so a
 * missing id or a view of the wrong class fails at once with the field's name in the message.
 * unbind nulls every field and drops the target, so a second call throws.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braredor.common.view.DrawableTextView;
import com.braredor.common.view.MyToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.talvalia.scan.common.view.ImageClassifyImageView;
import com.talvalia.scanimg.universalscanner.R;

public class ImageClassifyActivity_ViewBinding implements Unbinder {
  private ImageClassifyActivity target;

  public ImageClassifyActivity_ViewBinding(ImageClassifyActivity target) {
    // The decor view holds the whole window, so ids set by setContentView are found here; this
    // constructor must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageClassifyActivity_ViewBinding(ImageClassifyActivity target, View source) {
    this.target = target;

    // The quoted "field '...'" text only describes the field in the error raised when a lookup
    // fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvLookBaidu = Utils.findRequiredViewAsType(source, R.id.tv_look_baidu, "field 'tvLookBaidu'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ivImage is typed as ImageClassifyImageView, so the layout must declare that class at this
    // id.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageClassifyImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", DrawableTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", DrawableTextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.llAddViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_add_view_root, "field 'llAddViewRoot'", LinearLayout.class);
    target.tvCheckPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_price, "field 'tvCheckPrice'", DrawableTextView.class);
    target.llTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity.
    ImageClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of acting on a stale
    // activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.toolbar = null;
    target.appbar = null;
    target.tvTitle = null;
    target.tvLookBaidu = null;
    target.recyclerView = null;
    target.ivImage = null;
    target.tvShare = null;
    target.tvCopy = null;
    target.rootView = null;
    target.llAddViewRoot = null;
    target.tvCheckPrice = null;
    target.llTitleRoot = null;
    target.nestedScrollView = null;
    target.llRoot = null;
  }
}

