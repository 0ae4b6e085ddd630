/*
 * Holds the splash skip container together with its countdown text view.
 */
package manager

import android.view.View
import android.widget.TextView

class SplashCountViews(
    val container: View,
    val countView: TextView
)
