/*
 * Sorts Photo objects by getSortNum, highest first; any other element type fails the cast with
 * ClassCastException.
 */
package com.evvovio.appplatform.common.utils;

import com.evvovio.appplatform.common.bean.Photo;

import java.util.Comparator;

public class SortComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        Photo photo1 = (Photo) lhs;
        Photo photo2 = (Photo) rhs;
        return photo2.getSortNum() - photo1.getSortNum();
    }
}
