package com.qbafb.ibrarybasic.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's compiler make GlideApp in this package.
 */
@GlideModule
public final class BasicGlideModule extends AppGlideModule {
}
