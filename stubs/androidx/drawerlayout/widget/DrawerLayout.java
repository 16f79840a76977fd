// Stand-in for AndroidX's DrawerLayout: a FrameLayout whose child with layout_gravity "start" is
// the drawer, drawn over the content and hidden (GONE) while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    private View drawer;
    private final List<b.b.k.c_2> toggles = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
            if ((gravity & Gravity.START) == Gravity.START) {
                drawer = child;
            }
        }
        if (drawer != null) {
            drawer.setVisibility(GONE);
            drawer.setClickable(true);
            drawer.bringToFront();
        }
    }

    /** Whether the drawer is open. */
    public boolean e(int gravity) {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Closes the drawer. */
    public void a(int gravity) {
        show(false);
    }

    public void openDrawer(int gravity) {
        show(true);
    }

    /** Adds a toggle, told of every open and close. */
    public void a(b.b.k.c_2 toggle) {
        toggles.add(toggle);
    }

    private void show(boolean open) {
        if (drawer == null) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (b.b.k.c_2 toggle : toggles) {
            toggle.a(open ? 1.0F : 0.0F);
        }
    }
}
