/*
 * Runs one upload of a local file to BOS on its own thread, with a session client built from the
 * credentials in the shared UploadInfo. run validates the file and counts its parts, then sends
 * files larger than one part as a multipart upload that resumes at info.currentPartNumber, and
 * smaller ones in a single put. Service and client errors become status codes and messages on the
 * info and surface as StopRequestException. When run ends it reports success or failure to the
 * listener, posted to the main thread when the task was built with isMainThread.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class UploadTask extends Thread {

    /**
     * run reaches only onSuccess or onFailure; progress goes through notifyProgress.
     */
    public interface UploadListener {
        void onProgress(UploadInfo info, int percent);

        void onSuccess(UploadInfo info);

        void onStopped(UploadInfo info);

        void onFailure(UploadInfo info);
    }

    /**
     * Set by prepareFile and null until run begins; the upload methods read its length and
     * contents.
     */
    public File file;
    public final UploadInfo info;
    private final Context context;
    protected UploadListener listener;
    /**
     * Non-null only when built with isMainThread; callbacks are then posted to the main looper,
     * otherwise they run on the upload thread.
     */
    private Handler handler;
    private BosClient bosClient;

    public UploadTask(Context context, UploadInfo info, boolean isMainThread) {
        this.context = context;
        this.info = info;
        // The client is built once here, so the credentials must be in info before the task is
        // constructed.
        bosClient = BosClientFactory.createSessionClient(info.accessKeyId, info.secretAccessKey, info.sessionToken);
        if (isMainThread) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * When posting, the listener field is read only as the runnable runs, so a listener set in
     * between still receives the event.
     */
    final void notifyProgress(final UploadInfo info, final int progress) {
        if (handler != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onProgress(info, progress);
                }
            });
        } else if (listener != null) {
            listener.onProgress(info, progress);
        }
    }

    /**
     * Blanks the credentials and target fields with empty strings; handleServiceError calls it on
     * every service error.
     */
    private void resetCredentials(UploadInfo info) {
        info.accessKeyId = "";
        info.secretAccessKey = "";
        info.sessionToken = "";
        info.bucketName = "";
        info.objectKey = "";
        info.uploadId = "";
    }

    /**
     * Marks status 492 and returns for an empty path, a missing file or a zero-length file.
     * Otherwise the part count is the size rounded up: a file two and a half parts long gives 2
     * from the division plus 1 for the remainder, so 3.
     */
    private void prepareFile() {
        if (TextUtils.isEmpty(info.localFilePath)) {
            info.status = 492;
            return;
        }
        file = new File(info.localFilePath);
        if (!file.exists()) {
            info.status = 492;
            return;
        }
        info.totalBytes = file.length();
        if (info.totalBytes <= 0) {
            info.status = 492;
            return;
        }
        // the file is split into parts of 5 MB
        info.totalPartCount = (int) (info.totalBytes / UploadConfig.PART_SIZE_BYTES);
        if ((file.length() % UploadConfig.PART_SIZE_BYTES) != 0) {
            info.totalPartCount += 1;
        }
    }

    /**
     * Sends the whole file in one request; an empty ETag stops it with 495, and both error
     * handlers always throw, so returning normally means the put succeeded.
     */
    private void uploadObject(UploadInfo info) throws StopRequestException {
        try {
            PutObjectRequest objectRequest = new PutObjectRequest(info.bucketName, info.objectKey, file);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("text/plain");
            objectRequest.setObjectMetadata(metadata);
            objectRequest.setProgressCallback(new PutProgressCallback(this, info));
            info.eTag = bosClient.putObject(objectRequest).getETag();
            if (TextUtils.isEmpty(info.eTag)) {
                throw new StopRequestException(495, "Empty BOS Etag");
            }
        } catch (BceServiceException be) {
            handleServiceError(info, be);
        } catch (BceClientException ce) {
            handleClientError(info, ce);
        }
    }

    private void notifyFailure(final UploadInfo info) {
        if (handler != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onFailure(info);
                }
            });
        } else if (listener != null) {
            listener.onFailure(info);
        }
    }

    private void notifyStopped(final UploadInfo info) {
        if (handler != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onStopped(info);
                }
            });
        } else if (listener != null) {
            listener.onStopped(info);
        }
    }

    private void notifySuccess(final UploadInfo info) {
        if (handler != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onSuccess(info);
                }
            });
        } else if (listener != null) {
            listener.onSuccess(info);
        }
    }

    /**
     * A file exactly one part long still goes through the single put; only strictly larger files
     * are split.
     */
    private void uploadFile(UploadInfo info) throws Exception {
        if (file.length() > UploadConfig.PART_SIZE_BYTES) {
            uploadMultipart(info);
        } else {
            uploadObject(info);
        }
    }

    /**
     * A 492 from prepareFile returns early, but finally still reports failure. The handlers set
     * info.status before throwing, so the exception's status and message are copied only while
     * status is still 0; any other throwable becomes 491, and 200 is set only after uploadFile
     * returns.
     */
    @Override
    public void run() {
        try {
            prepareFile();
            if (info.status == 492) {
                return;
            }
            uploadFile(info);
            info.status = 200;
        } catch (StopRequestException e) {
            if (info.status == 0) {
                info.status = e.mFinalStatus;
                info.errorMessage = e.getMessage();
            }
        } catch (Throwable th) {
            info.status = 491;
        } finally {
            if (info.status == 200) {
                notifySuccess(info);
            } else {
                notifyFailure(info);
            }
        }
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Returns quietly for 200. Otherwise a code that isErrorStatus accepts is kept, and any other
     * becomes 493 if it is a 3xx or 494 if not; the status is stored and the request always stops.
     */
    private void checkHttpStatus(UploadInfo info, int statusCode) throws StopRequestException {
        if (statusCode != 200) {
            if (!UploadContract.UploadColumns.isErrorStatus(statusCode)) {
                if (statusCode >= 300 && statusCode < 400)
                    statusCode = 493;
                else
                    statusCode = 494;
            }
            info.status = statusCode;
            throw new StopRequestException(statusCode, "bos http error");
        }
    }

    /**
     * Any failure is printed and yields an empty string, which the caller turns into a 495 stop.
     */
    private String completeMultipart(List<PartETag> partETags, String bucketName, String objectKey, String uploadId) {
        String result = "";
        try {
            CompleteMultipartUploadRequest request = new CompleteMultipartUploadRequest(bucketName, objectKey,
                    uploadId, partETags);
            result = bosClient.completeMultipartUpload(request).getETag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Records status 497 and the client's message, then always throws.
     */
    private void handleClientError(UploadInfo info, BceClientException ce) throws StopRequestException {
        info.status = 497;
        info.errorMessage = ce.getMessage();
        throw new StopRequestException(info.status, ce.getMessage());
    }

    /**
     * Parts are sent under info.uploadId. Sending resumes at info.currentPartNumber, which is
     * one-based, while the loop index i is zero-based; the parts before it are listed from the
     * service, so the completion names every part.
     */
    private void uploadMultipart(UploadInfo info) throws Exception {
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(info.bucketName, info.objectKey);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("video/mpeg4");
        request.setObjectMetadata(metadata);

        List<PartETag> partETags = new ArrayList<>();
        try {
            // Values below 1 are clamped to 1 and written back to info.
            int currentPartNumber = info.currentPartNumber;
            if (currentPartNumber < 1) {
                currentPartNumber = 1;
                info.currentPartNumber = currentPartNumber;
            }
            // Only parts numbered below the resume point are taken from the service listing, since
            // the loop below sends that part and all later ones again.
            if (currentPartNumber > 1) {
                ListPartsRequest listPartsRequest = new ListPartsRequest(info.bucketName, info.objectKey, info.uploadId);
                for (PartSummary part : bosClient.listParts(listPartsRequest).getParts()) {
                    if (part.getPartNumber() < currentPartNumber) {
                        partETags.add(new PartETag(part.getPartNumber(), part.getETag()));
                    }
                }
            }
            FileInputStream fis = new FileInputStream(file);
            // Seeks to the start of the resume part: resuming at part 3 skips 2 × PART_SIZE_BYTES
            // bytes.
            fis.getChannel().position((currentPartNumber - 1) * UploadConfig.PART_SIZE_BYTES);
            for (int i = currentPartNumber - 1; i < info.totalPartCount; i++) {
                long partSize = UploadConfig.PART_SIZE_BYTES;
                long offset = i * partSize;
                // The last part takes whatever is left: with a file of 2.5 parts, i = 2 gives an
                // offset of 2 parts and a size of half a part.
                if (partSize >= file.length() - offset)
                    partSize = file.length() - offset;
                int size = (int) partSize;
                byte[] bytes = new byte[size];
                int count = 0;
                int bytesRead = 0;
                // Keeps reading until the buffer holds partSize bytes or read returns -1 at the
                // end of the stream.
                while (bytesRead < partSize && count >= 0) {
                    count = fis.read(bytes, bytesRead, size);
                    bytesRead += count;
                }
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                // Updated before the request is sent so the part progress callback computes its
                // offset from this part.
                info.currentPartNumber = i + 1;
                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                uploadPartRequest.setBucketName(info.bucketName);
                uploadPartRequest.setKey(info.objectKey);
                uploadPartRequest.setUploadId(info.uploadId);
                uploadPartRequest.setInputStream(bis);
                uploadPartRequest.setPartSize(partSize);
                uploadPartRequest.setPartNumber(info.currentPartNumber);
                uploadPartRequest.setProgressCallback(new PartProgressCallback(this, info));
                UploadPartResponse uploadPartResponse = bosClient.uploadPart(uploadPartRequest);
                partETags.add(uploadPartResponse.getPartETag());
                // Only the latest part's ETag and size are kept in info; partETags collects all of
                // them.
                info.eTag = uploadPartResponse.getPartETag().getETag();
                info.currentPartSize = partSize;
                if (TextUtils.isEmpty(info.eTag)) {
                    throw new StopRequestException(495,
                            "Empty BOS Etag");
                }
            }
            fis.close();
        } catch (BceServiceException be) {
            handleServiceError(info, be);
        } catch (BceClientException ce) {
            handleClientError(info, ce);
        } catch (Exception e) {
            // Anything else, including the loop's own StopRequestException, is rethrown unchanged
            // to run.
            throw e;
        }
        // The upload is completed with the ETags of the earlier runs' parts and of this run's.
        info.eTag = completeMultipart(partETags, info.bucketName, info.objectKey, info.uploadId);
        if (TextUtils.isEmpty(info.eTag)) {
            throw new StopRequestException(495,
                    "Empty BOS Etag");
        }
    }

    /**
     * Records the service's error code and message and clears the credentials; a 200 status here
     * becomes 496, anything else is mapped by checkHttpStatus, and the method always ends by
     * throwing.
     */
    private void handleServiceError(UploadInfo info, BceServiceException se) throws StopRequestException {
        info.errorCode = se.getErrorCode();
        info.errorMessage = se.getErrorMessage();
        resetCredentials(info);
        if (se.getStatusCode() == 200) {
            info.status = 496;
        } else {
            checkHttpStatus(info, se.getStatusCode());
        }

        throw new StopRequestException(info.status, se.getErrorMessage());
    }
}
