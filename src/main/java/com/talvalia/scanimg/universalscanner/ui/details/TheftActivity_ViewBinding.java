/*
 * Binds TheftActivity's view fields and clicks. The constructor looks up each required view in
 * source and assigns it to the activity's field. It then forwards clicks on nine ids to
 * target.onClick. unbind clears the fields once and refuses a second call. The layout must already
 * be inflated when the constructor runs, or the required lookups fail.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braredor.common.view.MyToolbar;
import com.talvalia.scanimg.universalscanner.R;

public class TheftActivity_ViewBinding implements Unbinder {
  private TheftActivity target;

  public TheftActivity_ViewBinding(TheftActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public TheftActivity_ViewBinding(TheftActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of another type. The quoted
    // description goes into that exception message.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mSeekBarFontSize = Utils.findRequiredViewAsType(source, R.id.mSeekBarFontSize, "field 'mSeekBarFontSize'", SeekBar.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'textSize'", TextView.class);
    target.tv_add_theft = Utils.findRequiredViewAsType(source, R.id.tv_add_theft, "field 'tv_add_theft'", TextView.class);
    target.textAlpha = Utils.findRequiredViewAsType(source, R.id.textAlpha, "field 'textAlpha'", TextView.class);
    target.mSeekBarFontColorAlpha = Utils.findRequiredViewAsType(source, R.id.mSeekBarFontColorAlpha, "field 'mSeekBarFontColorAlpha'", SeekBar.class);
    target.change_color_layout = Utils.findRequiredViewAsType(source, R.id.change_color_layout, "field 'change_color_layout'", LinearLayout.class);
    target.tv_cancel_theft = Utils.findRequiredViewAsType(source, R.id.tv_cancel_theft, "field 'tv_cancel_theft'", TextView.class);
    target.watermark_layout = Utils.findRequiredViewAsType(source, R.id.watermark_layout, "field 'watermark_layout'", TextView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", ImageView.class);

    View view;
    // tv_add_theft and tv_cancel_theft are both fields and click sources, and a listener set here
    // replaces any listener set on them earlier.
    for (int id : new int[]{R.id.fl_save_file, R.id.tv_add_theft, R.id.tv_cancel_theft, R.id.text_color_black, R.id.text_color_blue,
        R.id.text_color_green, R.id.text_color_orange, R.id.text_color_red, R.id.text_color_white}) {
      view = Utils.findRequiredView(source, id, "method 'onClick'");
      // The lambda captures the constructor parameter, not this.target, so clicks keep reaching
      // the activity even after unbind clears the field.
      view.setOnClickListener(v -> target.onClick(v));
    }
  }

  @Override
  public void unbind() {
    TheftActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields, so the guard above sees null on any later
    // call.
    this.target = null;

    target.bottom_layout = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.radioGroup = null;
    target.mSeekBarFontSize = null;
    target.textSize = null;
    target.tv_add_theft = null;
    target.textAlpha = null;
    target.mSeekBarFontColorAlpha = null;
    target.change_color_layout = null;
    target.tv_cancel_theft = null;
    target.watermark_layout = null;
    target.vipLayout = null;
  }
}

