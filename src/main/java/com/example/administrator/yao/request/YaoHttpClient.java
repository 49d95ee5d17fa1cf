package com.example.administrator.yao.request;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Synchronous multipart/form-data upload; call it from a worker thread.
 */
public class YaoHttpClient {
    private static final int TIMEOUT = 20000;
    private static final String LINE_END = "\r\n";

    /**
     * Posts the text fields and the files to url as multipart/form-data.
     *
     * @param data      field values, paired by position with keys
     * @param keys      field names
     * @param filePaths files to send, paired by position with fileKeys
     * @param fileKeys  part names of the files
     * @return the response body, or null when the upload fails or the server answers with an error
     * status
     */
    public String uploadFile(String url, String[] data, String[] keys, String[] filePaths, String[] fileKeys) {
        // The boundary changes with the clock so a part is unlikely to contain it; a part that did
        // would end the body early.
        String boundary = "----YaoBoundary" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Opening the output stream sends the request line and headers, so every property must
            // be set above this.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // Values are paired by index, so data must be at least as long as keys and fileKeys at
            // least as long as filePaths. A null array or value throws NullPointerException, which
            // the IOException catch does not handle.
            for (int i = 0; i < keys.length; i++) {
                out.writeBytes("--" + boundary + LINE_END);
                out.writeBytes("Content-Disposition: form-data; name=\"" + keys[i] + "\"" + LINE_END);
                out.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                // Values go out as UTF-8 bytes, because writeBytes would keep only the low byte of
                // each char.
                out.write(data[i].getBytes("UTF-8"));
                out.writeBytes(LINE_END);
            }
            for (int i = 0; i < filePaths.length; i++) {
                File file = new File(filePaths[i]);
                out.writeBytes("--" + boundary + LINE_END);
                // Written as UTF-8 for the same reason, so non-ASCII file names survive.
                out.write(("Content-Disposition: form-data; name=\"" + fileKeys[i]
                        + "\"; filename=\"" + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
                out.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(file.getName())
                        + LINE_END + LINE_END);
                // A missing or unreadable file throws an IOException, so the whole upload answers
                // null.
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.writeBytes(LINE_END);
            }
            // Only the closing boundary ends with two extra dashes.
            out.writeBytes("--" + boundary + "--" + LINE_END);
            // Closing flushes the body; the response can only be read after it.
            out.close();

            // An error status makes getInputStream throw, and the upload answers null.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(in, body);
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure alike, so the connection is released on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream and closes neither stream; the callers own them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
