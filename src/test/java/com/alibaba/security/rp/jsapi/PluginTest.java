/*
 * Robolectric tests that run each JS bridge plug-in the way the H5 container would and check what
 * the page gets back. Every call goes through run(), which records each callback as a success flag
 * plus JSON text in received, and each posted event in events. last() then checks the newest
 * callback. Plug-ins that talk to the network are pointed at local stub servers on fixed ports,
 * and the test waits for their asynchronous callback with Idle.until. Photos are real temp files
 * written by photo(), so the cache and upload code can read and hash them.
 */
package com.alibaba.security.rp.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.Idle;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.widget.TextView;

import com.alibaba.security.rp.R;
import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.activity.RPH5Activity;
import com.alibaba.security.rp.utils.CacheUtils;
import com.alibaba.security.rp.utils.PhotoCache;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.OssServer;
import stubs.TopServer;

/**
 * The Robolectric runner supplies the application and the activities the plug-ins are given as
 * their context.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    /** What the page received: success flag and JSON, one entry a callback. */
    private final List<Object[]> received = new ArrayList<>();
    /**
     * Each entry is the event name followed directly by its data, with no separator.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the SDK set up against the Robolectric
        // application.
        RPSDK.initialize(RuntimeEnvironment.getApplication());
    }

    /** Runs the plug-in as the container does. */
    private boolean run(BasePlugin plugin, android.content.Context context, String params) {
        // The stub callback context hands each result to this lambda, so callbacks land in
        // received in the order they fire.
        WVCallBackContext callback = new WVCallBackContext((success, json) -> received.add(new Object[]{success, json}));
        // The returned boolean is whether execute accepted the call, which the tests assert
        // separately from the callback's success flag.
        return plugin.execute(context, callback, (event, data) -> events.add(event + data), params);
    }

    private JSONObject last(boolean success) throws Exception {
        // Throws if no callback has arrived yet, so callers must wait first for asynchronous
        // plug-ins.
        Object[] result = received.get(received.size() - 1);
        assertEquals(success, result[0]);
        return new JSONObject((String) result[1]);
    }

    /**
     * Uses nanoTime in the name so that several photos in one test never overwrite each other.
     */
    private static File photo(String content) throws Exception {
        File file = new File(CacheUtils.getTempDirPath(), "face" + System.nanoTime() + ".jpg");
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    private static void assertNotLogged(String secret) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Checks every message Robolectric captured, and the failure message shows the
            // offending log line.
            assertFalse(item.msg, item.msg.contains(secret));
        }
    }

    @Test
    public void auditResultMapsEachStatusAndClearsTheListener() throws Exception {
        // The unknown status OTHER is expected to map to AUDIT_IN_AUDIT, as the last entry of
        // expected shows.
        String[] statuses = {"AUDIT_IN_AUDIT", "AUDIT_FAIL", "AUDIT_PASS", "AUDIT_NOT", "AUDIT_EXCEPTION", "OTHER"};
        RPSDK.AUDIT[] expected = {RPSDK.AUDIT.AUDIT_IN_AUDIT, RPSDK.AUDIT.AUDIT_FAIL, RPSDK.AUDIT.AUDIT_PASS,
                RPSDK.AUDIT.AUDIT_NOT, RPSDK.AUDIT.AUDIT_EXCEPTION, RPSDK.AUDIT.AUDIT_IN_AUDIT};
        for (int i = 0; i < statuses.length; i++) {
            List<RPSDK.AUDIT> heard = new ArrayList<>();
            // A fresh listener and a fresh activity are made for each status, so one iteration
            // cannot count calls from another.
            RPSDK.setRPCompletedListener((audit, code, msg) -> heard.add(audit));
            Activity page = Robolectric.buildActivity(RPH5Activity.class).setup().get();
            String params = "{\"auditStatus\":\"" + statuses[i] + "\",\"errorCode\":\"0\",\"errorMsg\":\"\"}";
            assertTrue(run(new AuditResultPlugin(), page, params));
            // The second identical call must not reach the listener again: heard stays at one
            // entry, and the listener is null afterwards.
            run(new AuditResultPlugin(), page, params);
            assertEquals(1, heard.size());
            assertEquals(expected[i], heard.get(0));
            // The page is expected to close once the audit result is delivered.
            assertTrue(page.isFinishing());
        }
        assertNull(RPSDK.getRPCompletedListener());
        assertTrue((Boolean) received.get(0)[0]);
    }

    @Test
    public void setTitleShowsTheTitleAndRefusesBadJson() throws Exception {
        RPH5Activity page = Robolectric.buildActivity(RPH5Activity.class).setup().get();
        // Exactly one successful callback is expected per call, and the title must appear in the
        // navigation bar view.
        assertTrue(run(new SetTitlePlugin(), page, "{\"navTitle\":\"实名认证\"}"));
        assertEquals("实名认证", ((TextView) page.findViewById(R.id.rp_nav_title)).getText().toString());
        assertEquals(1, received.size());
        assertTrue((Boolean) received.get(0)[0]);
        // Cleared so the size check below counts only the callback from the bad-JSON call.
        received.clear();
        // Unparseable params make execute return false and still send exactly one failure
        // callback.
        assertFalse(run(new SetTitlePlugin(), page, "not json"));
        assertEquals(1, received.size());
        last(false);
    }

    @Test
    public void sdkAndClientInfo() throws Exception {
        run(new SdkInfoPlugin(), RuntimeEnvironment.getApplication(), "{\"verifyToken\":\"t1\"}");
        JSONObject sdk = last(true);
        assertEquals("rpsdk", sdk.getString("rpSdkName"));
        // sdkNoUI is compared as the string "true", not as a JSON boolean.
        assertEquals("true", sdk.getString("sdkNoUI"));
        run(new ClientInfoPlugin(), RuntimeEnvironment.getApplication(), "{}");
        assertEquals("android", last(true).getJSONObject("clientInfo").getString("os"));
    }

    @Test
    public void callTopApiAnswersFromTheCustomersServer() throws Exception {
        // The stub server listens on the port the plug-in is expected to call.
        TopServer top = new TopServer(18091);
        try {
            run(new CallTopApiPlugin(), RuntimeEnvironment.getApplication(),
                    "{\"methodName\":\"rp.token.get\",\"params\":{\"bizId\":\"42\"}}");
            // The answer arrives asynchronously, so the test waits for the first callback before
            // reading it.
            Idle.until(() -> !received.isEmpty());
            JSONObject answer = last(true);
            assertEquals("rp.token.get", answer.getString("method"));
            assertEquals("42", answer.getJSONObject("params").getString("bizId"));
        } finally {
            top.stop();
        }
        // This runs after the server has stopped and with no params object, and the test expects a
        // refusal with UNKNOWN_ERROR.
        assertFalse(run(new CallTopApiPlugin(), RuntimeEnvironment.getApplication(), "{\"methodName\":\"x\"}"));
        assertEquals("UNKNOWN_ERROR", last(false).getString("errorMsg"));
    }

    @Test
    public void startVerifyAndScanFaceReportFromTheirInput() throws Exception {
        String model = CacheUtils.getTempDirPath();
        // The temp dir exists, so the stub verify manager sees a model directory and reports
        // status 1.
        run(new StartVerifyPlugin(), RuntimeEnvironment.getApplication(), "{\"verifyToken\":\"t1\",\"localModelPath\":\"" + model + "\"}");
        assertEquals(1, last(true).getInt("auditStatus"));
        // Without localModelPath, the test expects status 0, meaning the model directory used is
        // not found.
        run(new StartVerifyPlugin(), RuntimeEnvironment.getApplication(), "{\"verifyToken\":\"t1\"}");
        assertEquals(0, last(true).getInt("auditStatus"));

        File face = photo("face");
        // identityInfo is JSON text nested inside the JSON params, hence the doubled escapes.
        run(new ScanFacePlugin(), RuntimeEnvironment.getApplication(),
                "{\"verifyToken\":\"t1\",\"identityInfo\":\"{\\\"name\\\":\\\"张三\\\"}\",\"facePhoto\":\"" + face + "\"}");
        // The stub scanner calls onSuccess and then onComplete, so the scan's own data is the
        // second-to-last callback.
        JSONObject scanned = new JSONObject((String) received.get(received.size() - 2)[1]);
        assertEquals("张三", scanned.getString("userName"));
        assertEquals(face.getPath(), PhotoCache.getInstance().getCachedPath(scanned.getString("photoId")));
        run(new ScanFacePlugin(), RuntimeEnvironment.getApplication(), "{\"verifyToken\":\"t1\"}");
        // Without facePhoto, the stub scanner reports the NO_FACE failure.
        assertEquals("NO_FACE", last(false).getString("errorMsg"));
        assertNotLogged("张三");
        // This checks both the user's name and the literal key verifyToken.
        assertNotLogged("verifyToken");
    }

    @Test
    public void photoCacheKeepsPathAndMd5ById() throws Exception {
        // Gives the SDK a token first, so the later log check proves that token was never written
        // out.
        run(new SdkInfoPlugin(), RuntimeEnvironment.getApplication(), "{\"verifyToken\":\"token-42\"}");
        File face = photo("abc");
        String id = PhotoCache.getInstance().cachePhoto(face.getPath());
        assertEquals(face.getPath(), PhotoCache.getInstance().getCachedPath(id));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PhotoCache.getInstance().getCachedMd5(id));
        // A file that does not exist is cached under the id "0" instead of throwing.
        assertEquals("0", PhotoCache.getInstance().cachePhoto(new File(face.getParent(), "missing.jpg").getPath()));
        assertNotLogged("token-42");
        assertNull(PhotoCache.getInstance().getCachedPath("12345"));
        assertNull(PhotoCache.getInstance().getCachedMd5("12345"));
    }

    @Test
    public void ossUploadStoresThePhotoAndReturnsItsSourceUrl() throws Exception {
        File face = photo("jpeg bytes");
        String id = PhotoCache.getInstance().cachePhoto(face.getPath());
        run(new OssUploadPlugin(), RuntimeEnvironment.getApplication(), "{\"photoType\":\"face\",\"photoId\":\"" + id + "\"}");
        assertEquals("PARAMS_MISSING", last(false).getString("errorMsg"));
        // NO_INFO is expected even though credentials are also missing, so an unknown photo id is
        // reported ahead of missing credentials.
        run(new OssUploadPlugin(), RuntimeEnvironment.getApplication(), "{\"photoType\":\"face\",\"photoId\":\"12345\"}");
        assertEquals("NO_INFO", last(false).getString("errorMsg"));

        OssServer oss = new OssServer(18092);
        try {
            // Cleared so Idle.until waits for the upload's own callback, not for the failures
            // above.
            received.clear();
            // endPoint points at the local OssServer; the key spelled accessSecurect is the one
            // the plug-in reads.
            run(new OssUploadPlugin(), RuntimeEnvironment.getApplication(), "{\"photoType\":\"face\",\"photoId\":\"" + id
                    + "\",\"accessKey\":\"ak\",\"accessSecurect\":\"sk\",\"accessToken\":\"st\",\"bucketName\":\"rp-bucket\","
                    + "\"expiration\":\"2099-01-01T00:00:00Z\",\"endPoint\":\"http://127.0.0.1:18092\",\"path\":\"photos/\"}");
            Idle.until(() -> !received.isEmpty());
            String sign = CacheUtils.md5(face);
            // The expected URL is bucket, path and file name, then "@sign=" URL-encoded as %3D,
            // followed by the file's MD5.
            assertEquals("oss://rp-bucket:photos/" + face.getName() + "@sign%3D" + sign, last(true).getString("sourceUrl"));
            // The upload must actually have stored the object under bucket/path/filename on the
            // stub server.
            assertNotNull(oss.object("rp-bucket/photos/" + face.getName()));
            assertNotLogged("accessSecurect");
        } finally {
            oss.stop();
        }
    }
}
