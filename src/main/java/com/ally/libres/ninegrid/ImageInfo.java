package com.ally.libres.ninegrid;

import java.io.Serializable;

/**
 * One picture of a nine-grid, with where its view stands on screen.
 */
public class ImageInfo implements Serializable {
    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
}
