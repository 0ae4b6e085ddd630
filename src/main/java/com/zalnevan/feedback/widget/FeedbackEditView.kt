package com.zalnevan.feedback.widget

import app.account.AccountCache
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import api.FeedbackApi
import com.zalnevan.feedback.FeedbackSettings
import com.zalnevan.feedback.R
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackSelectedImage
import com.zalnevan.feedback.objects.FeedbackUploadResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.ToastUtils
import feedback.edit.FeedbackEditViewBinding
import app.helper.AppUtils
import app.helper.BitmapHelper
import helper.FeedbackActionListener
import helper.PictureSelectListener
import app.http.HttpObserver
import app.image.ImageLoader
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Feedback form with up to four image slots. Each picked image is compressed and uploaded at once,
 * and the returned IDs are joined and sent with the text on submit.
 */
class FeedbackEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PictureSelectListener {

    private val binding: FeedbackEditViewBinding
    private var selectPictureAction: FeedbackActionListener? = null

    private val maxLength = 500
    private val imageItemViews = ArrayList<View>()

    private val selectedImages = ArrayList<FeedbackSelectedImage>()
    private val addImageClickListener = View.OnClickListener {
        selectPictureAction?.onAddImage()
    }

    private var submitting = false

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        binding = FeedbackEditViewBinding.inflate(
            LayoutInflater.from(context), this
        )
        setupViews(context)
    }

    /**
     * While a finger is down in the edit box, the parent is told not to intercept, so dragging
     * scrolls the text rather than the surrounding container. Returning false lets the edit box
     * still handle the event itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews(context: Context?) {
        // setup contentEdit
        binding.contentEdit.setOnTouchListener { view, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> view?.parent?.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> view?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
        // Caps typed or pasted input at maxLength (500) characters.
        binding.contentEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // setup commit
        binding.commit.setOnClickListener {
            onSubmit()
        }
        val settings = FeedbackSettings.instance
        // A count of 1 gives complaint wording, 2 gives feedback wording, and any other value
        // gives message wording.
        if (settings.getCount() == 1) {
            binding.commit.text = "提交投诉"
        } else if (settings.getCount() == 2) {
            binding.commit.text = "提交反馈"
        } else {
            binding.commit.text = "提交留言"
        }
        // setup Hints
        binding.imagesTitle.visibility = View.VISIBLE
        binding.imagesContainer.visibility = View.VISIBLE
        // setup contact
        if (settings.getCity().isNullOrEmpty()) {
            binding.contactContainer.visibility = View.GONE
        } else {
            binding.contactContainer.visibility = View.VISIBLE
            binding.contactNumber.text = settings.getCity()
        }
        // copy contact
        binding.contactCopy.setOnClickListener {
            AppInfo.copyToClipboard(context, FeedbackSettings.instance.getCity())
            ToastUtils.showToast("已复制到剪切板")
        }
        // The number of slot views here is the maximum number of images that can be shown.
        imageItemViews.clear()
        imageItemViews.add(binding.picture1.root)
        imageItemViews.add(binding.picture2.root)
        imageItemViews.add(binding.picture3.root)
        imageItemViews.add(binding.picture4.root)
        post {
            refreshImageViews()
        }
    }

    fun setSelectPictureAction(action: FeedbackActionListener?) {
        selectPictureAction = action
    }

    fun hideImageSection() {
        binding.imagesTitle.visibility = View.GONE
        binding.imagesContainer.visibility = View.GONE
    }

    /**
     * The image is appended before compression starts, so it takes a slot immediately and counts
     * toward the four.
     */
    override fun onPictureSelected(imageUri: Uri?) {
        val selectedImage = FeedbackSelectedImage()
        selectedImage.imagePictureUri = imageUri
        selectedImages.add(selectedImage)
        post {
            compressAndUpload(selectedImage)
        }
    }

    private fun refreshImageViews() {
        // With 2 images, slots 0 and 1 show images, slot 2 is the add button and slot 3 is
        // invisible. With 4 images no add button is shown.
        val shouldShowAdd = selectedImages.size < imageItemViews.size
        for (i in 0 until imageItemViews.size) {
            val currentItemView = imageItemViews[i]
            val selectedImage = AppUtils.getItem(i, selectedImages)
            val showAdd = shouldShowAdd && (i == selectedImages.size)
            bindImageItem(currentItemView, selectedImage, showAdd, i)
        }
    }

    private fun bindImageItem(itemView: View, selectedImage: FeedbackSelectedImage?, showAdd: Boolean, position: Int) {
        if (itemView !is ViewGroup) {
            return
        }
        val imageView = itemView.findViewById<ImageView>(R.id.feedback_upload_image_image)
        val closeView = itemView.findViewById<View>(R.id.feedback_upload_image_close)
        val progressView = itemView.findViewById<View>(R.id.feedback_upload_image_progress)
        // The slot views are rebound on every refresh, so old handlers are cleared first.
        // Otherwise a former add slot would keep opening the picker.
        imageView.setOnClickListener(null)
        closeView.setOnClickListener(null)
        if (selectedImage == null) {
            if (!showAdd) {
                itemView.visibility = INVISIBLE
                return
            }
            itemView.visibility = VISIBLE
            imageView.setImageResource(R.mipmap.feedback_default_image)
            closeView.visibility = INVISIBLE
            progressView.visibility = INVISIBLE
            imageView.setOnClickListener(addImageClickListener)
        } else {
            itemView.visibility = VISIBLE
            // A finished image with no ID shows the error picture. Idle and uploading images show
            // the local Uri, with the progress view only while uploading.
            if (selectedImage.isFinished) {
                progressView.visibility = INVISIBLE
                if (selectedImage.isUploadComplete) {
                    ImageLoader.loadUriIntoImageView(
                        imageView, selectedImage.imagePictureUri,
                        null, R.mipmap.feedback_picture_error
                    )
                } else {
                    imageView.setImageResource(R.mipmap.feedback_picture_error)
                }
            } else {
                ImageLoader.loadUriIntoImageView(
                    imageView, selectedImage.imagePictureUri,
                    null, R.mipmap.feedback_picture_error
                )
                if (selectedImage.isUploading) {
                    progressView.visibility = VISIBLE
                } else {
                    progressView.visibility = INVISIBLE
                }
            }
            closeView.visibility = VISIBLE
            // The position is captured at bind time. Every slot is rebound after a removal, so the
            // indices stay aligned with selectedImages.
            closeView.setOnClickListener(DeleteImageListener(position))
        }
    }

    /**
     * Removes by index. The bounds check ignores a position that no longer exists in the list.
     */
    inner class DeleteImageListener(private val position: Int): View.OnClickListener {
        override fun onClick(v: View?) {
            if (position >= 0 && position < selectedImages.size) {
                selectedImages.removeAt(position)
                refreshImageViews()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun compressAndUpload(selectedImage: FeedbackSelectedImage?) {
        if (selectedImage == null) {
            return
        }
        selectedImage.imageUploadState = FeedbackSelectedImage.STATE_UPLOADING
        refreshImageViews()
        val observable = Observable.create<File> { emitter ->
            val compressFile = BitmapHelper.compressUriToFile(context, selectedImage.imagePictureUri)
            if (compressFile == null) {
                // Ends in the error handler below, which treats this the same as a null file.
                throw Exception("compress picture failed, get file is null")
            } else {
                emitter.onNext(compressFile)
                emitter.onComplete()
            }
        }
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ file ->
            if (file != null) {
                selectedImage.imageCompressPath = file.absolutePath
                uploadImage(selectedImage)
            } else {
                selectedImage.imageUploadId = null
                selectedImage.imageUploadState = FeedbackSelectedImage.STATE_FINISHED
                refreshImageViews()
            }
        }, {
            selectedImage.imageUploadId = null
            selectedImage.imageUploadState = FeedbackSelectedImage.STATE_FINISHED
            refreshImageViews()
        })
    }

    @SuppressLint("CheckResult")
    private fun uploadImage(selectedImage: FeedbackSelectedImage?) {
        if (selectedImage?.imageCompressPath.isNullOrEmpty()) {
            return
        }
        val observer = object : HttpObserver<FeedbackUploadResult>() {
            override fun onNext(result: FeedbackUploadResult) {
                selectedImage?.apply {
                    imageUploadId = result.imageId
                    imageUploadState = FeedbackSelectedImage.STATE_FINISHED
                    refreshImageViews()
                }
            }

            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                selectedImage?.apply {
                    imageUploadId = null
                    imageUploadState = FeedbackSelectedImage.STATE_FINISHED
                    refreshImageViews()
                }
            }
        }
        // The multipart field "image" carries the compressed file, not the original Uri.
        val file = File(selectedImage!!.imageCompressPath!!)
        val filePart = MultipartBody.Part.createFormData(
            "image", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        FeedbackApi.service.uploadFeedbackImage(filePart).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    private fun onSubmit() {
        // Blocks double submission until one of the submit callbacks clears the flag.
        if (submitting) {
            ToastUtils.showToast("正在提交，请稍候！")
            return
        }
        // Waiting matters because an image still uploading has no ID yet and would be left out of
        // the submit. Failed images are skipped silently.
        if (hasUploadingImage()) {
            ToastUtils.showToast("正在上传图片，请稍候！")
            return
        }
        // The trimmed text is both validated and sent. For example, "  abc  " trims to 3
        // characters and is rejected against the 5-character minimum.
        val trimContent = binding.contentEdit.text?.toString()?.trim()
        if (trimContent.isNullOrEmpty() || trimContent.length < 5) {
            if (FeedbackSettings.instance.getCount() == 1) {
                ToastUtils.showToast("请输入至少5个字的投诉！")
            } else {
                ToastUtils.showToast("请输入至少5个字的留言！")
            }
            return
        }
        if (trimContent.length > maxLength) {
            if (FeedbackSettings.instance.getCount() == 1) {
                ToastUtils.showToast("请最多输入${maxLength}个字的投诉！")
            } else {
                ToastUtils.showToast("请最多输入${maxLength}个字的留言！")
            }
            return
        }
        submitFeedback(trimContent, getUploadImageIds())
        ApkInstaller.hideKeyboard(context, binding.contentEdit)
    }

    private fun hasUploadingImage(): Boolean {
        for (value in selectedImages) {
            if (value.isUploading) {
                return true
            }
        }
        return false
    }

    private fun submitFeedback(content: String, ids: String?) {
        val observer = object : HttpObserver<FeedbackCommitResult>() {
            override fun onNext(t: FeedbackCommitResult) {
                submitting = false
                onCommitResult(t)
            }

            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                submitting = false
                onCommitResult(null)
            }
        }
        // Set before the request is made and cleared in both success and error callbacks.
        submitting = true
        val params = buildSubmitParams(content, ids)
        FeedbackApi.service.feedbackSubmit(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    private fun buildSubmitParams(content: String, ids: String?): Map<String, String> {
        // Keeps fields in insertion order. "content", "images" and "phone" are always present,
        // empty when absent; the settings-based fields are added only when non-null.
        val params = LinkedHashMap<String, String>()
        // content
        params["content"] = content
        // images
        params["images"] = ids ?: ""
        val settings = FeedbackSettings.instance
        settings.getAvatarUrl()?.let { params["location"] = it }
        settings.getPhone()?.let { params["geo"] = it }
        settings.getUserId()?.let { params["reg_id"] = it }
        settings.getEmail()?.let { params["follow_locations"] = it }
        // account phone
        val accountProfile = AccountCache.getProfile(settings.getLanguage())
        params["phone"] = accountProfile?.phone ?: ""
        return params
    }

    /**
     * A failure keeps the text and images so the user can retry. A success clears both and
     * notifies the listener.
     */
    private fun onCommitResult(result: FeedbackCommitResult?) {
        if (result == null) {
            ToastUtils.showToast("提交失败，请稍候重试！")
            return
        }
        selectedImages.clear()
        refreshImageViews()
        binding.contentEdit.setText("")
        ToastUtils.showToast("提交成功")
        selectPictureAction?.onSubmitSuccess()
    }

    /**
     * IDs "a", null and "c" join to "a,c". With no IDs the result is "", which is sent as an empty
     * images field.
     */
    private fun getUploadImageIds(): String {
        val builder = StringBuilder()
        for (value in selectedImages) {
            if (value.imageUploadId.isNullOrEmpty()) {
                continue
            }
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(value.imageUploadId)
        }
        return builder.toString()
    }

}
