package com.zzhoujay.richtext.callback;

import java.util.List;

/** Stand-in for RichText's image click callback (com.zzhoujay.richtext.callback): all image urls and the tapped one's index. */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
