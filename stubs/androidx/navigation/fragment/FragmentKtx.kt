// Stand-in (stubs/) for the navigation-fragment-ktx extension that the app calls: that artifact is
// not served. It hands on to the served NavHostFragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
