package anda.travel.network;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Posts the app's requests to its API as forms and reads the JSON answers. A reply code other than
 * 200 arrives as RequestError; an unreachable server as the I/O error itself.
 */
public class ApiClient {

    private static final int CODE_OK = 200;
    private final OkHttpClient client = new OkHttpClient();
    private final String host;

    public ApiClient(String host) {
        this.host = host;
    }

    /**
     * @param params names and values, in pairs
     */
    public Observable<RequestBean> post(String path, Object... params) {
        return Observable.fromCallable(() -> execute(path, params));
    }

    public <T> Observable<T> one(Class<T> type, String path, Object... params) {
        return post(path, params).map(bean -> JSON.parseObject(JSON.toJSONString(bean.data), type));
    }

    public <T> Observable<List<T>> list(Class<T> type, String path, Object... params) {
        return post(path, params).map(bean -> JSON.parseArray(JSON.toJSONString(bean.data), type));
    }

    private RequestBean execute(String path, Object[] params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
        }
        Request request = new Request.Builder().url(host + path).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            RequestBean bean = JSON.parseObject(response.body().string(), RequestBean.class);
            if (bean.code != CODE_OK) {
                throw new RequestError(bean.code, bean.msg);
            }
            return bean;
        }
    }
}
