/*
 * A serializable record of one photo's index, type and URL.
 */
package com.selmebex.learntiktok.adapter.model

import java.io.Serializable

data class PhotoInfo(var index: Int = 0, var type: Int = 0, var url: String = "") : Serializable
