/*
 * Wraps a selected PhoneRsp.RecordsBean list; constructor and setter keep the passed reference and
 * getSelect returns it, so edits are shared.
 */
package com.ld.common.bean;

import java.util.List;

public class AuthorizeManageBean {


    List<PhoneRsp.RecordsBean> select;

    public AuthorizeManageBean(List<PhoneRsp.RecordsBean> select) {
        this.select = select;
    }

    public List<PhoneRsp.RecordsBean> getSelect() {
        return select;
    }

    public void setSelect(List<PhoneRsp.RecordsBean> select) {
        this.select = select;
    }
}
