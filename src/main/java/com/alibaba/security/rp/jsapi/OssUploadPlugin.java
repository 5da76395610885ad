package com.alibaba.security.rp.jsapi;

import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.alibaba.security.rp.monitor.RpMonitor;
import com.alibaba.security.rp.utils.PhotoCache;
import com.alibaba.security.rp.utils.UploadTaskRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传照片到oss
 */
public class OssUploadPlugin extends BasePlugin {
    private static final String TAG = "OssUploadPlugin";

    /**
     * Sent as errorMsg when photoId has no PhotoCache entry.
     */
    private static final String NO_INFO = "NO_INFO";

    private String photoId;

    private String accessKey;

    private String accessSecret;

    private String accessToken;

    private String expiration;

    private String bucketName;

    private String photoType;

    private String endPoint;

    private String photoPath;

    /**
     * Key prefix inside the bucket; the object key is ossPath followed directly by fileName with
     * no separator added, so "a/b/" and "p.jpg" give "a/b/p.jpg".
     */
    private String ossPath;

    private String fileName;

    /**
     * Assigned by createOssClient and used by uploadPhoto, so createOssClient must succeed before
     * uploadPhoto runs.
     */
    private OSSClient ossClient;

    /**
     * md5 of the cached file, appended to the success URL as a sign parameter when it is not null.
     */
    private String sign;

    /**
     * 将接口参数设置到本地，并开始上传
     */
    @Override
    protected boolean execute(String params) {
        // The params carry the upload credentials, so they are not written to the log.
        Log.i(TAG, "rpApiImpl.params received");

        try {
            // Any missing key throws JSONException at that point and is only logged. The fields
            // after it keep their earlier values: null on a fresh instance, or whatever a previous
            // call set.
            JSONObject json = new JSONObject(params);
            photoType = json.getString("photoType") + "";
            Log.i(TAG, "photoType=" + photoType);

            photoId = json.getString("photoId");

            accessKey = json.getString("accessKey");
            accessSecret = json.getString("accessSecurect");
            accessToken = json.getString("accessToken");
            bucketName = json.getString("bucketName");
            expiration = json.getString("expiration");
            endPoint = json.getString("endPoint");
            ossPath = json.getString("path");
        } catch (JSONException e) {
            Log.e("RPSDKLOG", e.getLocalizedMessage());
        }

        // Path and md5 come from the PhotoCache entry stored under photoId. When that id was never
        // cached, or the params gave none, the caller receives NO_INFO and nothing is uploaded.
        this.photoPath = PhotoCache.getInstance().getCachedPath(photoId);
        if (photoPath == null) {
            WVResult wvResult = new WVResult();
            wvResult.a("errorMsg", NO_INFO);
            wvResult.a("photoType", photoType);
            wvResult.a("photoId", photoId);
            callbackContext.b(wvResult);
            return true;
        }
        this.sign = PhotoCache.getInstance().getCachedMd5(photoId);
        // fileName is the part of the cached path after its last '/'.
        this.fileName = extractFileName(this.photoPath);

        String virtualPath = PhotoCache.getInstance().getVirtualPath(photoId);
        Log.i(TAG, "file.virtualPath:" + virtualPath);

        // A null client means the caller has already received PARAMS_MISSING, so the upload is
        // skipped. execute returns true either way.
        if (createOssClient() != null) {
            uploadPhoto();
        }

        return true;
    }

