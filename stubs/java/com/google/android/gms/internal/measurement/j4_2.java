// Stand-in for library helpers: j() is the SDK's preferences file, n() maps a font file (none here).
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public class j4_2 {
    public static SharedPreferences j(Context context) {
        return context.getSharedPreferences("google_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static MappedByteBuffer n(Context context, Uri uri) {
        return null;
    }
}
