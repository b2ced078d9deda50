/*
 * Declares the configuration option keys for a target's name and its class, each identified by a
 * string id and value type.
 */
package camera.config;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.e_2;

public interface TargetConfig<T> extends e_2 {
	/**
	 * Option: camerax.core.target.name
	 */
	Config.a_2<String> TARGET_NAME =
			Config.a_2.a("camerax.core.target.name", String.class);

	/**
	 * Option: camerax.core.target.class
	 */
	Config.a_2<Class<?>> TARGET_CLASS =
			Config.a_2.a("camerax.core.target.class", Class.class);
}
