/*
 * Overlay of video control buttons that drives the player of the enclosing StyledPlayerView. After
 * inflation, the four buttons share this view as their click listener, and onClick maps each
 * button id to a sequence of player calls. While attached, the view also listens for layout passes
 * and re-reads the player state to choose icons and to show or hide buttons. The player is looked
 * up through the parent chain on each use and is never cached.
 */
package com.tormebex.tv.widgets.controller;

import app.player.Player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tormebex.sports.android.R;

public class WhExoVideoControls extends RelativeLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public ImageView channelButton;
    public ImageView floatingButton;
    public ImageView fullscreenButton;

    public WhExoVideoControls(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A null player counts as inactive, and only states 3 and 4 count as active.
     */
    public static boolean isPlaybackActive(Player player) {
        return player != null && (player.getState() == 3 || player.getState() == 4);
    }

    /**
     * Requires the grandparent to be a StyledPlayerView whose player is an app Player, or a cast
     * throws ClassCastException. A view with no parent throws NullPointerException.
     */
    private Player getVideoPlayer() {
        return (Player) ((StyledPlayerView) getParent().getParent()).getPlayer();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // It is removed again in onDetachedFromWindow, so layout passes refresh the buttons only
        // while the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Player videoPlayer = getVideoPlayer();
        // With no player, clicks do nothing.
        if (videoPlayer == null) {
            return;
        }
        if (view.getId() == R.id.tv_close) {
            videoPlayer.prepare();
            videoPlayer.pause();
        } else if (view.getId() == R.id.tv_fullscreen) {
            videoPlayer.play();
            // The state is read after play(), so this branch follows whatever state play() left
            // the player in.
            if (videoPlayer.getState() == 1) {
                videoPlayer.seekToStart();
            } else {
                videoPlayer.release();
            }
        } else if (view.getId() == R.id.tv_floating) {
            videoPlayer.seekToEnd();
            // If the state after seekToEnd is 4, the branch ends. Otherwise an active player is
            // started and an inactive one is stopped.
            if (videoPlayer.getState() != 4) {
                if (isPlaybackActive(videoPlayer)) {
                    videoPlayer.start();
                } else {
                    videoPlayer.stopPlayback();
                }
            }
        } else if (view.getId() == R.id.tv_channel) {
            videoPlayer.mute();
            videoPlayer.reset();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.fullscreenButton = (ImageView) findViewById(R.id.tv_fullscreen);
        this.floatingButton = (ImageView) findViewById(R.id.tv_floating);
        this.channelButton = (ImageView) findViewById(R.id.tv_channel);
        // The close button gets the listener but no field, because no code here changes its image
        // or visibility.
        this.fullscreenButton.setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        this.floatingButton.setOnClickListener(this);
        this.channelButton.setOnClickListener(this);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean fullscreen;
        Player videoPlayer = getVideoPlayer();
        boolean floatingHidden = false;
        if (videoPlayer != null && videoPlayer.getState() == 1) {
            fullscreen = true;
        } else {
            fullscreen = false;
        }
        // Example: state 1 shows the fullscreen-off icon, while any other state, or no player,
        // shows fullscreen-on.
        this.fullscreenButton.setImageResource(fullscreen ? R.drawable.ic_tv_fullscreen_off : R.drawable.ic_tv_fullscreen_on);
        Player videoPlayer2 = getVideoPlayer();
        boolean isPlaybackActive = isPlaybackActive(videoPlayer2);
        if (videoPlayer2 != null && videoPlayer2.getState() == 4) {
            floatingHidden = true;
        }
        // 8 and 0 are View.GONE and View.VISIBLE. In state 4 the floating button is gone;
        // otherwise its lock icon follows isPlaybackActive.
        if (floatingHidden) {
            this.floatingButton.setVisibility(8);
        } else {
            this.floatingButton.setImageResource(isPlaybackActive ? R.drawable.ic_tv_lock_on : R.drawable.ic_tv_lock_off);
            this.floatingButton.setVisibility(0);
        }
        // Example: state 3 hides the channel button, while state 1 or no player shows it.
        this.channelButton.setVisibility(isPlaybackActive(getVideoPlayer()) ? 8 : 0);
    }
}
