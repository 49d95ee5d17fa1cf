package com.example.administrator.yao.activity;

import android.app.Activity;

import com.example.administrator.yao.global.App;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the requests sent to the shop server and of their responses, in files/server_log.txt.
 * RequestServer appends to it through the two static methods; nothing starts the activity itself.
 */
public class ServerLogActivity extends Activity {
    private static final String LOG_NAME = "server_log.txt";
    /** The log starts over once it grows past this size. */
    private static final long MAX_SIZE = 512 * 1024;

    /** Records a request before it is sent: time, url and the parameters. */
    public static void saveRequest2File(RequestParams params, String url) {
        // params is written through its toString.
        append("REQUEST " + url + "\n" + params + "\n");
    }

    /** Records a response body (it may be empty). */
    public static void saveResponse2File(String content) {
        append("RESPONSE\n" + content + "\n");
    }

    /** Catches its own write errors: it runs in the finally blocks of the request callbacks. */
    private static synchronized void append(String entry) {
        // The app's internal files directory, so no storage permission is needed.
        File file = new File(App.getInstance().getFilesDir(), LOG_NAME);
        // Locale.CHINA fixes the date form whatever the device locale is.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Appends while the file is under 524288 bytes. At that size, append is false, the file is
        // truncated, and this entry starts a new log.
        try (FileOutputStream out = new FileOutputStream(file, file.length() < MAX_SIZE)) {
            out.write(("[" + time + "] " + entry + "\n").getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
