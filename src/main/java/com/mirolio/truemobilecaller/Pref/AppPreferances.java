/*
 * Wraps one private SharedPreferences file named USER_PREFS that stores four string flags. Each
 * getter falls back to an empty string when its key is unset. Each setter commits a single put
 * straight away.
 */
package com.mirolio.truemobilecaller.Pref;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferances {
    /**
     * These public fields hold key names, not values. Renaming one would lose access to the value
     * already stored under the old key.
     */
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String MainFlag = "MainFlag";
    public String DistFlag = "DistFlag";
    public String SubDistFlag = "SubDistFlag";
    /**
     * One editor is kept for the life of the instance and is reused by every setter.
     */
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences appSharedPref;
    public static final String USER_PREFS = "USER PREFS";


    public AppPreferances(Context context) {
        appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();
    }

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        // commit writes to disk synchronously on the calling thread. The boolean it returns is
        // ignored.
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();

    }

    public String getMainFlag() {
        return appSharedPref.getString(MainFlag, "");
    }

    public void setMainFlag(String _mainFlag) {
        prefEditor.putString(MainFlag, _mainFlag).commit();

    }
    public String getDistFlag() {
        return appSharedPref.getString(DistFlag, "");
    }

    public void setDistFlag(String _distFlag) {
        prefEditor.putString(DistFlag, _distFlag).commit();

    }

    public String getSubDistFlag() {
        return appSharedPref.getString(SubDistFlag, "");
    }

    public void setSubDistFlag(String _subDistFlag) {
        prefEditor.putString(SubDistFlag, _subDistFlag).commit();

    }
}
