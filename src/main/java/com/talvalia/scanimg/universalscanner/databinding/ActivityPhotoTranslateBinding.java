/*
 * Holds typed references to the views of the activity_photo_translate layout, so callers don't
 * have to look each one up again. Both inflate overloads produce the layout's root view and pass
 * it to bind. bind resolves every required id below that root in a fixed order and binds the
 * ll_right_container subtree through ToolbarExtractingTextMenuBinding. Only when all ids are found
 * does it construct the instance. After that, every field is final and non-null, and getRoot
 * returns the LinearLayout at the top of the layout.
 */
package com.talvalia.scanimg.universalscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.ExtractTextImageView;
import com.braredor.common.view.MDMRadioButton;
import com.lihang.ShadowLayout;
import com.talvalia.scanimg.universalscanner.R;

public final class ActivityPhotoTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox cbLanguage;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ExtractTextImageView ivImage;

  @NonNull
  public final LinearLayout llImageContainer;

  /**
   * A nested binding, not a view. ToolbarExtractingTextMenuBinding.bind resolves the inner views
   * from the ll_right_container element, so reach them through this object's own fields.
   */
  @NonNull
  public final ToolbarExtractingTextMenuBinding llRightContainer;

  @NonNull
  public final ShadowLayout llShareContainer;

  @NonNull
  public final MDMRadioButton rbFromSelector;

  @NonNull
  public final MDMRadioButton rbToSelector;

  @NonNull
  public final RadioGroup rgTranslateSelectorRoot;

  @NonNull
  public final RecyclerView rvTranslation;

  @NonNull
  public final AppCompatTextView tvCopyOriginalText;

  @NonNull
  public final AppCompatTextView tvCopyTranslation;

  @NonNull
  public final AppCompatTextView tvEditOriginalText;

  /**
   * Typed only as View, so code that needs a subtype must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so an instance can only come from bind, directly or through inflate. bind supplies
   * each argument only after finding it.
   */
  private ActivityPhotoTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CheckBox cbLanguage, @NonNull ImageView ivChange,
      @NonNull ExtractTextImageView ivImage, @NonNull LinearLayout llImageContainer,
      @NonNull ToolbarExtractingTextMenuBinding llRightContainer,
      @NonNull ShadowLayout llShareContainer, @NonNull MDMRadioButton rbFromSelector,
      @NonNull MDMRadioButton rbToSelector, @NonNull RadioGroup rgTranslateSelectorRoot,
      @NonNull RecyclerView rvTranslation, @NonNull AppCompatTextView tvCopyOriginalText,
      @NonNull AppCompatTextView tvCopyTranslation, @NonNull AppCompatTextView tvEditOriginalText,
      @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.cbLanguage = cbLanguage;
    this.ivChange = ivChange;
    this.ivImage = ivImage;
    this.llImageContainer = llImageContainer;
    this.llRightContainer = llRightContainer;
    this.llShareContainer = llShareContainer;
    this.rbFromSelector = rbFromSelector;
    this.rbToSelector = rbToSelector;
    this.rgTranslateSelectorRoot = rgTranslateSelectorRoot;
    this.rvTranslation = rvTranslation;
    this.tvCopyOriginalText = tvCopyOriginalText;
    this.tvCopyTranslation = tvCopyTranslation;
    this.tvEditOriginalText = tvEditOriginalText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return this layout's own root rather
    // than parent, and bind needs that root. A non-null parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_photo_translate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTranslateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. When a lookup fails, the labeled block exits with
    // id still set, and that id is what the message reports.
    int id;
    // Each break leaves this block and skips the constructor, and the checks run in the order
    // below, so only the earliest missing id is reported. Example: if back exists but cb_language
    // and view are both absent, id stays R.id.cb_language and the message ends with that id's
    // name.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cb_language;
      CheckBox cbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cbLanguage == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ExtractTextImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      // Looked up as a plain View, because the nested binding below decides how to read it.
      View llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }
      // Binding the nested layout at this point means a view missing inside it throws from
      // ToolbarExtractingTextMenuBinding.bind before ll_share_container and the later ids are
      // checked.
      ToolbarExtractingTextMenuBinding binding_llRightContainer = ToolbarExtractingTextMenuBinding.bind(llRightContainer);

      id = R.id.ll_share_container;
      ShadowLayout llShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareContainer == null) {
        break missingId;
      }

      id = R.id.rb_from_selector;
      MDMRadioButton rbFromSelector = ViewBindings.findChildViewById(rootView, id);
      if (rbFromSelector == null) {
        break missingId;
      }

      id = R.id.rb_to_selector;
      MDMRadioButton rbToSelector = ViewBindings.findChildViewById(rootView, id);
      if (rbToSelector == null) {
        break missingId;
      }

      id = R.id.rg_translate_selector_root;
      RadioGroup rgTranslateSelectorRoot = ViewBindings.findChildViewById(rootView, id);
      if (rgTranslateSelectorRoot == null) {
        break missingId;
      }

      id = R.id.rv_translation;
      RecyclerView rvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslation == null) {
        break missingId;
      }

      id = R.id.tv_copy_original_text;
      AppCompatTextView tvCopyOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOriginalText == null) {
        break missingId;
      }

      id = R.id.tv_copy_translation;
      AppCompatTextView tvCopyTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTranslation == null) {
        break missingId;
      }

      id = R.id.tv_edit_original_text;
      AppCompatTextView tvEditOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (tvEditOriginalText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other type throws
      // ClassCastException here even when every id was found.
      return new ActivityPhotoTranslateBinding((LinearLayout) rootView, back, cbLanguage, ivChange,
          ivImage, llImageContainer, binding_llRightContainer, llShareContainer, rbFromSelector,
          rbToSelector, rgTranslateSelectorRoot, rvTranslation, tvCopyOriginalText,
          tvCopyTranslation, tvEditOriginalText, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // package:id/cb_language, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
