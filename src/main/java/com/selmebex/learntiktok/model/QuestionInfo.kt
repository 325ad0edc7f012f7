/*
 * Holds one question's correct answer ids, the user's chosen ids, answer images and progress
 * flags, and compares or serializes the user's answer. The three id-based answer methods sort
 * userAnswerIds in place, so calling any of them reorders the stored list for later readers.
 */
package com.selmebex.learntiktok.model

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selmebex.core.gson.GsonUtils

data class QuestionInfo(
    val questionId: Int,
    val showType: String,
    val rightAnswerIds: MutableList<String> = mutableListOf(),
    val rightAnswerText: String = "",
    val isMultiple: Boolean = false,
    val userAnswerIds: MutableList<String> = mutableListOf(),
    var userAnswerText: String = "",
    var haslocked: Boolean = false,
    var userAnswerImages: MutableList<QuestionImageInfo> = mutableListOf(),
    var record_id: Int = -1,
    var imageCount: Int = 3,
    var hasAskCourseConfirm: Boolean = false,
    var status: Int = 0,
    val optionCount: Int = 0,
    var questionStem: String = "",
    var hasAnalysisVideo: Boolean = false,
    var questionVideoCount: Int = 1,
) {

    // Both id lists are sorted so the comparison ignores selection order
    fun checkUserAnswer():Boolean{
        // Each id gets a trailing comma, so ["b","a"] and ["a","b"] both become "a,b," and match;
        // duplicates are kept, so ["a","a"] never equals ["a"].
        var rightAnser = ""
        var userAnswer = ""
        rightAnswerIds.sort()
        userAnswerIds.sort()
        for (rightId in rightAnswerIds){
            rightAnser += "$rightId,"
        }
        for (id in userAnswerIds) userAnswer += "$id,"
        return TextUtils.equals(rightAnser, userAnswer)
    }
    fun getAnswerText():String{
        var answer = ""
        // Returning early on an empty list keeps the substring below from being called with end
        // index -1.
        if (userAnswerIds.isNullOrEmpty()) return ""
        userAnswerIds.sort()
        for (id in userAnswerIds){
            answer +=  "$id,"
        }
        // The trailing comma is dropped, so ["2","1"] gives "1,2".
        return answer.substring(0, answer.length - 1)
    }

    fun getAnswerList(): JsonArray {
        userAnswerIds.sort()
        // The sorted ids go to a JSON string through the shared Gson instance and are parsed back
        // into a JsonArray.
        return JsonParser.parseString(GsonUtils.mGson.toJson(userAnswerIds)).asJsonArray
    }

    /**
     * Images are not sorted and keep the order they were added in.
     */
    fun getAnswerImageList(): JsonArray {
        return JsonParser.parseString(GsonUtils.mGson.toJson(userAnswerImages)).asJsonArray
    }
}
