/*
 * Two fixed work order risk categories, each with a numeric type, a Chinese name and a map from
 * sub-type names to codes.
 */
package com.selmebex.dingbaoxin.ui.bean

sealed class WorkOrderRiskType(
    val type: Int = 0,
    val name: String = "",
    val workOrderRiskTypeSubs: Map<String, Int>
) {

    object WorkOrderRiskFire : WorkOrderRiskType(1, "火灾风险", fireRisk)
    object WorkOrderRiskEquipment : WorkOrderRiskType(2, "消防设施", equipmentRisk)
}
