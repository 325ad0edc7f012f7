/*
 * Stands in for the IM kit's CameraActivity (TUIKit, not in the first commit): a JCameraView full
 * screen; extra "camera_type" picks its features. A picture goes to mCallBack as its path, a video
 * as an Intent (camera_image_path, image_width, image_height, video_time, camera_video_path).
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener;
import com.tencent.qcloud.tim.uikit.component.video.listener.JCameraListener;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

public class CameraActivity extends Activity {
    public static IUIKitCallBack mCallBack;
    private JCameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraView = new JCameraView(this);
        setContentView(cameraView);
        cameraView.setFeatures(getIntent().getIntExtra("camera_type", JCameraView.BUTTON_STATE_BOTH));
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                if (mCallBack != null) mCallBack.onError("camera", -1, "camera error");
                finish();
            }

            @Override
            public void AudioPermissionError() {
                if (mCallBack != null) mCallBack.onError("camera", -2, "audio permission denied");
                finish();
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                if (mCallBack != null) mCallBack.onSuccess(FileUtil.saveBitmap("JCamera", bitmap));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame, long duration) {
                Intent data = new Intent();
                data.putExtra("camera_image_path", FileUtil.saveBitmap("JCamera", firstFrame));
                data.putExtra("image_width", firstFrame.getWidth());
                data.putExtra("image_height", firstFrame.getHeight());
                data.putExtra("video_time", duration);
                data.putExtra("camera_video_path", url);
                if (mCallBack != null) mCallBack.onSuccess(data);
                finish();
            }
        });
        cameraView.setLeftClickListener(this::finish);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }
}
