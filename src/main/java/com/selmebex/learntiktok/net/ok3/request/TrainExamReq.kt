/*
 * Request body for a question action, built from a QuestionInfo by one of two companion factories.
 * Both factories copy the question id, the record id and the given option into the request. They
 * differ only in which answer array they pass: the answer list or the answer image list.
 */
package com.selmebex.learntiktok.net.ok3.request

import com.google.gson.JsonArray
import com.selmebex.learntiktok.model.QuestionInfo

data class TrainExamReq(
    val action: String = "",
    val exam_id: Int = -1, //题目id
    val option_id: String = "", //选中答案
    val user_answer: JsonArray = JsonArray(),//选中答案
    val record_id: Int = 0,
    val loop_count: Int = 0,
    val studied_time: Int = 0, //学习时间
    val current_time: Int = 0
) {
    companion object {
        fun getTrainExamReq(
            action: String,
            question_info: QuestionInfo,
            optionId: String = "",
            stayTime: Int = 0,
            videoPosition: Int = 0
        ): TrainExamReq {
            // The first five arguments fill fields by position, so loop_count keeps its default of
            // 0. Integer division truncates, so a stayTime of 2500 gives a studied_time of 2.
            return TrainExamReq(
                action,
                question_info.questionId,
                optionId,
                question_info.getAnswerList(),
                question_info.record_id,
                studied_time = stayTime / 1000,
                current_time = videoPosition
            )
        }

        fun getTrainImageReq(
            action: String,
            question_info: QuestionInfo,
            optionId: String = "",
            stayTime: Int = 0,
            videoPosition: Int = 0
        ): TrainExamReq {
            return TrainExamReq(
                action,
                question_info.questionId,
                optionId,
                question_info.getAnswerImageList(),
                question_info.record_id,
                studied_time = stayTime / 1000,
                current_time = videoPosition
            )
        }
    }
}
