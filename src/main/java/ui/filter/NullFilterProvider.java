/*
 * A ColorFilterSource whose filter method ignores the input and always returns null.
 */
package ui.filter;

import android.graphics.ColorFilter;

import tint.ColorFilterSource;
import tint.FilterInput;

/**
 * 
 * 不做处理，始终返回null。
 */
public class NullFilterProvider implements ColorFilterSource {

	@Override
	public ColorFilter filter(FilterInput input) {
		return null;
	}

}
