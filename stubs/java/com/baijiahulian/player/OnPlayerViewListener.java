// Plain stand-in for the BaiJiaYun player's OnPlayerViewListener: what a BJPlayerView reports.
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerViewListener {
    void onVideoInfoInitialized(BJPlayerView playerView, HttpException exception);

    void onVideoPrepared(BJPlayerView playerView);

    void onPlay(BJPlayerView playerView);

    void onPause(BJPlayerView playerView);

    void onUpdatePosition(BJPlayerView playerView, int position);

    void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem);

    void onSeekComplete(BJPlayerView playerView, int position);

    void onError(BJPlayerView playerView, int code);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    void onCaton(BJPlayerView playerView);

    void onSpeedUp(BJPlayerView playerView, float speed);

    String getVideoTokenWhenInvalid();
}
