/*
 * Holds one file picked for upload (local path, display text, checksum, package metadata, list and
 * progress state, file type and upload status) and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and both the Parcel constructor
 * and readFromParcel read them back in that same order. Enums travel as ordinals, with -1 standing
 * for null. The split and obb path lists are transient and are never parceled. setSplitPath and
 * setObbPaths set the int flags splitModel and obbModel, which are parceled, so isSplitApk still
 * answers after a round trip.
 */
package com.ld.cloud.sdk.base.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 上传文件
 */
public class UploadFileInfo implements Parcelable {

    public String fileName; // 标题
    public boolean isDirectory;// 是否是文件夹
    public boolean isCheck;// 云盘是否选中

    public String path; // 文件路径
    public String uploadFileUrl; //上传成功的文件地址

    //localFile
    public String name;

    // transient: the icon is saved to iconPath for the upload; like the parcel, the JSON of a
    // queued upload (UploadFilesWorker's tag) leaves the Drawable out.
    public transient Drawable icon;  // 图标
    public String iconPath; //图标路径
    public String md5; //md5

    //local Apk File
    public boolean fixMd5 = false;// 是否修复算md5码
    public String packageName;//包名
    public long size;  // 大小
    public long enqueue; // 下载对列id
    public String ssize;// 大小
    public String version; //版本号

    public String iconUrl;//远程图标地址
    public String apkUrl;//下载apk地址或者其他文件

    //normal
    public int position;// 在列表的位置
    public boolean isSelected;//是否被选中了
    public boolean isForbid = false;//禁止选中
    public int downLoadingProgress;// 下载进度

    /**
     * Parceled by ordinal, so reordering the UploadFileType constants changes which type a parcel
     * decodes to; a null type is written as -1.
     */
    public UploadFileType mUploadFileType;
    /**
     * New instances start as UPLOADING, but a parcel that carried -1 restores this as null rather
     * than the default.
     */
    public UploadFileStatus mUploadFileStatus = UploadFileStatus.UPLOADING;

    /**
     * Set by setSplitPath and parceled while splitPath is not, so after unparceling this flag
     * alone keeps isSplitApk true.
     */
    public int splitModel = 0;//1 拆分split apk 0 normal

    //拆分apk包路径
    public transient List<String> splitPath;//split apk split地址
    /**
     * Left out of writeToParcel like splitPath: after unparceling getObbPaths returns null and
     * hasObbData is false, while obbModel still holds 1 if it was set.
     */
    public transient List<String> obbPaths;//obb 包地址

    /**
     * Raised to 1 by setObbPaths and counted by isSplitApk, so an APK with only obb data also
     * reports as split.
     */
    public int obbModel = 0;//1 obb apk 0 normal
    public long versionCode;
    /**
     * Grows through setSizeLength, which adds to the stored value instead of replacing it.
     */
    public long sizeLength;

    /**
     * Stores fileName in both fileName and name and widens the int size into the long field; the
     * status keeps its UPLOADING default and the lists stay null.
     */
    public UploadFileInfo(String path, int size, String ssize, String fileName, UploadFileType type) {
        this.path = path;
        this.size = size;
        this.ssize = ssize;
        this.fileName = fileName;
        this.name = fileName;
        this.mUploadFileType = type;
    }

