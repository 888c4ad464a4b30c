/*
 * A Runnable that carries two untyped arguments and, when run, casts them to the types its
 * selector needs and hands both to one static call. Selectors 0 to 2 pick fixed targets and any
 * other value uses the last branch. A mismatched pair only shows up at run() time, as a
 * ClassCastException.
 */
package app.dispatch;

import com.applovin.impl.fg_2;
import com.applovin.impl.tb_2;
import com.applovin.sdk.AppLovinAd;
import com.ld.obdeza.bean.HomeSortType;
import com.ld.obdeza.pop.PopSortFilter;
import com.qiyukf.an_2;
import com.qiyukf.m10;

public final class DualArgRunnable implements Runnable {


    public DualArgRunnable(int selector,Object obj,Object obj2) {
        this.obj = obj; this.selector = selector;this.obj2=obj2;
    }

    public final int selector;

    public final Object obj;

    public final Object obj2;

    @Override
    public final void run() {
        switch (selector){
            case 0:
                // Case 0 needs obj to be a PopSortFilter and obj2 a HomeSortType; a null obj2
                // passes the cast unchanged.
                PopSortFilter.applySortType((PopSortFilter) this.obj,(HomeSortType)this.obj2);
                break;
            case 1:
                fg_2.a((fg_2) this.obj,(fg_2.c_2)this.obj2);
                break;
            case 2:
                tb_2.e((tb_2) this.obj,(AppLovinAd)this.obj2);
                break;
            default:
                m10.e((m10) this.obj,(an_2)this.obj2);
                break;
        }
    }
}
