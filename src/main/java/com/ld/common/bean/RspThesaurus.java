package com.ld.common.bean;

/**
 * Thesaurus entry with the same shape as RspQuestion.
 */
public class RspThesaurus {

    public int id;
    public String title;
    public String content;
    public String link;
    public String picture;

}
