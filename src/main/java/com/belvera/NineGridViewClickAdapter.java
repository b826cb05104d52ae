/*
 * Opens a full-screen preview when an image in a nine-grid is tapped. The click handler stamps
 * each ImageInfo with the size and window position of its cell, shifted up by the status bar
 * height read once at construction. It then hands every big-image URL and the tapped index to
 * SavePreviewActivity.
 */
package com.belvera;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ally.libres.ninegrid.ImageInfo;
import com.ally.libres.ninegrid.NineGridView;
import com.ally.libres.ninegrid.NineGridViewAdapter;
import com.valvobex.imagepickerlibrary.SavePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {
    private Activity activity;
    private int statusHeight;

    public NineGridViewClickAdapter(Activity context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
        statusHeight = getStatusHeight(context);
        this.activity = context;
    }

    @Override
    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageInfo info = imageInfo.get(i);
            View imageView;
            // Images past getMaxSize share the last cell's bounds; e.g. with a maximum of 9 and 12
            // images, images 9 to 11 all use child 8.
            if (i < nineGridView.getMaxSize()) {
                imageView = nineGridView.getChildAt(i);
            } else {
                imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            info.imageViewWidth = imageView.getWidth();
            info.imageViewHeight = imageView.getHeight();
            int[] points = new int[2];
            imageView.getLocationInWindow(points);
            info.imageViewX = points[0];
            // Subtracting the status bar height makes Y relative to the area below the status bar.
            info.imageViewY = points[1] - statusHeight;
        }
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            imageUrls.add(info.bigImageUrl);
        }
        SavePreviewActivity.startPreview(activity, imageUrls, index, true);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度的像素值
     */
    public int getStatusHeight(Context context) {
        // Stays -1 if the reflective lookup below fails.
        int statusHeight = -1;
        try {
            // Reads the status_bar_height resource id from the internal dimen class by reflection;
            // the id is then converted to pixels for this context.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
