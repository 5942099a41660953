/*
 * Thread that uploads one file described by an UploadInfo to BOS, using the session credentials
 * carried on that task. run validates the file and computes its part count. Files larger than one
 * part go through a multipart upload that can resume from task.currentPart under an existing
 * uploadId; smaller files use a single put. SDK failures are mapped to BosStatus codes on the task
 * and travel as StopRequestException back to run, which sends one success or error notification.
 * Listener calls are posted to the main looper when requested, and otherwise run on this thread.
 */
package com.baidu.eureka.bos;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.PutObjectRequest;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BosUploader extends Thread{

    /**
     * The task is mutated in place: status, eTag, currentPart, uploadedBytes and error fields are
     * written during the upload and read by listeners.
     */
    public final UploadInfo task;
    protected UploadListener listener;
    private Handler handler;
    private BosClient client;
    public File file;

    public BosUploader(UploadInfo task, boolean callbackOnMainThread) {
        this.task = task;
        // Credentials are read here, at construction, so clearing them on the task later does not
        // affect this client.
        client = BosClientFactory.createSessionClient(task.accessKeyId, task.secretAccessKey, task.sessionToken);
        if (callbackOnMainThread)
            handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called by the SDK progress callbacks. When a handler is set, the listener is checked only
     * when the posted runnable runs, so a listener set to null before then receives nothing.
     */
    final void notifyProgress( final UploadInfo task, final int percentage) {
        if (handler != null) {
            handler.post(()-> {
                if (listener != null)
                    listener.onProgress(task,percentage);
            });
        } else {
            if (listener != null)
                listener.onProgress(task,percentage);
        }
    }

    /**
     * After this runs, the task no longer carries credentials, bucket, key or uploadId.
     */
    private void clearTaskFields(UploadInfo task) {
        task.accessKeyId = "";
        task.secretAccessKey = "";
        task.sessionToken = "";
        task.bucketName = "";
        task.objectKey = "";
        task.uploadId = "";
    }

    /**
     * Marks statusFileNotFound for an empty path, a missing file or a zero-length file. Otherwise
     * it sets fileSize and partCount to the ceiling of size ÷ partSize: a 12 MiB file gives 12/5 =
     * 2 with a remainder, so 3 parts.
     */
    private void prepareFile() {
        if (TextUtils.isEmpty(task.filePath)) {
            task.status = BosStatus.statusFileNotFound;
            return;
        }
        file = new File(task.filePath);
        if (!file.exists()) {
            task.status = BosStatus.statusFileNotFound;
            return;
        }
        task.fileSize = file.length();
        if (task.fileSize <= 0) {
            task.status = BosStatus.statusFileNotFound;
            return;
        }

        task.partCount = (int) (task.fileSize / BosConfig.partSize);
        if (file.length() % BosConfig.partSize != 0) {
            task.partCount++;
        }
    }

    /**
     * Sends the whole file in one put. An empty ETag throws without setting task.status, and run
     * copies the exception's code instead.
     */
    private void uploadSingleObject(UploadInfo task) throws StopRequestException {
        try {
            PutObjectRequest request = new PutObjectRequest(task.bucketName, task.objectKey, file);
            ObjectMetadata objectMetadata = new ObjectMetadata();
            objectMetadata.setContentType("text/plain");
            request.setObjectMetadata(objectMetadata);
            request.setProgressCallback(new ObjectProgressCallback(this, task));
            PutObjectResponse response = client.putObject(request);
            task.eTag = response.getETag();
            if (TextUtils.isEmpty(task.eTag)) {
                throw new StopRequestException(BosStatus.statusEmptyEtag, "Empty BOS Etag");
            }
        } catch (BceServiceException e) {
            handleServiceException(task, e);
        } catch (BceClientException e) {
            handleClientException(task, e);
        }
    }


    private void notifyError(UploadInfo task) {
        if (handler != null) {
            handler.post(()-> {
                if (listener != null)
                    listener.onError(task);
            });
        } else {
            if (listener != null)
                listener.onError(task);
        }
    }

    private void notifyCancelled(UploadInfo task) {
        if (handler != null) {
            handler.post(() -> {
                if (listener != null)
                    listener.onCancelled(task);
            });
        } else {
            if (listener != null)
                listener.onCancelled(task);
        }
    }

    private void notifySuccess(UploadInfo task) {
        if (handler != null) {
            handler.post(() -> {
                if (listener != null)
                    listener.onSuccess(task);
            });
        } else {
            if (listener != null)
                listener.onSuccess(task);
        }
    }

    private void uploadFile(UploadInfo task) throws Exception {
        // The comparison is strict, so a file of exactly 5 MiB still uses a single put.
        if (file.length() > BosConfig.partSize) {
            uploadMultipart(task);
        } else {
            uploadSingleObject(task);
        }
    }

    @Override
    public void run() {
        prepareFile();
        // This return happens before the try block, so the finally block does not run and the
        // error is reported here.
        if (task.status == BosStatus.statusFileNotFound) {
            notifyError(task);
            return;
        }
        try {
            uploadFile(task);
            task.status = BosStatus.statusOk;
        } catch (StopRequestException e) {
            // The exception handlers set task.status before throwing. The empty-ETag throws do
            // not, so their code is taken from the exception when the status is still 0.
            if (task.status == 0) {
                task.status = e.mFinalStatus;
                task.errorMessage = e.getMessage();
            }
        } catch (Throwable e) {
            task.status = BosStatus.statusInterrupted;
        } finally {
            if (task.status == BosStatus.statusOk) {
                notifySuccess(task);
            } else {
                notifyError(task);
            }
        }
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Maps a non-200 code and always throws. Codes 400–599 are kept as they are, 3xx becomes
     * statusRedirect, and anything else becomes statusHttpError. For example, 302 gives 493, 100
     * gives 494, and 404 stays 404.
     */
    private void checkHttpStatus(UploadInfo task, int statusCode) throws StopRequestException {
        if (statusCode != BosStatus.statusOk) {
            if (!BosStatus.isHttpErrorCode(statusCode)) {
                statusCode = (statusCode >= 300 && statusCode < 400) ? BosStatus.statusRedirect
                        : BosStatus.statusHttpError;
            }
            task.status = statusCode;
            throw new StopRequestException(statusCode, "bos http error");
        }
    }

    /**
     * Returns "" on any exception, which the caller turns into statusEmptyEtag.
     */
    private String completeMultipartUpload(List<PartETag> partList, String bucketName, String key, String uploadId) {
        String etag = "";
        try {
            CompleteMultipartUploadRequest request = new CompleteMultipartUploadRequest(bucketName, key,
                    uploadId, partList);
            CompleteMultipartUploadResponse response = client.completeMultipartUpload(request);
            etag = response.getETag();
        } catch (Exception e) {
            e.printStackTrace();
            etag = "";
        }
        return etag;
    }

    private void handleClientException(UploadInfo task, BceClientException e) throws StopRequestException {
        task.status = BosStatus.statusClientError;
        task.errorMessage= e.getMessage();
        throw new StopRequestException(task.status, e.getMessage());
    }

    /**
     * Relies on task.uploadId already being set, since no initiate call is sent here. Parts are
     * numbered from 1, and currentPart is the next part to send.
     */
    private void uploadMultipart(UploadInfo task) throws Exception {
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(task.bucketName, task.objectKey);

        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType("video/mpeg4");
        request.setObjectMetadata(objectMetadata);

        List<PartETag> partETags = new ArrayList<>();
        try {
            if (task.currentPart < 1) {
                task.currentPart = 1;
            }
            // The upload id comes with the apply response; a resumed upload keeps the ETags of the
            // parts already sent.
            if (task.currentPart > 1) {
                // Parts before currentPart are taken from the server's list for this uploadId, so
                // the completion request still names every part.
                addUploadedParts(task, partETags);
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            // Moves the stream to the resume point. For example, currentPart 3 skips 2 × 5 MiB =
            // 10 MiB.
            fileInputStream.skip((task.currentPart - 1) * BosConfig.partSize);
            for (int i = task.currentPart - 1; i < task.partCount; i++) {
                long offset = i * BosConfig.partSize;
                // The last part is whatever remains. For a 12 MiB file, i = 2 gives offset 10 MiB
                // and a 2 MiB part.
                long partSize = BosConfig.partSize < file.length() - offset ?
                        BosConfig.partSize : file.length() - offset;
                //读取本次要上传的数据大小
                byte[] bytes = new byte[(int) partSize];
                int byteRead = 0;
                int off = byteRead;
                // A single read may return fewer bytes than asked for, so reading repeats until
                // the buffer is full or the stream reports end of file.
                do {
                    byteRead = fileInputStream.read(bytes, off, (int) partSize - off);
                    off += byteRead;
                } while(byteRead >= 0 && off < partSize);
                InputStream inputStream = new ByteArrayInputStream(bytes);//读取本次要上传的数据

                // currentPart is set before sending, so PartProgressCallback offsets match this
                // part. On failure, it still names the part that failed, which a resumed run sends
                // again.
                task.currentPart = i + 1;

                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                uploadPartRequest.setBucketName(task.bucketName);
                uploadPartRequest.setKey(task.objectKey);
                uploadPartRequest.setUploadId(task.uploadId);
                uploadPartRequest.setInputStream(inputStream);
                uploadPartRequest.setPartSize(partSize);
                uploadPartRequest.setPartNumber(task.currentPart);
                uploadPartRequest.setProgressCallback(new PartProgressCallback(this, task));

                UploadPartResponse uploadPartResponse = client.uploadPart(uploadPartRequest);
                partETags.add(uploadPartResponse.getPartETag());

                // Each part's ETag is checked as soon as it arrives, so an empty one stops the
                // loop before later parts are sent.
                task.eTag = uploadPartResponse.getPartETag().getETag();
                task.lastPartSize = partSize;

                if (TextUtils.isEmpty(task.eTag)) {
                    throw new StopRequestException(BosStatus.statusEmptyEtag, "Empty BOS Etag");
                }
            }

            fileInputStream.close();
        } catch (BceServiceException e) {
            handleServiceException(task, e);
        } catch (BceClientException e) {
            handleClientException(task, e);
        } catch (Exception e) {
            // Other exceptions, including StopRequestException for an empty ETag, pass up
            // unchanged to run.
            throw e;
        }

        // task.eTag ends up holding the ETag of the completed object, replacing the last part's
        // ETag.
        task.eTag = completeMultipartUpload(partETags, task.bucketName, task.objectKey, task.uploadId);

        if (TextUtils.isEmpty(task.eTag)) {
            throw new StopRequestException(BosStatus.statusEmptyEtag, "Empty BOS Etag");
        }
    }

    /**
     * Keeps only listed parts numbered below currentPart, so parts from currentPart onward, which
     * are sent again, are not added twice.
     */
    private void addUploadedParts(UploadInfo task, List<PartETag> partETags) {
        ListPartsRequest listPartsRequest = new ListPartsRequest(task.bucketName, task.objectKey, task.uploadId);
        ListPartsResponse listPartsResponse = client.listParts(listPartsRequest);
        for (PartSummary part : listPartsResponse.getParts()) {
            if (part.getPartNumber() < task.currentPart) {
                partETags.add(new PartETag(part.getPartNumber(), part.getETag()));
            }
        }
    }

    /**
     * A service error reporting HTTP 200 becomes statusServiceError. For any other code,
     * checkHttpStatus throws, so the error fields and clearTaskFields below are reached only in
     * the 200 case.
     */
    private void handleServiceException(UploadInfo task, BceServiceException e) throws StopRequestException {
        if (e.getStatusCode() == 200) {
            task.status = BosStatus.statusServiceError;
        } else {
            checkHttpStatus(task, e.getStatusCode());
        }
        task.errorCode = e.getErrorCode();
        task.errorMessage = e.getErrorMessage();
        clearTaskFields(task);
        throw new StopRequestException(task.status, e.getErrorMessage());
    }

    /**
     * Receives callbacks on the main thread when the uploader was built with callbackOnMainThread,
     * and on the uploader thread otherwise.
     */
    public interface UploadListener {
        void onCancelled(UploadInfo task);
        void onSuccess(UploadInfo task);
        void onError(UploadInfo task);
        void onProgress(UploadInfo task, int percentage);
    }
}
