/*
 * Declares an empty callback interface with no methods.
 */
package com.ld.imageloader.imagei;

public interface ImageDownLoadCallBack {
}
