// Stand-in for Material's TabLayout (short names as the callers use them): a scrolling row of tappable
// tab labels; tapping one selects it and tells the d_2 listener; h selects the tab of the pager's page.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    /** Tab selection listener: c selected, a unselected, b reselected. */
    public interface d_2 {
        void c(g_2 tab);

        void a(g_2 tab);

        void b(g_2 tab);
    }

    /** A tab; d is its position once added. */
    public static class g_2 {
        public int d = -1;
        final TextView label;

        g_2(Context context) {
            label = new TextView(context);
        }

        /** Sets the tab's text. */
        public g_2 a(CharSequence text) {
            label.setText(text);
            return this;
        }
    }

    /** Page listener for a ViewPager: selects the tab at the pager's new page. */
    public static class h implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public h(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (position < tabLayout.getTabCount()) {
                tabLayout.select(tabLayout.tabs.get(position));
            }
        }
    }

    private final List<g_2> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private d_2 listener;
    private g_2 selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /** Makes a new tab (not yet added). */
    public g_2 d() {
        return new g_2(getContext());
    }

    /** Adds the tab as a tappable label; the first one added is selected. */
    public void a(final g_2 tab) {
        tab.d = tabs.size();
        tabs.add(tab);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.label.setPadding(pad, pad, pad, pad);
        tab.label.setGravity(Gravity.CENTER);
        tab.label.setAlpha(0.6f);
        tab.label.setOnClickListener(v -> select(tab));
        strip.addView(tab.label);
        if (selected == null) {
            select(tab);
        }
    }

    /** Removes every tab; none is selected then. */
    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    private void select(g_2 tab) {
        g_2 old = selected;
        if (old == tab) {
            if (listener != null) {
                listener.b(tab);
            }
            return;
        }
        selected = tab;
        if (old != null) {
            old.label.setAlpha(0.6f);
        }
        tab.label.setAlpha(1f);
        if (listener != null) {
            if (old != null) {
                listener.a(old);
            }
            listener.c(tab);
        }
    }
}
