package com.selmebex.dingbaoxin.push

/**
 * Push channel credentials; each ID is paired with the key or secret of the same channel.
 */
object PushConts {

    // 小米通道 AppID 和 AppKey
    const val XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID"
    const val XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY"

    // OPPO通道的 App Key  和 App Secret
    const val OPPO_APP_KEY = "YOUR_OPPO_APP_KEY"
    const val OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET"

    // 魅族
    const val MEIZU_APP_ID = "YOUR_MEIZU_APP_ID"
    const val MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY"
}
