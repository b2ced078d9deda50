/*
 * A ColorFilterSource that ignores its input and returns whatever the public filter field
 * currently holds, which may be null.
 */
package ui.filter;

import android.graphics.ColorFilter;

import tint.ColorFilterSource;
import tint.FilterInput;

/**
 * 
 * 始终返回指定的filter.
 */
public class FixedFilterProvider implements ColorFilterSource {

	public ColorFilter filter;
	
	public FixedFilterProvider(ColorFilter filter){
		this.filter = filter;
	}
	
	@Override
	public ColorFilter filter(FilterInput input) {
		return filter;
	}

}
