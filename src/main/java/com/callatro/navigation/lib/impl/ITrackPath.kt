/*
 * Receives the results of track uploads and downloads. Both callbacks default to doing nothing.
 */
package com.callatro.navigation.lib.impl

interface ITrackPath {

    fun onSavePath(path: String) {

    }
    fun onTrackJson(trackJson: String){

    }
}
