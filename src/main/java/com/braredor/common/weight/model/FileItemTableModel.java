package com.braredor.common.weight.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One page of a document. Its images live in its own folder (folderName) under the image root,
 * one file a filter (FileCommonUtils.getFileName); originalPath is the picture it was made from.
 */
public class FileItemTableModel implements Serializable {
    private Long fId;
    private Long gId;
    private String folderName;
    private String originalPath;
    private String cropPath;
    private ExtensionFieldBean extensionFieldBean;

    public FileItemTableModel(Long gId, String originalPath, String cropPath, String ext) {
        this.gId = gId;
        this.originalPath = originalPath;
        this.cropPath = cropPath;
        setExt(ext);
    }

    public Long getFId() {
        return fId;
    }

    public void setFId(Long fId) {
        this.fId = fId;
    }

    public Long getGId() {
        return gId;
    }

    public void setGId(Long gId) {
        this.gId = gId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCropPath() {
        return cropPath;
    }

    /** The ext JSON as stored: the extension bean as it stands now. */
    public String getExt() {
        return new Gson().toJson(getExtensionFieldBean());
    }

    public void setExt(String ext) {
        extensionFieldBean = TextUtils.isEmpty(ext) ? new ExtensionFieldBean() : new Gson().fromJson(ext, ExtensionFieldBean.class);
    }

    public ExtensionFieldBean getExtensionFieldBean() {
        return extensionFieldBean;
    }
}
