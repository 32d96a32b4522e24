/*
 * Wraps pinyin4j's string conversion behind a lazily created singleton whose shared output format
 * is set once, in the constructor, to drop tone marks.
 */
package com.calsalin.gaosuzongheng.network.city;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），用于按拼音首字母给名称分组；非汉字原样保留，多音字取第一个读音
 */
public final class PinyinHelper {
    private static PinyinHelper instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; every later call
     * takes the lock as well.
     */
    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    // 例如 "奥迪_33" 转为 "aodi_33"
    public final String toPinyin(String text) {
        try {
            // The empty separator joins syllables with nothing between them.
            return net.sourceforge.pinyin4j.PinyinHelper.toHanYuPinyinString(text, format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If pinyin4j rejects the format combination, the input comes back unchanged.
            return text;
        }
    }
}
