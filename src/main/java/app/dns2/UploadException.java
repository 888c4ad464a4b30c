package app.dns2;

import androidx.annotation.Nullable;

/**
 * 文件上传/删除失败，message 为给用户或日志看的原因
 */
public class UploadException extends Exception {

    public UploadException(@Nullable String message) {
        super(message);
    }
}
