/*
 * Holds one scanned beacon's identity, signal strength and battery, as delivered in
 * BleScanListener lists.
 */
package com.galnotia.locationlib.bean;

/**
 * 一次蓝牙扫描到的信标
 */
public class ScanData {
    public String UUID;
    public String name;
    public String address;
    public int major;
    public int minor;
    public int rssi;
    public int battery;
}
