/*
 * Fills each bean's pinyin and index tag, then sorts the list in place so that every "#" item
 * follows every lettered item, and each group is ordered by its pinyin string. toPinyin turns each
 * character into its first toneless upper-case pinyin reading, or the upper-cased character
 * itself, and sortSourceDatas takes the first character of that as the tag. The method returns
 * this so calls can be chained.
 */
package com.selmebex.core.widget.indexlib.indexbar.helper;

import com.selmebex.core.widget.indexlib.indexbar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 把每条数据的 target 转成拼音，设置索引字母（A-Z，其他为 #），再按字母、拼音排序（# 排最后）
 */
public class IndexBarDataHelperImpl {
    private static final String OTHER = "#";

    /**
     * Beans skipped by isNeedToPinyin still take part in the sort with their existing tag and
     * pinyin. Example: targets "张三", "abc", "1号" give pinyin "ZHANGSAN", "ABC", "1HAO" and tags Z,
     * A, #, so the sorted order is abc, 张三, 1号. The list must be modifiable, since
     * Collections.sort writes back into it.
     */
    public IndexBarDataHelperImpl sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            // A null, empty or whitespace-only target becomes "" in toPinyin and gets "#".
            String first = pinyin.isEmpty() ? OTHER : pinyin.substring(0, 1);
            // Only one upper-case ASCII letter counts, so digits, punctuation and accented
            // capitals all fall into "#".
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER);
        }
        // The "#" group is decided first, then String.compareTo orders by UTF-16 code unit, so
        // "AN" < "ANG" < "B"; Collections.sort is stable, so equal pinyin keep their input order.
        Collections.sort(datas, (a, b) -> {
            boolean aOther = OTHER.equals(a.getBaseIndexTag());
            boolean bOther = OTHER.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            String pa = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
            String pb = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
            return pa.compareTo(pb);
        });
        return this;
    }

    /** 汉字转成大写拼音（不带声调），其他字符原样保留（字母转大写） */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        // trim drops only leading and trailing whitespace; inner spaces stay in the pinyin and
        // take part in ordering.
        for (char c : text.trim().toCharArray()) {
            String[] pinyins = null;
            try {
                // For a character with several readings only the first entry of the array is used;
                // a null or empty array falls back to the character itself.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 字符没有拼音，按原字符处理
            }
            // Locale.ROOT keeps upper-casing independent of the device language, for example the
            // Turkish dotted i.
            builder.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(c).toUpperCase(Locale.ROOT));
        }
        return builder.toString();
    }
}
