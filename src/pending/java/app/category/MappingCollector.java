/*
 * Collector used by MappedFlow: it casts each upstream value to ResponseModel, maps it with the
 * owner's mapper and emits any non-null result to the wrapped collector. Null results end that
 * emission with Unit and nothing is sent downstream.
 */
package app.category;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MappingCollector implements FlowCollector {
  public FlowCollector downstream;
  public MappedFlow owner;

  public MappingCollector(FlowCollector downstream, MappedFlow owner) {
    this.downstream = downstream;
    this.owner = owner;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    FlowCollector collector = downstream;
    // A value that is not a ResponseModel throws ClassCastException here.
    ResponseModel model = (ResponseModel) value;
    Object mapped = owner.mapper.transform.invoke(model);
    Unit unit;
    // A null mapping result is not passed downstream.
    if (mapped == null) {
      if (mapped == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
        return mapped;
      }
      unit = Unit.INSTANCE;
    } else {
      // Emitting downstream can suspend; the suspension marker is returned unchanged so the caller
      // waits for it.
      Object result = collector.emit(mapped, continuation);
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
        return result;
      }
      unit = Unit.INSTANCE;
    }
    return unit;
  }
}
