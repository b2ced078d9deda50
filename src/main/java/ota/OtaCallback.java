package ota;

/**
 * Receives the model-update events of OtaManager ("ota.ready" with the new model's parameters,
 * "ota.revert" when the built-in model is restored).
 */
public interface OtaCallback {
    void onEvent(String name, String message);
}
