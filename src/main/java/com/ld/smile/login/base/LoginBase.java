/*
 * Empty abstract base with no members, so it shares no state or behavior.
 */
package com.ld.smile.login.base;

public abstract class LoginBase {
}
