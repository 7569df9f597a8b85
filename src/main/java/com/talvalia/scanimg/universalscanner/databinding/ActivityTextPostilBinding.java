/*
 * Binds the activity_text_postil layout: a LinearLayout root holding an EditText, a StickerView,
 * an ImageView, an edit container, a RecyclerView and two CustomTextView views. inflate creates
 * the tree and passes it to bind. bind resolves the seven ids in a fixed order and constructs the
 * binding only when all are present; otherwise it throws for the first missing one.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.sticker.StickerView;
import com.braredor.common.view.CustomTextView;
import com.talvalia.scanimg.universalscanner.R;

public final class ActivityTextPostilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Typed as StickerView, so the fl_container element in the layout must be that class or bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final StickerView flContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llEditContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvFinish;

  @NonNull
  public final CustomTextView tvNext;

  /**
   * Private, so instances come only from bind, after each of the seven views has been found.
   */
  private ActivityTextPostilBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull StickerView flContainer, @NonNull ImageView ivImage,
      @NonNull LinearLayout llEditContainer, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvFinish, @NonNull CustomTextView tvNext) {
    this.rootView = rootView;
    this.editText = editText;
    this.flContainer = flContainer;
    this.ivImage = ivImage;
    this.llEditContainer = llEditContainer;
    this.recyclerView = recyclerView;
    this.tvFinish = tvFinish;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout to match the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityTextPostilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextPostilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root, not parent. Attaching in the
    // next step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_text_postil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextPostilBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run editText, fl_container, iv_image, ll_edit_container, recyclerView, tv_finish,
    // tv_next. A layout missing both tv_finish and tv_next reports only tv_finish.
    missingId: {
      // These ids mix camelCase (editText, recyclerView) with snake_case, so each R.id reference
      // must match the layout's spelling exactly.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fl_container;
      StickerView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_edit_container;
      LinearLayout llEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEditContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      CustomTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast, not looked up. A top element that is not a LinearLayout throws
      // ClassCastException here even after every lookup succeeded.
      return new ActivityTextPostilBinding((LinearLayout) rootView, editText, flContainer, ivImage,
          llEditContainer, recyclerView, tvFinish, tvNext);
    }
    // getResourceName turns the failed id into its package:id/entry form, such as
    // package:id/tv_next, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
