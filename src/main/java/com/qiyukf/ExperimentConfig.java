/*
 * Holds one experiment's id, key, scheme key and variate list, and converts the variates between
 * JSON array text and KeyValue objects. parseVariates fills the list from text. variatesToJson and
 * toString serialize it back through KeyValue.toJson, and toString also includes both keys but
 * leaves out the id.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperimentConfig {

    private long experimentId;
    private String experimentKey;
    private String schemeKey;
    private List<KeyValue> variates;

    public void setExperimentId(long experimentId) {
        this.experimentId = experimentId;
    }

    public String getSchemeKey() {
        return schemeKey;
    }

    public long getExperimentId() {
        return experimentId;
    }

    public List<KeyValue> getVariates() {
        return variates;
    }

    /**
     * Returns null, not an empty array, when variates is null; an empty list gives "[]".
     */
    public String variatesToJson() {
        if (variates == null) {
            return null;
        }
        JSONArray json = new JSONArray();
        for (KeyValue variate : variates) {
            json.put(KeyValue.toJson(variate));
        }
        return json.toString();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            if (experimentKey != null) {
                json.put("experimentKey", experimentKey);
            }
            if (schemeKey != null) {
                json.put("schemeKey", schemeKey);
            }
            if (variates != null) {
                JSONArray variateArray = new JSONArray();
                for (KeyValue variate : variates) {
                    variateArray.put(KeyValue.toJson(variate));
                }
                json.put("variates", variateArray);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String getExperimentKey() {
        return experimentKey;
    }

    public void setSchemeKey(String schemeKey) {
        this.schemeKey = schemeKey;
    }

    /**
     * Empty or null text clears variates. Each slot goes through optJSONObject, so a non-object
     * slot reaches KeyValue.fromJson as null. If the array text is malformed, variates keeps its
     * previous value, while a failure mid-loop leaves a partly filled new list; either error is
     * printed.
     */
    public void parseVariates(String content) {
        if (TextUtils.isEmpty(content)) {
            variates = null;
            return;
        }
        try {
            JSONArray json = new JSONArray(content);
            variates = new ArrayList<KeyValue>(json.length());
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.optJSONObject(i);
                variates.add(KeyValue.fromJson(item));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setExperimentKey(String experimentKey) {
        this.experimentKey = experimentKey;
    }

}
