/*
 * Hosts CreateSoundFragment on the base activity, passing on the sound id from the launching
 * intent, or -1 when none was given.
 */
package com.solretro.module0077codetable.ui.sound.create

import androidx.fragment.app.Fragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class CreateSoundActivity: BaseFragEmptyVMActivity(){
    override fun getFragment(): Fragment {
        return CreateSoundFragment.newInstance(intent.getLongExtra("EXTRA_SOUND_ID", -1))
    }

    override fun getFlag(): String {
        return "CreateSoundActivity"
    }
}
