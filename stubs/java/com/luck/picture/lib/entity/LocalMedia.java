package com.luck.picture.lib.entity;

import java.io.Serializable;

/** Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): a picked file and its compressed copy. */
public class LocalMedia implements Serializable {
    /**
     * Only the path and compression data are kept, while the library's LocalMedia also holds media
     * type, size and crop fields.
     */
    private String path;
    private String compressPath;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
