/*
 * Builds a report request for a file operation. The operation type takes the enum's numeric value,
 * the target is the conversation ID, the code is fixed at 0 and the file content goes into the
 * description.
 */
package com.qiyukf;

import com.qiyukf.nimlib.report.enums.EMFileOperationType;

import org.json.JSONObject;

public class FileOperationMessage extends MessageRequest {

    public FileOperationMessage(EMFileOperationType operationType, String conversationID, String fileContent) {
        this.setOperationType(Integer.valueOf(operationType.getValue()));
        this.setTarget(conversationID);
        this.setCode(Integer.valueOf(0));
        this.setExtension(this.buildPayload(conversationID));
        this.setDescription(fileContent);
    }

    /**
     * The target argument is not read, so the result is always the text of a new, empty
     * JSONObject.
     */
    private String buildPayload(String target) {
        JSONObject jsonPayload = new JSONObject();
        ReportHelper.getInstance();
        return jsonPayload.toString();
    }

}
