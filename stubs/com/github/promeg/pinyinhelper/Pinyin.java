package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Stand-in for TinyPinyin's Pinyin (not served by any registry here), written for this app: hands on to the served
 * pinyin4j. A character is Chinese when it lies in the CJK range and has a pinyin entry, or is U+3007; its pinyin is
 * the first reading, upper case, without tone marks. Any other character comes back as itself.
 */
public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return c == '\u3007' || (c >= '\u4e00' && c <= '\u9fa5' && readings(c) != null);
    }

    public static String toPinyin(char c) {
        if (c == '\u3007') {
            return "LING";
        }
        String[] readings = isChinese(c) ? readings(c) : null;
        return readings != null ? readings[0] : String.valueOf(c);
    }

    private static String[] readings(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
