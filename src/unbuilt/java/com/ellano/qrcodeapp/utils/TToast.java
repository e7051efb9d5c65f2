package com.ellano.qrcodeapp.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * One shared Toast is reused so a new message replaces the text instead of queueing.
 */
public final class TToast {
    private static Toast sToast;

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            toast.setText(String.valueOf(message));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + message);
        }
    }

    private static Toast getToast(Context context) {
        // A null context, or a toast already made, reuses the last toast. With a null context and
        // none made yet, the message is only logged.
        if (context == null || sToast != null) return sToast;
        // The application context keeps the static Toast from holding an Activity.
        sToast = Toast.makeText(context.getApplicationContext(), "",
                Toast.LENGTH_SHORT);
        return sToast;
    }

    public static void reset() {
        sToast = null;
    }
}
