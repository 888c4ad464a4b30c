/*
 * Models one message in a service conversation and acts as a multi-type list row. getItemType
 * returns msgType, which per its field comment is 0 for a text row and 1 for a questionnaire row.
 * A text message carries answer entries, and each answer may point to related entries by id and
 * title. A questionnaire carries a QuestionBean, the only nested type here that can travel in a
 * Parcel; the outer class and AnswerBean have no parcel support.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.base.rvadapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 服务端相应消息
 */
public class RspServiceMsg implements MultiItemEntity {

    public int id;

    public int msgType; //消息类型（ 0-文本消息，1-问卷反馈）
    public String ctime;
    public String header;
    public List<AnswerBean> answer;
    public QuestionBean question;

    /**
     * Returns msgType unchanged, so any value other than 0 or 1 is passed through as it is.
     */
    @Override
    public int getItemType() {
        return msgType;
    }

    public static class AnswerBean {
        public int guideType; //参考指引（0关键词列表, 1素材文章, 2H5对话, 3含关联素材H5对话）
        public String link;
        public String picture;
        public String title;
        public String content;
        public int id;

        public int linkType; // 0、H5,1、文章
        /**
         * Each entry refers to related material only by id, guideType and title, not by full
         * content.
         */
        public List<RelateThesaurus> relateThesaurus; //关联素材
    }

    public static class RelateThesaurus {
        public int id;
        public int guideType; //参考指引（0关键词列表, 1素材文章, 2H5对话, 3含关联素材H5对话）
        public String title;
    }


    //   问卷
    public static class QuestionBean implements Parcelable {
        public String type; //	服务来源
        public String contact; //联系方式
        public String phoneModel; //手机型号
        public String network; //网络制式
        public String systemVersion; //操作系统
        public String content; //反馈内容
        public String appVersion;


        public String picture1;
        public String picture2;
        public String picture3;
        public String video1;
        public String property1;
        public String property2;
        public String property3;

        public QuestionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order differs from the declaration order: appVersion comes before content
         * here. Only the match between this method and the Parcel constructor matters, so a new
         * field must take the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.contact);
            dest.writeString(this.phoneModel);
            dest.writeString(this.network);
            dest.writeString(this.systemVersion);
            dest.writeString(this.appVersion);
            dest.writeString(this.content);
            dest.writeString(this.picture1);
            dest.writeString(this.picture2);
            dest.writeString(this.picture3);
            dest.writeString(this.video1);
            dest.writeString(this.property1);
            dest.writeString(this.property2);
            dest.writeString(this.property3);
        }

        /**
         * Mirrors writeToParcel value for value: fourteen strings in the same order, each null if
         * it was written as null.
         */
        public QuestionBean(Parcel in) {
            this.type = in.readString();
            this.contact = in.readString();
            this.phoneModel = in.readString();
            this.network = in.readString();
            this.systemVersion = in.readString();
            this.appVersion = in.readString();
            this.content = in.readString();
            this.picture1 = in.readString();
            this.picture2 = in.readString();
            this.picture3 = in.readString();
            this.video1 = in.readString();
            this.property1 = in.readString();
            this.property2 = in.readString();
            this.property3 = in.readString();
        }

        public static final Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {
            @Override
            public QuestionBean createFromParcel(Parcel source) {
                return new QuestionBean(source);
            }

            @Override
            public QuestionBean[] newArray(int size) {
                return new QuestionBean[size];
            }
        };
    }

}
