// Plain stand-in for the BaiJiaYun live SDK's IUserModel: a user in a live room.
package com.baijiahulian.livecore.models.imodels;

public interface IUserModel {
    String getUserId();
}
