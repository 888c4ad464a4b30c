/*
 * Holds a result code and a JSON body; the code can be changed after construction, the JSON
 * cannot, and only these two values are kept.
 */
package com.qiyukf;

import org.json.JSONObject;

public class ResponseResult {

    private int code;
    private JSONObject json;

    public ResponseResult(int code, JSONObject json, Exception e) {
        this.code = code;
        this.json = json;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public JSONObject getJson() {
        return json;
    }
}
