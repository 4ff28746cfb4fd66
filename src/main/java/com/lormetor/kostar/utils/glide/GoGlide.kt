/*
 * Loads a URL into an ImageView through Glide, fading the result in over 500 ms. The helpers
 * differ only in whether a placeholder, an error drawable or both are set, and each of those
 * defaults to R.mipmap.app_logo. Each request is started from the view's context.
 */
package com.lormetor.kostar.utils.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.lormetor.kostar.R

/**
 *
 * @Description:     Glide image loading helpers with a cross-fade transition
 */
object GoGlide {
    /**
     * No placeholder or error drawable is set, so only the fade differs from a bare Glide load.
     */
    fun loadUrl(iv : ImageView , url : String){
        Glide.with(iv.context)
                .load(url)
                .transition(DrawableTransitionOptions().crossFade(500))
                .into(iv)
    }

    fun loadWithError(iv : ImageView , url : String , errorRes: Int = R.mipmap.app_logo){
        Glide.with(iv.context)
                .load(url)
                .error(errorRes)
                .transition(DrawableTransitionOptions().crossFade(500))
                .into(iv)
    }

    /**
     * Cross-fade is enabled here so the placeholder fades out while the loaded image fades in,
     * rather than staying drawn beneath it.
     */
    fun loadWithHolder(iv : ImageView , url : String , holderRes : Int = R.mipmap.app_logo){
        Glide.with(iv.context)
                .load(url)
                .placeholder(holderRes)
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build()))
                .into(iv)
    }

    /**
     * Uses the same transition as loadWithHolder, and errorDefault takes the place of the
     * placeholder when the load fails.
     */
    fun loadHolderAndError(iv : ImageView , url : String , holderDefault : Int = R.mipmap.app_logo , errorDefault : Int = R.mipmap.app_logo){
        Glide.with(iv.context)
                .load(url)
                .placeholder(holderDefault)
                .error(errorDefault)
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build()))
                .into(iv)
    }
}
