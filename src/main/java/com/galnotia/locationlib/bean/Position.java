package com.galnotia.locationlib.bean;

/**
 * 定位结果
 */
public class Position {
    public double x;
    public double y;
    public int floorId;
    public String mapId;
    /**
     * Stamped when the position is made; LocationHelper compares it against checkTime.
     */
    public long time = System.currentTimeMillis();
    /**
     * 定位精度（米）
     */
    public double distance;
}
