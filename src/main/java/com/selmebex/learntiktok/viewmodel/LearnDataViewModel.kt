/*
 * Loads learning questions from the repository page by page, turns each server question into a
 * flat run of video items, and publishes them together with progress and errors through one
 * LiveData of VideoUiModel. getLearnData sends typeTag and timeTag, stores the returned baseTime
 * as the next timeTag and marks the end when a page is shorter than pageSize; getTestData loads a
 * preview exam instead. changeResponseToLocalData dispatches on showType to the practice, course
 * and exam builders, each of which passes one QuestionInfo instance to all items of a question and
 * records how many items it made. localVideoId is a running counter that numbers every item built
 * across all loads.
 */
package com.selmebex.learntiktok.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.selmebex.core.HttpResult
import com.selmebex.core.base.BaseViewModel
import com.selmebex.core.base.DBXHttpError
import com.selmebex.core.gson.GsonUtils
import com.selmebex.core.utils.StringUtils
import com.selmebex.learntiktok.model.QuestionContentInfo
import com.selmebex.learntiktok.model.QuestionInfo
import com.selmebex.learntiktok.model.VideoItemInfo
import com.selmebex.learntiktok.net.ok3.reponse.Analysi
import com.selmebex.learntiktok.net.ok3.reponse.Content
import com.selmebex.learntiktok.net.ok3.reponse.QuestionResponse
import com.selmebex.learntiktok.net.ok3.reponse.Stem
import com.selmebex.learntiktok.net.ok3.reponse.UserTrainProgressResponse
import com.selmebex.learntiktok.net.ok3.repository.LearnVideoRepositoryLearn
import com.selmebex.learntiktok.video.BaseVideoSourceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

const val typeAll = "all"
const val typeToday = "today"

