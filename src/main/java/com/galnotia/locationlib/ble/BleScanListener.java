/*
 * Has a single method, so Kotlin or Java code can pass it as a lambda.
 */
package com.galnotia.locationlib.ble;

import com.galnotia.locationlib.bean.ScanData;

import java.util.List;

/**
 * 蓝牙扫描回调：每个扫描周期的信标列表
 */
public interface BleScanListener {
    void getScanBuffer(List<ScanData> scanBuffer);
}
