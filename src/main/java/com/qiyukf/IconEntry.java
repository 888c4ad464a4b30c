/*
 * Serializable accessors for an entry's name, icon URL and highlight flag.
 */
package com.qiyukf;

import java.io.Serializable;

public interface IconEntry extends Serializable {

    // 名称
    String getName();

    // 图标的url
    String getIconUrl();

    // 是否高亮显示
    boolean isHighLight();

}
