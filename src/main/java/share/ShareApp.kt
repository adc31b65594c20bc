package share

/**
 * Apps a share can be sent to directly: label names the app, packageName targets the send intent.
 */
enum class ShareApp(val label: String, val packageName: String) {
    Line("LINE", "jp.naver.line.android"),
    Messenger("Messenger", "com.facebook.orca")
}
