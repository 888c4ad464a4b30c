/*
 * Describes one file or app picked for upload or download. It holds display data, paths, progress,
 * an enum type and status, split-package and OBB state, and the storage fields used for cloud-disk
 * upload. Split and OBB state live in two places: the transient path lists set through
 * setSplitPath and setObbPaths, and the int flags splitModel and obbModel, which those setters
 * raise to 1. Parceling writes every field except icon and the two path lists, so after a Parcel
 * round trip only the flags tell isSplitApk that the file was split.
 */
package com.ld.common.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class UploadFileInfo implements Parcelable {

    /**
     * Lists every field except ak, sk and token; the Drawable and the two lists print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "UploadFileInfo{" +
                "fileName='" + fileName + '\'' +
                ", isDirectory=" + isDirectory +
                ", isCheck=" + isCheck +
                ", path='" + path + '\'' +
                ", uploadFileUrl='" + uploadFileUrl + '\'' +
                ", name='" + name + '\'' +
                ", icon=" + icon +
                ", iconPath='" + iconPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", packageName='" + packageName + '\'' +
                ", size=" + size +
                ", ssize='" + ssize + '\'' +
                ", version='" + version + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", position=" + position +
                ", isSelected=" + isSelected +
                ", isForbid=" + isForbid +
                ", downLoadingProgress=" + downLoadingProgress +
                ", mUploadFileType=" + mUploadFileType +
                ", mUploadFileStatus=" + mUploadFileStatus +
                ", splitModel=" + splitModel +
                ", obbModel=" + obbModel +
                ", versionCode=" + versionCode +
                ", sizeLength=" + sizeLength +
                ", splitPath=" + splitPath +
                ", obbPaths=" + obbPaths +
                ", endPoint='" + endPoint + '\'' +
                ", bucketName='" + bucketName + '\'' +
                "}";
    }

    /**
     * Sets both fileName and name from fileName and widens the int fileSize to the long size.
     * Status stays UPLOADING and every other field keeps its default.
     */
    public UploadFileInfo(String path, int fileSize, String ssize, String fileName, UploadFileType type) {
        this.path = path;
        this.size = fileSize;
        this.ssize = ssize;
        this.fileName = fileName;
        this.name = fileName;
        this.mUploadFileType = type;
    }

    private String fileName;
    private boolean isDirectory;
    private boolean isCheck;
    private String path;
    private String uploadFileUrl;
    private String name;
    /**
     * Not parceled, so a copy rebuilt from a Parcel has a null icon.
     */
    private Drawable icon;
    private String iconPath;
    private String md5;
    private String packageName;
    private long size;
    private String ssize;
    private String version;
    private String iconUrl;
    private String apkUrl;
    /**
     * Public, so it is read and assigned without an accessor, yet it is still written to and read
     * from the parcel.
     */
    public int position;
    private boolean isSelected;//是否选中
    private boolean isForbid = false;//是否禁用 已经装到云机的apk 不能再次选中
    private int downLoadingProgress;//当前下载/保存进度
    /**
     * Parceled by ordinal, with -1 standing for null.
     */
    private UploadFileType mUploadFileType;
    /**
     * Every constructor starts from UPLOADING; the Parcel constructor then overwrites it with the
     * written value, which may be null.
     */
    private UploadFileStatus mUploadFileStatus = UploadFileStatus.UPLOADING;
    private int splitModel;//分包模式
    private int obbModel;//obb模式
    private long versionCode;//版本号
    /**
     * Accumulated by setSizeLength rather than assigned.
     */
    private long sizeLength;//分包后文件总大小

    /**
     * Adds to the running total instead of replacing it, so repeated calls sum the sizes: 100 and
     * then 50 leaves sizeLength at 150.
     */
    public void setSizeLength(long sizeLength) {
        this.sizeLength += sizeLength;
    }

    public long getSizeLength() {
        return sizeLength;
    }

    /**
     * True only when obbPaths is non-null and non-empty. Because obbPaths is not parceled, this is
     * false on a copy rebuilt from a Parcel even if obbModel is 1.
     */
    public boolean hasObbData() {
        return obbPaths != null && obbPaths.size() > 0;
    }

    /**
     * Transient and left out of writeToParcel, so both lists are null on a parceled copy; only
     * splitModel and obbModel carry the state across.
     */
    private transient List<String> splitPath;//分包后文件路径
    private transient List<String> obbPaths; //分包后obbpath

    /**
     * && binds tighter than ||, so this is true when splitPath has an entry, or splitModel is 1,
     * or obbModel is 1. A file with only OBB data therefore counts as split, as does a parceled
     * copy whose lists are gone but whose flags are set.
     */
    public boolean isSplitApk() {
        return splitPath != null && splitPath.size() > 0 || splitModel == 1 || obbModel == 1;
    }

    public List<String> getObbPaths() {
        return obbPaths;
    }

    /**
     * Raises obbModel to 1 when the list is non-empty but never lowers it, so passing null or an
     * empty list after a non-empty one keeps obbModel at 1.
     */
    public void setObbPaths(List<String> obbPaths) {
        this.obbPaths = obbPaths;
        if (hasObbData()) {
            this.obbModel = 1;
        }
    }

    /**
     * Calls isSplitApk after storing the list, so splitModel becomes 1 not only for a non-empty
     * list but also whenever obbModel is already 1, even if splitPath is null. It is never set
     * back to 0.
     */
    public void setSplitPath(List<String> splitPath) {
        this.splitPath = splitPath;
        if (isSplitApk()) {
            this.splitModel = 1;
        }
    }

    /**
     * May be null, since no default list is assigned and parceling drops this field.
     */
    @Nullable
    public List<String> getSplitPath() {
        return splitPath;
    }

    public void setUploadFileType(UploadFileType fileType) {
        this.mUploadFileType = fileType;
    }

    public UploadFileType getUploadFileType() {
        return mUploadFileType;
    }

    public void setUploadFileStatus(UploadFileStatus fileType) {
        this.mUploadFileStatus = fileType;
    }

    public UploadFileStatus getUploadFileStatus() {
        return mUploadFileStatus;
    }

    public String getSsize() {
        return ssize;
    }

    public void setSsize(String ssize) {
        this.ssize = ssize;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setDownLoadingProgress(int downLoadingProgress) {
        this.downLoadingProgress = downLoadingProgress;
    }

    public int getDownLoadingProgress() {
        return downLoadingProgress;
    }

    /**
     * Leaves every field at its default with status UPLOADING; readFromParcel can fill such an
     * instance later.
     */
    public UploadFileInfo() {

    }

    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadFileUrl() {
        return uploadFileUrl;
    }

    public void setUploadFileUrl(String uploadFileUrl) {
        this.uploadFileUrl = uploadFileUrl;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * 云盘上传文件所需的字段
     */
    private String ak;
    private String sk;
    /**
     * Parceled after the file fields in the order ak, sk, endPoint, bucketName, token, and the
     * read side must keep that order.
     */
    private String endPoint;
    private String token;
    private String bucketName;


    /**
     * Rebuilds an instance through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<UploadFileInfo> CREATOR = new Creator<UploadFileInfo>() {
        @Override
        public UploadFileInfo createFromParcel(Parcel source) {
            return new UploadFileInfo(source);
        }

        @Override
        public UploadFileInfo[] newArray(int size) {
            return new UploadFileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The write order here defines the format. readFromParcel and the Parcel constructor read the
     * same fields in the same order, so adding, removing or moving a field needs the same change
     * in all three places, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        // Booleans go out as one byte, 1 or 0, and come back as true for any non-zero byte.
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
        dest.writeString(this.uploadFileUrl);
        dest.writeString(this.name);
        dest.writeString(this.iconPath);
        dest.writeString(this.md5);
        dest.writeString(this.packageName);
        dest.writeLong(this.size);
        dest.writeString(this.ssize);
        dest.writeString(this.version);
        dest.writeString(this.iconUrl);
        dest.writeString(this.apkUrl);
        dest.writeInt(this.position);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForbid ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downLoadingProgress);
        // Enums are stored by ordinal with -1 for null. Reordering the constants of UploadFileType
        // or UploadFileStatus changes what a stored value means, and an ordinal past the current
        // constants makes the read side throw ArrayIndexOutOfBoundsException.
        dest.writeInt(this.mUploadFileType == null ? -1 : this.mUploadFileType.ordinal());
        dest.writeInt(this.mUploadFileStatus == null ? -1 : this.mUploadFileStatus.ordinal());
        dest.writeInt(this.splitModel);
        dest.writeInt(this.obbModel);
        dest.writeLong(this.versionCode);
        dest.writeLong(this.sizeLength);
        dest.writeString(this.ak);
        dest.writeString(this.sk);
        dest.writeString(this.endPoint);
        dest.writeString(this.bucketName);
        dest.writeString(this.token);
    }

    /**
     * Refills an existing instance with the same steps as the Parcel constructor, overwriting
     * every parceled field; icon and the two path lists keep whatever they held before.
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
        this.packageName = source.readString();
        this.size = source.readLong();
        this.ssize = source.readString();
        this.version = source.readString();
        this.iconUrl = source.readString();
        this.apkUrl = source.readString();
        this.position = source.readInt();
        this.isSelected = source.readByte() != 0;
        this.isForbid = source.readByte() != 0;
        this.downLoadingProgress = source.readInt();
        int tmpMUploadFileType = source.readInt();
        // Maps -1 back to null and any other value to the constant at that index, so 0 gives the
        // first declared UploadFileType.
        this.mUploadFileType = tmpMUploadFileType == -1 ? null : UploadFileType.values()[tmpMUploadFileType];
        int tmpMUploadFileStatus = source.readInt();
        this.mUploadFileStatus = tmpMUploadFileStatus == -1 ? null : UploadFileStatus.values()[tmpMUploadFileStatus];
        this.splitModel = source.readInt();
        this.obbModel = source.readInt();
        this.versionCode = source.readLong();
        this.sizeLength = source.readLong();
        this.ak = source.readString();
        this.sk = source.readString();
        this.endPoint = source.readString();
        this.bucketName = source.readString();
        this.token = source.readString();
    }

    /**
     * Used by CREATOR. Fields not in the parcel (icon, splitPath and obbPaths) stay null, while
     * mUploadFileStatus is replaced by the parceled value.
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
        this.packageName = in.readString();
        this.size = in.readLong();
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
        this.ak = in.readString();
        this.sk = in.readString();
        this.endPoint = in.readString();
        this.bucketName = in.readString();
        this.token = in.readString();
    }
}
