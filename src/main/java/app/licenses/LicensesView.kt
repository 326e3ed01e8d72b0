package app.licenses

/**
 * The licences screen: a static page, so the presenter asks nothing of it.
 */
interface LicensesView
