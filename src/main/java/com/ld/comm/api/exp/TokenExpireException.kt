/*
 * Unchecked exception for an expired token, always with the same fixed message.
 */
package com.ld.comm.api.exp

class TokenExpireException : RuntimeException("token is expire") {
}
