/*
 * Shows the first page's filter-0 picture with a red circle drawn for each entry in newList,
 * together with the count. newList starts from the intent's "steel_new_list", or empty if that is
 * absent. A touch listener records where the finger went down, and the click handler that follows
 * turns that point into a new entry. A long press removes the newest entry. Every change redraws
 * through showMarks onto a fresh copy of the picture. Save writes newList as JSON to the first
 * page's target file and closes the screen only if the write succeeds.
 */
package com.talvalia.scanimg.universalscanner.ui.details;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.RoutingTable;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scanimg.universalscanner.R;
import com.talvalia.scanimg.universalscanner.databinding.ActivitySteelTubeResultBinding;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Counting: the picture with a mark on each counted object and the count. A tap on the picture
 * adds a mark the recognition missed, a long press takes the last one off; save keeps the edited
 * list ("steel_new_list") with the document, beside the recognised one ("steel_old_list").
 */
public class SteelTubeResultActivity extends BaseActivity {
    private ActivitySteelTubeResultBinding binding;
    private GeneralTableModel generalTableModel;
    private ArrayList<SteelTubeBean> newList;
    private Bitmap picture;
    private float touchX;
    private float touchY;

    @Override
    public int getLayoutId() {
        return R.layout.activity_steel_tube_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        binding = ActivitySteelTubeResultBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        // getParcelableArrayList returns null when the key is missing, hence the fallback to an
        // empty list.
        newList = bundle.getParcelableArrayList("steel_new_list");
        if (newList == null) {
            newList = new ArrayList<>();
        }
        FileItemTableModel page = generalTableModel.getFileItemTableModelList().get(0);
        // decodeFile returns null when the file cannot be decoded. The click handler and showMarks
        // then skip all drawing, though the count still updates.
        picture = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(0));
        binding.customLoading.hide();
    }

    @Override
    public void initData() {
        showMarks();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Returning false leaves the event unconsumed, so the click and long-click listeners still
        // fire. The click handler reads the point stored on ACTION_DOWN.
        binding.ivCover.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        binding.ivCover.setOnClickListener(v -> {
            if (picture == null || binding.ivCover.getWidth() == 0) {
                return;
            }
            // View coordinates become bitmap pixels through the width ratio, applied to both axes.
            // For example, a 2000 px picture in a 500 px view gives scale 4, so a tap at (100, 60)
            // marks (400, 240).
            float scale = (float) picture.getWidth() / binding.ivCover.getWidth();
            // New marks reuse the first entry's radius. With no entries the radius is width / 20,
            // at least 1: 2000 px gives 100, and 10 px gives 0, which is raised to 1.
            int radius = newList.isEmpty() ? Math.max(1, picture.getWidth() / 20) : newList.get(0).getRadius();
            newList.add(new SteelTubeBean((int) (touchX * scale), (int) (touchY * scale), radius));
            showMarks();
        });
        binding.ivCover.setOnLongClickListener(v -> {
            if (!newList.isEmpty()) {
                // Removes the newest entry, which may be a recognised one rather than a tapped
                // one. Returning true consumes the long press, so no click follows it.
                newList.remove(newList.size() - 1);
                showMarks();
            }
            return true;
        });
        binding.tvContinueTakePhoto.setOnClickListener(v -> {
            RoutingTable.openCameraActivity(generalTableModel.getFileType(), generalTableModel.getFileChildType());
            finish();
        });
        binding.tvSave.setOnClickListener(v -> {
            try {
                // Overwrites the first page's target file with the whole edited list as JSON.
                FileCommonUtils.writer(generalTableModel.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr(),
                        JSON.toJSONString(newList));
                ToastUtil.toast("已保存");
                finish();
            } catch (IOException e) {
                ToastUtil.toast("保存失败");
            }
        });
        binding.tvShare.setOnClickListener(v -> dealVipLogin());
    }

    private void showMarks() {
        binding.tvAddDetails.setText("共" + newList.size() + "个（点图片添加，长按撤销）");
        if (picture == null) {
            return;
        }
        // Drawing happens on a new mutable copy each time, so the decoded picture stays unmarked
        // and removed entries disappear from the next redraw.
        Bitmap marked = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(marked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        for (SteelTubeBean item : newList) {
            canvas.drawCircle(item.getX(), item.getY(), item.getRadius(), paint);
        }
        binding.ivCover.setImageBitmap(marked);
    }

    @Override
    public void onVip() {
        FileTypeSharePopupUtils.getInstance().exportFile(this, generalTableModel);
    }
}
