package com.lannelor.fmh.diskLruCache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Key-value cache on disk, in the app's cache directory ("disk_cache", one file per key). Values
 * are stored as fastjson text with their class names, so get returns objects of the classes that
 * were put (a List comes back as a List of the same element classes); only the app's own classes
 * (com.dalsaren.*) are recreated that way.
 */
public class DiskCache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ParserConfig PARSER_CONFIG = new ParserConfig();
    private static DiskCache instance;

    static {
        PARSER_CONFIG.addAccept("com.dalsaren.");
    }

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCache(new File(context.getApplicationContext().getCacheDir(), "disk_cache"));
        }
        return instance;
    }

    /**
     * Stores value under key, replacing any earlier value. A failed write leaves the earlier value.
     */
    public synchronized void put(String key, Object value) {
        dir.mkdirs();
        File tmp = new File(dir, fileName(key) + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(JSON.toJSONString(value, SerializerFeature.WriteClassName).getBytes(UTF_8));
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        tmp.renameTo(new File(dir, fileName(key)));
    }

    /**
     * The value stored under key, or null when there is none or it cannot be read.
     */
    public synchronized Object get(String key) {
        File file = new File(dir, fileName(key));
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int len;
            while (off < bytes.length && (len = in.read(bytes, off, bytes.length - off)) != -1) {
                off += len;
            }
            return JSON.parse(new String(bytes, 0, off, UTF_8), PARSER_CONFIG);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Keys become file names; characters other than letters, digits, '_' and '-' become '_'. */
    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9_-]", "_");
    }
}
