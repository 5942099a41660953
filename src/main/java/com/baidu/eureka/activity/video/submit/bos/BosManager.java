/*
 * Uploads a local video file to BOS object storage, choosing a single put or a multipart upload by
 * file size. The constructor builds a session-credential client. uploadVideo sends files of up to
 * PART_SIZE bytes through putUploadObject and larger ones through putMultipartUploadObject. Each
 * upload chain starts from y.just(file) and runs the blocking client work inside an h after
 * observeOn(b.a.m.a_2.b()). It then switches with observeOn(a_2.a()) and hands the resulting ETag
 * string to the caller's k. The multipart path needs an uploadId already issued by the server,
 * taken from UploadInfo.
 */
package com.baidu.eureka.activity.video.submit.bos;

import b.a.a.b.a_2;
import b.a.f.h;
import b.a.i.k;
import b.a.y;

import com.baidu.baike.common.net.UploadInfo;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.ListMultipartUploadsRequest;
import com.baidubce.services.bos.model.ListMultipartUploadsResponse;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.MultipartUploadSummary;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.PutObjectResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BosManager {
    public static final String TAG = "BosManager";
    BosClient mClient;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. This is both the size above which multipart is used and
     * the size of every part except possibly the last.
     */
    public static final long PART_SIZE = 5 * 1024 * 1024;

    /**
     * The third argument is passed as the security token of session credentials.
     */
    public BosManager(String accessKey,String secretAccessKey,String videoToken) {
        mClient = BosClientFactory.getBosClient(accessKey, secretAccessKey, videoToken);
    }

    public void putUploadObject(k callback,
                                final File file, final String bucketName, final String objectKey) {
        // putObject runs in the map step after the first observeOn, and only its ETag string
        // travels on to the callback.
        y.just(file).observeOn(b.a.m.a_2.b())
                .map(new h<File, String>() {
                    @Override
                    public String apply(File pathStr) throws Exception {
                        PutObjectResponse response = mClient.putObject(bucketName, objectKey, file);
                        // A null response yields an empty string rather than a null ETag.
                        return response == null ? "" : response.getETag();
                    }
                }).observeOn(a_2.a())
                .subscribe(callback);
    }

    public void putMultipartUploadObject(k callback,
                                         final File file, final String bucketName, final String objectKey,
                                         final String uploadId) {
        y.just(file).observeOn(b.a.m.a_2.b())
                .map(new h<File, String>() {
                    @Override
                    public String apply(File path) {
                        InitiateMultipartUploadRequest initRequest =
                                new InitiateMultipartUploadRequest(bucketName, objectKey);
                        ObjectMetadata meta = new ObjectMetadata();
                        meta.setContentType("video/mpeg4");
                        initRequest.setObjectMetadata(meta);
                        List<PartETag> partETags = new ArrayList();
                        long partSize = PART_SIZE;
                        final long contentLength = file.length();
                        // Ceiling division. For a 12 MiB file, 12,582,912 / 5,242,880 = 2 with
                        // remainder 2,097,152, so partCount becomes 3.
                        int partCount = (int) (contentLength / partSize);
                        if (contentLength % partSize != 0) {
                            partCount++;
                        }
                        try {
                            InputStream inputStream = new FileInputStream(file);
                            for (int i = 0; i < partCount; i++) {
                                // i * partSize is computed as a long, so large offsets do not
                                // overflow. partSize only shrinks on the last pass, so earlier
                                // offsets still use the full 5,242,880 step.
                                long offset = i * partSize;
                                // The last part takes whatever remains. In the 12 MiB example, i =
                                // 2 gives offset 10,485,760 and a part of 2,097,152 bytes.
                                partSize = PART_SIZE < contentLength - offset ?
                                        PART_SIZE : contentLength - offset;
                                // Each part is held whole in memory, at most 5 MiB, and wrapped in
                                // a ByteArrayInputStream so the request gets an exact-length
                                // stream.
                                byte[] buffer = new byte[(int) partSize];
                                int length, readCount = 0;
                                // Fill the whole part buffer, reads may return fewer bytes
                                do {
                                    // Reads continue at readCount until the part is filled or read
                                    // reports end of stream.
                                    length = inputStream.read(buffer, readCount, (int) partSize - readCount);
                                    readCount += length;
                                    if (length < 0) {
                                        break;
                                    }
                                } while (readCount < partSize);
                                InputStream content = new ByteArrayInputStream(buffer);
                                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                                uploadPartRequest.setBucketName(bucketName);
                                uploadPartRequest.setKey(objectKey);
                                uploadPartRequest.setUploadId(uploadId);
                                uploadPartRequest.setInputStream(content);
                                uploadPartRequest.setPartSize(partSize);
                                // BOS part numbers are 1-based, so loop index 0 uploads part 1.
                                uploadPartRequest.setPartNumber(i + 1);
                                UploadPartResponse uploadPartResult = mClient.uploadPart(uploadPartRequest);
                                // ETags are collected in part order; the completion request needs
                                // the full list to assemble the object.
                                partETags.add(uploadPartResult.getPartETag());
                            }
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Wrapping in RuntimeException lets the checked I/O or client failure
                            // leave apply, which declares no checked exceptions, so it ends the
                            // chain as an error.
                            throw new RuntimeException(e);
                        }
                        // Sent only after every part has uploaded; its ETag becomes the value
                        // delivered to the callback.
                        return completeMultipartUpload(partETags, bucketName, objectKey, uploadId);
                    }
                }).observeOn(a_2.a())
                .subscribe(callback);
    }

    /**
     * Asks BOS to stitch the listed parts under uploadId into one object and returns the object's
     * ETag. If a JSONException is caught, it returns the empty string instead.
     */
    final String completeMultipartUpload(List<PartETag> partETags, String bucketName,
                                         String objectKey, String uploadId) {
        String result = "";
        try {
            CompleteMultipartUploadRequest completeMultipartUploadRequest =
                    new CompleteMultipartUploadRequest(bucketName, objectKey, uploadId, partETags);
            CompleteMultipartUploadResponse completeMultipartUploadResult =
                    mClient.completeMultipartUpload(completeMultipartUploadRequest);
            result = completeMultipartUploadResult.getETag();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取消分块上传
     */
    private void abortMultipartUpload(String bucketName, String objectKey, String uploadId) {
        // 根据BucketName，ObjectKey，UploadId取消分块上传
        AbortMultipartUploadRequest abortMultipartUploadRequest =
                new AbortMultipartUploadRequest(bucketName, objectKey, uploadId);
        // 取消分块上传
        mClient.abortMultipartUpload(abortMultipartUploadRequest);
    }

    /**
     * Prints the key and uploadId of each unfinished multipart upload in the bucket to standard
     * output.
     */
    public void listMultipartUploads(String bucketName) {
        // 根据BucketName获取没有完成的分块上传的无名文件列表
        ListMultipartUploadsRequest listMultipartUploadsRequest = new ListMultipartUploadsRequest(bucketName);
        ListMultipartUploadsResponse listMultipartUploadsResponse =
                mClient.listMultipartUploads(listMultipartUploadsRequest);
        for (MultipartUploadSummary multipartUpload : listMultipartUploadsResponse.getMultipartUploads()) {
            System.out.println("Key: " + multipartUpload.getKey() + " UploadId: " + multipartUpload.getUploadId());
        }
    }

    /**
     * Prints the number and ETag of every part already stored for the given upload to standard
     * output.
     */
    public void listParts(String bucketName, String key, String uploadId) {
        // 根据BucketName，ObjectKey，UploadId列出该分块上传所有上传成功的块：
        ListPartsRequest listPartsRequest = new ListPartsRequest(bucketName, key, uploadId);
        ListPartsResponse listPartsResponse = mClient.listParts(listPartsRequest);
        for (PartSummary part : listPartsResponse.getParts()) {
            System.out.println("PartNumber: " + part.getPartNumber() + " ETag: " + part.getETag());
        }
    }

    /**
     * Files of exactly 5,242,880 bytes take the single put. 5,242,881 bytes goes multipart as two
     * parts, the second one byte long. A missing file starts no upload, so the observer receives
     * nothing.
     */
    public void uploadVideo(UploadInfo uploadInfo, String localFilePath, k observer) {
        File videoFile = new File(localFilePath);
        if (videoFile != null) {
            if (videoFile.exists()) {
                if (videoFile.length() > PART_SIZE) {
                    putMultipartUploadObject(observer, videoFile, uploadInfo.bucket, uploadInfo.key, uploadInfo.uploadId);
                } else {
                    putUploadObject(observer, videoFile, uploadInfo.bucket, uploadInfo.key);
                }
            }
        }
    }
}
