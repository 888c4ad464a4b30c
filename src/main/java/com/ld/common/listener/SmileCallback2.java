/*
 * Declares an empty generic interface over two types, which SmileCallback extends.
 */
package com.ld.common.listener;

public interface SmileCallback2<T1, T2> {


}
