/*
 * A second Retrofit singleton whose client redirects requests at runtime. Retrofit is built once
 * against a fixed placeholder base URL, and the Mustipt interceptor swaps that prefix for the base
 * last given to setUrl. Because the swap happens on every request, setUrl can change the target
 * after services are created, and existing service objects follow it. Until setUrl is called the
 * new base is null, so requests go to the placeholder unchanged.
 */
package brasaro.brasaro.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManagerTwo {
	private Retrofit mRetrofit;

	/**
	 * 设置连接超时时长5秒
	 */
	private final static int   DEFAULT_TIME_OUT  =  5;
	private final static int   DEFAULT_READ_OUT  =  10;
	private              String url              =  "http://192.168.1.222:8080";
	/**
	 * One final instance shared by the OkHttp client and setUrl, so a setUrl call reaches the
	 * interceptor already installed.
	 */
	private final        Mustipt mMustipt        =  new Mustipt();

	public void setUrl(String url) {
		this.url = url;
		mMustipt.setNewBaseUrl(url);
	}

	private RetrofitManagerTwo() {
		OkHttpClient.Builder client = new OkHttpClient.Builder();
		client.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
		client.writeTimeout(DEFAULT_READ_OUT, TimeUnit.SECONDS);
		client.readTimeout(DEFAULT_READ_OUT, TimeUnit.SECONDS);
        client.addInterceptor(new HttpCommonInterceptor.Builder()
                    .addHeaderParams("appUuid", Build.SERIAL)
                    .addHeaderParams("osName", "android")
                    .build());
		//多Baseurl,用于替换不合适的url地址
		mMustipt.setOriginalBaseUrl("http://common.example");
		// Added after the header interceptor, so the headers are set before the URL is rewritten.
		client.addInterceptor(mMustipt);
		mRetrofit = new Retrofit.Builder()
				.client(client.build())
				.baseUrl("http://common.example")
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(new Gson()))
				.build();
		// Logs the url field as it stands during construction, before any setUrl call.
		Log.i("url1", "----" + url);
	}

	private static class SingletonHolder {
		private static final RetrofitManagerTwo retrofitManager = new RetrofitManagerTwo();
	}

	public static RetrofitManagerTwo getInstace() {
		return SingletonHolder.retrofitManager;
	}

	/**
	 * 创建相应的Service接口
	 */
	public <T> T create(final Class<T> tClass) {
		return mRetrofit.create(tClass);
	}

	private Object readResolve() throws ObjectStreamException {
		return SingletonHolder.retrofitManager;
	}


	public class Mustipt implements Interceptor {
		private String mOriginalBaseUrl;
		private String mNewBaseUrl;

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();
			String oldUrl   = request.url().toString();
			// The rewrite happens only when both bases are non-empty, differ, and the request URL
			// starts with the original base. For example, original base O and new base N turn O +
			// "/webapp/myOrderList" into N + "/webapp/myOrderList".
			if (!TextUtils.isEmpty(mOriginalBaseUrl) && !TextUtils.isEmpty(mNewBaseUrl)) {
				if (!TextUtils.equals(mOriginalBaseUrl, mNewBaseUrl)) {
					if (oldUrl.startsWith(mOriginalBaseUrl)) {
						// The kept suffix starts with "/" because the original base has no
						// trailing slash, so a new base should also have none, or the result
						// contains "//".
						String newUrl = mNewBaseUrl + oldUrl.substring( mOriginalBaseUrl.length(), oldUrl.length());
						Request newReq = request.newBuilder()
								.url(newUrl)
								.build();
						return chain.proceed(newReq);
					}
				}
			}

			// Any URL that does not match goes out exactly as built.
			return chain.proceed(chain.request());
		}

		public void setOriginalBaseUrl(String originalBaseUrl) {
			mOriginalBaseUrl = originalBaseUrl;
		}
		public String getOriginalBaseUrl(){
			return mOriginalBaseUrl;
		}
		public String getNewBaseUrl(){
			return mNewBaseUrl;
		}

		public void setNewBaseUrl(String newBaseUrl) {
			mNewBaseUrl = newBaseUrl;
		}
	}
}
