// Plain stand-in for the BaiJiaYun downloader's VideoDefinition: the video qualities a download may take, in order of preference.
package com.baijiayun.download.constant;

public enum VideoDefinition {
    _720P, SHD, HD, SD, _1080P
}