    /**
     * Returns null if any of the four credential fields is null, after sending PARAMS_MISSING when
     * callbackContext is set. bucketName, endPoint and ossPath are not checked here.
     */
    public OSS createOssClient() {
        if (accessKey == null || accessSecret == null || accessToken == null || expiration == null) {
            if (callbackContext != null) {
                WVResult wvResult = new WVResult();
                wvResult.a("errorMsg", "PARAMS_MISSING");
                wvResult.a("photoType", photoType);
                wvResult.a("photoId", photoId);
                callbackContext.b(wvResult);
            }
            return null;
        }
        // The provider builds a new token from the current field values each time it is asked, so
        // it picks up the fields as they are at that moment.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return new OSSFederationToken(
                        accessKey,
                        accessSecret,
                        accessToken,
                        expiration);
            }
        };

        ClientConfiguration conf = createClientConfiguration();

        return this.ossClient = new OSSClient(this.context, endPoint, credentialProvider, conf);
    }

    public static ClientConfiguration createClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        return conf;
    }

    public void uploadPhoto() {
        Log.i(TAG, "oss =" + this.ossClient);

        // The local file at photoPath is the source, stored under the key ossPath + fileName in
        // bucketName.
        PutObjectRequest put = new PutObjectRequest(this.bucketName, ossPath + fileName, photoPath);

        // 上传进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            // Both byte counts are sent as strings. The WVResult is still built when eventContext
            // is null, but no event is sent then.
            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                WVResult wvResult = new WVResult();
                wvResult.a("totalBytesSent", String.valueOf(currentSize));
                wvResult.a("totalBytesExpectedToSend", String.valueOf(totalSize));
                wvResult.a();
                if (eventContext != null) {
                    WVStandardEventCenter.a(eventContext, "rpUploadProgress", wvResult.b());
                }
            }
        });

        ObjectMetadata metadata = new ObjectMetadata();
        // Every upload is labeled image/jpeg, whatever the file actually holds.
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);
        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                reportSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                reportFailure(request, clientException, serviceException);
            }

            public void reportSuccess(PutObjectRequest request, PutObjectResult result) {
                // Removes the task that uploadPhoto registered under the same photoId.
                UploadTaskRegistry.getInstance().unregister(photoId);

                String uri = "oss://" + bucketName + ":" + ossPath + fileName;
                if (sign != null) {
                    String ntf = "sign=" + sign;
                    try {
                        // UTF-8 is a charset every Java platform must support, so the catch below
                        // is not expected to run; if it did, ntf would stay unencoded.
                        ntf = URLEncoder.encode(ntf, "UTF-8");
                    } catch (UnsupportedEncodingException ee) { // ignore

                    }
                    uri += "@" + ntf;
                }
                // The result JSON holds photoType and sourceUrl and is built by plain string
                // concatenation.
                String ret = "{\"photoType\":\"" + photoType + "\",\"sourceUrl\":\"" + uri + "\"}";

                Log.i(TAG, "onSuccess.wvResult:" + ret);
                callbackContext.c(ret);
            }

            public void reportFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The failure result carries only photoType and photoId; the exception details go
                // to the log and RpMonitor below.
                WVResult wvResult = new WVResult();
                wvResult.a("photoType", photoType + "");
                wvResult.a("photoId", photoId);
                callbackContext.b(wvResult);

                // Request exception
                if (clientException != null) {
                    // Local exception, such as a network exception
                    Log.e("RPSDKLOG", clientException.getLocalizedMessage());
                    // Both branches run when both exceptions are present, each logging and
                    // reporting on its own.
                    RpMonitor.report("RPException", "RPUpload", "oss upload fail."
                            , "local exception", clientException.getMessage(), null);
                }
                if (serviceException != null) {
                    // Service exception
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    RpMonitor.report("RPException", "RPUpload", "oss upload fail."
                            , "service exception", serviceException.getErrorCode(), null);
                }
            }
        });
        // Registers the async task under photoId right after it starts; reportSuccess removes it.
        UploadTaskRegistry.getInstance().register(photoId, task);
    }

    /**
     * Returns the text after the last '/'; for example "/data/c/p.jpg" gives "p.jpg". A path with
     * no '/' gives null, and a path ending in '/' gives an empty string.
     */
    public String extractFileName(String path) {
        String fileName = null;
        int index = path.lastIndexOf("/");
        if (index != -1) {
            fileName = path.substring(index + 1);
        }
        return fileName;
    }
}
