// Stand-in for AndroidX's ContextCompat (short name b.i.f.a_2): a(context, id) is the colour.
package b.i.f;

import android.content.Context;

public class a_2 {

    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
