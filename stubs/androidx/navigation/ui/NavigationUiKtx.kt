// Stand-in (stubs/) for the navigation-ui-ktx extensions that the app calls: that artifact is not
// served. Each hands on to the served NavigationUI.
package androidx.navigation.ui

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)

fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) =
    NavigationUI.setupActionBarWithNavController(this, navController, configuration)

fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean =
    NavigationUI.navigateUp(this, appBarConfiguration)

fun MenuItem.onNavDestinationSelected(navController: NavController): Boolean =
    NavigationUI.onNavDestinationSelected(this, navController)
