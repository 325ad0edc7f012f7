/*
 * Holds the base address, delegated to Preference under key NODE_BASE_URL with a default.
 */
package com.selmebex.learntiktok.net.ok3.client

import com.selmebex.core.utils.Preference

object LearnBaseServiceClient {
    /**
     * 域名
     */
    var NODE_BASE_URL: String by Preference("NODE_BASE_URL", "https://devnode.example")

}
