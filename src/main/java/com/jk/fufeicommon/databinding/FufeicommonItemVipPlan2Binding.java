/*
 * Holds typed references to the views of the fufeicommon_item_vip_plan2 layout. The inflate
 * overloads build the tree from that layout and hand its root to bind; bind can also be called on
 * a tree inflated elsewhere. bind finds eleven child views by id in a fixed order and then creates
 * the binding through the private constructor. The root LinearLayout is stored twice, in the
 * private root field that getRoot returns and in the public rootView field, so both name the same
 * object. Any missing id makes bind throw instead of returning.
 */
package com.jk.fufeicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jk.fufeicommon.R;

/** A view binding class for the layout {@code fufeicommon_item_vip_plan2.xml}. */
public final class FufeicommonItemVipPlan2Binding implements ViewBinding {
  /**
   * The same LinearLayout object as rootView; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout itemPriceLayout;

  /**
   * bind casts the view with id R.id.iv_flash_sale to AppCompatTextView, so that view must be a
   * text view of that type.
   */
  @NonNull
  public final AppCompatTextView ivFlashSale;

  @NonNull
  public final CardView kuang;

  /**
   * Not looked up by id: bind fills it with the root view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvVipContent;

  @NonNull
  public final AppCompatTextView tvVipName;

  @NonNull
  public final AppCompatTextView tvVipOriginalCost;

  @NonNull
  public final AppCompatTextView tvVipPrice;

  @NonNull
  public final AppCompatTextView tvVipPriceTips;

  /**
   * Private, so an instance exists only after bind has found every view; root and rootView receive
   * the same object.
   */
  private FufeicommonItemVipPlan2Binding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout bg, @NonNull LinearLayout bottomLayout,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout itemPriceLayout,
      @NonNull AppCompatTextView ivFlashSale, @NonNull CardView kuang,
      @NonNull LinearLayout rootView, @NonNull AppCompatTextView tvVipContent,
      @NonNull AppCompatTextView tvVipName, @NonNull AppCompatTextView tvVipOriginalCost,
      @NonNull AppCompatTextView tvVipPrice, @NonNull AppCompatTextView tvVipPriceTips) {
    this.root = root;
    this.bg = bg;
    this.bottomLayout = bottomLayout;
    this.flContainer = flContainer;
    this.itemPriceLayout = itemPriceLayout;
    this.ivFlashSale = ivFlashSale;
    this.kuang = kuang;
    this.rootView = rootView;
    this.tvVipContent = tvVipContent;
    this.tvVipName = tvVipName;
    this.tvVipOriginalCost = tvVipOriginalCost;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceTips = tvVipPriceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FufeicommonItemVipPlan2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FufeicommonItemVipPlan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout's own root. A non-null parent
    // is still used to build layout parameters for that root.
    View root = inflater.inflate(R.layout.fufeicommon_item_vip_plan2, parent, false);
    // This addView call throws a NullPointerException when attachToParent is true and parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FufeicommonItemVipPlan2Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The block is left at the first lookup that returns null, and id keeps that view's id for the
    // message. For example, with kuang missing, the five lookups before it succeed, id holds
    // R.id.kuang, and neither the root cast nor the text view lookups run. A view found under an
    // id but of another type makes its cast throw ClassCastException.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = (ConstraintLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.itemPriceLayout;
      LinearLayout itemPriceLayout = (LinearLayout) rootView.findViewById(id);
      if (itemPriceLayout == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale;
      AppCompatTextView ivFlashSale = (AppCompatTextView) rootView.findViewById(id);
      if (ivFlashSale == null) {
        break missingId;
      }

      id = R.id.kuang;
      CardView kuang = (CardView) rootView.findViewById(id);
      if (kuang == null) {
        break missingId;
      }

      // This root cast sits midway through the lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException after the first six views are found and before the
      // text views are searched.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_vip_content;
      AppCompatTextView tvVipContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      AppCompatTextView tvVipName = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_original_cost;
      AppCompatTextView tvVipOriginalCost = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipOriginalCost == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      AppCompatTextView tvVipPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_tips;
      AppCompatTextView tvVipPriceTips = (AppCompatTextView) rootView.findViewById(id);
      if (tvVipPriceTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast again here; it is the
      // same object as rootView_, so the root and rootView fields hold one value.
      return new FufeicommonItemVipPlan2Binding((LinearLayout) rootView, bg, bottomLayout,
          flContainer, itemPriceLayout, ivFlashSale, kuang, rootView_, tvVipContent, tvVipName,
          tvVipOriginalCost, tvVipPrice, tvVipPriceTips);
    }
    // getResourceName gives the readable package:type/name form of the last id tried, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
