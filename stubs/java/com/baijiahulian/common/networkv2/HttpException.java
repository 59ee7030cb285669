// Plain stand-in for the BaiJiaYun SDK's HttpException: a failed request to its cloud.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
}
