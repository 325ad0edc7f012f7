/*
 * Checks LearnDataViewModel.changeResponseToLocalData, which turns server QuestionResponse objects
 * into typed feed items. The view model sits on a repository over a Retrofit client, but the tests
 * call only this conversion.
 */
package com.selmebex.learntiktok

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selmebex.learntiktok.net.ok3.client.LearnVideoServiceClient
import com.selmebex.learntiktok.net.ok3.reponse.QuestionResponse
import com.selmebex.learntiktok.net.ok3.repository.LearnVideoRepositoryLearn
import com.selmebex.learntiktok.viewmodel.LearnDataViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The learning feed (job L1/L3/L4): server questions become the video items the providers show. */
@RunWith(RobolectricTestRunner::class)
class LearnFeedTest {
    private val vm = LearnDataViewModel(
        LearnVideoRepositoryLearn(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(LearnVideoServiceClient::class.java))
    )

    /**
     * Throws if the text is not a JSON array.
     */
    private fun json(s: String): JsonArray = JsonParser.parseString(s).asJsonArray

    @Test
    fun examWithOptionVideos_isStemThenOptionsThenAnalysis_sharingOneAnswerState() {
        val q = QuestionResponse(
            questionId = 7, name = "stem", showType = "exam", isMultiple = 1,
            stem = json("""[{"cover":"c","video":"s.mp4"}]"""),
            content = json("""[{"id":"A","text":"a","isRight":true,"video":"a.mp4"},{"id":"B","text":"b","video":"b.mp4"},{"id":"C","text":"c","isRight":true,"video":"c.mp4"}]"""),
            analysis = json("""[{"text":"why","video":"w.mp4"}]""")
        )
        // The question with showType "unknown" adds no items, so all five items come from q.
        val items = vm.changeResponseToLocalData(listOf(q, QuestionResponse(showType = "unknown")))
        // 1 is the stem, 2 is each of the three options A, B and C, and 3 is the analysis.
        assertEquals(listOf(1, 2, 2, 2, 3), items.map { it.viewType })
        val info = items[0].questionInfo
        // Every item shares one QuestionInfo instance, so an answer set through any item is seen
        // by all of them.
        assertTrue(items.all { it.questionInfo === info })
        // The ids of options marked isRight, in content order; rightAnswerText joins their texts:
        // "a" plus "c".
        assertEquals(listOf("A", "C"), info.rightAnswerIds)
        assertEquals("ac", info.rightAnswerText)
        assertTrue(info.isMultiple)
        // 1 stem plus 3 options plus 1 analysis gives 5.
        assertEquals(5, info.questionVideoCount)
        assertEquals(listOf(1, 2, 3), items.filter { it.viewType == 2 }.map { it.optionIndex })
        assertEquals("b.mp4", items[2].urlSource.uri)
        // The answer is given in the order C, A and still matches the right answer A, C.
        info.userAnswerIds.addAll(listOf("C", "A"))
        assertTrue(info.checkUserAnswer())
    }

    @Test
    fun examWithoutOptionVideos_isOneVideoWithTheOptionList() {
        val q = QuestionResponse(
            questionId = 8, name = "stem", showType = "exam", tips = "pick one",
            stem = json("""[{"cover":"c","video":"s.mp4"},{"cover":"d","video":"t.mp4"}]"""),
            content = json("""[{"id":"A","text":"yes","isRight":true},{"id":"B"}]""")
        )
        val items = vm.changeResponseToLocalData(listOf(q))
        // Without option videos the question becomes one item of type 6, even though its stem
        // holds two videos.
        assertEquals(listOf(6), items.map { it.viewType })
        // Option B has no text, so its id "B" is shown in its place.
        assertEquals(listOf("yes", "B"), items[0].questionContentList.map { it.text })
        assertEquals("pick one", items[0].subText)
    }
}
