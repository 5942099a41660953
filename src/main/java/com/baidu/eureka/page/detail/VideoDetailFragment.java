/*
 * Plays a single lesson video in a full-screen fragment. initParam takes a LessonVideoV1 from the
 * "tplLessonVideoV1" argument and sets up the status bar, or finishes the activity when it is
 * absent. initData then binds the lesson, takes the player from the binding and starts loading.
 * The player reports time through onTimeChanged, which moves the seek bar and updates the time
 * labels. VideoSeekBarListener reads player, duration and progressMax from this fragment to turn
 * drags into seeks. View model events handle closing, the play/pause toggle and mute; the screen
 * stays on while resumed, and the player is released in onDestroyView.
 */
package com.baidu.eureka.page.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentDetailVideoBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.library.ksplayer.PagerPlayer;
import com.baidu.eureka.library.ksplayer.model.PlaybackInfo;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.LessonVideoV1;
import com.baidu.eureka.page.detail.vm.VideoDetailViewModel;
import com.baidu.eureka.page.play.utils.PlayerUtils;
import com.baidu.eureka.tools.utils.NotchUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.io.Serializable;

/**
 * 视频详情页。
 */
@Instrumented
public class VideoDetailFragment extends BaseAACFragment<FragmentDetailVideoBinding, VideoDetailViewModel>
        implements PagerPlayer.PlayingTimeListener {

    private LessonVideoV1 lesson;
    /**
     * Package-private so VideoSeekBarListener can use the player and these values.
     */
    PagerPlayer player;
    /**
     * Last total duration reported by the player, 0 until the first report; the seek listener
     * ignores drags while it is 0 or less.
     */
    long duration;
    /**
     * Seek bar range read from a resource in initData; the seek listener divides progress by it to
     * get a time.
     */
    long progressMax;
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new VideoSeekBarListener(this);

    @Override
    public void initData() {
        if (lesson != null) {
            // Everything here depends on initParam having found a lesson; otherwise player stays
            // null and every player call below is skipped.
            progressMax = getResources().getInteger(R.integer.progressbar_max_range);
            binding.getViewModel().lesson.set(lesson);
            player = binding.player;
            player.setDefaultUserAgent(PlayerUtils.getUserAgent());
            loadVideo();
        }
    }

    @Override
    public void initParam() {
        // Same key startVideo uses. A missing argument gives null, which fails the instanceof
        // check and closes the screen.
        Serializable data = getArguments()!=null? getArguments().getSerializable("tplLessonVideoV1"):null;
        if(data instanceof LessonVideoV1){
            lesson = (LessonVideoV1) data;
            initStatusBar();
        }else {
            if(getActivity()!=null &&!getActivity().isFinishing()){
                getActivity().finish();
            }
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.events.finishEvent.observe(this, o -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });

        viewModel.events.playPauseEvent.observe(this, o -> {
            // A single event toggles: pause if playing, otherwise start.
            if (isPlaying()) {
                pausePlayer();
            } else {
                play();
            }
        });

        // The mute event's value goes straight to setMuted.
        viewModel.events.muteEvent.observe(this, this::setMuted);

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_detail_video;
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onDestroyView() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        super.onDestroyView();
        releasePlayer();

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }

    @Override
    public void onPause() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onPause");
        super.onPause();
        Activity activity = getActivity();
        if (activity != null) {
            // Pairs with onResume: the screen is kept on only while this fragment is resumed.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onPause");
    }

    @Override
    public void onResume() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onResume");
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onResume");
    }

    /**
     * A null or empty url starts nothing.
     */
    public static void startVideo(Context context, String url, String thumb) {
        if (!TextUtils.isEmpty(url)) {
            LessonVideoV1 lesson = new LessonVideoV1();
            lesson.videoPlayUrl = url;
            lesson.videoCover.url = thumb;

            Intent intent = new Intent(context, ContainerActivity.class);
            // ContainerActivity receives this fragment's canonical class name and the argument
            // bundle under its own keys.
            intent.putExtra(ContainerActivity.FRAGMENT, VideoDetailFragment.class.getCanonicalName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("tplLessonVideoV1", lesson);
            intent.putExtra(ContainerActivity.BUNDLE, bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public void setMuted(boolean muted) {
        if (player != null) {
            player.setMuted(muted);
        }
    }

    @Override
    public void onTimeChanged(long timeMillis, long duration) {
        // Scales position into 0 to 10000. For example, 30000 ms of 120000 gives 0.25 * 10000 =
        // 2500. A duration of 0 is treated as 1 to keep the ratio finite.
        int progress = (int) ((float) timeMillis / (duration == 0 ? 1 : duration) * 10000);
        binding.seekBar.setProgress(progress);
        String timeText = DisplayUtils.formatTimeLong(timeMillis);
        binding.titleText.setText(timeText);
        // The duration label is redrawn only when the reported duration changes. Storing it also
        // lets the seek listener start seeking.
        if (this.duration != duration) {
            this.duration = duration;
            String durationText = DisplayUtils.formatTimeLong(duration);
            if (!TextUtils.isEmpty(durationText)) {
                binding.timeText.setText(durationText);
            }
        }
    }

    FragmentDetailVideoBinding getBinding() {
        return binding;
    }

    boolean isPlaying() {
        return player != null && player.isPlaying2();
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public void loadVideo() {
        // The URL comes from the lesson held in the view model, which initData set.
        LessonVideoV1 lesson = binding.getViewModel().lesson.get();
        String url = lesson != null ? lesson.videoPlayUrl : null;
        if (!TextUtils.isEmpty(url)) {
            // 播放视频
            if (player != null) {
                // The pause callback is keyed by the player's hash code. pausePlayer tolerates a null
                // player.
                player.addPausablePlayer(player.hashCode(), this::pausePlayer);
                // Resetting to 0 makes the next onTimeChanged redraw the duration text and blocks
                // seeking until the player reports a duration.
                this.duration = 0;
                player.setPlayingTimeListener(this);

                PlaybackInfo playbackInfo = new PlaybackInfo(8, url);
                // Queues play on the player view's message queue instead of calling it inline.
                player.post(() -> player.play(playbackInfo));
            }
        }
    }

    public void play() {
        if (player != null) {
            player.start();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // This fragment is detached as time listener before the player is released and
            // cleared.
            player.setPlayingTimeListener(null);
            player.releaseAndClear();
        }
    }

    private void initStatusBar() {
        Activity activity = getActivity();
        // The activity may be gone or finishing, since initParam can run while it closes.
        if(activity==null ||activity.isFinishing()){
           return;
        }

        // KitKat or newer without a notch gets a translucent, transparent status bar. Otherwise
        // the bar is painted black.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT &&
                !NotchUtils.hasNotch(activity)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtils.setTransparent(activity);
        } else {
            StatusBarUtils.setColor(activity, getResources().getColor(R.color.black));
        }
    }
}
