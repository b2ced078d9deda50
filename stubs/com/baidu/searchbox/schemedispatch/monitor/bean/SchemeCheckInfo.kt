/* Stand-in for the scheme-dispatch monitor's bean (com.baidu.searchbox.schemedispatch), which no registry serves. */
package com.baidu.searchbox.schemedispatch.monitor.bean

/** One scheme the dispatcher checks: noAlert "1" opens it without asking, and title names it in the prompt. */
data class SchemeCheckInfo(val scheme: String, val noAlert: String, val title: String?)
