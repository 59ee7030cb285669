// Plain stand-in for the BaiJiaYun live SDK's IMediaModel: a media stream in a live room, by its user.
package com.baijiahulian.livecore.models.imodels;

public interface IMediaModel {
    IUserModel getUser();
}
