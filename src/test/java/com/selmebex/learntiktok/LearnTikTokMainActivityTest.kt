package com.selmebex.learntiktok

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.learntiktok.activity.ImagePickerBridgeActivity
import com.selmebex.learntiktok.activity.LearnTikTokMainActivity
import com.selmebex.learntiktok.adapter.VideoListAdapter
import com.selmebex.learntiktok.viewmodel.typeAll
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The learning feed (L1, L2, L5): questions come from the learn server, entering and image answers go back to it. */
@RunWith(RobolectricTestRunner::class)
class LearnTikTokMainActivityTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** The screen the page or feed is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = startBackend()
        loginZhangsan()
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, token = YmyUserManager.getToken(), companyId = 1))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    private fun record(action: String, id: Int) = server.table("learnRecords").firstOrNull {
        it["action"].asString == action && it["exam_id"].asInt == id
    }

    @Test
    fun feedShowsTheServersQuestions_andAnUploadedImageAnswerIsSubmitted() {
        // an item entered within 1 s of the last entry (the other test's, in this JVM) is not tracked
        Thread.sleep(1000)
        LearnTikTokMainActivity(host, typeAll)
        val activity = Robolectric.buildActivity(LearnTikTokMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val adapter = recycler.adapter as VideoListAdapter
        waitFor("feed") { adapter.data.takeIf { it.size == 3 } }
        assertEquals(listOf(9001, 9002, 9003), adapter.data.map { it.questionInfo!!.questionId })
        assertEquals(listOf(4, 4, 5), adapter.data.map { it.viewType })
        assertEquals("0/3", activity.findViewById<TextView>(R.id.tv1).text.toString() + activity.findViewById<TextView>(R.id.tv2).text)

        // the first question is on screen: entering it is recorded, and its record id comes back
        val question = adapter.data[0].questionInfo!!
        val enter = waitFor("enter record") { record("enter", 9001) }
        waitFor("record id") { question.record_id.takeIf { it > 0 } }
        assertEquals(enter["record_id"].asInt, question.record_id)

        // answer with a picture: the slot opens the picker, the picked file is uploaded
        val photos = recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_photo_video)
        waitFor("photo slot") { photos.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.iv_photo).performClick()
        val picking = Robolectric.buildActivity(ImagePickerBridgeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val picker = shadowOf(picking).nextStartedActivityForResult.intent
        assertEquals(1, picker.getIntExtra("maxCount", 0))
        val photo = File.createTempFile("answer", ".jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        shadowOf(picking).receiveResult(picker, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", arrayListOf(photo.path)))
        val url = waitFor("uploaded answer") { question.userAnswerImages.firstOrNull()?.content }
        assertEquals(server.url + "files/", url.substringBeforeLast('/') + "/")

        // the filled question is submitted with the uploaded picture under its record
        val answer = waitFor("answer record") { record("enterAnalysis", 9001) }
        assertEquals(url, answer["user_answer"].asJsonArray[0].asJsonObject["content"].asString)
        assertEquals(question.record_id, answer["record_id"].asInt)
    }

    @Test
    fun testPaper_showsItsQuestionsWithoutTracking_andAMissingPaperShowsTheServersMessage() {
        LearnTikTokMainActivity.invokeTestLearn(host, 1)
        val activity = Robolectric.buildActivity(LearnTikTokMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val adapter = recycler.adapter as VideoListAdapter
        waitFor("paper") { adapter.data.takeIf { it.size == 2 } }
        assertEquals(listOf(9001, 9002), adapter.data.map { it.questionInfo!!.questionId })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.header_layout).visibility)
        waitFor("shown question") { recycler.findViewHolderForAdapterPosition(0) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<Any>(), server.table("learnRecords"))

        LearnTikTokMainActivity.invokeTestLearn(host, 99)
        Robolectric.buildActivity(LearnTikTokMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor("error toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "试卷不存在" } }
    }
}
