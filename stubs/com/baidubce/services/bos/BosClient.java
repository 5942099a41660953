// Stand-in for the Baidu Cloud BOS Android SDK (bce-android-sdk, not served): the storage client.
// It sends the bytes to the configured endpoint's /bos/* paths (the stand-in server answers them with
// the app server's envelope) and reports progress every "upload segment part" bytes.
package com.baidubce.services.bos;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.GenericUploadRequest;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Every operation goes through send, which builds a POST to the endpoint's bos/<action> path with
 * bucket, key and uploadId as query parameters, streams the body if there is one, and unwraps the
 * server's errno/data envelope; a non-200 status or a nonzero errno becomes BceServiceException,
 * and I/O or JSON failures become BceClientException.
 */
public class BosClient {
    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    public PutObjectResponse putObject(PutObjectRequest request) {
        try (InputStream in = new FileInputStream(request.getFile())) {
            JSONObject data = send("put", request, "", in, request.getFile().length());
            return new PutObjectResponse(data.optString("eTag"));
        } catch (IOException e) {
            throw new BceClientException(e.getMessage(), e);
        }
    }

    public UploadPartResponse uploadPart(UploadPartRequest request) {
        JSONObject data = send("part", request, "&partNumber=" + request.getPartNumber(), request.getInputStream(),
                request.getPartSize());
        return new UploadPartResponse(new PartETag(request.getPartNumber(), data.optString("eTag")));
    }

    public CompleteMultipartUploadResponse completeMultipartUpload(CompleteMultipartUploadRequest request) {
        StringBuilder parts = new StringBuilder();
        for (PartETag part : request.getPartETags()) {
            // Only the part numbers are sent, joined as 1,2,3, and the eTags are left out, whereas
            // the real client sends each part's number together with its eTag.
            parts.append(parts.length() == 0 ? "" : ",").append(part.getPartNumber());
        }
        JSONObject data = send("complete", request, "&parts=" + parts, null, 0);
        return new CompleteMultipartUploadResponse(data.optString("eTag"));
    }

    public void abortMultipartUpload(AbortMultipartUploadRequest request) {
        send("abort", request, "", null, 0);
    }

    public ListPartsResponse listParts(ListPartsRequest request) {
        JSONArray array = send("listparts", request, "", null, 0).optJSONArray("parts");
        List<PartSummary> parts = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject part = array.optJSONObject(i);
            parts.add(new PartSummary(part.optInt("partNumber"), part.optString("eTag")));
        }
        return new ListPartsResponse(parts);
    }

    @SuppressWarnings("unchecked")
    private JSONObject send(String action, GenericUploadRequest request, String extra, InputStream body, long length) {
        HttpURLConnection connection = null;
        try {
            String endpoint = config.endpoint.endsWith("/") ? config.endpoint : config.endpoint + "/";
            URL url = new URL(endpoint + "bos/" + action + "?bucket=" + encode(request.getBucketName())
                    + "&key=" + encode(request.getKey()) + "&uploadId=" + encode(request.getUploadId()) + extra);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(config.connectionTimeout);
            connection.setReadTimeout(config.socketTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Only the access key id is sent, and the secret key and session token are never used,
            // so no request carries a signature, unlike the real BOS client, which signs every
            // request.
            if (config.credentials != null) {
                connection.setRequestProperty("x-bce-access-key", String.valueOf(config.credentials.accessKeyId));
            }
            connection.setFixedLengthStreamingMode(length);
            BosProgressCallback callback = request.getProgressCallback();
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[(int) Math.max(1, config.segmentPart)];
                long sent = 0;
                int read;
                while (body != null && sent < length
                        && (read = body.read(buffer, 0, (int) Math.min(buffer.length, length - sent))) > 0) {
                    out.write(buffer, 0, read);
                    sent += read;
                    if (callback != null) {
                        callback.onProgress(request, sent, length);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new BceServiceException(status, String.valueOf(status), "http " + status);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, read);
                }
            }
            JSONObject envelope = new JSONObject(answer.toString("UTF-8"));
            int errno = envelope.optInt("errno");
            if (errno != 0) {
                throw new BceServiceException(200, String.valueOf(errno), envelope.optString("errmsg"));
            }
            JSONObject data = envelope.optJSONObject("data");
            return data == null ? new JSONObject() : data;
        } catch (IOException | org.json.JSONException e) {
            throw new BceClientException(e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
