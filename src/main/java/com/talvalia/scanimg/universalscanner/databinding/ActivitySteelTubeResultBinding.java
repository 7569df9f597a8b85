/*
 * Binds the activity_steel_tube_result layout to its typed child views plus its LinearLayout root.
 * The inflate overloads produce the root and pass it to bind. bind looks up each child id in order
 * and throws a NullPointerException naming the first one that is absent; otherwise it builds the
 * instance. The public llRoot field is the same object that getRoot returns.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.CoverImageView;
import com.braredor.common.view.CustomTextView;
import com.lihang.ShadowLayout;
import com.talvalia.scan.common.view.CustomNetworkLoading;
import com.talvalia.scanimg.universalscanner.R;

public final class ActivitySteelTubeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomNetworkLoading customLoading;

  @NonNull
  public final CoverImageView ivCover;

  @NonNull
  public final ShadowLayout llContainer;

  /**
   * Holds the same LinearLayout as rootView. It is public, while rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvAddDetails;

  @NonNull
  public final AppCompatTextView tvContinueTakePhoto;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Private, so instances come only from bind, which supplies every argument after finding or
   * casting it.
   */
  private ActivitySteelTubeResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CustomNetworkLoading customLoading,
      @NonNull CoverImageView ivCover, @NonNull ShadowLayout llContainer,
      @NonNull LinearLayout llRoot, @NonNull AppCompatTextView tvAddDetails,
      @NonNull AppCompatTextView tvContinueTakePhoto, @NonNull CustomTextView tvSave,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.customLoading = customLoading;
    this.ivCover = ivCover;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
    this.tvAddDetails = tvAddDetails;
    this.tvContinueTakePhoto = tvContinueTakePhoto;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySteelTubeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySteelTubeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_steel_tube_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySteelTubeResultBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup ends the block with id still set. If custom_loading and tv_share are
    // both missing, only custom_loading is reported and tv_share is never checked.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.custom_loading;
      CustomNetworkLoading customLoading = ViewBindings.findChildViewById(rootView, id);
      if (customLoading == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ShadowLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // llRoot is the root view itself, so it is cast rather than looked up, because
      // ViewBindings.findChildViewById searches only the root's children and below. A root of
      // another type throws ClassCastException here, before tv_add_details is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_add_details;
      AppCompatTextView tvAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDetails == null) {
        break missingId;
      }

      id = R.id.tv_continue_take_photo;
      AppCompatTextView tvContinueTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_save;
      // tv_save is typed as CustomTextView while the other tv_ views are AppCompatTextView. The
      // element in the layout must be that class, or the assignment throws ClassCastException.
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root goes in both as rootView and, through llRoot, as a public field, so both fields
      // refer to one view.
      return new ActivitySteelTubeResultBinding((LinearLayout) rootView, bottomLayout,
          customLoading, ivCover, llContainer, llRoot, tvAddDetails, tvContinueTakePhoto, tvSave,
          tvShare);
    }
    // Converts the failed id into its package:id/entry name, for example package:id/tv_share, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
