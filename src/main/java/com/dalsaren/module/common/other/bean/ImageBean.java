package com.dalsaren.module.common.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * One picture of an image list: a picture picked on this device (local), or one already uploaded,
 * known by its key. An upload of a local picture stores its key here too.
 */
public class ImageBean implements Parcelable {

    private LocalMedia localMedia;
    private String key;
    private boolean local;

    public ImageBean(LocalMedia localMedia) {
        this.localMedia = localMedia;
        this.local = true;
    }

    public ImageBean(String key, LocalMedia localMedia) {
        this.key = key;
        this.localMedia = localMedia;
    }

    /**
     * Only the picture's path travels with the parcel, which is all a viewer needs.
     */
    protected ImageBean(Parcel in) {
        localMedia = new LocalMedia();
        localMedia.setPath(in.readString());
        key = in.readString();
        local = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localMedia.getPath());
        dest.writeString(key);
        dest.writeByte((byte) (local ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
