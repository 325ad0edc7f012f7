/*
 * Data items must be serializable to travel in an Intent extra to MaxViewActivity and in fragment
 * arguments. ImHelper.gotoMaxView builds each one with a 1-based position and the list size.
 */
package com.dbx.module;

import java.io.Serializable;

/**
 * 大图/视频浏览的数据
 */
public class MaxBean implements Serializable {

    /** 一项媒体：第 position 项，共 length 项，地址 url */
    public static class Data implements Serializable {
        private int position;
        private int length;
        private String url;

        public Data(int position, int length, String url) {
            this.position = position;
            this.length = length;
            this.url = url;
        }

        public int getPosition() {
            return position;
        }

        public int getLength() {
            return length;
        }

        public String getUrl() {
            return url;
        }
    }
}
