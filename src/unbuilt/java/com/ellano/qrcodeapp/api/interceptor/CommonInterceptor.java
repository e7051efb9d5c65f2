/*
 * Adds common signing and client parameters to OkHttp requests before passing them on. POST
 * requests with a form body get the parameters appended to the form, and any other POST goes
 * through unchanged. Every other method gets the parameters as URL query parameters. Both paths
 * build a timestamp in seconds, shifted by an offset kept in shared preferences, and sign it with
 * an MD5 of the timestamp joined to a fixed string.
 */
package com.ellano.qrcodeapp.api.interceptor;

import android.text.TextUtils;

import com.ellano.chflibrary.utlis.Md5Utils;
import com.ellano.chflibrary.utlis.SharedPreferManager;
import com.ellano.qrcodeapp.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String method = chain.request().method();
        Request newRequest;
        // Only the exact string "POST" takes the body path; PUT, DELETE and others fall to the
        // query-string path.
        if (method.equals("POST")) {
            newRequest = addPostBaseParams(chain.request());
        } else {
            newRequest = addGetBaseParams(chain.request());
        }
        return chain.proceed(newRequest);
    }

    private Request addGetBaseParams(Request originalRequest) {
        // Seconds since the epoch plus the offset stored under "timestamp-d", which is 0 when none
        // is saved. For example, 1000 device seconds and a stored offset of -5 give "995", signed
        // as the MD5 of "995" followed by the fixed suffix.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000 + SharedPreferManager.getInstance().getLong("timestamp-d", 0));
        HttpUrl url = originalRequest.url().newBuilder()
                .addQueryParameter("sign", Md5Utils.MD5(timeStamp + "qrcaq"))
                .addQueryParameter("timestamp", timeStamp)
                .addQueryParameter("ext", App.CHANNEL_ID)
                .addQueryParameter("versioncode", "" + App.VERSION_CODE)
                .build();


        Set<String> nameSet = url.queryParameterNames();
        List<String> nameList = new ArrayList<>();
        nameList.addAll(nameSet);
        Map<String, String> valueMap = new HashMap<>();
        for (int i = 0; i < nameList.size(); i++) {
            valueMap.put(nameList.get(i), url.queryParameterValue(i));
        }
        Request.Builder builder = originalRequest.newBuilder().url(url);
        return builder.build();
    }

    private Request addPostBaseParams(Request originalRequest) {
        Request request = originalRequest;
        // Non-form bodies, such as JSON, are returned untouched and unsigned.
        if (originalRequest.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) originalRequest.body();
            boolean isH5 = false;
            // Existing fields are copied in order, because a FormBody is rebuilt rather than
            // changed in place. A field named "s" switches to the alternate parameter set below.
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.add(formBody.name(i), formBody.value(i));
                if (formBody.name(i).equals("s")) {
                    isH5 = true;
                }
            }
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000 + SharedPreferManager.getInstance().getLong("timestamp-d", 0));
            // That set uses "channel" and "version_code" instead of "ext" and "versioncode", and
            // sends a fixed token instead of the user's. The other set adds userid and token only
            // when they are non-empty, so calls made without a user omit them.
            if (isH5) {
                bodyBuilder
                        .add("timestamp", timeStamp)
                        .add("sign", Md5Utils.MD5(timeStamp + "qrcaq"))
                        .add("channel", App.CHANNEL_ID)
                        .add("version_code", "" + App.VERSION_CODE)
                        .add("token","YOUR_H5_TOKEN");
            } else {
                bodyBuilder
                        .add("timestamp", timeStamp)
                        .add("sign", Md5Utils.MD5(timeStamp + "qrcaq"))
                        .add("ext", App.CHANNEL_ID)
                        .add("versioncode", "" + App.VERSION_CODE);
                if (!TextUtils.isEmpty(App.USERID))
                    bodyBuilder.add("userid", "" + App.USERID);
                if (!TextUtils.isEmpty(App.USER_TOKEN))
                    bodyBuilder.add("token", "" + App.USER_TOKEN);
            }

            FormBody newFormBody = bodyBuilder.build();

            // The rebuilt form replaces the body, while method, URL and headers are kept from the
            // original.
            request = originalRequest.newBuilder()
                    .post(newFormBody)
                    .build();
        }
        return request;
    }
}
