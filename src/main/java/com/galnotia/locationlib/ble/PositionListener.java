/*
 * Reports a position as separate values: x, y, floor, heading, a status code and accuracy
 * distance.
 */
package com.galnotia.locationlib.ble;

/**
 * 定位回调（坐标形式），状态码同 PositionListener2
 */
public interface PositionListener {
    void onPositionChange(double x, double y, int floorId, float direction, int status, double distance);
}
