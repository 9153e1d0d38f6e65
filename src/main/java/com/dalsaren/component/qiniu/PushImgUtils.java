package com.dalsaren.component.qiniu;

import android.graphics.Bitmap;
import android.util.Log;

import com.dalsaren.global.AppConstants;
import com.dalsaren.netapi.URLConstant;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lannelor.fmh.util.file.AbFileUtil;
import com.lannelor.fmh.util.image.ImgUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import net.bither.util.NativeUtil;

import org.json.JSONObject;

public class PushImgUtils {
    private String TAG = "qiniu";

    private UploadManager uploadManager;

    /**
     * Files above the 1,048,576-byte threshold are sent in 524,288-byte chunks, so a 1.5 MiB
     * payload goes up in three pieces. The result is stored in the field so that later calls reuse
     * it.
     */
    private UploadManager setUpImage() {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone2)        // 设置区域
                .urlConverter(URLConstant::host) // the dalsaren.server setting, when given
                .build();
        uploadManager = new UploadManager(config);
        return uploadManager;
    }

    /**
     * Builds the manager on first use and returns the cached one afterwards.
     */
    public UploadManager sharedInstance() {
        if(uploadManager != null) return uploadManager;
        else return setUpImage();
    }

    /**
     * A null image returns at once without calling the listener. Decoding, compression and upload
     * all run on a background task from GeekThreadManager.
     */
    public void uploadFile(final ImageBean image, final String token, final UploadListener uploadListener) {
        if(image == null) return;

        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {
                String path = image.getLocalMedia().getPath();

                Bitmap bmp = AbFileUtil.getBitmapFromSD(new File(path));
                final String bitmapUri = AppConstants.APP_PHOTO_DIR + new Date().getTime() + ".jpg";
                // Writes the compressed bitmap to the timestamped path, which the next line reads
                // back as bytes.
                NativeUtil.compressBitmap300K(bmp, bitmapUri);
                byte[] imageBytes = ImgUtils.imageFileToBytes(new File(bitmapUri));
                // If the compressed file cannot be read, the task ends without calling either
                // listener method and without deleting the file.
                if(imageBytes == null) return;

                sharedInstance().put(imageBytes, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu_dur", String.valueOf(info.duration));
                            Log.i(TAG, res.toString());

                            // Logs the compressed size in thousands of bytes, so 245,760 bytes
                            // logs 245. It must run before the file is deleted below.
                            Log.i("qiniu_size", String.valueOf(new File(bitmapUri).length() / 1000));
                            // optString falls back to "" when the response has no "url", so the
                            // key becomes empty rather than null.
                            String storeUrl = res.optString("url", "");

                            image.setKey(storeUrl);
                            // The temporary JPEG is removed on both the success and failure branches.
                            new File(bitmapUri).delete();
                            uploadListener.onUploadSuccess();
                        } else {
                            new File(bitmapUri).delete();
                            // The Error carries the SDK's error text after a fixed prefix.
                            uploadListener.onUploadFail(new Error("上传失败" + info.error));
                        }
                    }
                }, null);
            }
        }, ThreadType.NORMAL_THREAD);
    }

    private int[] counter = {0};
    private int taskSize = 0;



    public void upLoadImages(final List<ImageBean> urls, final String token, final UploadMutliListener uploadMutliListener) {
        // Creates the photo directory before the background loop writes temporary files into it.
        AbFileUtil.createDir(AppConstants.APP_PHOTO_DIR);
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {
                // taskSize counts down once per image. Remote paths and unreadable local ones
                // decrement at once; other local ones decrement when their upload completes.
                // Reaching 0 fires onUploadMutliSuccess.
                taskSize = urls.size();

                for (final ImageBean imageBean : urls) {
                    String path = imageBean.getLocalMedia().getPath();
                    // Remote paths count as already uploaded: they only decrement the countdown
                    // and keep their existing key.
                    if (!path.startsWith("http://") && !path.startsWith("https://")) {
                        Bitmap bmp = AbFileUtil.getBitmapFromSD(new File(path));
                        final String bitmapUri = AppConstants.APP_PHOTO_DIR + new Date().getTime() + ".jpg";
                        // Uses compressBitmap here, unlike the 300K variant in uploadFile.
                        NativeUtil.compressBitmap(bmp, bitmapUri);

                        byte[] imageBytes = ImgUtils.imageFileToBytes(new File(bitmapUri));
                        if (imageBytes == null) {
                            // Example: with three images, one remote and one unreadable, the count
                            // goes 3, 2, 1, and the remaining upload's callback takes it to 0 and
                            // fires success.
                            if (--taskSize == 0) uploadMutliListener.onUploadMutliSuccess();
                            continue;
                        }

                        sharedInstance().put(imageBytes, null, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // A failed upload counts toward completion exactly like a success,
                                // and the completion callback is the same either way.
                                if (info.isOK()) {
                                    String storeUrl = res.optString("url", "");
                                    imageBean.setKey(storeUrl);
                                    Log.i(TAG, "Upload Success");
                                } else Log.i(TAG, "Upload Fail");

                                // taskSize is an instance field shared with the loop, so only one
                                // batch should run per instance at a time. A new call resets the
                                // count.
                                taskSize--;
                                if (taskSize == 0) {
                                    uploadMutliListener.onUploadMutliSuccess();
                                }

                                new File(bitmapUri).delete();
                            }
                        }, null);
                    } else if (--taskSize == 0) uploadMutliListener.onUploadMutliSuccess();
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }


    /**
     * Callbacks for uploadFile. onUploadFail receives an Error built from the SDK's error text.
     */
    public interface UploadListener {
        public void onUploadSuccess();

        public void onUploadFail(Error error);
    }

    /**
     * Callbacks for upLoadImages. Within this class only onUploadMutliSuccess is called.
     */
    public interface UploadMutliListener {
        public void onUploadMutliSuccess();

        public void onUploadMutliFail(Error error);
    }
}
