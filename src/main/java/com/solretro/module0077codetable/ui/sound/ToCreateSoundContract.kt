/*
 * Launches CreateSoundActivity through the activity result API, passing an optional sound id in
 * and reporting only whether that screen finished with RESULT_OK.
 */
package com.solretro.module0077codetable.ui.sound

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solretro.module0077codetable.ui.sound.create.CreateSoundActivity

class ToCreateSoundContract : ActivityResultContract<Long?, Boolean>() {
    override fun createIntent(context: Context, input: Long?): Intent {
        // When the input is null, CreateSoundActivity's getLongExtra falls back to -1.
        return Intent(context, CreateSoundActivity::class.java).putExtra(
            "EXTRA_SOUND_ID", input
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Returned intent data is ignored, and a cancel gives false.
        return resultCode == Activity.RESULT_OK
    }
}
