/*
 * Implements Fresco's RequestListener with every callback empty, so it can be supplied wherever
 * the image pipeline needs a listener without recording or reacting to any request or producer
 * event.
 */
package imagepipeline.listener;

import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

import javax.annotation.Nullable;

public class NoOpImageListener implements RequestListener {

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        // do nothing
    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
        // do nothing
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        // do nothing
    }

    /**
     * Returning false tells the pipeline this listener needs no extra map for the request. That is
     * why the extraMap parameters of the producer callbacks below are marked Nullable.
     */
    @Override
    public boolean requiresExtraMap(String requestId) {
        return false;
    }

    @Override
    public void onProducerFinishWithSuccess(
            String requestId,
            String producerName,
            @Nullable Map<String, String> extraMap) {
        // do nothing
    }

    @Override
    public void onProducerFinishWithFailure(
            String requestId,
            String producerName,
            Throwable throwable,
            @Nullable Map<String, String> extraMap) {
        // do nothing
    }

    @Override
    public void onProducerFinishWithCancellation(
            String requestId,
            String producerName,
            @Nullable Map<String, String> extraMap) {
        // do nothing
    }

    /**
     * The producer name and the successful flag are received but never stored, so nothing here
     * tracks which producer ended a request.
     */
    @Override
    public void onUltimateProducerReached(
            String requestId,
            String producerName,
            boolean successful) {
        // do nothing
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        // do nothing
    }

    @Override
    public void onProducerEvent(String requestId, String producerName, String producerEventName) {
        // do nothing
    }

    /**
     * Cancellation, like success and failure, keeps no state, so there is nothing to release once
     * a request ends.
     */
    @Override
    public void onRequestCancellation(String requestId) {
        // do nothing
    }
}
