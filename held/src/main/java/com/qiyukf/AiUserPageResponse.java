/*
 * Decodes a paged AI user response: a size-prefixed run of property records, each mapped to an
 * AIUserImpl, followed by one paging record. Each record's model configuration arrives as a JSON
 * string and is parsed into NIMAIModelConfig, with parse failures logged rather than thrown.
 * Decoded users stay in aiUsers for getAiUsers, and the raw records are logged with the session's
 * ids when a session is attached.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Binds this class to service 6, command "36" of the protocol.
 */
@ProtocolCommand(service = 6, command = "36")
public class AiUserPageResponse extends ProtocolMessage {

    /**
     * Null until decode runs; afterwards holds one user per record, in read order.
     */
    private List<AIUserImpl> aiUsers;

    public List<AIUserImpl> getAiUsers() {
        return aiUsers;
    }

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        String key;
        // Record count read from the packet, also used as the initial capacity of both lists.
        int length = PacketCodec.readSize(reader);

        aiUsers = new ArrayList<>(length);
        // Raw records are kept only for the log output below.
        List<ProtocolField> propertyList = new ArrayList<>(length);
        ProtocolField property;
        for (int index = 0; index < length; ++index) {
            property = PacketCodec.readProperty(reader);
            propertyList.add(property);
            AIUserImpl aiUser = new AIUserImpl();
            key = property.getString(1);
            aiUser.setAccountId(key);
            String name = property.getString(3);
            aiUser.setName(name);
            String icon = property.getString(4);
            aiUser.setIcon(icon);
            String describe = property.getString(5);
            aiUser.setDescription(describe);
            int robotType = property.getInteger(6);
            aiUser.setRobotType(robotType);
            String antisPosition = property.getString(7);
            aiUser.setAntisPosition(antisPosition);
            String createTime = property.getString(8);
            aiUser.setCreateTime(createTime);
            String updateTime = property.getString(9);
            aiUser.setUpdateTime(updateTime);
            String libraryKeys = property.getString(10);
            aiUser.setLibraryKeys(libraryKeys);
            aiUser.setModelType(NIMAIModelType.typeOfValue(property.getInteger(11)));
            String modelJson = property.getString(12);
            NIMAIModelConfig modelConfig = null;
            // TextUtils.isEmpty covers both null and empty strings, and either leaves modelConfig
            // null.
            if (!TextUtils.isEmpty(modelJson)) {
                try {
                    JSONObject json = new JSONObject(modelJson);
                    // The config is created only after the JSON parses, so malformed text leaves
                    // it null; if a later step throws, the partly filled config stays assigned.
                    modelConfig = new NIMAIModelConfig();
                    modelConfig.setModel(json.optString("model"));
                    modelConfig.setPrompt(json.optString("prompt"));
                    // Numeric settings are applied only when their key is present, so absent keys
                    // are left unset here.
                    if (json.has("maxTokens")) {
                        modelConfig.setMaxTokens(json.optInt("maxTokens"));
                    }
                    if (json.has("topP")) {
                        modelConfig.setTopP(json.optDouble("topP"));
                    }
                    if (json.has("temperature")) {
                        modelConfig.setTemperature(json.optDouble("temperature"));
                    }
                    if (json.has("prompt_keys")) {
                        // prompt_keys is read as a string and converted to a list by
                        // JsonUtil.toStringList.
                        List<String> promptKeys = JsonUtil.toStringList(json.getString("prompt_keys"));
                        if (promptKeys != null) {
                            modelConfig.setPromptKeys(promptKeys);
                        }
                        modelConfig.setPromptKeys(promptKeys);
                    }
                } catch (Exception e) {
                    Logger2.error("AIProtocolTransfer", "fromPropertyToAiUser: parse modelConfig failed, modelConfig=" + modelJson, e);
                }
            }
            aiUser.setModelConfig(modelConfig);
            // Fields 13 and 14 are not read; the workflow and NLP update times come from 15 and 16
            // as longs.
            long updateTimeWorkflow = property.getLong(15);
            aiUser.setWorkflowUpdateTime(updateTimeWorkflow);
            long updateTimeNlp = property.getLong(16);
            aiUser.setNlpUpdateTime(updateTimeNlp);
            aiUsers.add(aiUser);
        }
        // 分页参数
        ProtocolField pageQueryProperty = PacketCodec.readProperty(reader);
        pageQueryProperty.getInteger(1);
        pageQueryProperty.getString(2);

        // Logging runs only when a session is attached.
        Session session = getSession();
        if (session != null) {
            Logger3.log("************ GetAIUserByPageResponse begin ****************");
            Logger3.log(session.getServiceId(), session.getCommandId(), "code = " + (int) getResCode());
            Logger3.log(session.getServiceId(), session.getCommandId(), "propertyList", propertyList);
            Logger3.log(session.getServiceId(), session.getCommandId(), "pageQueryProperty", pageQueryProperty);
            Logger3.log("************ GetAIUserByPageResponse end ****************");
        }

        // Returns null instead of a reader; the decoded users are read through getAiUsers.
        return null;
    }

}
