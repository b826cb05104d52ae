/*
 * Shows pictures in a three-column grid. Each setAdapter call drops the old children and adds one
 * square ImageView per picture, up to nine, loading bigImageUrl with Glide. Each view's click
 * hands its own index and the adapter's whole list back to the adapter.
 */
package com.ally.libres.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the adapter's pictures three to a row, at most getMaxSize() of them; a tap on one goes to
 * the adapter with its index.
 */
public class NineGridView extends GridLayout {
    private static final int MAX_SIZE = 9;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public int getMaxSize() {
        return MAX_SIZE;
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        // This is 100 dp in pixels; at density 2.0 each square is 200 px.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        // Pictures beyond the ninth get no view, though the click still receives the full list.
        int count = Math.min(adapter.getImageInfo().size(), MAX_SIZE);
        for (int i = 0; i < count; i++) {
            // Each listener needs its own final copy of the loop index.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, size, size);
            Glide.with(getContext()).load(adapter.getImageInfo().get(i).bigImageUrl).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, adapter.getImageInfo());
                }
            });
        }
    }
}
