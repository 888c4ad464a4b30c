package com.ld.common.bean;

/**
 * A home label, an id and a display name.
 */
public class HomeLableRsp {


    /**
     * id : 4
     * name : 射击
     */

    public int id;
    /**
     * The display name, such as "射击" in the sample.
     */
    public String name;
}
