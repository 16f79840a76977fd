package app.asf.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import b.b.k.p;
import b.b.k.q;

/**
 * PreferenceActivity that routes content views, menus, title and lifecycle calls through the
 * object from getDelegate().
 */
public abstract class DelegatingPreferenceActivity extends PreferenceActivity {

    public p delegate;

    public b.b.k.a_2 getSupportActionBar() {
        q appCompatDelegate = (q) getDelegate();
        appCompatDelegate.o();
        return appCompatDelegate.j_2;
    }

    @Override // android.app.Activity
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ((q) getDelegate()).i();
    }

    @Override // android.app.Activity
    public void onPostResume() {
        super.onPostResume();
        q appCompatDelegate = (q) getDelegate();
        appCompatDelegate.o();
        b.b.k.a_2 actionBar = appCompatDelegate.j_2;
        // j_2 can be null after o(), so the call on it is guarded.
        if (actionBar != null) {
            actionBar.e(true);
        }
    }

    /**
     * Created on first call and cached, so every override here works on the same instance.
     */
    public final p getDelegate() {
        if (this.delegate == null) {
            this.delegate = p.a(this, null);
        }
        return this.delegate;
    }

    @Override // android.app.Activity
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().a(view, layoutParams);
    }

    @Override // android.app.Activity
    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    @Override // android.app.Activity
    public void invalidateOptionsMenu() {
        getDelegate().d();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getDelegate().a(configuration);
    }

    /**
     * The delegate calls run before super.onCreate, while onStop and onDestroy call super first.
     */
    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        getDelegate().c();
        getDelegate().a(bundle);
        super.onCreate(bundle);
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        getDelegate().e();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is handled here; it acts like back and consumes the event.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
        getDelegate().f();
    }

    @Override // android.app.Activity
    public void onTitleChanged(CharSequence charSequence, int i) {
        super.onTitleChanged(charSequence, i);
        getDelegate().a(charSequence);
    }

    /**
     * The setContentView overloads go only to the delegate; the platform versions are never called
     * from here.
     */
    @Override // android.app.Activity
    public void setContentView(int i) {
        getDelegate().b(i);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().b(view, layoutParams);
    }
}
