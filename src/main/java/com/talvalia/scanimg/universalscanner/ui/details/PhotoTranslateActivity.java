/*
 * Reads the document passed in the intent and uses its first page for everything shown. The page's
 * filter-0 picture goes into a container the user can hide. Its original and translated text files
 * are paired line by line into a RecyclerView. Each row's convertData decides which side shows
 * where from rbToSelector's label, and whether the original shows from cbLanguage. The swap and
 * checkbox handlers therefore only rebind rows. initView must run before initData, because lines()
 * reads ext. Share calls dealVipLogin, and exporting happens in onVip.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.weight.model.ExtensionFieldBean;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.databinding.ActivityPhotoTranslateBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Photo translation: the original text and its translation, line by line (the original can be
 * hidden, edited and the language sides swapped), each copied on its own, the picture on demand,
 * and share behind the VIP check.
 */
public class PhotoTranslateActivity extends BaseActivity {
    private ActivityPhotoTranslateBinding binding;
    private GeneralTableModel generalTableModel;
    private ExtensionFieldBean ext;
    private CommonBaseRVAdapter<String[]> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_translate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        binding = ActivityPhotoTranslateBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // The document comes from the intent's BaseConstant.BUNDLE bundle under "data". If that
        // bundle is absent, getBundleExtra returns null and this chain throws
        // NullPointerException.
        generalTableModel = (GeneralTableModel) getIntent().getBundleExtra(BaseConstant.BUNDLE).getSerializable("data");
        FileItemTableModel page = generalTableModel.getFileItemTableModelList().get(0);
        ext = page.getExtensionFieldBean();
        Glide.with(this).load(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(0)).into(binding.ivImage);
    }

    @Override
    public void initData() {
        binding.rvTranslation.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonBaseRVAdapter<String[]>(R.layout.adapter_translation, lines()) {
            @Override
            protected void convertData(BaseViewHolder helper, String[] item) {
                // The swap state lives only in the label text. Once ivChange has exchanged the
                // labels, the "to" side reads "中文" and every row shows its pair reversed.
                boolean swapped = binding.rbToSelector.getText().toString().equals("中文");
                helper.setText(R.id.tv_original, swapped ? item[1] : item[0]);
                helper.setText(R.id.tv_translation, swapped ? item[0] : item[1]);
                // Visibility is set both ways on every bind, because a recycled row would
                // otherwise keep an earlier GONE.
                helper.getView(R.id.tv_original).setVisibility(binding.cbLanguage.isChecked() ? View.VISIBLE : View.GONE);
            }
        };
        binding.rvTranslation.setAdapter(adapter);
    }

    /** Original and translation, paired line by line. */
    private List<String[]> lines() {
        // String.split drops trailing empty strings, so trailing blank lines form no pairs. An
        // empty file still yields one element "".
        List<String> original = Arrays.asList(FileCommonUtils.reader(ext.getOriginalStr()).split("\n"));
        List<String> translation = Arrays.asList(FileCommonUtils.reader(ext.getTargetStr()).split("\n"));
        List<String[]> lines = new ArrayList<>();
        for (int i = 0; i < Math.max(original.size(), translation.size()); i++) {
            lines.add(new String[]{i < original.size() ? original.get(i) : "", i < translation.size() ? translation.get(i) : ""});
        }
        return lines;
    }

    @Override
    public void initListener() {
        binding.back.setOnClickListener(v -> finish());
        binding.llRightContainer.tvLookImage.setOnClickListener(v -> binding.llImageContainer.setVisibility(
                binding.llImageContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Only a rebind is needed, since convertData reads the checkbox state itself.
        binding.cbLanguage.setOnCheckedChangeListener((button, checked) -> adapter.notifyDataSetChanged());
        binding.ivChange.setOnClickListener(v -> {
            CharSequence from = binding.rbFromSelector.getText();
            binding.rbFromSelector.setText(binding.rbToSelector.getText());
            binding.rbToSelector.setText(from);
            adapter.notifyDataSetChanged();
        });
        // Both copy buttons copy the whole file text rather than the shown rows, so a swap does
        // not change what each button copies.
        binding.tvCopyOriginalText.setOnClickListener(v -> copy(FileCommonUtils.reader(ext.getOriginalStr())));
        binding.tvCopyTranslation.setOnClickListener(v -> copy(FileCommonUtils.reader(ext.getTargetStr())));
        binding.tvEditOriginalText.setOnClickListener(v -> editOriginal());
        binding.llShareContainer.setOnClickListener(v -> dealVipLogin());
    }

    private void copy(String text) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.toast("已复制到粘贴板");
    }

    private void editOriginal() {
        EditText edit = new EditText(this);
        edit.setText(FileCommonUtils.reader(ext.getOriginalStr()));
        new AlertDialog.Builder(this).setTitle("编辑原文").setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    try {
                        // Writes to the same path lines() reads from. A failed write only shows a
                        // toast.
                        FileCommonUtils.writer(ext.getOriginalStr(), edit.getText().toString());
                    } catch (IOException e) {
                        ToastUtil.toast("保存失败");
                    }
                    // The list is rebuilt from the file in every case, so after a failed save it
                    // shows whatever the file still holds.
                    adapter.setNewData(lines());
                }).show();
    }

    @Override
    public void onVip() {
        // Share goes through dealVipLogin and ends here, exporting the whole document.
        FileTypeSharePopupUtils.getInstance().exportFile(this, generalTableModel);
    }
}
