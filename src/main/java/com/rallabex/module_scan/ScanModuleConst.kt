/*
 * Holds shared string keys: intent extra names for the scan screens and preference setting keys.
 */
package com.rallabex.module_scan

object ScanModuleConst {

    const val INTENT_KEY_SCAN_CONTENT = "scan_content"
    const val INTENT_KEY_NEED_RETURN_DATA = "needReturnData"


    //偏好设置
    const val PRE_SWITCH_SOUND = "PRE_SWITCH_SOUND"
    const val PRE_SWITCH_VIRBATE = "PRE_SWITCH_VIRBATE"

}