    /**
     * Leaves every field at its declared default, so the type is null and the status is UPLOADING
     * until the caller sets them.
     */
    public UploadFileInfo() {
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isFixMd5() {
        return fixMd5;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public String getSsize() {
        return ssize;
    }

    public long getEnqueue() {
        return enqueue;
    }

    public String getVersion() {
        return version;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isForbid() {
        return isForbid;
    }

    public int getDownLoadingProgress() {
        return downLoadingProgress;
    }

    public String getUploadFileUrl() {
        return uploadFileUrl;
    }

    public long getSizeLength() {
        return sizeLength;
    }

    public UploadFileStatus getUploadFileStatus() {
        return mUploadFileStatus;
    }

    public UploadFileType getUploadFileType() {
        return mUploadFileType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Adds to the running total rather than assigning: calls with 100 and then 50 leave sizeLength
     * at 150, and a negative argument lowers it.
     */
    public void setSizeLength(long sizeLength) {
        this.sizeLength += sizeLength;
    }

    /**
     * True when splitPath has at least one entry or either flag is 1. An instance with obbModel 1
     * and no split paths therefore counts, and after a parcel round trip, where splitPath is null,
     * the two flags alone decide.
     */
    public boolean isSplitApk() {
        return (splitPath != null && splitPath.size() > 0) || splitModel == 1 || obbModel == 1;
    }

    /**
     * Checks only the transient list, so on an instance rebuilt from a parcel it returns false
     * even when obbModel is 1.
     */
    public boolean hasObbData() {
        return obbPaths != null && obbPaths.size() > 0;
    }

    /**
     * Sets splitModel to 1 when isSplitApk holds after the assignment and never sets it back to 0.
     * A null or empty list keeps the earlier flag, and if obbModel is already 1 even an empty list
     * turns splitModel to 1.
     */
    public void setSplitPath(List<String> splitPath) {
        this.splitPath = splitPath;
        if (isSplitApk()) {
            this.splitModel = 1;
        }
    }

    /**
     * Null until setSplitPath is called, and always null on an instance created from a parcel.
     */
    @Nullable
    public List<String> getSplitPath() {
        return splitPath;
    }

    /**
     * Raises obbModel to 1 for a non-empty list and never lowers it, so passing null or an empty
     * list later leaves the flag as it was.
     */
    public void setObbPaths(List<String> obbPaths) {
        this.obbPaths = obbPaths;
        if (hasObbData()) {
            this.obbModel = 1;
        }

    }

    public List<String> getObbPaths() {
        return obbPaths;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }


    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setFixMd5(boolean fixMd5) {
        this.fixMd5 = fixMd5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSsize(String ssize) {
        this.ssize = ssize;
    }

    public void setEnqueue(long enqueue) {
        this.enqueue = enqueue;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public void setDownLoadingProgress(int downLoadingProgress) {
        this.downLoadingProgress = downLoadingProgress;
    }

    public void setUploadFileStatus(UploadFileStatus fileStatus) {
        mUploadFileStatus = fileStatus;
    }

    public void setUploadFileUrl(String uploadFileUrl) {
        this.uploadFileUrl = uploadFileUrl;
    }

    public void setUploadFileType(UploadFileType fileType) {
        mUploadFileType = fileType;
    }

    /**
     * Debug text labelled UploadApkInfo for every file type. It omits enqueue, isForbid,
     * downLoadingProgress, the split and obb fields, versionCode and sizeLength.
     */
    @Override
    public String toString() {
        return "UploadApkInfo{" +
                "fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", iconPath='" + iconPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", fixMd5='" + fixMd5 + '\'' +
                ", packageName='" + packageName + '\'' +
                ", size=" + size +
                ", ssize='" + ssize + '\'' +
                ", version='" + version + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", position=" + position +
                ", isSelected=" + isSelected +
                ", isDirectory=" + isDirectory +
                ", isCheck=" + isCheck +
                ", mUploadFileType=" + mUploadFileType +
                ", uploadFileUrl=" + uploadFileUrl +
                ", mUploadFileStatus=" + mUploadFileStatus +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format: the Parcel constructor and readFromParcel read
     * the same sequence, so adding, removing or moving a field means changing all three, or every
     * later field is read from the wrong position. Each boolean takes one byte, 1 or 0. icon,
     * splitPath and obbPaths are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeString(this.uploadFileUrl);
        dest.writeString(this.name);
        dest.writeString(this.iconPath);
        dest.writeString(this.md5);
        dest.writeByte(this.fixMd5 ? (byte) 1 : (byte) 0);
        dest.writeString(this.packageName);
        dest.writeLong(this.size);
        dest.writeLong(this.enqueue);
        dest.writeString(this.ssize);
        dest.writeString(this.version);
        dest.writeString(this.iconUrl);
        dest.writeString(this.apkUrl);
        dest.writeInt(this.position);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForbid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downLoadingProgress);
        // Writes -1 for a null enum so the reader can restore null; any other value indexes
        // values() on the way back.
        dest.writeInt(this.mUploadFileType == null ? -1 : this.mUploadFileType.ordinal());
        dest.writeInt(this.mUploadFileStatus == null ? -1 : this.mUploadFileStatus.ordinal());
        dest.writeInt(this.splitModel);
        dest.writeInt(this.obbModel);
        dest.writeLong(this.versionCode);
        dest.writeLong(this.sizeLength);
    }

    /**
     * Refills this existing instance in the same order as the Parcel constructor below; transient
     * fields keep whatever this object already held.
     */
    public void readFromParcel(Parcel source) {
        this.fileName = source.readString();
        this.isDirectory = source.readByte() != 0;
        this.isCheck = source.readByte() != 0;
        this.path = source.readString();
        this.uploadFileUrl = source.readString();
        this.name = source.readString();
        this.iconPath = source.readString();
        this.md5 = source.readString();
        this.fixMd5 = source.readByte() != 0;
        this.packageName = source.readString();
        this.size = source.readLong();
        this.enqueue = source.readLong();
        this.ssize = source.readString();
        this.version = source.readString();
        this.iconUrl = source.readString();
        this.apkUrl = source.readString();
        this.position = source.readInt();
        this.isSelected = source.readByte() != 0;
        this.isForbid = source.readByte() != 0;
        this.downLoadingProgress = source.readInt();
        // An ordinal outside the range of UploadFileType constants makes the values() lookup throw
        // ArrayIndexOutOfBoundsException; the status lookup below behaves the same.
        int tmpMUploadFileType = source.readInt();
        this.mUploadFileType = tmpMUploadFileType == -1 ? null : UploadFileType.values()[tmpMUploadFileType];
        int tmpMUploadFileStatus = source.readInt();
        this.mUploadFileStatus = tmpMUploadFileStatus == -1 ? null : UploadFileStatus.values()[tmpMUploadFileStatus];

        this.splitModel = source.readInt();
        this.obbModel = source.readInt();
        this.versionCode = source.readLong();
        this.sizeLength = source.readLong();
    }

    /**
     * Used by CREATOR; icon, splitPath and obbPaths stay null on the new instance, since the
     * parcel does not carry them.
     */
    public UploadFileInfo(Parcel in) {
        this.fileName = in.readString();
        this.isDirectory = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.path = in.readString();
        this.uploadFileUrl = in.readString();
        this.name = in.readString();
        this.iconPath = in.readString();
        this.md5 = in.readString();
        this.fixMd5 = in.readByte() != 0;
        this.packageName = in.readString();
        this.size = in.readLong();
        this.enqueue = in.readLong();
        this.ssize = in.readString();
        this.version = in.readString();
        this.iconUrl = in.readString();
        this.apkUrl = in.readString();
        this.position = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.isForbid = in.readByte() != 0;
        this.downLoadingProgress = in.readInt();
        int tmpMUploadFileType = in.readInt();
        this.mUploadFileType = tmpMUploadFileType == -1 ? null : UploadFileType.values()[tmpMUploadFileType];
        int tmpMUploadFileStatus = in.readInt();
        this.mUploadFileStatus = tmpMUploadFileStatus == -1 ? null : UploadFileStatus.values()[tmpMUploadFileStatus];

        this.splitModel = in.readInt();
        this.obbModel = in.readInt();
        this.versionCode = in.readLong();
        this.sizeLength = in.readLong();

    }

    /**
     * Required by the Parcelable contract: createFromParcel builds a fresh instance through the
     * Parcel constructor, and newArray returns a typed array of the requested length with null
     * slots.
     */
    public static final Parcelable.Creator<UploadFileInfo> CREATOR = new Parcelable.Creator<UploadFileInfo>() {
        @Override
        public UploadFileInfo createFromParcel(Parcel source) {
            return new UploadFileInfo(source);
        }

        @Override
        public UploadFileInfo[] newArray(int size) {
            return new UploadFileInfo[size];
        }
    };
}
