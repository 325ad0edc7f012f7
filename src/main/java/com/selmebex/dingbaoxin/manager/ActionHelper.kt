/*
 * Holds one process-wide mutable flag, initially false, in a singleton object.
 */
package com.selmebex.dingbaoxin.manager

object ActionHelper {

    var needJumpToTrainTab = false

}
