package com.raldanex.util.io;

import android.content.Context;

import com.raldanex.util.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs the SDK's requests one after another on a background thread
public final class RequestExecutor {
    private static RequestExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private RequestExecutor() {
    }

    public static RequestExecutor getInstance() {
        if (instance == null) {
            instance = new RequestExecutor();
        }
        return instance;
    }

    public final void execute(RequestTask task) {
        this.executor.execute(task);
    }

    public interface FetchCallback {
        void onFetch(boolean status, String response);
    }

    // POSTs the body to the URL with the app key; the callback gets the answer on HTTP 200, else (false, null)
    public static final class RequestTask implements Runnable {
        private String url;
        private String appkey;
        private String body;
        private FetchCallback callback;

        public final void configure(Context context, String url, String appkey, String body) {
            this.url = url;
            this.appkey = appkey;
            this.body = body;
        }

        public final void setCallback(FetchCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
            String response = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestProperty("appkey", this.appkey);
                OutputStream out = conn.getOutputStream();
                out.write(this.body.getBytes("UTF-8"));
                out.close();
                if (conn.getResponseCode() == 200) {
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    response = bytes.toString("UTF-8");
                }
                conn.disconnect();
            } catch (IOException e) {
                Logger.log();
            }
            if (this.callback != null) {
                this.callback.onFetch(response != null, response);
            }
        }
    }
}
