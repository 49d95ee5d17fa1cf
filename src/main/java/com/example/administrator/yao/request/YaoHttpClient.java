package com.example.administrator.yao.request;

import com.example.administrator.yao.Util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Synchronous multipart/form-data upload; call it from a worker thread.
 */
public class YaoHttpClient {
    private static final int TIMEOUT = 20000;
    private static final String LINE_END = "\r\n";

    public YaoHttpClient() {
    }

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
            // The same per-day token header RequestServer sends, built from the "act" field.
            String act = fieldValue("act", data, keys);
            if (act != null) {
                conn.setRequestProperty("token", token(act));
            }
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (data != null && keys != null) {
                for (int i = 0; i < keys.length && i < data.length; i++) {
                    out.writeBytes("--" + boundary + LINE_END);
                    out.writeBytes("Content-Disposition: form-data; name=\"" + keys[i] + "\"" + LINE_END);
                    out.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    out.write((data[i] == null ? "" : data[i]).getBytes("UTF-8"));
                    out.writeBytes(LINE_END);
                }
            }
            if (filePaths != null && fileKeys != null) {
                for (int i = 0; i < filePaths.length && i < fileKeys.length; i++) {
                    File file = new File(filePaths[i]);
                    out.writeBytes("--" + boundary + LINE_END);
                    out.write(("Content-Disposition: form-data; name=\"" + fileKeys[i]
                            + "\"; filename=\"" + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
                    out.writeBytes("Content-Type: " + contentType(file.getName()) + LINE_END + LINE_END);
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    out.writeBytes(LINE_END);
                }
            }
            out.writeBytes("--" + boundary + "--" + LINE_END);
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String fieldValue(String key, String[] data, String[] keys) {
        if (data == null || keys == null) {
            return null;
        }
        for (int i = 0; i < keys.length && i < data.length; i++) {
            if (key.equals(keys[i])) {
                return data[i];
            }
        }
        return null;
    }

    private static String token(String act) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return MD5Util.stringToMD5(act + (day < 10 ? "0" + day : "" + day) + "yxe");
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
