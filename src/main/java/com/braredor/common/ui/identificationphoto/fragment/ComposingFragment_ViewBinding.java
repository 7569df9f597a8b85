/*
 * Looks up three views in the fragment's root and stores them in its stickerPanel, ivPhoto and
 * water fields; unbind() clears them and the link to the fragment, and a second unbind() throws.
 */
package com.braredor.common.ui.identificationphoto.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braredor.common.R;

public class ComposingFragment_ViewBinding implements Unbinder {
  private ComposingFragment target;

  public ComposingFragment_ViewBinding(ComposingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // another type.
    target.stickerPanel = Utils.findRequiredViewAsType(source, R.id.stickerPanel, "field 'stickerPanel'", FrameLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.water = Utils.findRequiredViewAsType(source, R.id.water, "field 'water'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComposingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerPanel = null;
    target.ivPhoto = null;
    target.water = null;
  }
}

