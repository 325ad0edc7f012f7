/*
 * Declares Retrofit suspend endpoints for training exams, so callers must invoke them from a
 * coroutine. Each call sends a POST whose body is the given request object, except the progress
 * call, which has none. Every reply comes back wrapped in LearnBaseResponse.
 */
package com.selmebex.learntiktok.net.ok3.client

import com.selmebex.learntiktok.net.ok3.LearnBaseResponse
import com.selmebex.learntiktok.net.ok3.reponse.QuestionDataResponse
import com.selmebex.learntiktok.net.ok3.reponse.QuestionResponse
import com.selmebex.learntiktok.net.ok3.reponse.TrainExamResponse
import com.selmebex.learntiktok.net.ok3.reponse.UserTrainProgressResponse
import com.selmebex.learntiktok.net.ok3.request.FindTrainExamReq
import com.selmebex.learntiktok.net.ok3.request.PreviewExamReq
import com.selmebex.learntiktok.net.ok3.request.TrainExamReq

import retrofit2.http.Body
import retrofit2.http.POST

interface LearnVideoServiceClient {

    /**
     * 预览试题
     */
    @POST("/quickApi/previewExam")
    suspend fun previewExam(@Body body: PreviewExamReq): LearnBaseResponse<List<QuestionResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/findTrainExam")
    suspend fun findTrainExam(@Body body: FindTrainExamReq): LearnBaseResponse<QuestionDataResponse>

    @POST("/updateTrainExamStatus")
    suspend fun updateTrainExamStatus(@Body body: TrainExamReq): LearnBaseResponse<TrainExamResponse>

    /**
     * Takes no arguments, so the POST carries no body.
     */
    @POST("/getUserTrainProgress")
    suspend fun getUserTrainProgress(): LearnBaseResponse<UserTrainProgressResponse>
}
