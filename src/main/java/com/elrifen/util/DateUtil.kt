package com.elrifen.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * 將 Unix Timestamp (秒) 轉換為本地日期字串；時間為 23:59 時只取到日期。
     * @param timestamp Unix Timestamp (秒)
     * @return 格式化的日期字串
     */
    fun translateAccountDateFormat(timestamp: Long): String {
        // 檢查 timestamp 是否為 "23:59"
        val date = Date(timestamp * 1000) // 將秒轉換為毫秒
        // Uses the device's default time zone and locale. Any second within 23:59 matches, since
        // only hours and minutes are compared.
        val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        val formattedTime = timeFormatter.format(date)

        return if (formattedTime == "23:59") {
            // 只顯示日期，不包含時間
            val dateOnlyFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateOnlyFormatter.format(date)
        } else {
            // 顯示完整日期時間 (小時與分鐘)
            val imageFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            imageFormat.format(date)
        }
    }
}
