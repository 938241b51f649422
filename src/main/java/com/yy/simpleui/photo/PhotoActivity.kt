/*
 * Runs one photo request and hands back a single image Uri. onCreate reads the source from the
 * intent extras and starts either the camera or a gallery pick, falling back to a document
 * chooser. onActivityResult routes each returned request code to its handler, and every handler
 * funnels into cropPhoto. cropPhoto either starts UCrop, whose result comes back through the same
 * dispatch, or stores the Uri with setResultUri and finishes. Failures and cancels finish with no
 * result set, and photoUri is the only state kept across recreation.
 */
package com.yy.simpleui.photo

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.app.FragmentActivity

import com.yy.simpleui.log.SLog
import com.yy.simpleui.photo.util.FileUtils
import com.yy.simpleui.util.FileChooser

import java.io.File

class PhotoActivity : FragmentActivity() {

    companion object {
        private val TAG = PhotoActivity::class.java.simpleName
    }

    /**
     * Type 90 opens the picker and 91 the camera, both in initIntent and on retake; any other
     * value starts nothing.
     */
    private var type = -1

    private var needCrop = false

    private val handler = Handler(Looper.getMainLooper())

    private var fileChooser: FileChooser? = null

    /**
     * Set only for the N-and-later camera path; it is saved in onSaveInstanceState so
     * handleTakePhotoResult can still find the MediaStore row if the activity is recreated while
     * the camera is open.
     */
    private var photoUri: Uri? = null

    /**
     * Posted only by handleGalleryResult, which removes any pending copy first, so at most one
     * delayed finish is queued.
     */
    private val runnable = Runnable {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is launched only on a fresh start; after recreation its result still arrives
        // through onActivityResult, so only state is restored here.
        if (savedInstanceState == null) {
            initIntent()
        } else {
            type = intent.getIntExtra("com.yy.simpleui.PhotoType", -1)
            needCrop = intent.getBooleanExtra("com.yy.simpleui.NeedCrop", false)
            photoUri = savedInstanceState.getParcelable("photoUri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoUri", photoUri)
    }

    private fun initIntent() {
        type = intent.getIntExtra("com.yy.simpleui.PhotoType", -1)
        needCrop = intent.getBooleanExtra("com.yy.simpleui.NeedCrop", false)
        SLog.i(TAG, "type:$type,needCrop:$needCrop")
        when (type) {
            90 -> pickFromAblum()
            91 -> takePhoto()
        }
    }

    private fun takePhoto() {
        try {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                // 检查是否有摄像头
                SLog.i(TAG, "has camera")
            } else {
                SLog.i(TAG, "has no camera")
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            SLog.i(TAG, "SDKINT:" + Build.VERSION.SDK_INT)
            // Below N the camera writes to a fixed cache file; from N on it writes into a new
            // MediaStore row whose Uri is kept in photoUri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 7.0以下使用临时文件的Uri
                val file = getTakePhotoTempFile()
                val uri = Uri.fromFile(file)
                SLog.i(TAG, "takePhoto,N,uri:$uri")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // 删掉旧的临时文件
                file.delete()
            } else {
                val values = ContentValues(0)
                photoUri =
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                SLog.i(TAG, "takePhoto,photoUri:$photoUri")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            }
            startActivityForResult(intent, 91)
        } catch (e: Exception) {
            SLog.e(TAG, "take Photo error", e)
            finish()
        }
    }

    private fun pickFromAblum() {
        val intent = Intent()
        intent.run {
            type = "image/*"
            action = Intent.ACTION_PICK
        }
        // An empty list of matching activities sends the request to the document chooser.
        val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // 没有可打开相册的应用时改用文档选择
        if (activities.isNotEmpty()) {
            SLog.i(TAG, "open gallery")
            startActivityForResult(
                intent,
                90
            )
        } else {
            SLog.i(TAG, "open document")
            fileChooser = FileChooser(this)
            // A false return means no chooser could be shown, so the activity ends at once.
            if (fileChooser?.showFileChooser("image/*") == false) {
                SLog.i(TAG, "chooseFile fail")
                finish()
            }
        }
    }

