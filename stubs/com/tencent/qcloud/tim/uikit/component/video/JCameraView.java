/*
 * Stands in for the IM kit's JCameraView (TUIKit, not in the first commit). There is no camera
 * here: the preview is a plain area, a tap on the capture button takes the preview area as the
 * picture, a long press (recording) reports an error, as a device without a recorder would.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.video.listener.ClickListener;
import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener;
import com.tencent.qcloud.tim.uikit.component.video.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality;
    private boolean resumed;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private final View preview;
    private final TextView tip;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new View(context);
        preview.setBackgroundColor(Color.DKGRAY);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        Button left = new Button(context);
        left.setText("返回");
        left.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        Button capture = new Button(context);
        capture.setText("拍摄");
        capture.setOnClickListener(v -> capture());
        capture.setOnLongClickListener(v -> record());
        Button right = new Button(context);
        right.setText("更多");
        right.setOnClickListener(v -> {
            if (rightClickListener != null) rightClickListener.onClick();
        });
        bar.addView(left);
        bar.addView(capture);
        bar.addView(right);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        bottom.addView(tip);
        bottom.addView(bar);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setFeatures(int state) {
        features = state;
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    /**
     * The quality is only stored and never read; in the camera library this value sets the
     * recording bit rate, but this stub never records.
     */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener l) {
        errorListener = l;
    }

    public void setJCameraLisenter(JCameraListener l) {
        cameraListener = l;
    }

    public void setLeftClickListener(ClickListener l) {
        leftClickListener = l;
    }

    public void setRightClickListener(ClickListener l) {
        rightClickListener = l;
    }

    /**
     * Only sets the flag that capture() and record() check; the library's onResume opens the
     * camera and starts its preview, which this stub lacks.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Takes a picture of the preview, when capture is allowed and the view is resumed. */
    public void capture() {
        if (!resumed || features == BUTTON_STATE_ONLY_RECORDER || cameraListener == null) return;
        int w = Math.max(preview.getWidth(), 1);
        int h = Math.max(preview.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        cameraListener.captureSuccess(bitmap);
    }

    private boolean record() {
        if (!resumed || features == BUTTON_STATE_ONLY_CAPTURE) return false;
        if (errorListener != null) errorListener.onError();
        return true;
    }
}
