/*
 * Stand-in for SuspensionIndexBar's data helper (com.mcxtzhang.indexlib), not served by any
 * registry here. Sorts rows by the pinyin of their target (pinyin from pinyin4j) and gives each
 * row without a tag the first letter of that pinyin, or "#" if it is no letter. Rows are ordered
 * by tag A to Z, "#" last, then by pinyin.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBarDataHelper {
    public static final String OTHER_TAG = "#";

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Sorts the list in place; a tag set before (e.g. from the server) is kept.
     */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            String pinyin = bean.isNeedToPinyin() ? toPinyin(target) : target.toUpperCase();
            bean.setBaseIndexPinyin(pinyin);
            if (bean.getBaseIndexTag() == null || bean.getBaseIndexTag().isEmpty()) {
                String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER_TAG);
            }
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                int byTag = compareTags(lhs.getBaseIndexTag(), rhs.getBaseIndexTag());
                return byTag != 0 ? byTag : lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
        return this;
    }

    private static int compareTags(String lhs, String rhs) {
        if (lhs.equals(rhs)) {
            return 0;
        }
        if (OTHER_TAG.equals(lhs)) {
            return 1;
        }
        if (OTHER_TAG.equals(rhs)) {
            return -1;
        }
        return lhs.compareTo(rhs);
    }

    /**
     * Each Chinese character becomes its (first) pinyin reading, anything else its upper case.
     */
    private String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            if (c >= '\u4e00' && c <= '\u9fa5') {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(Character.toUpperCase(c));
            }
        }
        return pinyin.toString();
    }
}
