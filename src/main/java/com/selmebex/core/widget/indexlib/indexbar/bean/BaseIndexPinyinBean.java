/*
 * Data items that IndexBarDataHelperImpl sorts: it reads getTarget(), stores the converted pinyin
 * with setBaseIndexPinyin and sorts on it, while items whose isNeedToPinyin returns false keep
 * whatever pinyin and tag they already hold.
 */
package com.selmebex.core.widget.indexlib.indexbar.bean;

/**
 * 按 getTarget() 的拼音排序、分组的数据
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    /**
     * Null until sortSourceDatas fills it; the sort comparator reads null as an empty string.
     */
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** 是否参与拼音转换 */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** 排序、取首字母所依据的文字 */
    public abstract String getTarget();
}
