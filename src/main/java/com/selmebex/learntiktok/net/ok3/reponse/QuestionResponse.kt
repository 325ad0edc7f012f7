/*
 * Gson model of a question; @SerializedName maps JSON keys to properties, while stem, analysis and
 * content stay raw JsonArray values for callers to parse.
 */
package com.selmebex.learntiktok.net.ok3.reponse

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists; image_count defaults to 1,
 * the other numbers to 0.
 */
data class QuestionResponse(
    @SerializedName("id")
    val questionId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("right_answer")
    val rightAnswer: String = "",
    @SerializedName("show_type")
    val showType: String = "",
    @SerializedName("is_multiple")
    val isMultiple: Int = 0,
    @SerializedName("stem")
    val stem: JsonArray = JsonArray(),
    @SerializedName("analysis")
    val analysis: JsonArray = JsonArray(),
    @SerializedName("content")
    val content: JsonArray = JsonArray(),
    @SerializedName("image_count")
    val image_count: Int = 1,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("tips")
    val tips: String = ""
)
