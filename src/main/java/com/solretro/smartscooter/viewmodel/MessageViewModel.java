/*
 * Holds a LiveData flag for whether a red dot should show; it has no value until something posts
 * one.
 */
package com.solretro.smartscooter.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MessageViewModel extends ViewModel {

    private final MutableLiveData<Boolean> showRedDot;

    public MessageViewModel() {
        showRedDot = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getShowRedDot() {
        return showRedDot;
    }

}
