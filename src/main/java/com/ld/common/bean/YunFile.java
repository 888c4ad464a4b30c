package com.ld.common.bean;

import java.io.Serializable;

/**
 * A local file to be uploaded to the cloud; UploadFactory stores it under file/ + fileName.
 */
public class YunFile implements Serializable {
    public String fileName;
    /**
     * Local path the file is read from.
     */
    public String path;
}
