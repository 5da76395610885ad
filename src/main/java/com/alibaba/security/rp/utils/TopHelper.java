package com.alibaba.security.rp.utils;

import com.alibaba.security.rp.R;
import com.alibaba.security.rp.RPSDK;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the customer's server, at the address of the app's settings.
 */
public class TopHelper {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Posts the method and its params and returns the answer's body, or null on failure.
     */
    public static String callTopSync(String method, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder().add("method", method);
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(RPSDK.getContext().getString(R.string.rp_top_url))
                .post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
