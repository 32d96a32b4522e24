/*
 * Orders CityItem entries by their letter, placing "#" after every other letter and treating two
 * "#" entries as equal.
 */
package com.calsalin.gaosuzongheng.network.city;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 按字母排序比较器，"#" 排在最后
 */

public final class LetterComparator implements Serializable, Comparator<CityItem> {
    @Override
    public final int compare(CityItem key1, CityItem key2) {
        if(key2.getLetter().equals("#"))
        {
            return key1.getLetter().equals("#") ? 0 : -1;
        }else if(key1.getLetter().equals("#")){
            return 1;
        }else{
            // Other letters compare with String.compareTo, which is case sensitive, so "B" sorts
            // before "a"; a null letter throws NullPointerException.
            return key1.getLetter().compareTo(key2.getLetter());//按字母排序
        }
    }
}
