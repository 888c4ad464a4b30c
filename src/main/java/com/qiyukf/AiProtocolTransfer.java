/*
 * Converts AI model call data between SDK objects and JSON strings. There are four writers, for
 * content, RAG info lists, message lists and model config, and one reader that rebuilds RAG info
 * lists. Every method returns null for null or empty input and also returns null after logging a
 * failure, so callers must treat null as "nothing to send".
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelConfigParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AiProtocolTransfer {

    /**
     * Writes msg and type only. With org.json, putting a null value removes the key, so a null msg
     * is left out.
     */
    public static String contentToJson(NIMAIModelCallContent content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("msg", content.getMsg());
            jsonObj.put("type", content.getType());
            return jsonObj.toString();
        } catch (JSONException e) {
            Logger2.error("AIProtocolTransfer", "toJson NIMAIModelCallContent error", e);
            return null;
        }
    }

    /**
     * A null or empty list gives null, not "[]". Throwable is caught, so any failure while reading
     * an element also ends in null for the whole list.
     */
    public static String ragListToJson(List<NIMAIRAGInfo> ragInfoList) {
        if (ragInfoList == null || ragInfoList.isEmpty()) {
            return null;
        }
        try {
            JSONArray jsonArr = new JSONArray();
            for (NIMAIRAGInfo ragInfo : ragInfoList) {
                JSONObject jsonObj = new JSONObject();
                // The keys written here are the same ones ragListFromJson reads back, so a list
                // written here parses back with the same names.
                jsonObj.put("name", ragInfo.getName());
                jsonObj.put("icon", ragInfo.getIcon());
                jsonObj.put("title", ragInfo.getTitle());
                jsonObj.put("desc", ragInfo.getDescription());
                jsonObj.put("time", ragInfo.getTime());
                jsonObj.put("url", ragInfo.getUrl());
                jsonArr.put(jsonObj);
            }
            return jsonArr.toString();
        } catch (Throwable e) {
            Logger2.error("AIProtocolTransfer", "toJsonOfRAGList error", e);
            return null;
        }
    }

    public static String messageListToJson(List<NIMAIModelCallMessage> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return null;
        }
        try {
            JSONArray jsonArr = new JSONArray();
            for (NIMAIModelCallMessage message : messageList) {
                JSONObject jsonObj = new JSONObject();
                // The role key is written only when a role is set; its enum value is stored, not
                // the enum name.
                if (message.getRole() != null) {
                    jsonObj.put("role", message.getRole().getValue());
                }
                jsonObj.put("msg", message.getMsg());
                jsonObj.put("type", message.getType());
                jsonArr.put(jsonObj);
            }
            return jsonArr.toString();
        } catch (JSONException e) {
            Logger2.error("AIProtocolTransfer", "toJson NIMAIModelCallMessage list error", e);
            return null;
        }
    }

    /**
     * Writes prompt, maxTokens, topP and temperature as flat keys of one object.
     */
    public static String configToJson(NIMAIModelConfigParams config) {
        if (config == null) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("prompt", config.getPrompt());
            jsonObj.put("maxTokens", config.getMaxTokens());
            jsonObj.put("topP", config.getTopP());
            jsonObj.put("temperature", config.getTemperature());
            return jsonObj.toString();
        } catch (JSONException e) {
            Logger2.error("NIMAIModelConfigParams", "toJson error", e);
            return null;
        }
    }

    /**
     * A null or empty string gives null. A missing string key becomes "" through optString, and a
     * missing time becomes 0 through optLong.
     */
    public static List<NIMAIRAGInfo> ragListFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray jsonArr = new JSONArray(json);
            List<NIMAIRAGInfo> ragInfos = new ArrayList<>(jsonArr.length());
            for (int i = 0; i < jsonArr.length(); i++) {
                // getJSONObject throws if an element is not an object. The catch then returns null
                // for the whole list instead of a partial one.
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                String name = jsonObj.optString("name");
                String icon = jsonObj.optString("icon");
                String title = jsonObj.optString("title");
                String desc = jsonObj.optString("desc");
                long time = jsonObj.optLong("time");
                String url = jsonObj.optString("url");
                NIMAIRAGInfo ragInfo = new NIMAIRAGInfo(name, icon, title, desc, time, url);
                ragInfos.add(ragInfo);
            }
            return ragInfos;
        } catch (Throwable e) {
            Logger2.error("AIProtocolTransfer", "fromJson: parse json failed, json=" + json, e);
            return null;
        }
    }
}
