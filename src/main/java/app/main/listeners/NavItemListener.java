/*
 * One shared bottom-navigation reselect handler; registering it means reselecting a tab reaches
 * this no-op instead of the item selected listener, and a null item throws.
 */
package app.main.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemReselectedListener {

    public final static NavItemListener instance = new NavItemListener();

    // Reselecting the current tab does nothing.
    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {

        if( menuItem == null ) {

            Intrinsics.throwJavaNpe("it");
            throw null;
        }
    }
}
