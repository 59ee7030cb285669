// Plain stand-in for the BaiJiaYun player's VideoItem: the video that was played.
package com.baijiahulian.player.bean;

public class VideoItem {
}
