// Plain stand-in for the BaiJiaYun downloader's VideoNetExceptionBean: why a video's information could not be had.
package com.baijiahulian.downloader.download;

public class VideoNetExceptionBean {

    public String msg;

    VideoNetExceptionBean(String msg) {
        this.msg = msg;
    }
}
