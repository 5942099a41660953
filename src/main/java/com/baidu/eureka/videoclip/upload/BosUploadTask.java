/*
 * Uploads a local file to BOS on a worker thread, sending files up to 5 MB in a single put and
 * larger ones as a multipart upload, then writes the outcome to a content-provider row and removes
 * the task from the upload queue. run calls prepareFile, which checks the path and fills in
 * totalBytes and totalPartCount, and then upload picks the strategy from the file length. Both
 * strategies change the shared UploadInfo as they go: status, progress, part number, eTag and
 * error fields. Service and client failures become numeric statuses thrown as
 * StopRequestException, and run keeps that status only when none was set before.
 */
package com.baidu.eureka.videoclip.upload;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.ListPartsRequest;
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

public class BosUploadTask extends Thread {

    // 分块大小 5MB
    private static final long PART_SIZE = 5 * 1024 * 1024L;

    private final Context context;
    private final UploadInfo task;
    /**
     * Set by prepareFile at the start of run, and read by every upload path afterwards.
     */
    public File file;
    private BosClient bosClient;

    /**
     * The client is built from the task's temporary credentials at construction, so those fields
     * must already be filled in.
     */
    BosUploadTask(Context context, UploadInfo task) {
        this.context = context;
        this.task = task;
        // 创建一个新的 BosClient
        this.bosClient = BosClientFactory.createSessionClient(task.accessKeyId, task.secretAccessKey, task.sessionToken);
    }

    /**
     * 将发生的进度变化更新到数据库中
     */
    final void updateRecord(UploadInfo task) {
        // Status and lastmod are always written, while progress is written only when positive so a
        // zero does not overwrite stored values. Error fields are written only when non-empty.
        ContentValues values = new ContentValues();
        values.put("status", task.status);

        // 如果有进度信息则更新
        if (task.currentBytes > 0) {
            values.put("current_bytes", task.currentBytes);
        }
        if (task.totalBytes > 0) {
            values.put("total_bytes", task.totalBytes);
        }
        values.put("lastmod", System.currentTimeMillis());

        if (!TextUtils.isEmpty(task.errorCode)) {
            values.put("bos_error_code", task.errorCode);
        }

        if (!TextUtils.isEmpty(task.errorMessage)) {
            values.put("bos_error_msg", task.errorMessage);
        }

        // The task's own content URI identifies the row, so no selection is passed.
        context.getContentResolver().update(task.getContentUri(), values, null, null);
    }

