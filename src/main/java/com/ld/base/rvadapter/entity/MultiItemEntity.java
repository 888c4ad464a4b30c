package com.ld.base.rvadapter.entity;

/**
 * Data of a multi-type list; the returned type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
