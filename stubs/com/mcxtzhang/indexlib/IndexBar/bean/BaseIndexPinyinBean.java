/*
 * Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib), not served by
 * any registry here. A row sorted by the pinyin of its target text; IndexBarDataHelper fills in
 * the pinyin and, where none was set, the index tag.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * False when the target needs no pinyin (it is sorted as it is written).
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * The text the row is sorted and indexed by, e.g. a name.
     */
    public abstract String getTarget();
}
