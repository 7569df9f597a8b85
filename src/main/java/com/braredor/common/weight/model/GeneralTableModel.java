/*
 * Holds one document's record (id, name, type and child type, cover, creation time and a selection
 * flag) together with its pages as a list of FileItemTableModel. The page count is not kept in a
 * field but read from that list's size, so it always follows whatever list is in place.
 */
package com.braredor.common.weight.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One document: its type (and child type), name, cover and pages. */
public class GeneralTableModel implements Serializable {
    /**
     * Boxed Long, so it stays null until setGId is called, and callers that unbox it must allow
     * for that.
     */
    private Long gId;
    private String fileName;
    private int fileType;
    private int fileChildType;
    private String coverPic;
    private long createTime;
    /** Selection in the lists' select mode; not stored. */
    private boolean checked;
    /**
     * Starts as an empty list rather than null, so a new record reports 0 pages; passing null to
     * the setter would make getFilePage() throw.
     */
    private List<FileItemTableModel> fileItemTableModelList = new ArrayList<>();

    public Long getGId() {
        return gId;
    }

    public void setGId(Long gId) {
        this.gId = gId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileChildType() {
        return fileChildType;
    }

    public void setFileChildType(int fileChildType) {
        this.fileChildType = fileChildType;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Counted on each call from the list, so a document holding three pages returns 3.
     */
    public int getFilePage() {
        return fileItemTableModelList.size();
    }

    /**
     * Returns the list itself, so a page added through it raises getFilePage() at once.
     */
    public List<FileItemTableModel> getFileItemTableModelList() {
        return fileItemTableModelList;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show here.
     */
    public void setFileItemTableModelList(List<FileItemTableModel> fileItemTableModelList) {
        this.fileItemTableModelList = fileItemTableModelList;
    }
}
