package com.dalsaren.module.common.other.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaren.R;
import com.dalsaren.component.gilde.GlideUtils;
import com.dalsaren.netapi.URLConstant;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of PhotoGalleryAct: a zoomable picture loaded from a URL, a local path or
 * a picture's name on the image base.
 */
public class PhotoFragment extends Fragment {

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("intent_content", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PhotoView photoView = (PhotoView) inflater.inflate(R.layout.photo_fragment, container, false);
        String url = getArguments().getString("intent_content");
        // A picture's name loads from the image base; full URLs and local files load as they are.
        if (!url.contains("://") && !url.startsWith("/")) url = URLConstant.getPicUrl(url);
        Glide.with(this).load(url).apply(GlideUtils.PhotoOpt()).into(photoView);
        return photoView;
    }
}
