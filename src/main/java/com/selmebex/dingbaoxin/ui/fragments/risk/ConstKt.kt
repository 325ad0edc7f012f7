@file:JvmName("ConstKt")

package com.selmebex.dingbaoxin.ui.fragments.risk

/**
 * 推送跳转, 装备保养
 */
const val tab_risk_alarm_type = "alarm"

/**
 * 推送跳转, 工单
 */
const val tab_risk_workOrder_type = "workOrder"

/**
 * 推送跳转, 隐患
 */
const val tab_risk_training_type = "training"

/**
 * 推送跳转, 检查项
 */
const val tab_risk_equipments_type = "equipments"

/**
 * 推送跳转, 实际操作
 */
const val tab_risk_acting_type = "acting"

/**
 * 推送跳转, 机构管理
 */
const val tab_risk_manager_type = "manager"

/**
 * 推送跳转, 工作台
 */
const val tab_empty_type = "empty"

/**
 * 推送跳转,NOTIFICATION
 */
const val tab_learn_notification_type = "tab_learn_notification"

/**
 * 推送跳转,Tiktok
 */
const val tab_learn_tiktok_type = "tab_learn_tiktok_type"

/**
 * 推送跳转,TRAINING
 */
const val tab_learn_training_type = "tab_learn_training"
