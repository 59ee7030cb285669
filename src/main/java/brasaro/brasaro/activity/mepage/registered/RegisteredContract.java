/*
 * Declares the calls between the registration screen and its presenter. The view receives the
 * registration switches, the verification-code result and the registered user. The presenter
 * offers setup, switch lookup, code sending and registration, and its setup call must come before
 * the network calls.
 */
package brasaro.brasaro.activity.mepage.registered;

import brasaro.brasaro.entity.LoginEntity;
import brasaro.brasaro.entity.RegisterEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class RegisteredContract {

    interface  View extends BaseView {
        //获取权限信息
        void returnPermisson(RegisterEntity s);
        /**
         * 发送验证码返回
         */
        void countDown(String message);
        /**
         * 注册成功
         */
        void registeredOnNext(LoginEntity.EntityBean.UserBean entity);
    }


    interface  Presenter extends BasePresenter<View> {

        //获取权限信息
        void getPermission();

        //发送验证码
        void sendValidation(String phone);

        //初始化
        void Frist();
        //注册
        void Registered(String name, String count,String email,String pwd,String pwd_agin,String validation);
    }


}
