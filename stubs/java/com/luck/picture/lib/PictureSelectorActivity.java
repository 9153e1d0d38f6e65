package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The gallery behind the PictureSelector stand-in. It lists the images in the folder named by the
 * system property "dalsaren.gallery" (default: the app's external Pictures folder), newest first.
 * In SINGLE mode a tap returns that image; in MULTIPLE mode taps tick up to the maximum and 完成
 * returns the ticked ones in tick order. With compress on, images larger than the minimum size
 * are re-saved as JPEG at the given quality into the compress folder.
 */
public class PictureSelectorActivity extends Activity {
    private final List<String> picked = new ArrayList<>();
    private int mode, max;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getIntExtra(PictureSelector.EXTRA_THEME, 0) != 0) {
            setTheme(intent.getIntExtra(PictureSelector.EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        mode = intent.getIntExtra(PictureSelector.EXTRA_MODE, PictureConfig.MULTIPLE);
        max = intent.getIntExtra(PictureSelector.EXTRA_MAX, 9);
        if (intent.getStringArrayListExtra(PictureSelector.EXTRA_SELECTED) != null) {
            picked.addAll(intent.getStringArrayListExtra(PictureSelector.EXTRA_SELECTED));
        }
        int span = intent.getIntExtra(PictureSelector.EXTRA_SPAN, 4);
        int cell = getResources().getDisplayMetrics().widthPixels / span;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("相机胶卷");
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> finishWith(picked));
        done.setVisibility(mode == PictureConfig.SINGLE ? View.GONE : View.VISIBLE);
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, listImages()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean ticked = picked.contains(getItem(position));
                iv.setPadding(ticked ? pad / 2 : 0, ticked ? pad / 2 : 0, ticked ? pad / 2 : 0, ticked ? pad / 2 : 0);
                iv.setBackgroundColor(ticked ? 0xFF4CAF50 : 0);
                Glide.with(PictureSelectorActivity.this).load(new File(getItem(position))).into(iv);
                return iv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = (String) parent.getItemAtPosition(position);
            if (mode == PictureConfig.SINGLE) {
                finishWith(Arrays.asList(path));
            } else if (picked.remove(path) || picked.size() < max && picked.add(path)) {
                ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
                showCount();
            } else {
                Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setEmptyView(empty);
        setContentView(root);
        showCount();
    }

    private List<String> listImages() {
        File defaultDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(System.getProperty("dalsaren.gallery", defaultDir == null ? "" : defaultDir.getPath()));
        // Only this one folder is scanned, without subfolders and by file-name extension alone,
        // unlike the library, which queries the device's media store for images in every folder.
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)"));
        List<File> images = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File f : images) {
            paths.add(f.getPath());
        }
        return paths;
    }

    private void showCount() {
        done.setText("完成(" + picked.size() + "/" + max + ")");
    }

    private void finishWith(List<String> paths) {
        Intent intent = getIntent();
        boolean compress = intent.getBooleanExtra(PictureSelector.EXTRA_COMPRESS, false);
        String dir = intent.getStringExtra(PictureSelector.EXTRA_COMPRESS_DIR);
        int quality = intent.getIntExtra(PictureSelector.EXTRA_QUALITY, 90);
        long minBytes = intent.getIntExtra(PictureSelector.EXTRA_MIN_KB, 100) * 1024L;
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            if (compress) {
                media.setCompressed(true);
                media.setCompressPath(new File(path).length() > minBytes ? compress(path, dir, quality) : path);
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        finish();
    }

    private String compress(String path, String dir, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File out = new File(dir == null ? getCacheDir().getPath() : dir, "CMP_" + System.nanoTime() + ".jpg");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
