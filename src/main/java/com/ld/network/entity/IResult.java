/*
 * Declares no members; Result implements it as a common result type.
 */
package com.ld.network.entity;

public interface IResult {
}
