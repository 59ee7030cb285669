// Stand-in for EasyRefreshLayout's LoadModel: whether pulling up at the end of the content asks for more.
package com.ajguan.library;

public enum LoadModel {
    NONE,
    COMMON_MODEL
}
