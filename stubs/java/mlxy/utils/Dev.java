package mlxy.utils;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for mlxy.utils.Dev (bundled with JDAddressSelector), which no registry here serves: unit conversion. */
public class Dev {
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
