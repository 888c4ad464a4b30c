/*
 * Declares a data-binding mapper subclass whose static block only allocates an empty
 * SparseIntArray.
 */
package com.ld.huawei.obs;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

public class DataBinderMapperImpl extends a_2 {
    static {
        SparseIntArray intArray = new SparseIntArray(0);
    }
}
