/*
 * Unchecked exception whose message puts a fixed security-exception label before the given text.
 */
package com.ld.comm.api.exp

class AuthSecurityException(msg: String) : RuntimeException("security exception type:$msg") {
}
