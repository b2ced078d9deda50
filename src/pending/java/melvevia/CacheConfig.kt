/*
 * Collects optional cache components through a builder and hands out the kernel creator, policy
 * service collector and processor collector, using defaults when one is missing. Callers create a
 * Builder, chain its setters, then call build; the resulting fields cannot be reassigned.
 */
package melvevia

import app.config3.ConfigProvider
import kernel.KernelCreator
import app.melvevia.DefaultPolicyServiceCollector
import app.melvevia.PolicyServiceCollector
import prefetch.PrefetchStatListener
import processor.DefaultProcessorCollector
import processor.ProcessorCollector

class CacheConfig private constructor(
    private val cacheSize:Int?,
    private val kernelCreator: KernelCreator?,
    private val policyServiceCollector: PolicyServiceCollector?,
    private val processorCollector: ProcessorCollector?,
    private val prefetchStatListener: PrefetchStatListener?,
    private val configProvider: ConfigProvider?
){
    /**
     * Only the processor collector and prefetch stat listener have setters; other fields stay null
     * unless passed to the constructor. As a data class, builders with equal fields compare equal.
     */
    data class Builder(
        private var cacheSize:Int?=null,
        private var kernelCreator: KernelCreator?=null,
        private var policyServiceCollector: PolicyServiceCollector?=null,
        private var processorCollector: ProcessorCollector?=null,
        private var prefetchStatListener: PrefetchStatListener?=null,
        private var configProvider: ConfigProvider?=null
    ){
        fun build():CacheConfig{
            return CacheConfig(
                cacheSize,kernelCreator, policyServiceCollector, processorCollector,prefetchStatListener,configProvider
            )
        }
        fun setProcessorCollector(
            collector: ProcessorCollector
        ) = apply{
            this.processorCollector = collector
        }
        fun setPrefetchStatListener(
            listener: PrefetchStatListener?
        ) = apply {
            this.prefetchStatListener = listener
        }
    }

    // Unset components fall back to their default implementations
    fun getKernelCreator() = kernelCreator ?: KernelCreator()
    /**
     * When none was set, a fresh default is constructed on every call, so repeated calls get
     * separate instances.
     */
    fun getPolicyServiceCollector() = policyServiceCollector ?: DefaultPolicyServiceCollector()
    fun getProcessorCollector() = processorCollector ?: DefaultProcessorCollector()
}
