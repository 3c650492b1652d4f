/*
 * Listens to navigation changes and hides the given bottom navigation bar on four destinations,
 * showing it on every other one; the controller and destination must be non-null, and extras are
 * ignored.
 */
package app.main.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galbevio.vbparkfinder.R;

import kotlin.jvm.internal.Intrinsics;

public final class NavVisibilityListener implements NavController.OnDestinationChangedListener {

    public final BottomNavigationView navView;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle extras) {
        if(controller == null) {
            Intrinsics.throwJavaNpe("<anonymous parameter 0>");
            throw null;
        } else if(destination == null) {
            Intrinsics.throwJavaNpe("destination");
            throw null;
        } else {

            // The bottom navigation is hidden on these destinations
            switch (destination.getId()) {

                // Switch labels need constant ids, so these R.id fields must stay compile-time
                // constants, which holds in an application module but not in a library module.
                case R.id.amenityList_dest:
                case R.id.eventDetail_dest:
                case R.id.parkDetail_dest:
                case R.id.settings_dest:
                    navView.setVisibility(View.GONE);
                    break;
                default:
                    // The bar must be shown again here because leaving a hidden destination does
                    // not restore it.
                    navView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The bar is stored without a null check, so a null bar fails only at the first destination
     * change.
     */
    public NavVisibilityListener(BottomNavigationView navView) {
        this.navView = navView;
    }
}
