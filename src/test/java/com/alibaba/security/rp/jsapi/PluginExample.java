package com.alibaba.security.rp.jsapi;

import anda.travel.driver.Idle;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.activity.RPH5Activity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.OssServer;
import stubs.TopServer;

/**
 * The container's part, and no more: it hands each plug-in of the params file (-Dexample.params,
 * stubs/plugin-example.json by default) a context and a callback, runs it on its params, and prints
 * what each callback received. Like a page, it passes the photo id a scan returned on as $photoId.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() throws Exception {
        TopServer top = new TopServer(18091);
        OssServer oss = new OssServer(18092);
        RPH5Activity page = Robolectric.buildActivity(RPH5Activity.class).setup().get();
        RPSDK.initialize(page);
        String file = System.getProperty("example.params", "stubs/plugin-example.json");
        AtomicReference<String> photoId = new AtomicReference<>("");
        for (Object call : JSON.parseArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))) {
            String name = ((JSONObject) call).getString("plugin");
            String params = ((JSONObject) call).getJSONObject("params").toJSONString().replace("$photoId", photoId.get());
            AtomicReference<String> last = new AtomicReference<>();
            WVCallBackContext callback = new WVCallBackContext((success, json) -> {
                System.out.println(name + (success ? " succeeded: " : " failed: ") + json);
                last.set(json);
                if (json.contains("photoId")) {
                    photoId.set(JSON.parseObject(json).getString("photoId"));
                }
            });
            BasePlugin plugin = (BasePlugin) Class.forName(BasePlugin.class.getPackage().getName() + "." + name).newInstance();
            plugin.execute(page, callback, (event, data) -> System.out.println(name + " event " + event + ": " + data), params);
            Idle.until(() -> last.get() != null);
        }
        top.stop();
        oss.stop();
    }
}
