package app.event

import app.analytics.StatisticTracker

/**
 * The UI event entry points live on [StatisticTracker] (one tracker for the app).
 */
typealias AnalyticsTracker = StatisticTracker
