/*
 * Holds the selected category id in a static field for this process only; it starts as "-1" and
 * IndexActivity overwrites it from a push.
 */
package com.cysaren.shoppingguide.common.cache;

/**
 * 当前选中的分类 id(内存中)
 */
public class SelectedCategoryStore {

    private static String selectedCid = "-1";

    public static String getSelectedCid() {
        return selectedCid;
    }

    public static void setSelectedCid(String cid) {
        selectedCid = cid;
    }
}
