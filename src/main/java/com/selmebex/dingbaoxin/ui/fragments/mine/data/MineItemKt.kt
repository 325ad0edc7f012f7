/*
 * Holds the action keys used by MineItem, and JvmName fixes the Java facade class name as
 * MineItemKt. Keys are matched by string equality, so each value must stay unique.
 */
@file:JvmName("MineItemKt")

package com.selmebex.dingbaoxin.ui.fragments.mine.data

const val alarm = "alarm"
const val inspect = "inspect"
const val hiddenPeril = "hiddenPeril "
const val workOrder = "workOrder"
const val teach = "teach"
const val train = "train"
const val acting = "acting"
const val handover = "handover"
const val hostLog = "hostLog"
const val empty = "empty"
const val settingCenter = "settingCenter"
const val QRCodeScanner = "QRCodeScanner"
const val helperCenter = "helperCenter"
const val report = "report"
const val about = "about"
