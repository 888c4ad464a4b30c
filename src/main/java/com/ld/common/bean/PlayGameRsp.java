/*
 * Plain holder for a game name and the linked game id.
 */
package com.ld.common.bean;

public class PlayGameRsp {

    public String gameName;
    public int linked_gameid;

}
