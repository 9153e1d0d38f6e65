/*
 * Checks single utility layers the app builds on, each under Robolectric: the disk cache's typed
 * round trip, the thread manager's work off the main thread, Realm lookups through RealmOptHelper,
 * and image upload through PushImgUtils against the test backend. Asynchronous results are written
 * into a holder and awaited with waitUntil before asserting. The upload test fetches an upload
 * token from the backend first. It then checks that a valid token yields a key whose image the
 * backend serves, and that a malformed token ends in the fail callback.
 */
package com.dalsaren.foundation;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dalsaren.AppTestBase;
import com.dalsaren.component.qiniu.PushImgUtils;
import com.dalsaren.module.common.other.bean.ImageBean;
import com.dalsaren.module.home.main.bean.AdDialogEntity;
import com.dalsaren.module.home.main.bean.InitEntity;
import com.dalsaren.module.home.my.bean.CityEntity;
import com.dalsaren.netapi.URLConstant;
import com.lannelor.fmh.db.RealmOptHelper;
import com.lannelor.fmh.diskLruCache.DiskCache;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvivel.thread.GeekThreadManager;
import com.pelvivel.thread.ThreadPriority;
import com.pelvivel.thread.ThreadType;
import com.pelvivel.thread.task.GeekRunnable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FoundationTest extends AppTestBase {
    @Test
    public void diskCacheKeepsTypedValues() {
        DiskCache cache = DiskCache.getInstance(RuntimeEnvironment.getApplication());
        InitEntity init = new InitEntity();
        init.setCustomerServiceTel("400-1");
        // Objects go in under string keys and come back from get cast to their own types. A key
        // never written reads as null.
        cache.put("init_entity", init);
        CityEntity city = new CityEntity();
        city.setName("郑州市");
        // A list of entities also round trips, and its elements keep their class.
        cache.put("city_list", new ArrayList<>(Arrays.asList(city)));
        assertEquals("400-1", ((InitEntity) cache.get("init_entity")).getCustomerServiceTel());
        assertEquals("郑州市", ((CityEntity) ((List<?>) cache.get("city_list")).get(0)).getName());
        assertNull(cache.get("never_put"));
    }

    @Test
    public void threadManagerRunsOffTheCallingThread() {
        // The AtomicReference carries the worker thread back to the test thread with a visible
        // write.
        AtomicReference<Thread> ran = new AtomicReference<>();
        GeekThreadManager.getInstance().execute(new GeekRunnable(ThreadPriority.BACKGROUND) {
            @Override
            public void run() {
                ran.set(Thread.currentThread());
            }
        }, ThreadType.NORMAL_THREAD);
        waitUntil("the task", () -> ran.get() != null);
        // The task must have run on some thread other than the main looper's.
        assertNotEquals(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void realmOptHelperAddsAndFinds() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        AdDialogEntity ad = new AdDialogEntity();
        ad.setId(77);
        ad.setTime(1);
        RealmOptHelper.getInstance(realm).add(ad);
        // The lookup goes through a second getDefaultInstance call, so the added object must be
        // found through an instance other than the one that wrote it.
        AdDialogEntity found = (AdDialogEntity) RealmOptHelper.getInstance(Realm.getDefaultInstance()).queryByFieldFirst(AdDialogEntity.class, "id", 77);
        assertEquals(1, found.getTime());
        // A lookup with no match returns null rather than throwing.
        assertNull(RealmOptHelper.getInstance(realm).queryByFieldFirst(AdDialogEntity.class, "id", 78));
        try {
            // A field name the class does not have must raise NoSuchFieldException.
            RealmOptHelper.getInstance(realm).queryByFieldFirst(AdDialogEntity.class, "nosuch", 1);
            fail("an unknown field must be refused");
        } catch (NoSuchFieldException expected) {
        }
    }

    /** PushImgUtils uploads to the backend (Qiniu's form upload), which then serves the image. */
    @Test
    public void uploadedImageIsServedAtTheImageBase() throws Exception {
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream o = new FileOutputStream(pic)) {
            // An 8×8 PNG is written to the cache directory so the upload has a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        String token;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "client/api/qiniu/uptoken").build()).execute()) {
            // The upload token is read from the data field of the backend's response envelope.
            token = com.alibaba.fastjson.JSON.parseObject(r.body().string()).getString("data");
        }
        LocalMedia media = new LocalMedia();
        media.setPath(pic.getPath());
        ImageBean image = new ImageBean(media);
        List<String> result = new ArrayList<>();
        new PushImgUtils().uploadFile(image, token, new PushImgUtils.UploadListener() {
            public void onUploadSuccess() { result.add("ok"); }
            public void onUploadFail(Error error) { result.add(error.getMessage()); }
        });
        waitUntil("the upload", () -> !result.isEmpty());
        assertEquals("ok", result.get(0));
        // On success the ImageBean holds the key the backend assigned. The image URL built from
        // that key must answer 200 with a non-empty body.
        assertNotNull(image.getKey());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(URLConstant.getPicUrl(image.getKey())).build()).execute()) {
            assertEquals(200, r.code());
            assertTrue(r.body().bytes().length > 0);
        }

        List<String> refused = new ArrayList<>();
        // A token the backend does not accept must end in onUploadFail, never onUploadSuccess.
        new PushImgUtils().uploadFile(new ImageBean(media), "local:forged:e30=", new PushImgUtils.UploadListener() {
            public void onUploadSuccess() { refused.add("ok"); }
            public void onUploadFail(Error error) { refused.add("fail"); }
        });
        waitUntil("the refusal", () -> !refused.isEmpty());
        assertEquals("fail", refused.get(0));
    }
}
