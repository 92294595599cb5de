/*
 * The rooms a new account's home starts with, sent at registration and login as a JSON array of
 * room names in the app's language.
 */
package com.normevik.elink.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.normevik.elink.R;

public class RoomNameUtils {

    public static String getRoomList(Context context) {
        return new Gson().toJson(context.getResources().getStringArray(R.array.room_array_key));
    }
}
