/*
 * A typed list of the functions a connected device supports, in which each override passes
 * straight to ArrayList.
 */
package com.callatro.businesslib.codeTable.ble

class ElinkSupportFunctionList : java.util.ArrayList<ElinkSupportFunction>() {

    override fun contains(element: ElinkSupportFunction): Boolean {
        return super.contains(element)
    }

    /**
     * If a function was added twice, indexOf gives its first position and lastIndexOf its last
     * one. A function that is not in the list gives -1.
     */
    override fun indexOf(element: ElinkSupportFunction): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ElinkSupportFunction): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ElinkSupportFunction): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ElinkSupportFunction {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

}
