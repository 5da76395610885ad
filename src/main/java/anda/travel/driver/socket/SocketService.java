/*
 * Keeps one TCP connection to the push host and port named in ConfigManager's config, and forwards
 * each SocketEvent posted on EventBus as a newline-terminated JSON line holding its type and data.
 * start stores a callback and starts the service. onStartCommand then either launches a thread
 * that retries the connection every two seconds, or posts the callback to the main thread when a
 * socket already exists. Events that arrive before a socket exists are dropped. onDestroy stops
 * the retry loop, unregisters from EventBus and closes the socket.
 */
package anda.travel.driver.socket;

import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.configurl.ConfigManager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's connection to the push server at the address of the config. Each SocketEvent posted
 * on EventBus is sent to it as one line of JSON.
 */
public class SocketService extends Service {

    private static final String TAG = "SocketService";
    /**
     * Pause between failed connection attempts, in milliseconds.
     */
    private static final long RETRY_MILLIS = 2000;
    /**
     * Static so that start can hand the callback over before the service instance exists; it is
     * cleared after posting so the same callback is not posted again.
     */
    private static Runnable onConnected;
    /**
     * Volatile because connect writes it on its own thread, while EventBus background threads and
     * the main thread read it.
     */
    private volatile Socket socket;
    /**
     * Set by onDestroy to end connect's retry loop.
     */
    private volatile boolean stopped;

    /**
     * Starts the service; the callback runs on the main thread once the connection is up, or at
     * once when it already is.
     */
    public static void start(Context context, Runnable callback) {
        onConnected = callback;
        context.startService(new Intent(context, SocketService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (socket == null) {
            // Connecting blocks, so it runs on its own thread, named after TAG.
            new Thread(this::connect, TAG).start();
        } else if (onConnected != null) {
            // Already connected, so the callback runs right away on the main thread.
            new Handler(Looper.getMainLooper()).post(onConnected);
            onConnected = null;
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void connect() {
        ApiConfig config = ConfigManager.getInstance().getConfig();
        while (!stopped) {
            try {
                socket = new Socket(config.getSocketHost(), config.getSocketPort());
                // The callback is read and cleared before posting, so a callback set by start is
                // posted once.
                Runnable callback = onConnected;
                onConnected = null;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(callback);
                }
                return;
            } catch (IOException e) {
                Log.w(TAG, "push server not reachable: " + e.getMessage());
                try {
                    Thread.sleep(RETRY_MILLIS);
                } catch (InterruptedException ie) {
                    // An interrupt during the pause ends the retries without connecting.
                    return;
                }
            }
        }
    }

    /**
     * BACKGROUND delivery keeps the blocking socket write off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSocketEvent(SocketEvent event) {
        // Read once from the volatile field so that the check and the write use the same socket.
        Socket current = socket;
        if (current == null) {
            return;
        }
        JSONObject message = new JSONObject();
        message.put("type", event.type);
        message.put("data", event.obj);
        try {
            OutputStream out = current.getOutputStream();
            // The trailing newline separates one message from the next on the stream.
            out.write((JSON.toJSONString(message) + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            // A failed write is only logged; the event is not sent again.
            Log.w(TAG, "send failed: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Ends connect's loop after its current attempt or pause.
        stopped = true;
        // Unregistering before the close stops new events from reaching a socket that is about to
        // close.
        EventBus.getDefault().unregister(this);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }
}
