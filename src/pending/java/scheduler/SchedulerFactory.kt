/*
 * Lambda that builds an AdvanceApsarasScheduler only when advance is enabled and
 * ApsarasInitializer.a returns true for the host context. Otherwise it builds a NaResponseBody.
 */
package scheduler

import com.baidu.apsaras.scheduler.internal.AdvanceApsarasScheduler
import com.baidu.apsaras.scheduler.internal.ApsarasInitializer

/**
 * Because && short-circuits, ApsarasInitializer.a is never called when advance is disabled.
 */
internal val SchedulerFactory = { if (ElrilioHost.isAdvanceEnabled() && ApsarasInitializer.a(ElrilioHost.getContext())) AdvanceApsarasScheduler() else NaResponseBody() }
