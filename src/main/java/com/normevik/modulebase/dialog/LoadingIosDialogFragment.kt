package com.normevik.modulebase.dialog

/**
 * The loading spinner of the base screens and the account screens: NewLoadingDialog with no
 * message and the default spinner, shown with show(FragmentManager).
 */
class LoadingIosDialogFragment : NewLoadingDialog()
