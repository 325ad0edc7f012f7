/*
 * Reports how the user moves through a question's stem, options and analysis to the repository as
 * TrainExamReq actions, one request per call, with leave reports carrying stay time and video
 * position. Every reporting method returns at once while isTestPreview is true. All uploads go
 * through uploadTrainExamStatus, which on success copies the returned record_id into a
 * QuestionInfo only when one is passed, and posts the exam id to answered when the request's
 * action equals enterAnalysis.
 */
package com.selmebex.learntiktok.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.utils.StringUtils
import com.selmebex.learntiktok.model.QuestionInfo
import com.selmebex.learntiktok.net.ok3.repository.LearnVideoRepositoryLearn
import com.selmebex.learntiktok.net.ok3.request.TrainExamReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Action strings sent in each request; enterAnalysis is also matched in uploadTrainExamStatus to
 * decide when to post to answered.
 */
const val enter = "enter"
const val leave = "leave"
const val enterOption = "enterOption"
const val leaveOption = "leaveOption"
const val enterAnalysis = "enterAnalysis"
const val leaveAnalysis = "leaveAnalysis"

/**
 * 选择题
 */
class LearnQuestionViewModel(val repository: LearnVideoRepositoryLearn) : BaseViewModel() {
    /**
     * While true, every report method below returns before building a request.
     */
    var isTestPreview = false

    /** 作答上报成功（或选项视频作答）的题目 id，头部进度据此刷新 */
    val answered = MutableLiveData<Int>()

    /**
     * The only report that passes questionInfo on to the upload, so only this call's success
     * writes record_id into it.
     */
    fun stemEnter(questionInfo: QuestionInfo) {
        if (isTestPreview) return
        uploadTrainExamStatus(
            TrainExamReq.getTrainExamReq(enter, questionInfo), questionInfo
        )
    }

    /**
     * stayTime is narrowed with toInt, which keeps only the low 32 bits of the Long.
     */
    fun stemLeave(questionInfo: QuestionInfo, stayTime: Long, currentVideoPosition: Int) {
        if (isTestPreview) return

        uploadTrainExamStatus(
            TrainExamReq.getTrainExamReq(
                leave,
                questionInfo,
                optionId = "",
                stayTime = stayTime.toInt(),
                videoPosition = currentVideoPosition
            )
        )
    }

   /**
    * Same leave report as stemLeave but built with getTrainImageReq.
    */
   fun stemImageLeave(questionInfo: QuestionInfo, stayTime: Long, currentVideoPosition: Int) {
        if (isTestPreview) return
       uploadTrainExamStatus(
            TrainExamReq.getTrainImageReq(
                leave,
                questionInfo,
                optionId = "",
                stayTime = stayTime.toInt(),
                videoPosition = currentVideoPosition
            )
        )
    }


    /**
     * Carries the option id but no stay time or position, which only the leave report sends.
     */
    fun optionEnter(questionInfo: QuestionInfo, optionId: String) {
        if (isTestPreview) return
        uploadTrainExamStatus(
            TrainExamReq.getTrainExamReq(
                enterOption, questionInfo, optionId = optionId
            )
        )
    }

    fun optionLeave(
        questionInfo: QuestionInfo, optionId: String, stayTime: Long, currentVideoPosition: Int
    ) {
        if (isTestPreview) return
        uploadTrainExamStatus(
            TrainExamReq.getTrainExamReq(
                action = leaveOption,
                question_info = questionInfo,
                optionId = optionId,
                stayTime = stayTime.toInt(),
                videoPosition = currentVideoPosition
            )
        )
    }


    fun analysisEnter(questionInfo: QuestionInfo) {
        if (isTestPreview) return
        uploadTrainExamStatus(
            TrainExamReq.getTrainExamReq(
                action = enterAnalysis, question_info = questionInfo
            )
        )
    }

    /**
     * Uses the enterAnalysis action too, so its success also posts to answered.
     */
    fun imageAnalysisEnter(questionInfo: QuestionInfo) {
        if (isTestPreview) return
        uploadTrainExamStatus(
            TrainExamReq.getTrainImageReq(
                action = enterAnalysis, question_info = questionInfo
            )
        )
    }




    fun analysisLeave(questionInfo: QuestionInfo, stayTime: Long, currentVideoPosition: Int) {
        if (isTestPreview) return
        uploadTrainExamStatus(
            TrainExamReq.getTrainExamReq(
                action = leaveAnalysis,
                question_info = questionInfo,
                optionId = "",
                stayTime = stayTime.toInt(),
                videoPosition = currentVideoPosition
            )
        )
    }

    /**
     * Launched on Main with the request on IO, so answered.value is set on the main thread; an
     * error result changes no state.
     */
    private fun uploadTrainExamStatus(
        trainExamReq: TrainExamReq, questionInfo: QuestionInfo? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {

            val loadAllGridMateWest = async(Dispatchers.IO) {
                repository.uploadTrainExamStatus(trainExamReq)
            }
            val uploadTrainExamStatus = loadAllGridMateWest.await()
            when (uploadTrainExamStatus) {
                is HttpResult.Success -> {
                    val data = uploadTrainExamStatus.data
                    questionInfo?.record_id = data.record_id
                    // exam_id is read from the request that was sent, not from the response.
                    if (trainExamReq.action == enterAnalysis) answered.value = trainExamReq.exam_id
                }
                is HttpResult.Error -> {
                    if (uploadTrainExamStatus.exception is DBXHttpError) {
                        (uploadTrainExamStatus.exception as DBXHttpError).mErrorMessage
                    }
                    else{
                        if(StringUtils.isNotEmpty(uploadTrainExamStatus.exception.message)) uploadTrainExamStatus.exception.message
                    }
                }
            }
        }
    }

}
