/*
 * Treats the user as logged in exactly when the token read from JalrinexPreferences, initialised
 * with the given context, is a non-empty string.
 */
package com.jalrinex.shopee.commons;

import android.content.Context;

import com.jalrinex.shopee.util.JalrinexPreferences;

public class UserCommon {

    public static Boolean isLogged(Context context){
        JalrinexPreferences preferences = JalrinexPreferences.getInstance().init(context);
        String token = preferences.getUserToken();
        if(!token.isEmpty()){
            return true;
        }
        return false;
    }

}
