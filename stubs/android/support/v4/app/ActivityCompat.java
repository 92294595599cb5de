/*
 * Stand-in for the old support library's ActivityCompat, which ARouter (arouter-api 1.5.2, built
 * against the support library) calls to start every activity route. A phone build of this AndroidX
 * app rewrites those calls to androidx.core.app.ActivityCompat (jetifier); no such rewrite runs here,
 * and the support library itself is kept off the class path, so these two calls hand on to AndroidX.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.app.ActivityCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
