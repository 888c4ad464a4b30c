package com.ld.message.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.ButtonClickRouter
import app.dispatch.ViewClickRouter
import com.bumptech.glide.Glide
import com.ld.message.R
import com.ld.message.bean.ManeuverMessage
import com.ld.message.bean.OfficialMessage
import com.ld.message.databinding.PopMessageDetailBinding

/**
 * Full-screen detail of one message: title, text and image. Tapping the image follows the
 * message's link (link type [messageType], parameter [jumpParam]); the back arrow closes it.
 */
class MessageDetailsActivity : AppCompatActivity() {

    var messageType: Int = 0
    var jumpParam: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PopMessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        messageType = intent.getIntExtra("link_type", 0)
        jumpParam = intent.getStringExtra("msg_link")
        val title = intent.getStringExtra("title").orEmpty()
        // Message type 5 is an activity message, the others official notices (as the notice list names them)
        binding.messageTitle.text = getString(if (intent.getIntExtra("msg_type", 0) == 5) R.string.message_activity_title else R.string.message_official_title)
        binding.content.text = intent.getStringExtra("content").orEmpty().let {
            if (it.contains(title)) it else "$title\n\n$it"
        }
        val imgUrl = intent.getStringExtra("img_url")
        if (imgUrl.isNullOrEmpty()) {
            binding.image.visibility = View.GONE
        } else {
            Glide.with(binding.image).load(imgUrl).into(binding.image)
        }
        binding.back.setOnClickListener(ButtonClickRouter(this, 5))
        binding.image.setOnClickListener(ViewClickRouter(this, 6))
    }

    companion object {
        const val PLACEHOLDER = 0

        private fun start(context: Context, title: String?, content: String?, imgUrl: String?,
                          msgType: Int, msgLink: String?, linkType: Int) {
            val intent = Intent(context, MessageDetailsActivity::class.java)
                .putExtra("title", title)
                .putExtra("content", content)
                .putExtra("img_url", imgUrl)
                .putExtra("msg_type", msgType)
                .putExtra("msg_link", msgLink)
                .putExtra("link_type", linkType)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startFromManeuver(context: Context, message: ManeuverMessage) = with(message) {
            start(context, title, content, imgUrl, msgType, msgLink, linkType)
        }
    }

    object MessageLauncher {
        @JvmStatic
        fun startFromOfficial(context: Context, message: OfficialMessage) = with(message) {
            start(context, title, content, imgUrl, msgType, msgLink, linkType)
        }
    }
}
