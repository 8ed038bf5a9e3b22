package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for StartApp's banner (an ad service, not rebuilt): an empty view that holds the slot.
 */
public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }
}
