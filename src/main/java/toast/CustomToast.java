/*
 * Non-instantiable helper; makeText only builds the toast, so callers still call show().
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/** Makes the app's toasts; the duration is given in milliseconds and mapped to Toast's two lengths. */
public final class CustomToast {

    private CustomToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int durationMillis) {
        // Anything above 2000 picks the long length: 2000 gives short, 2001 gives long, and
        // negative values give short.
        int length = durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return Toast.makeText(context, text, length);
    }
}
