/*
 * Shared constants: the intent extra keys that screens use to pass a QR code's bean, service data,
 * type, id, content and scan origin, plus an app id and a guide GIF address.
 */
package com.rallabex.qrcode

object Const {
    const val BUGLY_APPID = "YOUR_BUGLY_APPID"

    const val INTENT_KEY_QRCODE_BEAN = "qrcode_bean"
    const val INTENT_KEY_QRCODE_SERVICE = "qrcode_service_data"
    const val INTENT_KEY_QRCODE_TYPE = "qrcode_type"
    const val INTENT_KEY_QRCODE_LID = "qrcode_live_code_id"
    const val INTENT_KEY_QRCODE_FROM_SCAN_PERFECT = "from_scan_perfect"

    const val INTENT_KEY_QRCODE_CONTENT = "qrcode_content"


    const val gifUrl =
        "http://gif.example/qrcode_guide.gif"
}
