// Stands in for EasyFloat 1.3.x's enums (com.lzf.easyfloat.enums).
package com.lzf.easyfloat.enums

/** Where a float lives: inside one activity's content, or over the app's windows while it is in front. */
enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND }

/** What happens when a drag ends: stay put, or move to the nearer left/right edge. */
enum class SidePattern { DEFAULT, RESULT_HORIZONTAL }
