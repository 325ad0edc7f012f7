/*
 * Shared map lookup that returns a new default SJPXTest, which is not stored, when the group id is
 * absent.
 */
package com.selmebex.dingbaoxin.web.custom

object SJPXTestHelper {
    val map = mutableMapOf<String, SJPXTest>();
    fun getSJPXTest(groupId: String): SJPXTest {
        return map.get(groupId) ?: SJPXTest()
    }
}
