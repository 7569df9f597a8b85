/*
 * Shows one row per entry of TOOLS, in array order, and routes a tap by type. 0 opens the ID photo
 * sizes, and 3, 9 and 11 open their kind lists. Any other type opens the camera directly with
 * child type 0.
 */
package com.braredor.common.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.common.R;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.utils.RoutingTable;
import com.braredor.common.weight.FileTypeManager;

/** The practical tools, each opened as the home grid opens it: the camera, a kind list, or the ID photo sizes. */
public class ToolUtilsActivity extends Activity {
    /** File types; 0 is the ID photo. */
    private static final int[] TOOLS = {1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_choose);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_tool_utils);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.ll_types);
        for (int type : TOOLS) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_type_choose, list, false);
            // Type 0 has no FileTypeManager name, so its label comes from a string resource.
            row.setText(type == 0 ? getString(R.string.str_identification_photo) : FileTypeManager.getFileNameType(type));
            row.setOnClickListener(v -> open(type));
            list.addView(row);
        }
    }

    /**
     * Types that have kinds go to a list first, so the camera receives a child type; for example,
     * 3 opens ChooseCertificateTypeActivity, which then sends 3 with one of 302 to 308.
     */
    private void open(int type) {
        if (type == 0) {
            RoutingTable.openIdentificationSizeActivity();
        } else if (type == 3) {
            startActivity(new Intent(this, ChooseCertificateTypeActivity.class));
        } else if (type == 9) {
            startActivity(new Intent(this, CountTypeChooseActivity.class));
        } else if (type == 11) {
            startActivity(new Intent(this, ChooseImageClassifyTypeActivity.class));
        } else {
            // Here child type 0 is sent, so type 4 opens the camera with 4 and 0.
            RoutingTable.openCameraActivity(type, 0);
        }
    }
}