    /**
     * Resumes from task.currentPartNumber under task.uploadId. The initiate request below is only
     * built and never sent, so the upload ID must already be on the task.
     */
    private void multipartUpload(final UploadInfo task) throws Exception {

        // 1.构建初始化分段上传的请求（该请求不会被发送）
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(task.bucketName, task.objectKey);
        
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("video/mpeg4");
        request.setObjectMetadata(metadata);

        // 2.上传分块数据
        final List<PartETag> partETags = new ArrayList<>();
        try {
            
            // A part number below 1 is treated as a fresh start at part 1.
            if (task.currentPartNumber < 1) {
                task.currentPartNumber = 1;
            }
            // On a resume the parts sent before are listed from the service, so the completion
            // names every part.
            if (task.currentPartNumber > 1) {
                // Only parts numbered below currentPartNumber are kept, because the loop sends the
                // current part again.
                ListPartsRequest listPartsRequest = new ListPartsRequest(task.bucketName, task.objectKey, task.uploadId);
                for (PartSummary part : bosClient.listParts(listPartsRequest).getParts()) {
                    if (part.getPartNumber() < task.currentPartNumber) {
                        partETags.add(new PartETag(part.getPartNumber(), part.getETag()));
                    }
                }
            }

            FileInputStream fis = new FileInputStream(file);
            // Seeks to the first part still to be sent; with currentPartNumber 3 the offset is 10
            // MB.
            fis.getChannel().position(PART_SIZE * (task.currentPartNumber - 1));

            // i is zero-based and the part number sent is i + 1.
            for (int i = (task.currentPartNumber - 1); i < task.totalPartCount; ++i) {
                long skipBytes = PART_SIZE * i;
                // 计算每个分块的大小
                long size = PART_SIZE < file.length() - skipBytes ? PART_SIZE : file.length() - skipBytes;
                // 创建UploadPartRequest，上传分块
                byte[] partBytes = new byte[(int) size]; // parameter must be int
                
                int readbytes = 0;
                int read;
                do {
                    read = fis.read(partBytes, readbytes, (int) size);
                    readbytes += read;
                } while (read >= 0 && readbytes < size);

                InputStream partStream = new ByteArrayInputStream(partBytes);
                
                // Set before the request is sent, so if the run stops during this part, a later
                // resume starts with this same part.
                task.currentPartNumber = i + 1;
                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                uploadPartRequest.setBucketName(task.bucketName);
                uploadPartRequest.setKey(task.objectKey);
                uploadPartRequest.setUploadId(task.uploadId);
                uploadPartRequest.setInputStream(partStream);
                uploadPartRequest.setPartSize(size);
                uploadPartRequest.setPartNumber(task.currentPartNumber);

                uploadPartRequest.setProgressCallback(new UploadPartProgressCallback(this, task));

                // 将返回的eTag保存至partETags
                UploadPartResponse uploadPartResponse = bosClient.uploadPart(uploadPartRequest);
                partETags.add(uploadPartResponse.getPartETag());

                // 每上传完一个分块更新一次任务
                task.eTag = uploadPartResponse.getPartETag().getETag();
                task.currentPartSize = size;

                if (TextUtils.isEmpty(task.eTag)) {
                    throw new StopRequestException(495, "Empty BOS Etag");
                }
            }

            fis.close();

        } catch (BceServiceException e) {
            // Both handlers set the status and error text on the task and throw
            // StopRequestException themselves.
            handleServiceError(task, e);
            throw e;
        } catch (BceClientException e) {
            handleClientError(task, e);
            throw e;
        } catch (Exception e) {
            throw e;
        }

        // 3.完成分块上传
        // 所有分块上传成功并返回eTag且不为空, 则更新eTag
        task.eTag = completeUpload(partETags, task.bucketName, task.objectKey, task.uploadId);

        if (TextUtils.isEmpty(task.eTag)) {
            throw new StopRequestException(495, "Empty BOS Etag");
        }
    }

    /**
     * Check if current connectivity is valid.
     */
    private void checkState() throws StopRequestException {
        // Any state other than NETWORK_WIFI stops the request: 196 when waiting for Wi-Fi, 195
        // otherwise.
        int networkStatus = task.getNetworkStatus();
        if (networkStatus != UploadInfo.NETWORK_WIFI) {
            int status = 195;
            if (networkStatus == UploadInfo.WAITING_FOR_WIFI) {
                status = 196;
            }
            throw new StopRequestException(status, task.getNetworkMessage(networkStatus));
        }
    }

    /**
     * Marks a missing path, a missing file or an empty file with 492, which run checks before
     * uploading.
     */
    private void prepareFile() {
        UploadInfo task = this.task;
        if (TextUtils.isEmpty(task.localFilePath)) {
            task.status = 492;
            return;
        }

        file = new File(task.localFilePath);
        if (file.exists() == false) {
            task.status = 492;
            return;
        }

        task.totalBytes = file.length();
        if (task.totalBytes <= 0) {
            task.status = 492;
            return;
        }

        // 计算分块数量
        task.totalPartCount = (int) (task.totalBytes / PART_SIZE);

        // A leftover adds one part: 12 MB / 5 MB gives 2 with 2 MB left, so there are 3 parts.
        if (file.length() % PART_SIZE != 0) {
            // 最后有剩下的数据作为一块
            task.totalPartCount++;
        }
    }

    @Override
    public void run() {
        prepareFile();
        try {
            // Returning here still runs the finally block, so the 492 is recorded and the task is
            // removed from the queue.
            if (task.status == 492) {
                return;
            }
            upload(task);
            // Reached only when upload returns without throwing.
            task.status = 200;
        } catch (StopRequestException e) {
            // only record the exception's status if no status was set yet
            if (task.status == 0) {
                // The exception's status is copied only when no earlier step set task.status.
                task.status = e.mFinalStatus;
                task.errorMessage = e.getMessage();
            }
        } catch (Throwable throwable) {
            // Any other failure is recorded as 491, replacing any status already set.
            task.status = 491;
        } finally {
            // Runs on success, failure and early return alike: it saves the final state and then
            // frees the queue slot for this row.
            updateRecord(task);
            UploadQueue.getInstance().remove(task.rowId);
        }
    }

