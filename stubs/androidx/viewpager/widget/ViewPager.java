// Stand-in for AndroidX's ViewPager: a FrameLayout holding one page view per position of its adapter
// (b.l.d.x) and showing only the current one; it tells its page listeners when the page changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.l.d.x;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** Told the new position when the current page changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private x adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces the pages with the adapter's. Once the pager has been laid out they are built at once,
     * as the real pager does; before that, on the main looper's next turn, after its first layout.
     */
    public void setAdapter(final x adapter) {
        this.adapter = adapter;
        current = 0;
        Runnable build = () -> {
            if (this.adapter != adapter) {
                return;
            }
            removeAllViews();
            for (int i = 0; i < adapter.a(); i++) {
                addView(adapter.a(i).attach(adapter.fragmentManager.activity, this));
            }
            showCurrent();
        };
        if (isLaidOut()) build.run(); else new Handler(Looper.getMainLooper()).post(build);
    }

    public void setCurrentItem(int item) {
        boolean changed = item != current;
        current = item;
        showCurrent();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
    }
}
