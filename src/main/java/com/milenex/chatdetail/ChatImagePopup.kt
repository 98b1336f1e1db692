package com.milenex.chatdetail

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.target

class ChatImagePopup : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //타이틀바 없애기
        setContentView(R.layout.activity_chat_image_popup)

        val image = findViewById<ImageView>(R.id.chat_image)
        val url = intent.getStringExtra("url")
        // Without a "url" extra the popup shows an empty image.
        if (url != null) {
            // Each popup builds its own loader.
            val imageLoader = ImageLoader.Builder(this).build()
            val request = ImageRequest.Builder(this)
                .data(url) // Load the image from the URL
                .target(image) // Set the ImageView as the target
                .build()

            // Enqueue the request to load the image
            imageLoader.enqueue(request)
        }
    }
}
