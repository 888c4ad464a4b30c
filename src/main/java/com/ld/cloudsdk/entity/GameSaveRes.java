/*
 * Carries two public strings, an error and a result, and prints both quoted in toString.
 */
package com.ld.cloudsdk.entity;

public class GameSaveRes {

    public String str_error;
    public String str_result;

    @Override
    public String toString() {
        return "GameSaveRes{" +
                "str_error='" + str_error + '\'' +
                ", str_result='" + str_result + '\'' +
                '}';
    }
}
