package ota;

/**
 * The speech engine's side of a model update, handed to OtaManager.init (OtaEngine implements it).
 */
public interface OtaEngineHelper {
}
