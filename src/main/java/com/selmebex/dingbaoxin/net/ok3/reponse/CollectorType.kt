package com.selmebex.dingbaoxin.net.ok3.reponse

/**
 * collectorType 字段取值
 *
 * collectorType 字段对应不同类型的采集器:
 * - ELECTRON: 电起火监测设备
 * - FIRE_HOST: 消防主机设备
 * - WIND_PRESSURE: 风压监测设备
 * - WATER_DEPTH: 水深监测设备
 * - WATER_PRESSURE: 水压监测设备
 */
object CollectorType {

    /**
     * 电起火监测设备
     */
    const val ELECTRON = "ELECTRON"

    /**
     * 消防主机设备
     */
    const val FIRE_HOST = "FIRE_HOST"

    /**
     * 风压监测设备
     */
    const val WIND_PRESSURE = "WIND_PRESSURE"

    /**
     * 水深监测设备
     */
    const val WATER_DEPTH = "WATER_DEPTH"

    /**
     * 水压监测设备
     */
    const val WATER_PRESSURE = "WATER_PRESSURE"

    /**
     * 默认/未知类型
     */
    const val UNKNOWN = "UNKNOWN"
}
