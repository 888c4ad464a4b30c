package com.ld.smile.bean;

/**
 * A server reply that can tell whether the call succeeded; LDResult compares its code with
 * LDApi's success code.
 */
public interface IResult {

    boolean isSuccess();
}
