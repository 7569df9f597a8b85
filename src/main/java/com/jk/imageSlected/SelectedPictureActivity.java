/*
 * Opens the system content picker as soon as the screen is created, collects the chosen image
 * URIs, caps them at the caller's limit and copies each one into a file under the app's image
 * folder. The caller reads the copies' paths as ImagineBean objects. A cancelled pick finishes
 * without setting a result.
 */
package com.jk.imageSlected;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.braredor.common.file.FileCommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "maxSelectedCount" images from the device's pictures (the system picker) and
 * returns them, copied into the app's temporary images, as "resultList".
 */
public class SelectedPictureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // onActivityResult does not check request code 1 and treats any result as the picker's.
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // With multiple selection the picker returns ClipData, but a single pick may come only
        // through getData, so both are read.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The limit is 9 when the caller passes none; for example, 12 picks under the default keep
        // the first 9 and show a toast.
        int max = getIntent().getIntExtra("maxSelectedCount", 9);
        if (uris.size() > max) {
            Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            uris = uris.subList(0, max);
        }
        ArrayList<ImagineBean> result = new ArrayList<>();
        String folder = FileCommonUtils.getRootImagePath(true);
        // One timestamp plus the index keeps the names within a batch apart, e.g.
        // picked_<now>_0.jpg and picked_<now>_1.jpg.
        long now = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            File file = new File(folder, "picked_" + now + "_" + i + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                result.add(new ImagineBean(file.getPath()));
            } catch (IOException | NullPointerException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("resultList", result));
        finish();
    }
}
