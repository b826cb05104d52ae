package com.belvera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco picture that can also be loaded with rounded corners.
 */
public class FrescoView extends SimpleDraweeView {
    public FrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads url with scaleType, its top corners rounded by topRadius dp and its bottom corners by
     * bottomRadius dp.
     */
    public void loadRound(String url, ScalingUtils.ScaleType scaleType, int topRadius, int bottomRadius) {
        float density = getResources().getDisplayMetrics().density;
        float top = topRadius * density;
        float bottom = bottomRadius * density;
        getHierarchy().setActualImageScaleType(scaleType);
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadii(top, top, bottom, bottom));
        setImageURI(url);
    }
}
