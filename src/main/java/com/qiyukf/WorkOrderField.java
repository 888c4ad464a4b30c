/*
 * Holds one work-order field mapped from JSON keys. Getters expose some of the fields, and only
 * value can be set.
 */
package com.qiyukf;

public class WorkOrderField implements Identifiable {

    /**
     * Each JsonKey names the JSON key that the field below it corresponds to.
     */
    @JsonKey("id")
    private int id;

    @JsonKey("name")
    private String name;

    /**
     * Unlike the other fields, value carries no JsonKey mapping, and it is the only field with a
     * setter.
     */
    private String value;

    @JsonKey("type")
    private int type;

    @JsonKey("status")
    private int status;

    @JsonKey("system")
    private int system;

    @JsonKey("show")
    private int show;

    @JsonKey("required")
    private int required;

    @JsonKey("fieldId")
    private int fieldId;

    @JsonKey("description")
    private String description;

    @JsonKey("direction")
    private int direction;

    @JsonKey("valueEditable")
    private int valueEditable;

    @JsonKey("staffName")
    private String staffName;

    @JsonKey("updateTime")
    private long updateTime;

    public String getDescription() {
        return description;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getId() {
        return id;
    }

    /**
     * required is returned as the raw int, not as a boolean.
     */
    public int getRequired() {
        return required;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