    private fun cropPhoto(cropPhotoUri: Uri) {
        SLog.i(TAG, "cropPhoto,photoPath:$cropPhotoUri")
        if (needCrop) {
            // The crop output always goes to the same cache file, and it is deleted first so a
            // previous crop cannot be returned.
            val output = FileUtils.getCacheDir(this, "SimpleCrop.jpg")
            if (output.exists()) {
                output.delete()
            }
            val crop = UCrop.of(cropPhotoUri, Uri.fromFile(output))
            // Crop settings are read from this activity's own launch extras, so the caller passes
            // them in the same intent.
            val options = UCrop.Options(intent.extras)
            crop.withOptions(options).start(this)
        } else {
            setResultUri(cropPhotoUri)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SLog.i(TAG, "requestCode:$requestCode,resultCode:$resultCode,data:$data")
        when (requestCode) {
            69 -> handleCropResult(resultCode, data)
            90 -> handleGalleryResult(resultCode, data)
            91 -> handleTakePhotoResult(resultCode, data)
            else -> {
                // Request codes not handled above are offered to fileChooser; only a true return
                // is treated as a document result.
                if (fileChooser?.onActivityResult(requestCode, resultCode, data) == true) {
                    // 选择文档
                    handleDocumentResult(resultCode, data)
                } else {
                    //其他情况
                    SLog.i(TAG, "onPhotoResult handle error")
                    finish()
                }
            }
        }
    }

    private fun handleTakePhotoResult(resultCode: Int, data: Intent?) {
        // Below N the result code is not checked: a cancelled capture leaves no file, because it
        // was deleted before launch, so isImage fails and the activity finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 7.0以下使用临时文件的Uri
            val file = getTakePhotoTempFile()
            if (FileUtils.isImage(file)) {
                val uri = Uri.fromFile(file)
                cropPhoto(uri)
            } else {
                SLog.i(TAG, "isImage not")
                finish()
            }
        } else if (resultCode != Activity.RESULT_OK) {
            // Removes the placeholder row inserted before launch so a cancelled capture leaves no
            // empty image.
            photoUri?.let { contentResolver.delete(it, null, null) }
            SLog.i(TAG, "takePhoto cancel")
            finish()
        } else {
            photoUri?.also {
                cropPhoto(it)
            } ?: run {
                SLog.i(TAG, "photoUri == null")
                finish()
            }
        }
    }

    private fun handleGalleryResult(resultCode: Int, data: Intent?) {
        // Clears any finish still pending from an earlier cancelled pick before handling this
        // result.
        handler.removeCallbacks(runnable)
        if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            cropPhoto(data.data!!)
        } else {
            // 延迟关闭
            handler.postDelayed(runnable, 200)
        }
    }

    private fun handleDocumentResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val chosenFiles = fileChooser?.chosenFiles
            // Only the first chosen file is used; a non-OK result or no files finishes.
            if (chosenFiles != null && chosenFiles.isNotEmpty()) {
                val file = chosenFiles[0]
                SLog.i(TAG, "fileChooser success,path:${file.absolutePath}")
                val uri = Uri.fromFile(file)
                cropPhoto(uri)
                return
            }
        }
        finish()
    }

    private fun handleCropResult(resultCode: Int, data: Intent?) {
        // RESULT_OK with null data falls through to finish without setting a result.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val resultUri = UCrop.getOutput(data)
                setResultUri(resultUri)
            }
        } else if (resultCode == 97) {
            // 裁剪页请求重新拍照或选图
            if (data != null && UCrop.getRetakeEnable(data)) {
                // Retake relaunches the same source and returns early, so the activity stays open
                // for the new result.
                when (type) {
                    90 -> pickFromAblum()
                    91 -> takePhoto()
                }
                return
            }
        } else {
            SLog.i(TAG, "handelCrop fail")
        }
        finish()
    }

    private fun getTakePhotoTempFile(): File {
        return FileUtils.getCacheDir(
            this,
            "SimplePhotoTemp.jpg"
        )
    }

    /**
     * The chosen Uri is returned under this extra key with RESULT_OK; callers must read the same
     * key.
     */
    private fun setResultUri(uri: Uri) {
        setResult(RESULT_OK, Intent().apply {
            putExtra(
                "com.yy.simpleui.PhotoOutputUri", uri
            )
        })
    }
}
