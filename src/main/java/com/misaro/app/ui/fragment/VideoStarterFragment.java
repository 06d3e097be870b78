/*
 * Plays a looping background video behind the starter sign-in screen and animates the Facebook and
 * WeChat sign-in buttons into place. bindViewVideo fills the inherited view fields and click
 * targets, and onResume and onPause keep the playback position across pauses. animateButtons
 * slides the Facebook button up from the progress area, then slides WeChat down into place below
 * it.
 */
package com.misaro.app.ui.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.misaro.app.R;

public class VideoStarterFragment extends StarterFragment {
    private VideoView videoView;
    private View rootView;
    private int savedPosition;

    /**
     * Reads getView(), so it must run after the view exists; progressBar, retrievingView and
     * wechatButton are inherited fields, and this fragment itself handles the clicks.
     */
    protected void bindViewVideo() {
        View view = getView();
        videoView = view.findViewById(R.id.video_view);
        progressBar = view.findViewById(R.id.progressBarVideo);
        retrievingView = view.findViewById(R.id.retrieving_view_video);

        view.findViewById(R.id.facebook_signin_container).setOnClickListener(this);
        wechatButton = view.findViewById(R.id.wechat_signin_container);
        wechatButton.setOnClickListener(this);

        view.findViewById(R.id.login_container).setOnClickListener(this);
        view.findViewById(R.id.retry).setOnClickListener(this);
        rootView = view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String pkg = getActivity().getPackageName();
        String path = "android.resource://" + pkg + "/" + R.raw.secebc6798;
        int seekTiming = savedPosition;
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        // Playback restarts at the position saved in onPause, which is 0 on the first resume.
        videoView.seekTo(seekTiming);
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is read before stopPlayback, which ends the current playback.
        savedPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
    }

    @Override
    protected void animateButtons() {
        int pos = rootView.findViewById(R.id.progress).getTop();
        final View facebookView = rootView.findViewById(R.id.facebook_signin_container);
        final View weChatView = rootView.findViewById(R.id.wechat_signin_container);
        weChatView.setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.buttons).setVisibility(View.VISIBLE);
        int destination2 = facebookView.getTop();
        weChatView.getTop();
        // Facebook starts offset by the gap between the progress view's top and its own, then
        // slides into place over 250 ms; with a progress top of 800 and a Facebook top of 600 it
        // starts 200 px lower. fillAfter keeps the final position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, pos - destination2, 0);
        animate.setDuration(250);
        animate.setFillAfter(true);
        // WeChat starts at Facebook's top and moves to its own over 150 ms; with tops of 600 and
        // 700 it starts 100 px higher.
        final TranslateAnimation weChatAnimation = new TranslateAnimation(0, 0, destination2 - weChatView.getTop(), 0);
        weChatAnimation.setDuration(150);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // WeChat stays invisible until the Facebook slide ends, then appears and runs its
                // own slide.
                weChatView.setVisibility(View.VISIBLE);
                weChatView.startAnimation(weChatAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        weChatAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        facebookView.startAnimation(animate);
        super.animateButtons();
    }
}
