package com.selmebex.learntiktok

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.airbnb.lottie.LottieAnimationView
import com.selmebex.core.user.UserInfo
import com.selmebex.core.user.YmyUserManager
import com.selmebex.dingbaoxin.ui.MainActivity
import com.selmebex.learntiktok.activity.ImagePickerBridgeActivity
import com.selmebex.learntiktok.activity.LearnTikTokMainActivity
import com.selmebex.learntiktok.adapter.BaseVideoItemProvider
import com.selmebex.learntiktok.adapter.VideoListAdapter
import com.selmebex.learntiktok.video.AlivcVideoPlayView
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The learning feed (L1-L6, L8, L9) in the main screen's 培训 tab: questions come from the learn server, their answer
 * panels show over the player, answers go back to it, advance the feed and the header's progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class LearnTikTokMainActivityTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /** The screen the page or feed is opened from. */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // every video plays 4 s, so each answer panel slides in at once (in the last 5 s); no entry debounce left over
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        BaseVideoItemProvider.doubleEnterTimeEnter = 0
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The stand-in serving [seed] on [port] (0: a free one, the app pointed at it), zhangsan logged in. */
    private fun start(seed: String = BackendServer.defaultSeed(), port: Int = 0) {
        server = if (port == 0) startBackend(seed) else BackendServer(seed).start(port)
        loginZhangsan()
        YmyUserManager.saveUserInfo(UserInfo(accountId = 1, token = YmyUserManager.getToken(), companyId = 1))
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

    private lateinit var home: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /** The screen whose feed is looked at: the main screen, or a learn page opened over it. */
    private lateinit var screen: Activity
    private val recycler get() = screen.findViewById<RecyclerView>(R.id.recycler)
    private val feed get() = screen.findViewById<AlivcVideoPlayView>(R.id.video_play)
    private fun item(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Logged in, the main screen's 培训 tab tapped: the feed's first page. */
    private fun trainTab(items: Int = 5): VideoListAdapter {
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = home.get()
        screen = main
        main.findViewById<ViewGroup>(com.selmebex.dingbaoxin.R.id.ll_home_tabs).getChildAt(2).performClick()
        return waitFor("feed") { (main.findViewById<RecyclerView?>(R.id.recycler)?.adapter as? VideoListAdapter)?.takeIf { it.data.size == items } }
    }

    /** Swipes the feed on to [position]; its answer panel has slid in over the player. */
    private fun swipeTo(position: Int): View {
        recycler.smoothScrollToPosition(position)
        waitFor("item $position") { feed.currentPosition.takeIf { it == position } }
        return answerPanel(item(position))
    }

    private fun answerPanel(item: View): View {
        val panel = item.findViewById<View>(R.id.ll_user_question)
        waitFor("answer panel") { panel.takeIf { it.isShown && it.translationX == 0f } }
        return panel
    }

    /** Where [v] is on screen; it must be shown whole. */
    private fun onScreen(v: View) = Rect().also {
        assertTrue(v.isShown && v.getGlobalVisibleRect(it) && it.height() == v.height && it.width() == v.width && v.height > 0)
    }

    @Test
    fun trainTab_showsAQuestionWithItsAnswerSlotsOverThePlayer() {
        val adapter = trainTab()
        assertEquals(listOf(9001, 9002, 9003, 9004, 9005), adapter.data.map { it.questionInfo!!.questionId })
        assertEquals(listOf(4, 4, 5, 6, 6), adapter.data.map { it.viewType })
        assertEquals("0/5", text(main.window.decorView, R.id.tv1) + text(main.window.decorView, R.id.tv2))
        // the tab is part of the home screen: no close button that would finish it
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_close).visibility)

        // the stem in the bottom info bar and, above it, the photo slots lie over the player
        val item = item(0)
        assertEquals("发现火情第一步应当？", text(item, R.id.tv_content))
        val player = onScreen(item.findViewById(R.id.player_view))
        val stem = onScreen(item.findViewById(R.id.tv_content))
        val panel = onScreen(answerPanel(item))
        assertTrue(player.contains(stem) && player.contains(panel) && panel.bottom <= onScreen(item.findViewById(R.id.tv_title)).top)
        val slots = item.findViewById<RecyclerView>(R.id.rv_photo_video)
        val slot = onScreen(slots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_photo))
        assertTrue(panel.contains(slot))
        slots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()
        assertEquals(ImagePickerBridgeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPhotoAnswer_isUploadedSubmittedUnderTheQuestionsRecord_andCountsInTheHeader() {
        val adapter = trainTab()
        // the first question is on screen: entering it is recorded, and its record id comes back
        val question = adapter.data[0].questionInfo!!
        val enter = waitFor("enter record") { record("enter", 9001) }
        waitFor("record id") { question.record_id.takeIf { it > 0 } }
        assertEquals(enter["record_id"].asInt, question.record_id)

        // answer with a picture: the slot opens the picker, the picked file is uploaded
        val photos = answerPanel(item(0)).findViewById<RecyclerView>(R.id.rv_photo_video)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()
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

        // the answered question counts in the header's progress
        val bar = main.findViewById<ProgressBar>(R.id.question_progress)
        waitFor("progress") { text(main.window.decorView, R.id.tv1).takeIf { it == "1" } }
        assertEquals(listOf(false, 1, 5), listOf(bar.isIndeterminate, bar.progress, bar.max))
    }

    @Test
    fun aJudgeAnswer_showsItsResultAndMovesOnToTheNextQuestion() {
        trainTab()
        swipeTo(2)
        val judge = item(2)
        assertEquals("@判断题", text(judge, R.id.tv_title))
        judge.findViewById<View>(R.id.selected).also { onScreen(it) }.performClick() // 正确
        assertEquals("[\"A\"]", waitFor("answer record") { record("enterAnalysis", 9003) }["user_answer"].toString())
        // the right answer's animation plays to its end, then the feed moves on
        waitFor("next question") { feed.currentPosition.takeIf { it == 3 } }
        val (right, wrong) = listOf(R.id.anim_success, R.id.anim_fail).map { judge.findViewById<LottieAnimationView>(it) }
        assertTrue(right.progress > 0f && wrong.progress == 0f && !right.isShown)
    }

    @Test
    fun anOptionListAnswer_showsTheRightAndTheGivenAnswer_andMovesOn() {
        trainTab()
        val panel = swipeTo(3)
        val options = panel.findViewById<RecyclerView>(R.id.rv_options)
        assertEquals("干粉灭火器", text(options.getChildAt(1), R.id.tv_question_tips))
        options.getChildAt(1).also { onScreen(it) }.performClick()
        assertEquals("正确答案：b，您的答案：b", text(item(3), R.id.tv_result))
        waitFor("answer record") { record("enterAnalysis", 9004) }
        waitFor("next question") { feed.currentPosition.takeIf { it == 4 } }
        // a multiple choice is sent with its confirm button
        val confirm = answerPanel(item(4)).findViewById<TextView>(R.id.tv_confirm)
        assertEquals("确定", confirm.text.toString())
        onScreen(confirm)
    }

    /** What [v] shows. */
    private fun pixels(v: View) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHolderBoundToAnotherQuestion_drawsItsStem_andReportsNoLeaveForIt() {
        val adapter = trainTab()
        waitFor("enter record") { record("enter", 9001) }
        Thread.sleep(1000)
        // the first question's holder, recycled for the second before that one is entered, then scrolled away
        val holder = recycler.findViewHolderForAdapterPosition(0) as BaseVideoItemProvider.BaseVideoHolder
        adapter.bindViewHolder(holder, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // its stem, outline and text, draws as a stem measured for the second question does
        val stem = holder.itemView.findViewById<TextView>(R.id.tv_content)
        assertEquals("灭火器压力表指针在红区表示？", stem.text.toString())
        val shown = pixels(stem)
        stem.forceLayout()
        stem.measure(View.MeasureSpec.makeMeasureSpec(stem.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(stem.height, View.MeasureSpec.EXACTLY))
        assertTrue(shown.sameAs(pixels(stem)))
        adapter.onViewDetachedFromWindow(holder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(record("leave", 9002))
    }

    @Test
    fun anotherHomeTab_pausesTheTrainingFeedsVideo_andComingBackPlaysItAgain() {
        trainTab()
        val shown = waitFor("playing") { (recycler.findViewHolderForAdapterPosition(0) as BaseVideoItemProvider.BaseVideoHolder).takeIf { it.currentVideoPosition > 0 } }
        val tabs = main.findViewById<ViewGroup>(com.selmebex.dingbaoxin.R.id.ll_home_tabs)
        tabs.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val hiddenAt = shown.currentVideoPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(hiddenAt, shown.currentVideoPosition)
        tabs.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertNotEquals(hiddenAt, shown.currentVideoPosition)
    }

    @Test
    fun answeringOnALearnPageOverTheMainScreen_movesOnlyThatPagesFeed() {
        trainTab()
        val tabFeed = feed
        // the learn page, as the web pages open it, over the main screen, which is stopped under it
        LearnTikTokMainActivity(main, "all")
        home.pause().stop()
        screen = Robolectric.buildActivity(LearnTikTokMainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor("page's feed") { (recycler.adapter as VideoListAdapter).data.takeIf { it.size == 5 } }
        swipeTo(2).findViewById<View>(R.id.selected).performClick()
        waitFor("next question") { feed.currentPosition.takeIf { it == 3 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, tabFeed.currentPosition)
    }

    @Test
    fun optionVideoAnswers_countInTheHeader() {
        // two questions whose options are videos: a stem, one item per option, the analysis
        val seed = JsonParser.parseString(BackendServer.defaultSeed()).asJsonObject
        val questions = seed.getAsJsonArray("questions").map { it.asJsonObject }.filter { it["id"].asInt in listOf(9004, 9005) }
        questions.forEach { q -> q.getAsJsonArray("content").forEach { it.asJsonObject.addProperty("video", "option.mp4") } }
        seed.add("questions", JsonArray().apply { questions.forEach { add(it) } })
        // served on the same port: the app's clients keep the address
        val port = URL(server.url).port
        server.stop()
        start(seed.toString(), port)
        trainTab(items = 9)
        assertEquals("0/2", text(main.window.decorView, R.id.tv1) + text(main.window.decorView, R.id.tv2))
        // the first question's first option answered 正确, once its stem is left (the stand-in counts it then)
        val option = swipeTo(1)
        waitFor("stem left") { record("leave", 9004) }
        option.findViewById<View>(R.id.selected).performClick()
        waitFor("progress") { text(main.window.decorView, R.id.tv1).takeIf { it == "1" } }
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
        assertFalse(activity.findViewById<View>(R.id.tv1).isShown || activity.findViewById<View>(R.id.question_progress).isShown)
        waitFor("shown question") { recycler.findViewHolderForAdapterPosition(0) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<Any>(), server.table("learnRecords"))
        // the feed is its own screen here: close finishes it
        activity.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)

        LearnTikTokMainActivity.invokeTestLearn(host, 99)
        Robolectric.buildActivity(LearnTikTokMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor("error toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "试卷不存在" } }
    }
}
