/*
 * Shows a full-screen popup for writing a comment on an article, with at most one attached image,
 * and passes the text and the image URL to a reply callback when the user sends. Tapping the
 * gallery icon picks and compresses one image, then an upload task on the IO dispatcher sends it
 * to OSS with STS credentials and waits for it to finish. A successful upload ends in onSuccess,
 * which shows the preview group and stores uploadPicUrl; a failed compression or the remove button
 * hides the preview again and clears that URL. popBinding is built in onCreate and every click
 * handler reads it, so clicks only work after onCreate has run. beforeDismiss resets the shared
 * flag and removes the text watcher.
 */
package com.ld.comment.pop

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import aliyun.OssUploadCallback
import app.bootstrap.ToastUtils2
import app.click2.ClickDebounceUtils
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.comment.R
import com.ld.common.R as CommonR
import com.ld.common.server.IConfigServer
import com.ld.smile.login.util.OssCredentialsProvider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import ui.binding4.SecurityInputBinding
import app.image.ImageCompressEngine
import image.ImagePickCallback
import app.image.loadImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import app.api.ServiceFactory
import com.ld.comment.CommentApi
import login.LoginManager2
import upload.UploadResultListener
import views.disableView
import views.enableView
import views.hideView
import views.setOnClickListeners
import views.showView

/**
 * onReply gets the typed text and uploadPicUrl, which is null when no image was uploaded or the
 * image was removed.
 */
