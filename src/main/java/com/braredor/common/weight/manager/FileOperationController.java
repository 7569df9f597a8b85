/*
 * Opens one SQLite file through SQLiteOpenHelper and maps rows to GeneralTableModel and
 * FileItemTableModel. An insert writes a document and its pages in one transaction. Queries load
 * each matching document and then its pages. A delete removes the page folders on disk before the
 * rows. Every caller reaches it through getInstance(), which is tied to the current application
 * instance.
 */
package com.braredor.common.weight.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braredor.BaseCommonApplication;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The document store: a SQLite database with one row a document (general_table) and one a page
 * (file_item_table, its ext column holding the page's ExtensionFieldBean as JSON). Deleting a
 * document also deletes its pages' folders.
 */
public class FileOperationController extends SQLiteOpenHelper {
    /**
     * Shared helper, rebuilt when the application instance changes.
     */
    private static FileOperationController instance;
    /**
     * Allow-list for the operator put into the SQL text; an operator cannot be bound as a ?
     * argument.
     */
    private static final List<String> OPERATORS = Arrays.asList("==", "=", "!=", "<>", "<", "<=", ">", ">=");

    private final Context context;

    private FileOperationController(Context context) {
        // Version 1: onCreate builds both tables on the first open, and onUpgrade runs only if
        // this number is raised.
        super(context, "scanner_files.db", null, 1);
        this.context = context;
    }

    public static synchronized FileOperationController getInstance() {
        // synchronized, so two threads cannot each build a helper. The context is compared by
        // reference, so a new application object gets a fresh helper.
        if (instance == null || instance.context != BaseCommonApplication.getInstance()) {
            instance = new FileOperationController(BaseCommonApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // gId links a page row to its document. There is no foreign key, so pages are removed
        // explicitly in deleteSingleGeneralTable.
        db.execSQL("CREATE TABLE general_table (gId INTEGER PRIMARY KEY AUTOINCREMENT, fileName TEXT, fileType INTEGER,"
                + " fileChildType INTEGER, coverPic TEXT, createTime INTEGER)");
        db.execSQL("CREATE TABLE file_item_table (fId INTEGER PRIMARY KEY AUTOINCREMENT, gId INTEGER, folderName TEXT,"
                + " originalPath TEXT, cropPath TEXT, ext TEXT)");
    }

    /**
     * Never called while the version passed to the constructor stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a new document with its pages; the model gets its ids and creation time. */
    public void insertGeneralTable(GeneralTableModel model) {
        SQLiteDatabase db = getWritableDatabase();
        // If a step throws, endTransaction runs without setTransactionSuccessful and rolls back,
        // leaving neither the document nor any of its pages.
        db.beginTransaction();
        try {
            // A preset time, such as one copied from the old database during migration, is kept; 0
            // means unset.
            if (model.getCreateTime() == 0) {
                model.setCreateTime(System.currentTimeMillis());
            }
            // insert returns the new row id, which the model keeps, or −1 when the row could not
            // be written.
            model.setGId(db.insert("general_table", null, generalValues(model)));
            for (FileItemTableModel item : model.getFileItemTableModelList()) {
                // Each page gets the parent's new id before its own insert, so its gId column
                // points at the right document.
                item.setGId(model.getGId());
                item.setFId(db.insert("file_item_table", null, itemValues(item)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** All documents, newest first. */
    public List<GeneralTableModel> queryGeneralTable() {
        return query(null, null);
    }

    /** Documents whose file type compares to [type] by [operator] ("==", "!=", "<", ...). */
    public List<GeneralTableModel> queryGeneralTableWithCondition(int type, String operator) {
        // Any string outside the list, such as "LIKE", throws before any SQL runs.
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("operator " + operator);
        }
        // With operator "<" and type 5, the selection reads fileType < ? with the argument "5".
        return query("fileType " + operator + " ?", new String[]{String.valueOf(type)});
    }

    /** Documents whose name contains [keyWord]. */
    public List<GeneralTableModel> searchGeneralTableWithCondition(String keyWord) {
        // Backslash is escaped first; otherwise the backslashes added for % and _ would be doubled
        // too. For example, 50%_a becomes 50\%\_a, so % and _ match literally.
        String escaped = keyWord.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        // The surrounding % signs give a substring match, and ESCAPE names backslash as the escape
        // character. An empty keyword matches every document whose name is not null.
        return query("fileName LIKE ? ESCAPE '\\'", new String[]{"%" + escaped + "%"});
    }

    public void updateGeneralTable(GeneralTableModel model) {
        // Writes only general_table columns; pages are updated one at a time through
        // updateFileModelTable.
        getWritableDatabase().update("general_table", generalValues(model), "gId = ?", new String[]{String.valueOf(model.getGId())});
    }

    public void updateFileModelTable(FileItemTableModel item) {
        // Rewrites every page column, with ext re-serialized from the bean's current state.
        getWritableDatabase().update("file_item_table", itemValues(item), "fId = ?", new String[]{String.valueOf(item.getFId())});
    }

    /**
     * Runs without a transaction: page folders go first, then the page rows, then the document
     * row.
     */
    public void deleteSingleGeneralTable(GeneralTableModel model) {
        SQLiteDatabase db = getWritableDatabase();
        String[] id = {String.valueOf(model.getGId())};
        for (FileItemTableModel item : model.getFileItemTableModelList()) {
            // A page without a folder name has no folder of its own to delete.
            if (item.getFolderName() != null && !item.getFolderName().isEmpty()) {
                FileCommonUtils.deleteFile(new File(FileCommonUtils.getAbsolutePath(item)));
            }
        }
        // Deletes by gId, so page rows missing from the model's list are removed too.
        db.delete("file_item_table", "gId = ?", id);
        db.delete("general_table", "gId = ?", id);
    }

    /**
     * Each document is deleted on its own, so an exception stops the loop with the earlier ones
     * already gone.
     */
    public void deleteMultipleGeneralTable(List<GeneralTableModel> models) {
        for (GeneralTableModel model : models) {
            deleteSingleGeneralTable(model);
        }
    }

    /** Empties the cache folder (temporary pictures and exports). */
    public void clearCacheFolder() {
        // The cache folder itself is kept; only its entries are deleted.
        File cache = new File(FileCommonUtils.getRootImagePath(true));
        File[] children = cache.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then there is
        // nothing to delete.
        if (children != null) {
            for (File child : children) {
                FileCommonUtils.deleteFile(child);
            }
        }
    }

    /**
     * Shared reader for the three lookups; a null selection loads every document.
     */
    private List<GeneralTableModel> query(String selection, String[] args) {
        SQLiteDatabase db = getReadableDatabase();
        List<GeneralTableModel> list = new ArrayList<>();
        // Newest first, with gId breaking ties between equal creation times so the order is fixed.
        // try-with-resources closes the cursor.
        try (Cursor c = db.query("general_table", null, selection, args, null, null, "createTime DESC, gId DESC")) {
            while (c.moveToNext()) {
                GeneralTableModel model = new GeneralTableModel();
                model.setGId(c.getLong(c.getColumnIndexOrThrow("gId")));
                model.setFileName(c.getString(c.getColumnIndexOrThrow("fileName")));
                model.setFileType(c.getInt(c.getColumnIndexOrThrow("fileType")));
                model.setFileChildType(c.getInt(c.getColumnIndexOrThrow("fileChildType")));
                model.setCoverPic(c.getString(c.getColumnIndexOrThrow("coverPic")));
                model.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                // One extra page query per document, on the same readable connection.
                model.setFileItemTableModelList(queryItems(db, model.getGId()));
                list.add(model);
            }
        }
        return list;
    }

    private List<FileItemTableModel> queryItems(SQLiteDatabase db, long gId) {
        List<FileItemTableModel> items = new ArrayList<>();
        // Pages come in fId order, which is insertion order because fId autoincrements.
        try (Cursor c = db.query("file_item_table", null, "gId = ?", new String[]{String.valueOf(gId)}, null, null, "fId")) {
            while (c.moveToNext()) {
                FileItemTableModel item = new FileItemTableModel(gId, c.getString(c.getColumnIndexOrThrow("originalPath")),
                        c.getString(c.getColumnIndexOrThrow("cropPath")), c.getString(c.getColumnIndexOrThrow("ext")));
                item.setFId(c.getLong(c.getColumnIndexOrThrow("fId")));
                item.setFolderName(c.getString(c.getColumnIndexOrThrow("folderName")));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * gId is left out, so an update never changes a document's id and an insert lets SQLite assign
     * one.
     */
    private static ContentValues generalValues(GeneralTableModel model) {
        ContentValues values = new ContentValues();
        values.put("fileName", model.getFileName());
        values.put("fileType", model.getFileType());
        values.put("fileChildType", model.getFileChildType());
        values.put("coverPic", model.getCoverPic());
        values.put("createTime", model.getCreateTime());
        return values;
    }

    /**
     * ext is the page's bean serialized to JSON by FileItemTableModel.getExt.
     */
    private static ContentValues itemValues(FileItemTableModel item) {
        ContentValues values = new ContentValues();
        values.put("gId", item.getGId());
        values.put("folderName", item.getFolderName());
        values.put("originalPath", item.getOriginalPath());
        values.put("cropPath", item.getCropPath());
        values.put("ext", item.getExt());
        return values;
    }
}
