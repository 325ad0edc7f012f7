package com.dbx.module;

import java.io.Serializable;

/**
 * 大图/视频浏览的数据
 */
public class MaxBean implements Serializable {

    /** 一项媒体：第 position 项，共 length 项 */
    public static class Data implements Serializable {
        private int position;
        private int length;

        public int getPosition() {
            return position;
        }

        public int getLength() {
            return length;
        }
    }
}
