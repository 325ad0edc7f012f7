/*
 * Shows one video page of a pager: it plays the item's URL, labels it with its position out of the
 * total, and toggles playback on tap. onCreate is the shared setup step, reached from
 * onCreateView, setData and becoming visible, and it only proceeds once both the inflated view and
 * the data exist, so the two may arrive in either order. Becoming hidden pauses playback, stopping
 * the fragment stops it, and a configuration change resizes the player to fit the screen.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dbx.module.MaxBean;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.video.proxy.IPlayer;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

public class VideoViewFragment extends Fragment {
    private static final String TAG = "VideoViewFragment";
    private int videoWidth = 0;
    private int videoHeight = 0;
    UIKitVideoView mVideoView;
    MaxBean.Data mData;
    private View mBaseView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_video_view, container, false);
        onCreate();
        return mBaseView;
    }

    public void setData(MaxBean.Data data) {
        mData = data;
        onCreate();
    }

    /**
     * Runs on every call that finds both pieces set; each run looks up the player again, replaces
     * its listeners and, while visible, sets the path again.
     */
    public void onCreate() {
        if (mBaseView == null) {
            return;
        }
        if (mData == null) {
            return;
        }
        mVideoView = mBaseView.findViewById(R.id.video_play_view);
        // Only the page shown plays its video; the pager's neighbours get theirs when they are shown.
        if (getUserVisibleHint()) {
            mVideoView.setVideoPath(mData.getUrl());
        }
        // Starts playback as soon as the player reports it is prepared, so setting the path is
        // enough to begin playing.
        mVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IPlayer mp) {
                mVideoView.start();
            }
        });
        TextView txtPosition = mBaseView.findViewById(R.id.position);
        // For example, position 3 and length 10 show "3/10".
        txtPosition.setText(mData.getPosition() + "/" + mData.getLength());
        // Toggles play/pause; the click goes through the click aspect
        mVideoView.setOnClickListener(new VideoViewFragment$2(this));
        TUIKitLog.i(TAG, "onCreate end");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reruns setup, which loads this page's path; becoming hidden pauses only
        // a player that exists and is playing.
        if (isVisibleToUser) {
            onCreate();
        } else if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TUIKitLog.i(TAG, "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        updateVideoView();
        TUIKitLog.i(TAG, "onConfigurationChanged end");
    }

    private void updateVideoView() {
        TUIKitLog.i(TAG, "updateVideoView videoWidth: " + videoWidth + " videoHeight: "
            + videoHeight);
        // Skips only when both dimensions are zero or negative.
        if (videoWidth <= 0 && videoHeight <= 0) {
            return;
        }

        boolean isPortrait =
            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int maxWidth;
        int maxHeight;

        // Landscape puts the longer screen side on the width and portrait puts it on the height,
        // whichever way ScreenUtil reports them; for example, 1080 and 2340 give 2340x1080 in
        // landscape.
        if (!isPortrait) {
            maxWidth =
                Math.max(ScreenUtil.getScreenWidth(getContext()),
                    ScreenUtil.getScreenHeight(getContext()));
            maxHeight =
                Math.min(ScreenUtil.getScreenWidth(getContext()),
                    ScreenUtil.getScreenHeight(getContext()));

        } else {
            maxWidth =
                Math.min(ScreenUtil.getScreenWidth(getContext()),
                    ScreenUtil.getScreenHeight(getContext()));
            maxHeight =
                Math.max(ScreenUtil.getScreenWidth(getContext()),
                    ScreenUtil.getScreenHeight(getContext()));
        }

        // Index 0 is the scaled width and index 1 the scaled height, and both become the player's
        // layout size.
        int[] size =
            ScreenUtil.scaledSize(maxWidth, maxHeight, videoWidth, videoHeight);

        TUIKitLog.i(TAG, "scaled width: " + size[0] + " height: "
            + size[1]);


        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        mVideoView.setLayoutParams(layoutParams);
    }

    @Override
    public void onStop() {
        TUIKitLog.i(TAG, "onStop");
        super.onStop();
        // The player is only assigned once setup has run, so it may still be null here.
        if (mVideoView != null) {
            mVideoView.stop();
        }
    }
}
