/*
 * An abstract base with no members. Subclasses supply every field and behaviour.
 */
package com.qiyukf;

public abstract class AbstractPacket {
}
