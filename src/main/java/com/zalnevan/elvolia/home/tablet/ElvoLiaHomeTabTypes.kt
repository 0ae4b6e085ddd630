/*
 * A fixed set of bottom tabs. eventName is declared nullable, but every constant here supplies a
 * name.
 */
package com.zalnevan.elvolia.home.tablet

/**
 * The four bottom tabs. eventName is the analytics event sent when the user switches to the tab.
 */
enum class ElvoLiaHomeTabTypes(val eventName: String?) {
    TAB_TYPE_HOME("tab_home_click"),
    TAB_TYPE_FILE("tab_file_click"),
    TAB_TYPE_MODEL("tab_model_click"),
    TAB_TYPE_MINE("tab_mine_click")
}
