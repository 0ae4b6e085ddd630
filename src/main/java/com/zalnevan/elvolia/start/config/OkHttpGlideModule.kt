package com.zalnevan.elvolia.start.config

import com.bumptech.glide.annotation.GlideModule as RegisteredGlideModule
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.bumptech.glide.module.AppGlideModule as BaseGlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import okhttp3.OkHttpClient
import java.io.InputStream

@RegisteredGlideModule
class OkHttpGlideModule : BaseGlideModule() {
    override fun registerComponents(
        context: android.content.Context,
        glide: Glide,
        registry: Registry
    ) {
        // Client with default settings only. The loader factory below uses this one client for
        // ImageUrl models.
        val client = OkHttpClient.Builder()
            .build()
        registry.replace(ImageUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
