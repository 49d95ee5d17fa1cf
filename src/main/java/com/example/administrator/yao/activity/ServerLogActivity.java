package com.example.administrator.yao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.yao.global.App;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the requests sent to the shop server and of their responses. RequestServer appends to
 * the log file through the two static methods; the activity shows the file.
 */
public class ServerLogActivity extends Activity {
    private static final String LOG_NAME = "server_log.txt";
    /** The log starts over once it grows past this size. */
    private static final long MAX_SIZE = 512 * 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        TextView textView = new TextView(this);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        String log = readLog();
        textView.setText(log.length() == 0 ? "暂无日志" : log);
        scrollView.addView(textView);
        setContentView(scrollView);
        setTitle("服务器日志");
    }

    /** Records a request before it is sent: time, url and the parameters. */
    public static void saveRequest2File(RequestParams params, String url) {
        append("REQUEST " + url + "\n" + (params == null ? "" : params.toString()) + "\n");
    }

    /** Records a response body (it may be empty). */
    public static void saveResponse2File(String content) {
        append("RESPONSE\n" + (content == null ? "" : content) + "\n");
    }

    private static File logFile() {
        App app = App.getInstance();
        return app == null ? null : new File(app.getFilesDir(), LOG_NAME);
    }

    /** Never throws: it runs in the finally blocks of the request callbacks. */
    private static synchronized void append(String entry) {
        FileOutputStream out = null;
        try {
            File file = logFile();
            if (file == null) {
                return;
            }
            boolean keep = file.length() < MAX_SIZE;
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            out = new FileOutputStream(file, keep);
            out.write(("[" + time + "] " + entry + "\n").getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static synchronized String readLog() {
        File file = logFile();
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
