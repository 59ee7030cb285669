// Plain stand-in for the BaiJiaYun player's SectionItem: a section (opening, closing) of a video.
package com.baijiahulian.player.bean;

public class SectionItem {
}
