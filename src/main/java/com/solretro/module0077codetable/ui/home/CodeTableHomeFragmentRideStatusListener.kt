/*
 * Dialog listener for the home ride status tip: OK sends the fragment on through toNavigator, and
 * cancel does nothing.
 */
package com.solretro.module0077codetable.ui.home

import com.solretro.view.NormalTipsDialog

class CodeTableHomeFragmentRideStatusListener(
    private val fragment: CodeTableHomeFragment
): NormalTipsDialog.OnDialogListener {
    override fun onOkClick() {
        fragment.toNavigator()
    }

    override fun onCancelClick() {
    }
}
