/*
 * Base for list items grouped under an index letter; baseIndexTag stays null until it is set.
 */
package com.selmebex.core.widget.indexlib.indexbar.bean;

/**
 * 带索引字母（A-Z 或 #）的数据
 */
public abstract class BaseIndexBean {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
