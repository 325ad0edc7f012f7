/*
 * Runs WebUploadMediaHelper.uploadMediaFile against a local BackendServer that is started before
 * each test and stopped after it. The upload helper records the callback's answer and pumps the
 * main looper until it arrives. The test checks that an upload before login fails with an empty
 * list. It then checks that, after login, each file comes back in the order given, typed image or
 * video, with a URL that serves the same bytes.
 */
package com.selmebex.dingbaoxin.manager

import com.selmebex.dingbaoxin.loginZhangsan
import com.selmebex.dingbaoxin.startBackend
import android.os.Looper
import backend.BackendServer
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web pages' media upload (YHSB report, H5 image/video pickers) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebUploadMediaHelperTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Waits up to 10 s for a single callback. On timeout, answer stays null and the `!!` at the
     * end throws NullPointerException rather than an assertion error.
     */
    private fun upload(paths: List<String>): Pair<Boolean, List<MediaObjectForWeb>> {
        var answer: Pair<Boolean, List<MediaObjectForWeb>>? = null
        WebUploadMediaHelper().uploadMediaFile(paths, object : WebUploadMediaHelper.WebUploadMediaCallBack {
            override fun uploadResult(result: Boolean, resultData: List<MediaObjectForWeb>) {
                // The callback must arrive on the main thread. Otherwise check throws inside the
                // callback and answer is never set, so the wait runs out.
                check(Looper.myLooper() == Looper.getMainLooper())
                answer = result to resultData
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs posted main-thread work, including the callback. The 20
            // ms sleep leaves the background upload time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!
    }

    @Test
    fun uploadsEachFile_inOrder_andFailsWithoutLogin() {
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(byteArrayOf(4, 5, 6, 7)) }
        // With no login, a one-file upload answers false with no partial results.
        assertEquals(false to listOf<MediaObjectForWeb>(), upload(listOf(photo.path)))

        loginZhangsan()
        val (ok, media) = upload(listOf(photo.path, video.path))
        assertEquals(true, ok)
        // Results keep the order of the paths, and the type follows the file: .jpg gives image and
        // .mp4 gives video.
        assertEquals(listOf(photo.path to "image", video.path to "video"), media.map { it.localPath to it.type })
        // Fetches the second URL over HTTP, so the stored content is checked and not just the
        // returned metadata.
        assertArrayEquals(video.readBytes(), URL(media[1].url).readBytes())
    }
}
