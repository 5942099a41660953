/*
 * Uploads a worker's logs as gzip-compressed POST requests, one request per stored log file, with
 * every task put on one shared queue created with the SERIAL parallel type. Each file's text is
 * parsed back into key/value records, turned into bytes by the worker, compressed, signed and
 * sent, and a result of 200 counts as success. Failures are counted per file name in a static map,
 * and files that keep failing are handed back to the worker as abandoned, together with the
 * uploaded ones, through uploadSuccess. When the worker has no file system or a zero upload size,
 * its in-memory records are sent once instead, without checking the result.
 */
package com.baidu.common.klog.core;

import com.baidu.asyncTask.CommonAsyncTask;
import com.baidu.asyncTask.CommonUniqueId;
import com.baidu.asyncTask.TaskParallel;
import com.baidu.common.klog.net.KNetClient;
import com.baidu.common.klog.net.KNetRequest;
import com.baidu.common.klog.net.KNetResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

class KLogUploader {

    private static final int MAX_FAIL_COUNT = 3;

    /**
     * All upload tasks share this tag and the lazily created serial queue below.
     */
    private static CommonUniqueId mUniqueId = CommonUniqueId.gen();
    private static TaskParallel mTaskParallel = null;
    /**
     * Keyed by file name only and shared across workers; a file's entry is cleared when it uploads
     * or is abandoned.
     */
    private static ConcurrentHashMap<String, Integer> mLogUploadFailMap = new ConcurrentHashMap<>();

    static void uploadLog(KBaseWorker worker) {
        new UploadTask(worker).execute();
    }

    private static class UploadTask extends CommonAsyncTask<KBaseWorker, Integer, ArrayList<KLogFileInfo>> {

        private KBaseWorker mWorker;

        public UploadTask(KBaseWorker worker) {
            mWorker = worker;

            if (mTaskParallel == null) {
                mTaskParallel = new TaskParallel(TaskParallel.ParallelType.SERIAL, CommonUniqueId.gen());
            }

            setTag(mUniqueId);
            setParallel(mTaskParallel);
        }

        @Override
        protected ArrayList<KLogFileInfo> doInBackground(KBaseWorker... params) {
            // Without a connection nothing is read or sent and uploadSuccess is not called, so the
            // files stay for a later attempt.
            boolean isNetConnected = KLogHelper.getInstance().isNetworkConnected();
            if (!isNetConnected) {
                return null;
            }

            ArrayList<KLogFileInfo> uploadedFileArray = null;
            ArrayList<KLogFileInfo> abandonLogArray = new ArrayList<>();
            if (mWorker.checkLogFileSystem() && mWorker.getFileUploadSize() != 0) {
                ArrayList<KLogFileInfo> uploadFileInfoList = mWorker.getAllLogFiles();
                if (uploadFileInfoList != null) {
                    uploadedFileArray = new ArrayList<>();
                    List<KLogKvCache> kvList;
                    for (KLogFileInfo fileInfo : uploadFileInfoList) {
                        boolean uploaded = false;
                        try {
                            // Any exception while reading, building or sending counts as a failed
                            // upload for this file.
                            kvList = KLogKvCache.parseList(fileInfo.readString());

                            KNetRequest request = buildRequest(kvList);

                            uploaded = isUploaded(uploadRequest(request));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (uploaded) {
                            uploadedFileArray.add(fileInfo);
                            try {
                                if (mLogUploadFailMap.containsKey(fileInfo.mFileName)) {
                                    mLogUploadFailMap.remove(fileInfo.mFileName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The first failure stores 0 and later ones add 1, abandoning when the
                            // new count plus one reaches 3: failure one stores 0, failure two
                            // stores 1, failure three computes 2, and 2 + 1 >= 3, so the file is
                            // abandoned on its third consecutive failure.
                            try {
                                if (mLogUploadFailMap.containsKey(fileInfo.mFileName)) {
                                    int failCount = mLogUploadFailMap.get(fileInfo.mFileName) + 1;
                                    if (failCount + 1 >= MAX_FAIL_COUNT) {
                                        abandonLogArray.add(fileInfo);
                                        mLogUploadFailMap.remove(fileInfo.mFileName);
                                    } else {
                                        mLogUploadFailMap.put(fileInfo.mFileName, failCount);
                                    }
                                } else {
                                    mLogUploadFailMap.put(fileInfo.mFileName, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            } else {
                // Fallback path: the worker's in-memory records are posted once, uploadedFileArray
                // stays null and the response is not checked.
                List<KLogKvCache> kvList = mWorker.toKvCacheList();
                if (kvList != null) {
                    KNetRequest request = buildRequest(kvList);
                    uploadRequest(request);
                }
            }

            // Called on both paths; on the fallback path the uploaded list is null and the
            // abandoned list is empty.
            mWorker.uploadSuccess(uploadedFileArray, abandonLogArray);

            return uploadedFileArray;
        }

        @Override
        protected void onPostExecute(ArrayList<KLogFileInfo> fileInfoArrayList) {
            super.onPostExecute(fileInfoArrayList);

        }

        /**
         * The worker serialises the records, the URL is signed over both the raw and gzipped
         * bytes, and the worker's headers are added before the method is set to POST with the
         * gzipped body.
         */
        private KNetRequest buildRequest(List<KLogKvCache> kvList) {
            KNetRequest.Builder builder = new KNetRequest.Builder();

            byte[] originData = mWorker.processItem(kvList);
            byte[] data = gzip(originData);

            String url = mWorker.getSignUrl(originData, data);
            Map<String, String> headers = mWorker.processHeader(mWorker.getUploadUrl(), originData, data);
            builder.url(url).data(data);

            for (Map.Entry<String, String> pair : headers.entrySet()) {
                builder.header(pair.getKey(), pair.getValue());
            }
            builder.method("POST");
            return builder.build();
        }

        /**
         * Closing the GZIPOutputStream writes the gzip trailer, so it has to happen before the
         * buffer is read with toByteArray.
         */
        private byte[] gzip(byte[] data) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;
            try {
                gzip = new GZIPOutputStream(bao);
                gzip.write(data);
                gzip.flush();
                gzip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bao.toByteArray();
        }

        private boolean isUploaded(KNetResponse response) {
            // Only a response with result 200 counts; a null response counts as a failure.
            return response != null && response.getResult() == 200;
        }

        private KNetResponse uploadRequest(KNetRequest request) {
            return KNetClient.call(request);
        }

    }

}
