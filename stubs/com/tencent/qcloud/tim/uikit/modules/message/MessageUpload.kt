// Stands in for the IM kit's MessageUpload (TUIKit, not in the first commit): one chat message in the form the
// app hands over (msgType TEXT, IMAGE, VIDEO, VOICE or CUSTOM, with the matching content filled in).
package com.tencent.qcloud.tim.uikit.modules.message

import java.io.Serializable

class MessageUpload(
    var msgType: String = "TEXT",
    var fromAccount: String = "",
    var msgTimeStamp: Long = System.currentTimeMillis(),
    var textContent: TextContent = TextContent(),
    var imageContent: ImageContent = ImageContent(),
    var videoContent: VideoContent = VideoContent(),
    var voiceContent: VoiceContent = VoiceContent(),
    var customContent: CustomContent = CustomContent(),
) : Serializable {

    class TextContent(var text: String = "") : Serializable

    class ImageContent(
        var height: Int = 0,
        var width: Int = 0,
        var url: String = "",
        var thumbHeight: Int = 0,
        var thumbWidth: Int = 0,
        var thumbUrl: String = "",
    ) : Serializable

    class VideoContent(
        var height: Int = 0,
        var snapshotPath: String = "",
        var width: Int = 0,
        var duration: Int = 0,
        var url: String = "",
    ) : Serializable

    class VoiceContent(var duration: Int = 0, var url: String = "", var discernResult: String = "") : Serializable

    /** data is a JSON object's text. */
    class CustomContent(var data: String = "{}") : Serializable

    /** The line a conversation list or a notification shows for this message. */
    fun summary(): String = when (msgType) {
        "TEXT" -> textContent.text
        "IMAGE" -> "[图片]"
        "VIDEO" -> "[视频]"
        "VOICE" -> "[语音]"
        else -> "[消息]"
    }
}
