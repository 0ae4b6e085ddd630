/*
 * Implementers supply only onUpgradeFinished; overriding onFinish replaces the forward and skips
 * it.
 */
package upgrade

/**
 * Told when an upgrade check ends without installing (no update, cancelled, or failed).
 * AppUpgradeChecker calls onFinish(), which forwards to onUpgradeFinished().
 */
interface AppUpgradeCallback {
    fun onUpgradeFinished()

    fun onFinish() {
        onUpgradeFinished()
    }
}
