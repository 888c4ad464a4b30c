package com.ld.common.bean;

/**
 * Sign-in reward amounts.
 */
public class SinginRsp {

    public int lb;
    public int points;
}
