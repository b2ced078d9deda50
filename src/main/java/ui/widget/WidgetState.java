/*
 * Mutable bag of a widget's flags, bounds and labels; bounds starts as an empty Rect rather than
 * null.
 */
package ui.widget;

import android.graphics.Rect;

public class WidgetState {

	public boolean focused;
	public Rect bounds = new Rect();
	public boolean visible;
	public boolean expanded;
	public boolean selected;
	public boolean pressed = false;
	
	public String label;
	public String title;
	public NamedValue owner;
}
