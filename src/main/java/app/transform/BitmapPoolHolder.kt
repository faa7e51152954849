/*
 * Wraps Glide's BitmapPool so transformations receive it through one app-level type.
 */
package app.transform

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

class BitmapPoolHolder(val pool: BitmapPool)
