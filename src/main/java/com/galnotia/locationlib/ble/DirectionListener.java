/*
 * Has a single method taking the heading as a float, so it can be passed as a lambda.
 */
package com.galnotia.locationlib.ble;

/**
 * 方向回调：方向传感器给出的航向角
 */
public interface DirectionListener {
    void onDirectionChange(float direction);
}
