/*
 * Flow that wraps a source and maps each value through the mapper. Collecting it collects the
 * source through a MappingCollector, which applies the mapper before passing results downstream.
 */
package app.category;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
  public Flow source;
  public FlowChain mapper;

  public MappedFlow(Flow source, FlowChain mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  public Object collect(FlowCollector downstream, Continuation continuation) {
    // The same continuation is passed on, so suspension of the source suspends this collect call.
    Object result = source.collect(new MappingCollector(downstream, this), continuation);
    // Under the coroutine calling convention the suspension marker must be returned unchanged so
    // the caller resumes later; otherwise collection has finished and Unit is returned.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
