/*
 * Lets an activity or fragment pick one image by adding a headless PickerFragment that owns the
 * result launchers. The fragment registers both launchers in onCreate and opens the system photo
 * picker or a document chooser on its first onStart. It then passes the chosen Uri, or null on
 * cancel, to the listener and removes itself. Each pickImage call adds a fresh fragment with its
 * own listener.
 */
package com.normevik.modulebase.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object SystemImagePicker {

    private const val TAG_PREFIX = "SystemImagePicker#"
    private const val STATE_LAUNCHED = "launched"

    fun interface OnImagePickedListener {
        fun onImagePicked(uri: Uri?)
    }

    @JvmStatic
    fun pickImage(activity: AppCompatActivity, listener: OnImagePickedListener?) {
        addPickerFragment(activity.supportFragmentManager, listener)
    }

    @JvmStatic
    fun pickImage(fragment: Fragment, listener: OnImagePickedListener?) {
        addPickerFragment(fragment.childFragmentManager, listener)
    }

    private fun addPickerFragment(fragmentManager: FragmentManager, listener: OnImagePickedListener?) {
        val pickerFragment = PickerFragment().apply {
            setOnImagePickedListener(listener)
        }
        fragmentManager.beginTransaction()
            .add(pickerFragment, TAG_PREFIX + System.currentTimeMillis())
            .commitAllowingStateLoss()
        // Executing the transaction right away attaches and creates the fragment before pickImage
        // returns, instead of on a later frame.
        fragmentManager.executePendingTransactions()
    }

    class PickerFragment : Fragment() {
        private var listener: OnImagePickedListener? = null
        /**
         * This flag stops a second launch, because onStart runs again when the picker closes and
         * the host returns to the foreground.
         */
        private var launched = false
        private lateinit var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
        private lateinit var documentPickerLauncher: ActivityResultLauncher<Intent>

        fun setOnImagePickedListener(listener: OnImagePickedListener?) {
            this.listener = listener
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launched = savedInstanceState?.getBoolean(STATE_LAUNCHED, false) ?: false
            // The launchers are registered here, before onStart can call launch on them.
            registerLaunchers()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putBoolean(STATE_LAUNCHED, launched)
        }

        override fun onStart() {
            super.onStart()
            launchPickerIfNeeded()
        }

        private fun registerLaunchers() {
            photoPickerLauncher = registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                finishWithUri(uri)
            }
            documentPickerLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                finishWithDocumentResult(result)
            }
        }

        private fun launchPickerIfNeeded() {
            if (launched) return
            launched = true
            // The system photo picker is used when the device supports it. Otherwise a chooser
            // filtered to image MIME types is started.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                val request = PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
                photoPickerLauncher.launch(request)
            } else {
                documentPickerLauncher.launch(createImageDocumentIntent())
            }
        }

        private fun createImageDocumentIntent(): Intent {
            val openDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            }
            // ACTION_OPEN_DOCUMENT is preferred, with ACTION_GET_CONTENT as the fallback when no
            // activity handles it. Only the first intent asks for a persistable permission.
            if (canResolveIntent(openDocumentIntent)) {
                return openDocumentIntent
            }
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        private fun canResolveIntent(intent: Intent): Boolean {
            return intent.resolveActivity(requireContext().packageManager) != null
        }

        private fun finishWithDocumentResult(result: ActivityResult) {
            // Any result other than RESULT_OK, including a back press, gives null.
            val uri = if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data
            } else {
                null
            }
            finishWithUri(uri)
        }

        private fun finishWithUri(uri: Uri?) {
            listener?.onImagePicked(uri)
            // Clearing the listener means it is called at most once per fragment.
            listener = null
            // The isAdded check skips removal when the fragment is already detached, because
            // parentFragmentManager would throw there.
            if (isAdded) {
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        }
    }
}