    /**
     * Maps a non-200 HTTP status code to an upload error status and stops the request.
     */
    private void checkHttpStatus(UploadInfo task, int statusCode) throws StopRequestException {
        // Codes that UploadStatus treats as error statuses are kept; other non-200 codes map to
        // 493 for 3xx (for example 302) and to 494 otherwise.
        if (statusCode != 200) {
            if (!UploadStatus.INSTANCE.isErrorStatus(statusCode)) {
                if (statusCode >= 300 && statusCode < 400) {
                    statusCode = 493;
                } else {
                    statusCode = 494;
                }
            }
            task.status = statusCode;
            throw new StopRequestException(statusCode, "bos http error");
        }
    }

    /**
     * 简单上传
     */
    private void simpleUpload(UploadInfo task) throws StopRequestException {
        try {
            // Sends the whole file in one PUT with a progress callback; an empty ETag in the
            // response stops with 495.
            PutObjectRequest request = new PutObjectRequest(task.bucketName, task.objectKey, file);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("text/plain");
            request.setObjectMetadata(metadata);
            request.setProgressCallback(new PutObjectProgressCallback(this, task));

            PutObjectResponse response = bosClient.putObject(request);

            task.eTag = response.getETag();
            if (TextUtils.isEmpty(task.eTag)) {
                throw new StopRequestException(495, "Empty BOS Etag");
            }
        } catch (BceServiceException e) {
            // The handlers throw, so the method ends here with a StopRequestException.
            handleServiceError(task, e);
        } catch (BceClientException e) {
            handleClientError(task, e);
        }
    }

    private void handleClientError(UploadInfo task, BceClientException e)
            throws StopRequestException {
        // Every client-side failure, such as a failed connection, is reported as 497.
        task.status = 497;
        task.errorMessage = e.getMessage();
        throw new StopRequestException(task.status, e.getMessage());
    }

    private void handleServiceError(UploadInfo task, BceServiceException e)
            throws StopRequestException {
        // A service error that carries HTTP 200 becomes 496. Any other code goes through
        // checkHttpStatus, which throws for every non-200 code, so the lines after it run only in
        // the 200 case.
        if (e.getStatusCode() == 200) {
            task.status = 496;
        } else {
            checkHttpStatus(task, e.getStatusCode());
        }

        task.errorCode = e.getErrorCode();
        task.errorMessage = e.getErrorMessage();

        // Clears the credentials, bucket, key and upload ID held in memory; updateRecord does not
        // write these fields.
        resetTask(task);

        throw new StopRequestException(task.status, e.getErrorMessage());
    }

    private void upload(UploadInfo task) throws Exception {
        // A file of exactly 5 MB is sent in a single put, while one byte more makes a two-part
        // multipart upload.
        if (file.length() > PART_SIZE) {
            multipartUpload(task);
        } else {
            simpleUpload(task);
        }
    }

    private void resetTask(UploadInfo task) {
        task.accessKeyId = "";
        task.secretAccessKey = "";
        task.sessionToken = "";
        task.bucketName = "";
        task.objectKey = "";
        task.uploadId = "";
    }

    private String completeUpload(List<PartETag> partETags, String bucketName, String objectKey,
            String uploadId) {
        // Any exception is printed and leaves the empty string as the result.
        String eTag = "";
        try {
            CompleteMultipartUploadRequest request = new CompleteMultipartUploadRequest(bucketName, objectKey, uploadId,
                    partETags);
            CompleteMultipartUploadResponse response = bosClient.completeMultipartUpload(request);
            eTag = response.getETag();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eTag;
    }

    @SuppressWarnings("unused")
    private void abortUpload(String bucketName, String objectKey, String uploadId) {
        // Ends the given upload ID on the service side.
        AbortMultipartUploadRequest request = new AbortMultipartUploadRequest(bucketName, objectKey, uploadId);
        bosClient.abortMultipartUpload(request);
    }

    private void queryUploadedParts(UploadInfo task) {
        // Sets eTag from the last listed part and currentPartNumber to the number of listed parts;
        // three listed parts give currentPartNumber 3, and none gives 1 with an empty eTag.
        ListPartsRequest listPartsRequest = new ListPartsRequest(task.bucketName, task.objectKey, task.uploadId);
        List<PartSummary> summary = bosClient.listParts(listPartsRequest).getParts();
        if (summary.size() < 1) {
            task.eTag = "";
            task.currentPartNumber = 1;
            return;
        }
        task.eTag = summary.get(summary.size() - 1).getETag();
        task.currentPartNumber = summary.size();
    }
}
