/*
 * Builds a tappable list from two values a subclass supplies: fileType() sets the title and is
 * passed to the camera, and childTypes() gives one row per kind, in array order, each labelled
 * through FileTypeManager. A tap opens the camera with the pair of types and closes the list.
 */
package com.braredor.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredor.common.R;
import com.braredor.common.utils.RoutingTable;
import com.braredor.common.weight.FileTypeManager;

/**
 * A list of the kinds of one feature (its child types); a tap opens the camera for that kind and
 * closes the list.
 */
public abstract class BaseTypeChooseActivity extends Activity {
    /**
     * The feature's type, used both for the title and as the camera's first argument.
     */
    protected abstract int fileType();

    protected abstract int[] childTypes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_choose);
        ((TextView) findViewById(R.id.tv_title)).setText(FileTypeManager.getFileNameType(fileType()));
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.ll_types);
        for (int childType : childTypes()) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_type_choose, list, false);
            row.setText(FileTypeManager.getFileNameType(childType));
            row.setTag(childType);
            row.setOnClickListener(v -> {
                // The lambda captures this pass's childType, so each row sends its own kind;
                // finish() removes the list, so Back from the camera does not return to it.
                RoutingTable.openCameraActivity(fileType(), childType);
                finish();
            });
            list.addView(row);
        }
    }
}
