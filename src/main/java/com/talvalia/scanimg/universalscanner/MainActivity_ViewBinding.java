/*
 * Binds MainActivity's six annotated view fields to views found by id, then clears them on unbind.
 * The one-argument constructor searches the activity window's decor view; the two-argument form
 * searches any given root. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so every id must exist in the layout. unbind nulls the fields and the stored target, so a
 * second call throws.
 */
package com.talvalia.scanimg.universalscanner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rbTabHome = Utils.findRequiredViewAsType(source, R.id.rb_tab_home, "field 'rbTabHome'", RadioButton.class);
    target.rbTabApp = Utils.findRequiredViewAsType(source, R.id.rb_tab_app, "field 'rbTabApp'", RadioButton.class);
    target.rbTabUtils = Utils.findRequiredViewAsType(source, R.id.rb_tab_utils, "field 'rbTabUtils'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.llWordDelete = Utils.findRequiredViewAsType(source, R.id.ll_word_delete, "field 'llWordDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.rbTabHome = null;
    target.rbTabApp = null;
    target.rbTabUtils = null;
    target.radioGroup = null;
    target.llWordDelete = null;
  }
}
