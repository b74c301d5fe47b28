package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library: an error is a plain toast.
 */
public class Toasty {

    /**
     * This is a plain toast whatever withIcon is; Toasty styles it as an error and adds an icon
     * when withIcon is true.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
