/*
 * Checks the upgrade migration that the main screen runs: files under the old external folder are
 * copied into the app's root file path, the old database's rows move into the current tables, and
 * the document tab hears when the copy ends. Each test builds MainActivity and opens the document
 * tab, then polls with Looping.until on a shared-preference flag, the migrate manager's remaining
 * size or the migrate banner. The copy and migrate managers are app-wide singletons, so their
 * listeners are cleared before each test.
 */
package com.talvalia.scanimg.universalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileCopyManager;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.OnMigrateAndUpGradleDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import testsupport.Looping;

/** What an upgrade brings along: the old version's files and its database of documents. */
@RunWith(RobolectricTestRunner.class)
public class DataMoveTest {
    /**
     * The Robolectric application, used to read the copy-finished flag and to locate database
     * files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the managers are app-wide singletons; a new app starts without listeners
        FileCopyManager.getInstance().setListener(null);
        OnMigrateAndUpGradleDataManager.getInstance().setListener(null);
    }

    /**
     * The tab click only queues a fragment transaction; idling the main looper commits it, so the
     * fragment and its view exist before they are looked up.
     */
    private View wordTab(MainActivity main) {
        main.findViewById(R.id.rb_tab_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws NoSuchElementException if no document-tab fragment was added.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.talvalia.scanimg.universalscanner.ui.home.MainTabWordFragment).findFirst().get().getView();
    }

    @Test
    public void theOldFilesAreCopiedOnce() throws Exception {
        // A 2048-byte file under "scanner/2019"; after the copy it must appear as "2019/page.jpg"
        // under the root path with the same length, so the folders below "scanner" are kept.
        File old = new File(Environment.getExternalStorageDirectory(), "scanner/2019/page.jpg");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[2048]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = wordTab(main);
        // The copy marks its end by setting "isFileCopyFinish" in SpUtil; the file is checked only
        // after that.
        Looping.until(() -> SpUtil.getBoolean(context, "isFileCopyFinish"));
        assertEquals(2048, new File(FileCommonUtils.getRootFilePath(), "2019/page.jpg").length());
        // The tab hides its migrate banner once the copy is over.
        Looping.until(() -> tab.findViewById(R.id.ll_migrate_root).getVisibility() == View.GONE);
    }

    @Test
    public void aReopenedMainScreenHearsTheCopyFinish() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        wordTab(first.get());
        // The first screen is destroyed, so the second instance's tab is the only one open.
        first.pause().stop().destroy();
        View tab = wordTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Saved after the second screen is built, so the tab can only show it if the finish
        // callback makes it reload.
        testsupport.Documents.save("旧合同", 1, 0, 1);
        // what the copy tells when it ends reaches the open tab
        FileCopyManager.getInstance().getOnFileCopyListener().onFinish();
        assertEquals("全部文档(1)", ((android.widget.TextView) tab.findViewById(R.id.tv_all_document)).getText().toString());
    }

    @Test
    public void theOldDatabasesDocumentsMoveIn() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old_scanner_files.db"), null);
        old.execSQL("CREATE TABLE general_table (gId INTEGER PRIMARY KEY, fileName TEXT, fileType INTEGER, fileChildType INTEGER, coverPic TEXT, createTime INTEGER)");
        old.execSQL("CREATE TABLE file_item_table (fId INTEGER PRIMARY KEY, gId INTEGER, folderName TEXT, originalPath TEXT, cropPath TEXT, ext TEXT)");
        // createTime is in milliseconds; the page's folderName below is the same number stored as
        // text.
        old.execSQL("INSERT INTO general_table VALUES (1, '旧合同', 1, 0, '', 1500000000000)");
        old.execSQL("INSERT INTO file_item_table VALUES (1, 1, '1500000000000', '', '', '{\"filterSelectedPos\":0}')");
        old.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        wordTab(main);
        // getAllSize reaching 0 is taken as the migration having worked through every old record.
        Looping.until(() -> OnMigrateAndUpGradleDataManager.getInstance().getAllSize() == 0);
        assertEquals("旧合同", FileOperationController.getInstance().queryGeneralTable().get(0).getFileName());
        // Once its rows are moved, the old database file no longer exists.
        assertTrue(!context.getDatabasePath("old_scanner_files.db").exists());
    }
}