class PopPostComment(context: Context,
                     @JvmField val aid: String,
                     private val onReply: (content: String, imgUrl: String?) -> Unit) :
    FullScreenPopupView(context), View.OnClickListener {
    /**
     * The watcher is kept here so that beforeDismiss can remove the same instance it added.
     */
    private var contentWatcher: TextWatcher? = null

    /**
     * The client is built on first access, which is inside UploadFileTask. The STS credentials are
     * read once at that point, and later uploads from this popup reuse the same client.
     */
    val oss by lazy { createOssClient(context) }
    /**
     * This is set only by onSuccess and cleared by the remove button or a failed compression. It
     * also decides whether tapping the preview opens the viewer.
     */
    private var uploadPicUrl: String? = null
    /**
     * The spinner is created once by showLoading and reused for later uploads.
     */
    private var loadingView: LoadingPopupView? = null

    @JvmField
    var popBinding: SecurityInputBinding? = null

    companion object{
        /**
         * Within the shown code this is only reset, to false, in beforeDismiss.
         */
        @JvmField
        var flag: Boolean  = false

        /**
         * Shows the comment input for article [aid]; a sent comment is posted as a top-level
         * article comment (level "0") in the activity's scope, and [onPosted] runs once the server
         * accepted it; a refusal or a failed request is shown in a toast.
         */
        @JvmStatic
        fun show(activity: ComponentActivity, aid: String, onPosted: () -> Unit) {
            // The lambda runs as the dismissWith callback after the send button is pressed, so the
            // request starts once the popup is closing.
            val pop = PopPostComment(activity, aid) { content, imgUrl ->
                activity.lifecycleScope.launch {
                    // runCatching with getOrNull turns a thrown request error into null, so a
                    // network failure ends in the else branch below.
                    val result = runCatching {
                        ServiceFactory.getDefaultInstance().createService(CommentApi::class.java).pushComment(
                            LoginManager2.instance.uid,
                            LoginManager2.instance.token,
                            "ARTICLE",
                            aid,
                            content,
                            imgUrl,
                            null,
                            null,
                            "0"
                        )
                    }.getOrNull()
                    if (result?.isOk == true) {
                        onPosted()
                    } else {
                        // The server's message is preferred. A null result, whether from an
                        // exception or a missing body, falls back to the generic network error
                        // string.
                        ToastUtils2.showToast(result?.msg ?: activity.getString(CommonR.string.network_error2))
                    }
                }
            }
            XPopup.Builder(activity).asCustom(pop).show()
        }
        @JvmStatic
        fun createOssClient(context: Context): OSSClient {
            // The STS bean supplies both the temporary credentials for the provider and the
            // optional endpoint and bucket used for uploads.
            val stsBean = ServiceLocator.get(IConfigServer::class.java).getAuthAliSTSBean()!!
            val stsProvider = OssCredentialsProvider().apply {
                updateOSSFederationToken(stsBean.AccessKeyId, stsBean.AccessKeySecret, stsBean.SecurityToken, stsBean.Expiration)
            }
            // A null endpoint in the config falls back to the fixed default.
            val endpoint = stsBean.Endpoint ?: "http://oss-ap-southeast-1.aliyuncs.com"
            //如果不传，默认的就是 ap-southeast-1
            return OSSClient(context.applicationContext, endpoint, stsProvider)
        }
    }

    fun hideLoading(){
        // Nothing happens if the spinner was never created.
        loadingView?.smartDismiss()
    }
    fun showLoading() {
        // Back press, outside touch and auto-dismiss are all turned off, so the spinner stays
        // until hideLoading runs. showImageGroup calls it on both success and failure.
        if(loadingView == null){
            val info = PopupInfo()
            info.isDismissOnBackPressed = false
            info.isDismissOnTouchOutside = false
            info.autoDismiss = false
            val view = LoadingPopupView(context, 0).setTitle(null)
                .setStyle(LoadingPopupView.Style.Spinner)
            view.popupInfo = info
            loadingView = view
        }
        loadingView?.show()
    }

    /**
     * Clears the shared flag, detaches the watcher so it no longer holds the binding, and closes
     * the keyboard.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        flag = false
        contentWatcher?.let {
            popBinding?.inputField?.removeTextChangedListener(it)
        }
        popBinding?.inputField?.let { KeyboardUtils.hideSoftInput(it) }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_post_comment
    }



    override fun onClick(v: View) {
        // popBinding is only assigned in onCreate, so a click that arrives earlier is ignored.
        if (popBinding == null)return
        popBinding?.apply {
            when (v) {
                clearIcon -> {
                    dismiss()
                }
                eyeIcon -> { //打开相册
                    lifecycleScope.launch {
                        // The gallery icon stays disabled while a pick is in progress. Only
                        // showImageGroup(false) enables it again, so a success leaves it disabled
                        // and hidden until the image is removed.
                        disableView(popBinding!!.eyeIcon)
                        PictureSelector.create(context)
                            .openSystemGallery(SelectMimeType.ofImage())
                            .setCompressEngine(ImageCompressEngine.getInstance())
                            .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                            .forSystemResult(ImagePickCallback({ path ->
                                //压缩成功的回调
                                showLoading()
                                // The upload runs on the IO dispatcher because UploadFileTask
                                // waits for the upload to finish.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val sdFile = File(path)
                                    // The picked name gets a millisecond timestamp and a .jpg
                                    // extension whatever the source format. For example, photo.png
                                    // picked at millis 1000 becomes photo-1000.jpg.
                                    val fileName = "${sdFile.nameWithoutExtension}-${System.currentTimeMillis()}.jpg"
                                    UploadFileTask(
                                        this@PopPostComment,
                                        fileName,
                                        sdFile.path
                                    ).run()
                                }
                            }, {
                                //压缩失败的回调
                                showImageGroup(false)
                                uploadPicUrl = null
                            }))
                    }
                }
                actionButton -> {
                    // Briefly disabling the button stops a double tap from sending the comment
                    // twice.
                    ClickDebounceUtils.disableBriefly(v)
                    val content = inputField.text.toString()
                    // The text is read before dismissing. onReply runs only after the dismiss has
                    // finished.
                    dismissWith { onReply(content, uploadPicUrl) }
                }
                backIcon -> {
                    ClickDebounceUtils.disableBriefly(v)
                    // Removing the image also clears the URL, so the next send passes null for the
                    // image.
                    showImageGroup(false)
                    uploadPicUrl = null
                }
                avatarView -> {
                    // The preview viewer opens only once an upload has succeeded.
                    if(uploadPicUrl != null){
                        ClickDebounceUtils.disableBriefly(v)
                        val info = PopupInfo()
                        val viewer = ImageViewerPopupView(context)
                            .setSingleSrcView(avatarView, uploadPicUrl)
                            .setXPopupImageLoader(SmartGlideImageLoader())
                        viewer.popupInfo = info
                        viewer.show()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The STS bean is checked once here. If it is missing, the gallery icon is hidden, so no
        // upload can start, since uploads need the bean.
        val authAliSTSBean = ServiceLocator.get(IConfigServer::class.java).getAuthAliSTSBean()
        val popupImplView = popupImplView

        // 按顺序查找必需的控件，缺失时以其资源名报错
        fun <T : View> requireView(id: Int): T =
            popupImplView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + popupImplView.resources.getResourceName(id)
                )

        // The container is looked up only to make sure it is present. Its reference is not used.
        requireView<ConstraintLayout>(R.id.cl_gallery_container)
        val groupUploadImg = requireView<Group>(R.id.group_upload_img)
        val postCommentBtn = requireView<RTextView>(R.id.post_comment_btn)
        val postCommentClose = requireView<AppCompatImageView>(R.id.post_comment_close)
        val postCommentEdit = requireView<AppCompatEditText>(R.id.post_comment_edit)
        val postCommentGallery = requireView<AppCompatImageView>(R.id.post_comment_gallery)
        val postCommentLine = requireView<View>(R.id.post_comment_line)
        val postCommentUploadImg = requireView<RImageView>(R.id.post_comment_upload_img)
        val postCommentUploadImgClose = requireView<AppCompatImageView>(R.id.post_comment_upload_img_close)

        // The arguments are positional, so their order must match the binding's constructor. The
        // views are then used through the binding's own field names.
        popBinding  = SecurityInputBinding(
            popupImplView as ConstraintLayout,
            groupUploadImg,
            postCommentBtn,
            postCommentClose,
            postCommentEdit,
            postCommentGallery,
            postCommentLine,
            postCommentUploadImg,
            postCommentUploadImgClose,
        )
        popBinding?.apply {
            setOnClickListeners(
                this@PopPostComment,
                clearIcon, eyeIcon, actionButton, avatarView, backIcon
            )

            if (authAliSTSBean == null) {
                hideView(eyeIcon)
            } else {
                showView(eyeIcon)
            }

            contentWatcher = ContentWatcher(this)
            // The watcher reacts only to changes, so the send button keeps its layout-defined
            // state until the first edit.
            contentWatcher?.let { postCommentEdit.addTextChangedListener(it) }
            postCommentEdit.requestFocus()
            KeyboardUtils.showSoftInput(postCommentEdit)

        }

    }
    /**
     * Empty text gives dimmed colors and a disabled button; any other text enables it. For
     * example, a single space counts as non-empty and enables sending.
     */
    class ContentWatcher(private val binding: SecurityInputBinding): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                binding.actionButton.helper.setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.color_FFD200_20))
                binding.actionButton.setTextColor(ColorUtils.getColor(CommonR.color.black30))
                disableView(binding.actionButton)
            } else {
                binding.actionButton.helper.setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.color_FFD200))
                binding.actionButton.setTextColor(ColorUtils.getColor(CommonR.color.black))
                enableView(binding.actionButton)
            }
        }
    }

    /**
     * Passes the uploaded URL back to the popup through onSuccess.
     */
    class UploadSuccessTask(val comment:PopPostComment, private val url:String) {
        fun run() {
            comment.onSuccess(url)
        }
    }

    class UploadFileTask(
        val comment:PopPostComment,
        private val fileName: String,
        private val filePath: String
    ) {
        fun run() {
            // On the first upload, this access creates the lazy OSS client on the IO thread.
            val stsService = comment.oss
            val flowResultListener = UploadResultListener(comment)
            val put: PutObjectRequest
            // The bucket name comes from the STS bean and falls back to a fixed name when the bean
            // has none.
            val bean = ServiceLocator.get(IConfigServer::class.java).getAuthAliSTSBean()!!
            // The key puts every upload under one prefix, for example
            // "brireria/article/cat-12345.jpg".
            val objectKey = "brireria/article/$fileName"
            // From Android Q the file is passed as a file Uri; older versions pass the path
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put = PutObjectRequest(
                    bean.Bucket ?: "ld-cloud-oss", objectKey, Uri.fromFile(
                        File(filePath)
                    )
                )
            } else {
                put = PutObjectRequest(bean.Bucket ?: "ld-cloud-oss", objectKey, filePath)
            }
            // Progress updates are received and ignored.
            put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, _, _ -> }

            //这儿是阻塞上传的方式，异步上传的方法同样还有不同的上传回调接口 OSSCompletedCallback<PutObjectRequest, PutObjectResult>
            stsService.asyncPutObject(
                put,
                OssUploadCallback(
                    bean, objectKey, flowResultListener)
            ).waitUntilFinished()
        }
    }
    /**
     * Hides the preview and restores the gallery icon through showImageGroup(false).
     */
    class HideImageGroupTask(val comment:PopPostComment) {
        fun run() {
            comment.showImageGroup(false)
        }
    }

    /**
     * Shows the preview, records the URL for sending and viewing, and loads the image into the
     * preview view with the placeholder logo for both the loading and error images.
     */
    fun onSuccess(url: String) {
        showImageGroup(true)
        uploadPicUrl = url
        loadImage(
            url,
            popBinding!!.avatarView,
            CommonR.drawable.ic_placeholder_logo,
            CommonR.drawable.ic_placeholder_logo
        )
    }


    /***
     * 展示和隐藏外置的图片窗口
     */
    fun showImageGroup(isShow:Boolean){
        // The spinner is closed first, so it ends whether the image is shown or hidden.
        hideLoading()
        if (isShow) {
            popBinding?.apply {
                showView(group)
                hideView(eyeIcon)
            }
        } else {
            popBinding?.apply {
                hideView(group)
                showView(eyeIcon)
                // This undoes the disable applied when the gallery icon was tapped.
                enableView(eyeIcon)
            }
        }
    }

}
