/*
 * Downloads one URL into a local file with an OkHttp client and reports either the saved path or
 * an error message to a listener. downloadFile creates a missing parent folder. If the target file
 * already exists, it reports success at once on the caller's thread and sends no request.
 * Otherwise the request runs asynchronously, so the listener is called later from OkHttp's
 * callback thread. The response body is streamed into the file in 2048-byte chunks, and the file
 * is deleted if writing fails.
 */
package com.fentezo.hagotv.game.gamedownload;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 *
 */
public class FileDownloader {

    /**
     * interface
     */
    public interface OnFileDownloaderListener {
        /**
         * 下载成功
         *
         * @param filePath
         */
        void onDownloadFileSuccess(String filePath);

        /**
         * 下载失败
         *
         * @param errMsg
         */
        void onDownloadFileFailure(String errMsg);
    }

    private static String TAG = "FileDownloader";


    /**
     * 下载文件
     *
     * @param client
     * @param filePath
     * @param listener
     */
    public static void downloadFile(OkHttpClient client,
                                    String url,
                                    final String filePath,
                                    final OnFileDownloaderListener listener) {
        File file = new File(filePath);
        File fileDir = file.getParentFile();
        //文件夹不存在，则创建文件夹
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        //要下载的文件已存在，直接返回下载成功
        if (file.exists()) {
            listener.onDownloadFileSuccess(filePath);
        } else {
            final File finalFile = file;
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    byte[] buf = new byte[2048];
                    int len;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // A status outside 200–299 is reported as "HTTP <code>", for example "HTTP
                        // 404", and no file is created.
                        if (!response.isSuccessful()) {
                            response.close();
                            listener.onDownloadFileFailure("HTTP " + response.code());
                            return;
                        }
                        response.body().contentLength();
                        inputStream = response.body().byteStream();
                        //写文件
                        fileOutputStream = new FileOutputStream(finalFile);
                        // read returns -1 at the end of the body; only the len bytes actually read
                        // are written, because the last chunk is usually shorter than 2048.
                        while ((len = inputStream.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, len);
                        }
                        fileOutputStream.flush();
                        listener.onDownloadFileSuccess(filePath);
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                        // Deleting the partial file stops the existence check above from treating
                        // it as a finished download on the next call.
                        finalFile.delete();
                        listener.onDownloadFileFailure(e.toString());
                    } finally {
                        // Close errors are only logged, because by this point the listener has
                        // already been told the outcome.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        } catch (IOException e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, e.toString());
                    listener.onDownloadFileFailure(e.toString());
                }
            });
        }
    }
}
