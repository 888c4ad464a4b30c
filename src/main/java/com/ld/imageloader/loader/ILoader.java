package com.ld.imageloader.loader;

/**
 * @desc 图片加载对外统一接口
 */
public interface ILoader {

}
