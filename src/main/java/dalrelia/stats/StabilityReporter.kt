/*
 * Turns one speech result into a network stability report with a single trace and uploads it as
 * JSON under fixed tts and record categories.
 */
package dalrelia.stats

import com.baidu.newapp.kmm.interceptor.entities.NetworkStabilityCoreResultEnum
import app.calmedor.NetworkStabilityReport
import app.calmedor.NetworkTrace
import rc.StabilityUploader

object StabilityReporter {
    // speech稳定性指标埋点
    @JvmStatic
    fun reportResult(
        type: String,
        source: String? = "",
        value: String,
        result: String,
        errNo: String? = "",
        errMsg: String? = "",
        coreConsumePerform: Long) {
        // Null error fields become empty strings, and the first four trace fields are always
        // empty.
        val networkTrace = NetworkTrace(
            "",
            "",
            "",
            "",
            errNo ?: "",
            errMsg ?: "",
            coreConsumePerform
        )
        val networkStabilityReport = NetworkStabilityReport()
        // Only "0" and "1" map to failure and success; "2" and any other string, such as "3",
        // count as cancel.
        val nscre = when(result) {
            "0" -> NetworkStabilityCoreResultEnum.FAIL
            "1" -> NetworkStabilityCoreResultEnum.SUCCESS
            "2" -> NetworkStabilityCoreResultEnum.CANCEL
            else -> NetworkStabilityCoreResultEnum.CANCEL
        }
        networkStabilityReport.result = nscre
        networkStabilityReport.traces = listOf(networkTrace)
        StabilityUploader.upload("tts","record",source ?: "",type,value,networkStabilityReport.toJson())
    }
}
