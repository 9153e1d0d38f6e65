/*
 * Full-screen viewer that shows one item chosen by the intent_type extra. It can show a normal
 * image loaded by Glide into a PhotoView, a large image fetched as a file on a background thread
 * and shown in a SubsamplingScaleImageView, an image from a byte array, or a document opened in a
 * TbsReaderView added to the layout. doCreate reads the extras and picks the branch, while
 * setLargeView and displayFile handle the slower paths. onDestroy stops the reader only when one
 * was created. Tapping the image or the back icon closes the screen, throttled by LimitFastClick.
 */
package com.dalsaren.module.common.other.activity;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.module.base.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.lannelor.fmh.util.view.LimitFastClick;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class PhotoAct extends BaseActivity {
    @BindView(R.id.photo_act_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.top_img_right)
    ImageView shareImg;
    @BindView(R.id.photo_act_photoview)
    PhotoView photoView;

    @BindView(R.id.photo_act_subscaleview)
    SubsamplingScaleImageView subscaleview;

    /**
     * Created only in the type 4 branch and null otherwise, which is why onDestroy checks it.
     */
    private TbsReaderView mTbsReaderView ;
    /**
     * Temp directory on external storage, passed to the reader as tempPath. It is computed once
     * when the activity instance is created.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory()
            + "/TbsReaderTemp";

    @Override
    protected void beforCreate() {
    }

    @Override
    protected void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        // The right-hand top icon is hidden whatever the type.
        shareImg.setVisibility(View.GONE);
        // For types 1 and 2, content is the image source given to Glide. For type 4, content is
        // the file path, and the text after the last dot in content2 picks the reader's file type.
        String content = getIntent().getStringExtra("intent_content");
        String content2 = getIntent().getStringExtra("intent_content2");

        byte[] bitmapByte = getIntent().getByteArrayExtra("PHOTO_BYTE");
        // A missing intent_type defaults to 1, the plain image branch. A value outside 1 to 4
        // matches no case and leaves both image views as the layout declares them.
        int type = getIntent().getIntExtra("intent_type", 1);
        //type 1:正常photo图片加载  2:超大图 3：byte加载  4:文件预览
        switch (type) {
            case 1:
                photoView.setVisibility(View.VISIBLE);
                subscaleview.setVisibility(View.GONE);

                // Glide loads asynchronously, and PhotoOpt supplies the request options.
                Glide.with(context)
                        .load(content)
                        .apply(GlideUtils.PhotoOpt())
                        .into(photoView);

                break;
            case 2:
                photoView.setVisibility(View.GONE);
                subscaleview.setVisibility(View.VISIBLE);
                setLargeView(content);
                break;
            case 3:
                photoView.setVisibility(View.VISIBLE);
                subscaleview.setVisibility(View.GONE);

                // Follows the same Glide path as type 1, but the source is the PHOTO_BYTE extra
                // instead of a string.
                Glide.with(context)
                        .load(bitmapByte)
                        .apply(GlideUtils.PhotoOpt())
                        .into(photoView);
                break;
            case 4:
                photoView.setVisibility(View.GONE);
                subscaleview.setVisibility(View.GONE);
                // The reader callback ignores every action it receives.
                mTbsReaderView = new TbsReaderView(context, new TbsReaderView.ReaderCallback() {
                    public void onCallBackAction(Integer paramAnonymousInteger, Object paramAnonymousObject1, Object paramAnonymousObject2) {
                    }
                });
                // -1 is MATCH_PARENT, so the reader fills photoLayout in both width and height.
                photoLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(-1, -1));
                // displayFile must run after the reader exists, because it calls preOpen and
                // openFile on mTbsReaderView.
                displayFile(content,content2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only type 4 creates the reader, so the other types skip onStop.
        if(mTbsReaderView !=null){
            mTbsReaderView.onStop();
        }
    }

    @OnClick({R.id.photo_act_photoview, R.id.top_img_back})
    public void onClick(View view) {
        // A click that comes too soon after the previous one is dropped before finish is reached.
        if (LimitFastClick.isFastClick()) {
            return;
        }
        // Both ids fall through to the same finish call, so tapping the image or the back icon
        // closes the screen.
        switch (view.getId()) {
            case R.id.photo_act_photoview:
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    public void setLargeView(final String content) {
        // Zoom is kept between scale 1 and scale 10.
        subscaleview.setMinScale(1f);
        subscaleview.setMaxScale(10f);

        // Glide's submit().get() blocks until the file is ready, so the work runs on a
        // background-priority GeekThreadManager thread instead of the UI thread.
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {
                try {
                    // The application context keeps this request off the activity's Glide
                    // lifecycle.
                    final File imageFile = Glide.with(PhotoAct.this.getApplicationContext())
                            .asFile()
                            .load(content)
                            .submit().get();

                    // The view must be updated on the UI thread. The initial state is scale 2,
                    // centred on source point (0,0), the top-left corner, with orientation 0.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            subscaleview.setImage(ImageSource.uri(Uri.fromFile(imageFile)),new ImageViewState(2.f,new PointF(0.f,0.f),0));
                        }
                    });
                } catch (ExecutionException e) {
                    // Failures are printed and a short message is shown; the view stays empty.
                    e.printStackTrace();
                    showLoadFailed();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching InterruptedException clears the thread's interrupt flag, so this
                    // restores it for the pool thread.
                    Thread.currentThread().interrupt();
                    showLoadFailed();
                }

            }
        }, ThreadType.NORMAL_THREAD);
    }

    private void showLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is posted through runOnUiThread because showLoadFailed is called from
                // the background loader thread.
                Toast.makeText(getApplicationContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void displayFile(String url,String type) {
        // A missing temp directory is created with mkdir, which makes only the last path level. If
        // that fails, the failure is logged and the file is still opened with the same tempPath.
        File file = new File(tbsReaderTemp);
        if (!file.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            if (!file.mkdir())
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");

        }
        // openFile receives the document path and the temp directory under these two keys.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", url);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen is given the extension from getFileType, and openFile runs only when preOpen
        // returns true. An empty or unsupported type therefore shows nothing except the log line.
        boolean bool = mTbsReaderView.preOpen(getFileType(type), false);
        Log.d("print", "查看文档---" + bool);
        if (bool) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot, so "report.v2.pdf" gives "pdf". Null or empty input, a
     * string with no dot, and a trailing dot as in "file." all give "".
     */
    private String getFileType(String paramString) {
        String str = "";
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * Asks QbSdk whether the file can be opened. Only on a true reply does it open the file in
     * QbSdk's reader, with options for style, local and top bar colour. The value passed back by
     * openFileReader is ignored.
     */
    private void openOtherFile(final String path) {
        QbSdk.canOpenFile(activity, path, new ValueCallback<Boolean>() {//x5加载文件处理
                    @Override
                    public void onReceiveValue(Boolean aBoolean) {
                        Log.e("TAG", "文件是否能够打开:" + aBoolean);
                        if (aBoolean) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("style", "1");
                            map.put("local", "true");
                            map.put("topBarBgColor", "#ff8b3d");
                            //加载已经下载好即将要打开的或本地的文件
                            QbSdk.openFileReader(activity, path, map, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.photo_act;
    }

}
