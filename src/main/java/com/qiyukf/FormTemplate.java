/*
 * Model of a form template mapped from JSON by the JsonKey names: a title, guide text, an id and a
 * list of fields. The template and each FormField offer getters only, so their values come from
 * that mapping, and a caller reads the field list to render or check each entry in turn.
 */
package com.qiyukf;

import java.util.List;

/**
 * 表单数据模型(来自模板)
 */

public class FormTemplate implements Identifiable {

    /** 表单项列表 **/
    @JsonKey("fields")
    private List<FormField> formFields;

    /** 表单引导语**/
    @JsonKey("guidePrompt")
    private String guidePrompt;

    /** 表单标题**/
    @JsonKey("title")
    private String title;

    /** 表单模版Id **/
    @JsonKey("id")
    private long id;

    /**
     * @return 表单项列表
     */
    public List<FormField> getFormFields() {
        return formFields;
    }

    /**
     * @return 表单引导语
     */
    public String getGuidePrompt() {
        return guidePrompt;
    }

    /**
     * @return 表单标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return 表单模板ID
     */
    public long getId() {
        return id;
    }

    /**
     * One entry of the template's fields list; its id identifies the field apart from the template
     * id, and type holds an int code while showOrder is a sort weight.
     */
    public static class FormField implements Identifiable {

        /** 表单项描述 **/
        @JsonKey("description")
        private String description;

        /** 表单项是否必填 **/
        @JsonKey("required")
        private boolean required;

        /** 表单项id **/
        @JsonKey("id")
        private long id;

        /** 表单项名称 **/
        @JsonKey("name")
        private String name;

        /** 表单项类型 **/
        @JsonKey("type")
        private int type;

        /** 排序权重 **/
        @JsonKey("showOrder")
        private int showOrder;

        /**
         * @return 表单项描述
         */
        public String getDescription() {
            return description;
        }

        /**
         * @return 表单项是否必填
         */
        public boolean getRequired() {
            return required;
        }

        /**
         * @return 表单项ID
         */
        public long getId() {
            return id;
        }

        /**
         * @return 表单项名字
         */
        public String getName() {
            return name;
        }

        /**
         * @return 表单项类型
         */
        public int getType() {
            return type;
        }
    }

}
