/*
 * Holds typed references to the views of the fufeicommon_fragment_mine_list layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. An existing tree can also be passed straight to bind. bind
 * looks up thirteen child views by id and calls the private constructor only after all of them are
 * found. Every field is final and set once, so a binding keeps pointing at the tree it was built
 * from. A layout that lacks any listed id makes bind throw rather than return a partly filled
 * binding.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jk.fufeicommon.R;
import com.qxq.views.ItemLayout;

/** A view binding class for the layout {@code fufeicommon_fragment_mine_list.xml}. */
public final class FufeicommonFragmentMineListBinding implements ViewBinding {
  /**
   * The root of the inflated tree, exposed only through getRoot; bind fills it by casting the view
   * it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemLayout bbBtn;

  @NonNull
  public final ItemLayout dingyueBtn;

  @NonNull
  public final ItemLayout feedbackBtn;

  @NonNull
  public final ItemLayout filingNumBtn;

  @NonNull
  public final ImageView filingNumXian;

  @NonNull
  public final ItemLayout kefuBtn;

  @NonNull
  public final ImageView kefuxian;

  /**
   * Filled from the view whose id is R.id.layout, which is not an id named after this field.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final TextView oaid;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final ItemLayout xinBtn;

  @NonNull
  public final ItemLayout yhxyBtn;

  @NonNull
  public final ItemLayout yszcBtn;

  /**
   * Private so that every instance comes from bind after all thirteen lookups have succeeded; the
   * arguments are stored as given.
   */
  private FufeicommonFragmentMineListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayout bbBtn, @NonNull ItemLayout dingyueBtn, @NonNull ItemLayout feedbackBtn,
      @NonNull ItemLayout filingNumBtn, @NonNull ImageView filingNumXian,
      @NonNull ItemLayout kefuBtn, @NonNull ImageView kefuxian, @NonNull LinearLayout layout3,
      @NonNull TextView oaid, @NonNull LinearLayout showLayout, @NonNull ItemLayout xinBtn,
      @NonNull ItemLayout yhxyBtn, @NonNull ItemLayout yszcBtn) {
    this.rootView = rootView;
    this.bbBtn = bbBtn;
    this.dingyueBtn = dingyueBtn;
    this.feedbackBtn = feedbackBtn;
    this.filingNumBtn = filingNumBtn;
    this.filingNumXian = filingNumXian;
    this.kefuBtn = kefuBtn;
    this.kefuxian = kefuxian;
    this.layout_3 = layout3;
    this.oaid = oaid;
    this.showLayout = showLayout;
    this.xinBtn = xinBtn;
    this.yhxyBtn = yhxyBtn;
    this.yszcBtn = yszcBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FufeicommonFragmentMineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is not attached anywhere and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonFragmentMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs. A non-null parent still lets the inflater build matching
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fufeicommon_fragment_mine_list, parent, false);
    // If attachToParent is true while parent is null, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonFragmentMineListBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and leaves the block on the first null result, so later ids are
    // never searched and the exception below names the first missing view. For example, if
    // feedbackBtn is absent, bbBtn and dingyueBtn are found, id is left at R.id.feedbackBtn, and
    // no further lookup runs. A view that exists under an id but has another type makes its cast
    // throw ClassCastException.
    missingId: {
      id = R.id.bbBtn;
      ItemLayout bbBtn = (ItemLayout) rootView.findViewById(id);
      if (bbBtn == null) {
        break missingId;
      }

      id = R.id.dingyueBtn;
      ItemLayout dingyueBtn = (ItemLayout) rootView.findViewById(id);
      if (dingyueBtn == null) {
        break missingId;
      }

      id = R.id.feedbackBtn;
      ItemLayout feedbackBtn = (ItemLayout) rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.filingNumBtn;
      ItemLayout filingNumBtn = (ItemLayout) rootView.findViewById(id);
      if (filingNumBtn == null) {
        break missingId;
      }

      id = R.id.filingNumXian;
      ImageView filingNumXian = (ImageView) rootView.findViewById(id);
      if (filingNumXian == null) {
        break missingId;
      }

      id = R.id.kefuBtn;
      ItemLayout kefuBtn = (ItemLayout) rootView.findViewById(id);
      if (kefuBtn == null) {
        break missingId;
      }

      id = R.id.kefuxian;
      ImageView kefuxian = (ImageView) rootView.findViewById(id);
      if (kefuxian == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout3 = (LinearLayout) rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.oaid;
      TextView oaid = (TextView) rootView.findViewById(id);
      if (oaid == null) {
        break missingId;
      }

      id = R.id.showLayout;
      LinearLayout showLayout = (LinearLayout) rootView.findViewById(id);
      if (showLayout == null) {
        break missingId;
      }

      id = R.id.xinBtn;
      ItemLayout xinBtn = (ItemLayout) rootView.findViewById(id);
      if (xinBtn == null) {
        break missingId;
      }

      id = R.id.yhxyBtn;
      ItemLayout yhxyBtn = (ItemLayout) rootView.findViewById(id);
      if (yhxyBtn == null) {
        break missingId;
      }

      id = R.id.yszcBtn;
      ItemLayout yszcBtn = (ItemLayout) rootView.findViewById(id);
      if (yszcBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast throws ClassCastException
      // if the passed view is not a LinearLayout.
      return new FufeicommonFragmentMineListBinding((LinearLayout) rootView, bbBtn, dingyueBtn,
          feedbackBtn, filingNumBtn, filingNumXian, kefuBtn, kefuxian, layout3, oaid, showLayout,
          xinBtn, yhxyBtn, yszcBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
