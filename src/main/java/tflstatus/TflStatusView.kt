package tflstatus

/**
 * The line-status screen that hosts the Now and This weekend pages; the presenter only tracks it.
 */
interface TflStatusView
