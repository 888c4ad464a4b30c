/*
 * Carries one upload event: a status plus whichever of file info, error message, or progress and
 * tags the chosen constructor fills. Fields that a constructor does not set stay null or 0.
 */
package com.ld.obdeza.bean;

import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.UploadFileStatus;

public class UploadFileCallBackBean {
    public UploadFileStatus mUploadFileStatus;
    public UploadFileInfo mUploadFileInfo;
    public String errorMessage;
    /**
     * Set only by the progress constructor; the other constructors leave it 0, so a 0 here cannot
     * be told apart from "no progress given" without checking the status.
     */
    public int currentProgress;
    public String tags;

    public UploadFileCallBackBean(UploadFileStatus mUploadFileStatus, UploadFileInfo mUploadFileInfo, String errorMessage) {
        this.mUploadFileStatus = mUploadFileStatus;
        this.mUploadFileInfo = mUploadFileInfo;
        this.errorMessage = errorMessage;
    }

    public UploadFileCallBackBean(UploadFileStatus mUploadFileStatus, int currentProgress, String tags) {
        this.mUploadFileStatus = mUploadFileStatus;
        this.currentProgress = currentProgress;
        this.tags = tags;
    }

    public UploadFileCallBackBean(UploadFileStatus mUploadFileStatus, UploadFileInfo mUploadFileInfo) {
        this.mUploadFileStatus = mUploadFileStatus;
        this.mUploadFileInfo = mUploadFileInfo;
    }

    public UploadFileCallBackBean(UploadFileStatus mUploadFileStatus, String errorMessage) {
        this.mUploadFileStatus = mUploadFileStatus;
        this.errorMessage = errorMessage;
    }

}
