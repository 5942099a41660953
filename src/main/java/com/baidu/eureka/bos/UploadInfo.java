package com.baidu.eureka.bos;

/**
 * One file upload to BOS: what BosUploader sends (file, bucket, key, upload id, session
 * credentials) and what it reports back (progress, parts, status, error).
 */
public class UploadInfo {
    public String filePath;
    public String mediaId;
    public String bucketName;
    public String objectKey;
    public String uploadId;
    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
    public long fileSize;
    public long uploadedBytes;
    public int partCount;
    public int currentPart;
    public long lastPartSize;
    public String eTag;
    public int status;
    public String errorCode;
    public String errorMessage;
}