class LearnDataViewModel(
    val repository: LearnVideoRepositoryLearn
) : BaseViewModel() {

    /* ======= 状态机 ======= */

    //上一次返回的时间戳
    var timeTag = 0L

    //上一次返回的题型
    var typeTag = ""

    //数据结束标志
    var hasNoMoreQuestion = false

    // 分页大小
    val pageSize = 5

    /**
     * Written only through emitVideoUiState, always from coroutines running on the main
     * dispatcher, so setting value directly is allowed.
     */
    private val _uiState = MutableLiveData<VideoUiModel>()
    val uiState: LiveData<VideoUiModel> get() = _uiState
    /**
     * Incremented once per item built, across every load, so ids keep rising instead of restarting
     * per page; a builder that throws partway still leaves the counter advanced for the items it
     * had already made.
     */
    var localVideoId = 0


    fun onLoadMore() {
        getLearnData()
    }

    fun onRefresh() {
    }

    /**
     * Loads the first page exactly as a load-more does, with timeTag still at 0 and typeTag empty
     * unless a caller has set them.
     */
    fun initData() {
        onLoadMore()
    }

    /**
     * Every emission replaces the whole state: any argument not passed takes its default, so a
     * progress-only emit carries null lists, no error and hasMore = true.
     */
    private fun emitVideoUiState(
        showLoading: Boolean = false,
        showError: String? = null,
        showLoadError: String? = null,
        showRefreshError: String? = null,
        refreshSuccess: List<BaseVideoSourceModel>? = null,
        loadMoreSuccess: List<BaseVideoSourceModel>? = null,
        hasMore: Boolean = true,
        userTrainProgress: UserTrainProgressResponse? = null
    ) {
        _uiState.value = VideoUiModel(
            showLoading,
            showError,
            showLoadError,
            showRefreshError,
            refreshSuccess,
            loadMoreSuccess,
            hasMore,
            userTrainProgress
        )
    }

    /***********************请求数据***************************************************************/

    //获取学习进度，只更新头部进度
    fun getUserTrainProgress() {
        // Only a successful result emits, and that emission carries nothing but the progress; an
        // error changes no state.
        viewModelScope.launch(Dispatchers.Main) {
            // The request runs on the IO dispatcher while this coroutine waits on Main, so the
            // following emit happens on the main thread.
            val result = async(Dispatchers.IO) { repository.getUserTrainProgress() }.await()
            if (result is HttpResult.Success) {
                emitVideoUiState(userTrainProgress = result.data)
            }
        }
    }

    //获取学习数据
    private fun getLearnData() {
        //拉取与上次拉取的数据中间一段时间的数据
        viewModelScope.launch(Dispatchers.Main) {
            val result =
                async(Dispatchers.IO) { repository.getExamData(typeTag, timeTag) }.await()
            when (result) {
                is HttpResult.Success -> {
                    result.data.let {
                        // Stored before the empty-list check, so even an empty page moves the
                        // timestamp forward for the next request.
                        timeTag = it.baseTime
                        // An empty list emits nothing, so observers get no signal and
                        // hasNoMoreQuestion stays as it was.
                        if (it.list.isNotEmpty()) {
                            // A short page marks the end: with pageSize 5, a page of 3 sets the
                            // flag, while a full page of 5 leaves it false. The flag is only
                            // stored on the field; the emitted hasMore keeps its default.
                            if (it.list.size < pageSize) {
                                hasNoMoreQuestion = true
                            }
                            val questionList = changeResponseToLocalData(it.list)
                            // Progress comes from the same response: tolearn becomes total and
                            // learned becomes current.
                            val userTrainProgress = UserTrainProgressResponse(
                                total = it.tolearn,
                                current = it.learned
                            )
                            if (questionList.isNotEmpty()) {
                                emitVideoUiState(
                                    loadMoreSuccess = questionList,
                                    userTrainProgress = userTrainProgress
                                )
                            } else {
                                //转换后没有可用数据时，以当前时间戳继续拉取
                                timeTag = System.currentTimeMillis()
                                // Retries at once with the current time as the tag. This repeats
                                // for as long as the server keeps returning a non-empty list that
                                // converts to nothing.
                                onLoadMore()
                            }

                        }
                    }
                }

                is HttpResult.Error -> {
                    // Message choice: for a DBXHttpError its mErrorMessage, otherwise the
                    // exception message when it is not empty, otherwise an empty string; the
                    // fallback text below applies only when mErrorMessage is null.
                    var msg: String? = ""
                    if (result.exception is DBXHttpError) {
                        msg = result.exception.mErrorMessage
                    } else if (StringUtils.isNotEmpty(result.exception.message)) {
                        msg = result.exception.message
                    }
                    emitVideoUiState(showError = msg ?: "加载失败")
                }
            }
        }
    }

    //获取预览练习的测试题目
    fun getTestData(testId: Int) {
        // Unlike getLearnData it leaves timeTag, typeTag and hasNoMoreQuestion untouched and emits
        // no progress.
        viewModelScope.launch(Dispatchers.Main) {
            val result =
                async(Dispatchers.IO) { repository.previewExam(testId) }.await()
            when (result) {
                is HttpResult.Success -> {
                    result.data.let {
                        // An empty result emits nothing, but a non-empty one is emitted even if
                        // conversion yields no items, giving an empty loadMoreSuccess list.
                        if (it.isNotEmpty()) {
                            val questionList = changeResponseToLocalData(it)
                            emitVideoUiState(loadMoreSuccess = questionList)
                        }
                    }
                }

                is HttpResult.Error -> {
                    // Same message choice as in getLearnData.
                    var msg: String? = ""
                    if (result.exception is DBXHttpError) {
                        msg = result.exception.mErrorMessage
                    } else if (StringUtils.isNotEmpty(result.exception.message)) {
                        msg = result.exception.message
                    }
                    emitVideoUiState(showError = msg ?: "加载失败")
                }
            }
        }
    }

    /**
     * 服务端数据转换为本地数据
     */
    fun changeResponseToLocalData(responseList: List<QuestionResponse>):
            MutableList<VideoItemInfo> {
        // Items keep the order of the responses, and within each response the order its builder
        // produces.
        val videoCodeList = mutableListOf<VideoItemInfo>()
        if (responseList.isNotEmpty()) {
            // Each builder works on its own list and is added only after it returns, so a question
            // whose JSON fails to parse adds nothing at all while the rest of the page still
            // converts. Unknown showType values are skipped without output.
            for (response in responseList) {
                when (response.showType) {
                    //课表练习
                    "practice" -> {
                        try {
                            videoCodeList.addAll(getPracticeVideoListData(response))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "course" -> {
                        try {
                            videoCodeList.addAll(getCourseVideoListData(response))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    //每日一考
                    "exam" -> {
                        try {
                            videoCodeList.addAll(getExamVideoListData(response))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        return videoCodeList
    }

    /**
     * 课程训练
     */
    private fun getPracticeVideoListData(questionResponse: QuestionResponse):
            MutableList<VideoItemInfo> {
        // Produces one item per stem entry, all sharing the same QuestionInfo instance.
        val videoCodeList = mutableListOf<VideoItemInfo>()
        //PracticeType
        val questionInfo = QuestionInfo(
            questionId = questionResponse.questionId,
            showType = questionResponse.showType,
            imageCount = questionResponse.image_count,
            status = questionResponse.status
        )
        // stem holds a JSON array; a parse failure throws out of this method and is caught in
        // changeResponseToLocalData.
        val stemList: List<Stem> = GsonUtils.mGson.fromJson(
            questionResponse.stem,
            object : TypeToken<List<Stem?>?>() {}.type
        )
        for (stem in stemList) {
            //题干
            questionInfo.questionStem = questionResponse.name
            // The first argument 0x04 has the value of VideoViewType.typeUpload; stem.cover fills
            // both image arguments.
            videoCodeList.add(
                VideoItemInfo(
                    0x04,
                    localVideoId++,
                    stem.cover,
                    stem.cover,
                    stem.video,
                    questionInfo = questionInfo,
                    text = questionResponse.name,
                    subText = questionResponse.tips,
                )
            )
        }
        // Set after the loop so it counts every item of this question, e.g. two stem entries give
        // 2.
        questionInfo.questionVideoCount = videoCodeList.size
        return videoCodeList
    }

    /**
     * 课表学习
     */
    private fun getCourseVideoListData(questionResponse: QuestionResponse):
            MutableList<VideoItemInfo> {
        val videoCodeList = mutableListOf<VideoItemInfo>()
        // The single rightAnswer is wrapped in a one-element list.
        val questionInfo = QuestionInfo(
            questionId = questionResponse.questionId,
            showType = questionResponse.showType,
            rightAnswerIds = mutableListOf(questionResponse.rightAnswer),
            status = questionResponse.status
        )
        val stemList: List<Stem> = GsonUtils.mGson.fromJson(
            questionResponse.stem,
            object : TypeToken<List<Stem?>?>() {}.type
        )
        for (stem in stemList) {
            //题干
            questionInfo.questionStem = questionResponse.name
            // 0x05 has the value of VideoViewType.typeJudge.
            videoCodeList.add(
                VideoItemInfo(
                    0x05,
                    localVideoId++,
                    stem.cover,
                    stem.cover,
                    stem.video,
                    questionInfo = questionInfo,
                    text = questionResponse.name,
                    subText = questionResponse.tips,
                )
            )
        }

        // Parsed only after the stem items are built, so a bad analysis string discards the stem
        // items too, through the caller's catch.
        val analysiList: MutableList<Analysi> = GsonUtils.mGson.fromJson(
            questionResponse.analysis,
            object : TypeToken<List<Analysi?>?>() {}.type)

        //第一条解析有视频时拼接全部解析视频
        if (analysiList.isNotEmpty() && analysiList[0].video.isNotEmpty()) {
            // Only the first entry's video decides: when it has one, every analysis entry is
            // appended, even entries with an empty video; when it has none, no analysis item is
            // added.
            questionInfo.hasAnalysisVideo = true
            for (analysi in analysiList) {
                videoCodeList.add(
                    VideoItemInfo(
                        0x03,
                        localVideoId++,
                        analysi.cover,
                        analysi.cover,
                        analysi.video,
                        questionInfo = questionInfo,
                        text = analysi.text
                    )
                )
            }
        }
        // Counts stem plus analysis items, e.g. one stem and two analyses give 3.
        questionInfo.questionVideoCount = videoCodeList.size
        return videoCodeList
    }

    /**
     * 每日一考
     */
    private fun getExamVideoListData(questionResponse: QuestionResponse):
            MutableList<VideoItemInfo> {
        val videoCodeList = mutableListOf<VideoItemInfo>()
        // Options are parsed first because the correct answers and the choice between the two
        // layouts both depend on them.
        val contentDataList: MutableList<Content> = GsonUtils.mGson.fromJson(
            questionResponse.content,
            object : TypeToken<List<Content?>?>() {}.type
        )

        //记录正确答案的选项id
        val rightAnswerIndexList: MutableList<String> = mutableListOf()

        //选项总数
        val rightAnswerCount = contentDataList.size

        //正确答案总文本
        var rightAnswerTextList = ""
        // Correct options are gathered in list order and their texts joined with no separator,
        // e.g. correct options with texts "A" and "C" give "AC".
        for (content in contentDataList) {
            if (content.isRight) {
                rightAnswerIndexList.add(content.optionId)
                rightAnswerTextList += content.text
            }
        }

        // optionCount receives the number of all options, correct or not, and isMultiple is true
        // only for the value 1. The layout choice below looks only at the first option's video; an
        // empty option list makes contentDataList[0] throw, which the caller's try catches.
        val questionInfo = QuestionInfo(
            questionId = questionResponse.questionId,
            showType = questionResponse.showType,
            rightAnswerIds = rightAnswerIndexList,
            rightAnswerText = rightAnswerTextList,
            isMultiple = questionResponse.isMultiple == 1,
            status = questionResponse.status,
            optionCount = rightAnswerCount
        )

        //选项有无视频的處理方式不一樣
        if (contentDataList[0].video.isEmpty()) {
            //选项没有视频，只生成一个题干视频
            getOneVideoExam(questionResponse, questionInfo, videoCodeList, contentDataList)
        } else {
            //选项都有视频
            getMultipleVideoExam(questionResponse, questionInfo, videoCodeList, contentDataList)
        }
        // Set after the helper returns so it counts every item the helper appended.
        questionInfo.questionVideoCount = videoCodeList.size
        return videoCodeList
    }

    //选项都有视频的题目
    private fun getMultipleVideoExam(
        questionResponse: QuestionResponse,
        questionInfo: QuestionInfo,
        examVideoList: MutableList<VideoItemInfo>,
        contentDataList: MutableList<Content>,
    ) {
        // Item order for one question: every stem as 0x01, then every option as 0x02, then every
        // analysis as 0x03, e.g. 1 stem, 4 options and 2 analyses give 7 items with consecutive
        // ids.
        val stemList: MutableList<Stem> = GsonUtils.mGson.fromJson(
            questionResponse.stem,
            object : TypeToken<List<Stem?>?>() {}.type
        )
        for (stem in stemList) {
            //题干
            val questionStem = questionResponse.name
            questionInfo.questionStem = questionStem
            //01题干类型
            examVideoList.add(
                VideoItemInfo(
                    0x01,
                    localVideoId++,
                    stem.cover,
                    stem.cover,
                    stem.video,
                    questionInfo = questionInfo,
                    text = questionStem
                )
            )
        }
        //02题目选项
        contentDataList.forEachIndexed { index, contentData ->
            run {
                // optionIndex is 1-based, so the first option gets 1.
                examVideoList.add(
                    VideoItemInfo(
                        0x02,
                        localVideoId++,
                        contentData.cover,
                        contentData.cover,
                        contentData.video,
                        questionInfo = questionInfo,
                        text = contentData.text,
                        optionId = contentData.optionId,
                        optionIndex = index + 1
                    )
                )
            }
        }
        //拼接问题解析视频
        val analysiList: MutableList<Analysi> = GsonUtils.mGson.fromJson(
            questionResponse.analysis,
            object : TypeToken<List<Analysi?>?>() {}.type
        )
        for (analysi in analysiList) {
            // Every analysis entry is appended without checking its video, and hasAnalysisVideo
            // becomes true as soon as the list has one entry.
            questionInfo.hasAnalysisVideo = true
            examVideoList.add(
                VideoItemInfo(
                    0x03, localVideoId++,
                    analysi.cover, analysi.cover, analysi.video,
                    questionInfo = questionInfo,
                    text = analysi.text
                )
            )
        }
    }

    /**
     * Builds at most two items: one 0x06 item (VideoViewType.typeChoiceOneVideo's value) from the
     * first stem that carries all options as QuestionContentInfo, plus one analysis item when the
     * first analysis has a video. An empty stem list makes stemList[0] throw, caught by the
     * caller.
     */
    private fun getOneVideoExam(
        questionResponse: QuestionResponse,
        questionInfo: QuestionInfo,
        examVideoList: MutableList<VideoItemInfo>,
        contentDataList: MutableList<Content>
    ) {
        val stemList: MutableList<Stem> = GsonUtils.mGson.fromJson(
            questionResponse.stem,
            object : TypeToken<List<Stem?>?>() {}.type
        )
        //题干
        val questionStem = questionResponse.name
        questionInfo.questionStem = questionStem
        //题目选项列表
        val questionOptionList: MutableList<QuestionContentInfo> = ArrayList()
        contentDataList.forEachIndexed { index, contentData ->
            run {
                // An option with empty text is labelled by its optionId instead.
                val optionText =
                    if (contentData.text.isNotEmpty()) contentData.text else contentData.optionId.toString()
                questionOptionList.add(
                    QuestionContentInfo(optionText, contentData.optionId)
                )
            }
        }
        //题干，只获取第一条
        examVideoList.add(
            VideoItemInfo(
                0x06,
                localVideoId++,
                stemList[0].cover,
                stemList[0].cover,
                stemList[0].video,
                questionInfo = questionInfo,
                text = questionStem,
                subText = questionResponse.tips,
                questionContentList = questionOptionList,
            )
        )
        //拼接问题解析视频
        val analysiList: MutableList<Analysi> = GsonUtils.mGson.fromJson(
            questionResponse.analysis,
            object : TypeToken<List<Analysi?>?>() {}.type
        )
        //只获取第一条解析
        if (analysiList.isNotEmpty() && analysiList[0].video.isNotEmpty()) {
            // Only the first analysis is used; any further entries are ignored.
            val analysi = analysiList[0]
            questionInfo.hasAnalysisVideo = true
            examVideoList.add(
                VideoItemInfo(
                    0x03, localVideoId++,
                    analysi.cover, analysi.cover, analysi.video,
                    questionInfo = questionInfo,
                    text = analysi.text
                )
            )
        }
    }

    //加载的数据 正常加载的数据 刷新失败的原因 加载失败的原因
    data class VideoUiModel(
        val showLoading: Boolean,
        val showError: String?,
        val showLoadError: String?,
        val showRefreshError: String?,
        val refreshSuccess: List<BaseVideoSourceModel>?,
        val loadMoreSuccess: List<BaseVideoSourceModel>?,
        val hasMore: Boolean,
        val userTrainProgress: UserTrainProgressResponse?
    )

}
