/*
 * One row of a multi-type list, and getItemType returns the type field unchanged. The
 * TYPE_CATEGORY constants 1 to 3 are the row types that value can be compared with. The CATEGORY
 * constants number categories separately, so 1 means title as a row type but game as a category.
 */
package com.ld.common.bean;

import com.ld.base.rvadapter.entity.MultiItemEntity;

public class NewbieOfferMultipleBean implements MultiItemEntity {
    public static final int TYPE_CATEGORY_TITLE = 0x1;
    public static final int TYPE_CATEGORY_CONTENT = 0x2;
    public static final int TYPE_CATEGORY_EMPTY = 0x3;

    public static final int CATEGORY_GAME = 1;
    public static final int CATEGORY_APP = 2;
    public static final int CATEGORY_NEW_USER = 3;

    public String categoryTitle;
    public int type;

    public ObdeZaPriceBean bean;

    @Override
    public int getItemType() {
        return type;
    }
}
