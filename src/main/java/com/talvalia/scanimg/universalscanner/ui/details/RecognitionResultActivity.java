/*
 * Base for document result screens. initView reads the document from the intent bundle and titles
 * the toolbar by its kind. initData then adds one picture per page, using each page's imageFilter.
 * It shows the first page's resultText and hides the text and copy action when that text is empty.
 * Subclasses supply resultText, may override imageFilter, and may call addAction once
 * super.initData has run. Copy takes the text shown at click time. Share calls dealVipLogin, and
 * the export itself happens in onVip.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.FileResultActivity;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scanimg.universalscanner.R;

/**
 * A document's result screen: its pages' pictures, the result text (copy), and share, which
 * exports the document once the VIP check lets it (dealVipLogin). Each kind says what its
 * result text is; some add an action of their own.
 */
public abstract class RecognitionResultActivity extends BaseActivity {
    protected GeneralTableModel generalTableModel;
    protected TextView tvResult;

    /** The result shown and copied; empty hides the text and the copy action. */
    protected abstract String resultText(FileItemTableModel page);

    /** The filter of each page's picture to show. */
    protected int imageFilter(FileItemTableModel page) {
        // The default is the filter the user selected for that page.
        return page.getExtensionFieldBean().getFilterSelectedPos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognition_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        // The child type wins when it is non-zero. For example, child type 5 with type 3 gives 5,
        // while child type 0 with type 3 gives 3.
        int kind = generalTableModel.getFileChildType() != 0 ? generalTableModel.getFileChildType() : generalTableModel.getFileType();
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), FileTypeManager.getFileNameType(kind));
    }

    @Override
    public void initData() {
        LinearLayout pages = findViewById(R.id.ll_pages);
        for (FileItemTableModel page : generalTableModel.getFileItemTableModelList()) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            // The path is the page's directory plus the filter's file name. DiskCacheStrategy.NONE
            // makes Glide read the file again instead of reusing a disk-cached copy of a file
            // rewritten under the same name.
            Glide.with(this).load(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(imageFilter(page)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
            pages.addView(image);
        }
        tvResult = findViewById(R.id.tv_result);
        // Only page 0 supplies the text. A document with no pages throws IndexOutOfBoundsException
        // here.
        String text = resultText(generalTableModel.getFileItemTableModelList().get(0));
        tvResult.setText(text);
        // resultText must not return null, or isEmpty throws.
        tvResult.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_copy).setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, tvResult.getText()));
            ToastUtil.toast("已复制到粘贴板");
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    /** Adds an action of the kind's own before share. */
    protected void addAction(String name, View.OnClickListener listener) {
        LinearLayout actions = findViewById(R.id.ll_actions);
        TextView action = (TextView) getLayoutInflater().inflate(R.layout.item_result_action, actions, false);
        action.setText(name);
        action.setOnClickListener(listener);
        // Inserting at childCount - 1 puts the new action just before the last child. When
        // ll_actions is empty the index is -1, which ViewGroup treats as appending.
        actions.addView(action, actions.getChildCount() - 1);
    }

    /** The export screen (PDF, Word, images) for this document. */
    protected void openExport() {
        // Passes the same "data" key that initView reads, so FileResultActivity receives the same
        // document.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", generalTableModel);
        StartActivityUtil.startActivity(this, FileResultActivity.class, bundle);
    }

    @Override
    public void onVip() {
        FileTypeSharePopupUtils.getInstance().exportFile(this, generalTableModel);
    }
}
