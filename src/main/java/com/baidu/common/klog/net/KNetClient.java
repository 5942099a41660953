/*
 * Opens a connection to the request's URL and applies its method, its headers and a 15 second
 * connect and read limit. It writes the body when one is set, then reads the whole answer into a
 * KNetResponse.
 */
package com.baidu.common.klog.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking HTTP client of the log core; call it off the main thread.
 */
public class KNetClient {

    private static final int TIMEOUT = 15 * 1000;

    /**
     * Returns null when the request can't be sent or its answer can't be read.
     */
    public static KNetResponse call(KNetRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.mUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(request.mMethod);
            for (Map.Entry<String, String> header : request.mHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.mData != null) {
                connection.setDoOutput(true);
                // Fixed-length streaming sends the body with its known Content-Length instead of
                // buffering it first.
                connection.setFixedLengthStreamingMode(request.mData.length);
                OutputStream out = connection.getOutputStream();
                out.write(request.mData);
                out.close();
            }
            int code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, so an answer such as 404
            // still returns a response with its body. If getErrorStream gives null, the body is an
            // empty array.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                in.close();
            }
            return new KNetResponse(code, body.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on success and on failure alike, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
