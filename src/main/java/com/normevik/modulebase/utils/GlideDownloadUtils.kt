/*
 * Downloads an image URL into Glide's cache with downloadOnly, then copies the cached file to
 * savePath. It reports the outcome through onComplete with true or false.
 */
package com.normevik.modulebase.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

object GlideDownloadUtils {
    /**
     * 使用Glide下载图片
     * @param context 上下文
     * @param imageUrl 图片URL地址
     * @param savePath 保存路径
     * @param onComplete 完成回调
     */
    fun downloadImage(
        context: Context,
        imageUrl: String,
        savePath: String,
        onComplete: (Boolean) -> Unit
    ) {
        // The request follows the given context's lifecycle.
        Glide.with(context)
            .downloadOnly()
            .load(imageUrl)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    // copyTo overwrites any existing file at savePath. Any exception during the
                    // copy is reported as false instead of being thrown.
                    try {
                        // 将下载的文件复制到指定路径
                        resource.copyTo(File(savePath), overwrite = true)
                        onComplete(true)
                    } catch (e: Exception) {
                        onComplete(false)
                    }
                }

                // Nothing is reported here, so onComplete is not called if Glide clears the load
                // before it finishes.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // A failed download reports false exactly once, after Glide's default
                    // handling.
                    onComplete(false)
                }
            })
    }
}
