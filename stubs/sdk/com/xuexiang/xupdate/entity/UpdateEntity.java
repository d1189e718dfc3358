// Stand-in for XUpdate's UpdateEntity (not served by any registry here): the facts about one
// available update (version, content, download URL, whether it is forced).
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean mHasUpdate;
    private boolean mForce;
    private String mVersionName;
    private String mUpdateContent;
    private String mDownloadUrl;
    private long mSize;

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    /** A null value counts as false. */
    public UpdateEntity setHasUpdate(Boolean hasUpdate) {
        mHasUpdate = Boolean.TRUE.equals(hasUpdate);
        return this;
    }

    public boolean isForce() {
        return mForce;
    }

    /** A null value counts as false. */
    public UpdateEntity setForce(Boolean force) {
        mForce = Boolean.TRUE.equals(force);
        return this;
    }

    /** The stand-in's dialog offers no "ignore this version", so nothing reads this. */
    public UpdateEntity setIsIgnorable(boolean ignorable) {
        return this;
    }

    /** The caller has compared the version code already; nothing here reads it. */
    public UpdateEntity setVersionCode(int versionCode) {
        return this;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    /** Size of the download in KB. */
    public long getSize() {
        return mSize;
    }

    public UpdateEntity setSize(long size) {
        mSize = size;
        return this;
    }
}
