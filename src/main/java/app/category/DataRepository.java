/*
 * Data source contract: an observable flow, fetch and submit calls in suspend style taking a
 * Continuation, clearing, chain registration and response resolution.
 */
package app.category;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/** 数据仓库抽象。 */
public interface DataRepository {
  Flow observe();

  Object fetch(ClientDelegate target, Continuation continuation);

  Object submit(ResponseModel model, Continuation continuation);

  void clear();

  void register(FlowChain chain);

  ResponseModel resolve(ClientDelegate delegate);
}
