/*
 * Compresses each selected image with Luban, uploads the compressed files as one multipart form
 * with token fields, then sends the returned image URL array with the text, user id and class id
 * to addCircle. uploadHideImage saves the text and class id in fields for the later step, and
 * files collects compressed outputs across callbacks. Frist must run first because both requests
 * use publishInterface. Results reach the view through toast or onNext, and detachView
 * unsubscribes both requests.
 */
package brasaro.brasaro.clazz.activity.publish;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPresenter extends BasePresenterImpl<PublishContract.View> implements PublishContract.Presenter {
    private Subscription subscriptionUploadHideImage;
    private List<String > stringsUrl;
    private List<String > stUrlarray = new ArrayList<>();
    private int c =0;
    //写一个LIST 来存放压缩后的文件
    private List<File> files = new ArrayList<>();
    /**
     * Text to publish, saved by uploadHideImage and read by changeHideImg after the upload.
     */
    private String strContext;
    private PublishInterface publishInterface;
    private Subscription changeHideImgSubscription;
    private int classId;

    @Override
    public void Frist() {
        publishInterface = RetrofitManager.getInstace().create(PublishInterface.class);
    }

    @Override
    public void uploadHideImage(ArrayList<ImageItem> images, String string,int classId) {
        //每次提交将files清空
        files.clear();
        strContext = string;
        // Kept in a field because changeHideImg runs later from the upload callback.
        this.classId = classId;
        stringsUrl = new ArrayList<>();
        for (int i = 0; i <images.size() ; i++) {
            stringsUrl.add(images.get(i).path);
            // Effectively final copy of the loop index so the callback can compare it with the
            // last index.
            int finalI = i;
            // Each image is compressed asynchronously after launch, so the loop returns before any
            // callback runs.
            Luban.with(mView.getContext()).load(images.get(i).path).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess(File file) {
                    // Callbacks for earlier indexes only add their file; the callback for the last
                    // index adds its file and starts upLoadImage.
                    if (finalI !=images.size()-1) {
                        files.add(file);
                    }else {//为了防止图片压缩没完成就提交了图片,这里做一个判断,等到最后一个文件压缩完成才提交
                        files.add(file);
                        Log.i("TAG","onSuccess()" + file);
                        upLoadImage();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // A compression failure is only logged; no file is added and no upload starts
                    // from here.
                    Log.e("TAG", "Throwable():" + e.getLocalizedMessage());
                }
            }).launch();
        }
    }

    /**
     * 压缩完成之后,进如准备上传图片网络请求
     */
    public void upLoadImage() {
        Map<String, RequestBody> paramsMap = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The token and its time go as plain form fields in the same body as the images.
        builder.addFormDataPart("token", Constants.getToken());
        builder.addFormDataPart("tokenTime", Constants.getTime());
        for (int i = 0; i < files.size() ; i++) {
            File file = files.get(i);
            Log.e("TAG", "大小：：：：" +files.size() +"=="+ file.getName());
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every image part uses the field name "imgFiles", so the server receives them as
            // repeated values of one field.
            builder.addFormDataPart("imgFiles", file.getName(), imageBody);
        }
        // Only the parts are passed on; the @Multipart method rebuilds the request from them.
        List<MultipartBody.Part> parts = builder.build().parts();
        subscriptionUploadHideImage = observe(publishInterface.uploadHideImage(parts)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 上传头像" + e.toString());
                mView.toast("上传图片失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body at once; an IOException there is only logged
                    // and shows no toast.
                    String s = new String(responseBody.bytes());
                    Log.e("TAG", "response:" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // The response must hold "error" and "message". On error 0, "url" must be a
                    // JSON array. A missing key throws JSONException, which is logged and shown to
                    // the view as a toast.
                    Integer error = jsonObject.getInt("error");
                    String message = jsonObject.getString("message");
                    if (error == 0) {
                        JSONArray url = jsonObject.getJSONArray("url");
                        // The array is sent on as JSON text, for example ["a.jpg","b.jpg"], in the
                        // "images" value.
                        String strUrl = url.toString();
                        //返回图片地址数组
                        changeHideImg(strUrl);

                    } else {
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "onResponse: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    mView.toast("上传图片失败");
                } catch (IOException e) {
                    Log.e("TAG", "IOException: " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 改变 发表社区内容,
     * @param strUrl 上传后的图片地址数组
     */

    private void changeHideImg(String strUrl) {
        Log.e("TAG","打印下："+strUrl);
        HashMap<String, String> map = new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        // The user id comes from the static Constants.ID, not from the view.
        map.put("userId",String.valueOf(Constants.ID));
        map.put("words",strContext);
        map.put("images",strUrl);
        map.put("classId",String.valueOf(classId));
        changeHideImgSubscription = observe(publishInterface.addCircle(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 上传图片失败："+e.getLocalizedMessage());
                mView.toast("发布失败");

            }

            @Override
            public void onNext(Object o) {
                // The response is typed Object, so Gson turns it back into JSON text for org.json;
                // a missing "success" or "message" throws JSONException and shows "发布失败".
                String s = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success){
                        // The view's onNext posts the refresh event and closes the screen.
                        mView.onNext(message);
                    }else {
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.toast("发布失败");
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription stays null until its step runs, hence the null checks before
        // unsubscribing.
        if (subscriptionUploadHideImage !=null &&! subscriptionUploadHideImage.isUnsubscribed()){
            subscriptionUploadHideImage.unsubscribe();
        }
        if (changeHideImgSubscription !=null &&! changeHideImgSubscription.isUnsubscribed()){
            changeHideImgSubscription.unsubscribe();
        }
    }

    /**
     * With the leading slash, each path resolves against the host root of the base URL that
     * RetrofitManager supplies.
     */
    private interface PublishInterface{
        @Multipart
        @POST("/image/appupload2")
        Observable<ResponseBody> uploadHideImage(@Part List<MultipartBody.Part> part);
        /**
         * The map is sent as query parameters on a POST with no body.
         */
        @POST("/webapp/addCircle")
        Observable<Object> addCircle(@QueryMap HashMap<String ,String > map);
    }
}
