/*
 * Exposes four training-exam network calls as suspend functions that each return an HttpResult.
 * Every public method wraps a private helper in the inherited safeApiCall, and each helper passes
 * the LearnVideoServiceClient call's result to the inherited executeResponse, so the service
 * request runs inside the safeApiCall block.
 */
package com.selmebex.learntiktok.net.ok3.repository

import com.selmebex.core.HttpResult
import com.selmebex.learntiktok.net.ok3.LearnBaseRepository
import com.selmebex.learntiktok.net.ok3.client.LearnVideoServiceClient
import com.selmebex.learntiktok.net.ok3.reponse.QuestionDataResponse
import com.selmebex.learntiktok.net.ok3.reponse.QuestionResponse
import com.selmebex.learntiktok.net.ok3.reponse.TrainExamResponse
import com.selmebex.learntiktok.net.ok3.reponse.UserTrainProgressResponse
import com.selmebex.learntiktok.net.ok3.request.FindTrainExamReq
import com.selmebex.learntiktok.net.ok3.request.PreviewExamReq
import com.selmebex.learntiktok.net.ok3.request.TrainExamReq

class LearnVideoRepositoryLearn(val service: LearnVideoServiceClient) : LearnBaseRepository() {

    /**
     * Packs type and baseTime into a FindTrainExamReq before the call, so the caller does not
     * build a request object, unlike uploadTrainExamStatus.
     */
    suspend fun getExamData(type: String, baseTime: Long): HttpResult<QuestionDataResponse> = safeApiCall { doGetExamData(FindTrainExamReq(type, baseTime)) }
    private suspend fun doGetExamData(findTrainExamReq: FindTrainExamReq): HttpResult<QuestionDataResponse> =
        executeResponse(service.findTrainExam(findTrainExamReq))

    suspend fun uploadTrainExamStatus(trainExamReq: TrainExamReq): HttpResult<TrainExamResponse> = safeApiCall { doUploadTrainExamStatus(trainExamReq) }
    private suspend fun doUploadTrainExamStatus(trainExamReq: TrainExamReq): HttpResult<TrainExamResponse> =
        executeResponse(service.updateTrainExamStatus(trainExamReq))

    suspend fun getUserTrainProgress(): HttpResult<UserTrainProgressResponse> = safeApiCall { doGetUserTrainProgress() }
    private suspend fun doGetUserTrainProgress(): HttpResult<UserTrainProgressResponse> =
        executeResponse(service.getUserTrainProgress())

    /**
     * Wraps the id in a PreviewExamReq, and the response is typed as a list of QuestionResponse
     * rather than a single object.
     */
    suspend fun previewExam(id: Int): HttpResult<List<QuestionResponse>> = safeApiCall { doPreviewExam(PreviewExamReq(id)) }
    private suspend fun doPreviewExam(previewExamReq: PreviewExamReq): HttpResult<List<QuestionResponse>> =
        executeResponse(service.previewExam(previewExamReq))
}
