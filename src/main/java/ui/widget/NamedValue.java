/*
 * Mutable holder pairing a key and a value with optional text fields; only key and value are set
 * by the constructor.
 */
package ui.widget;

/**
 * 一个具备命名的属性
 */
public class NamedValue {
	public String key;
	public String value;
	public String name;
	public String description;
	public String summary;
	public String subtitle;
	public String tag;
	public String caption;
	
	public int count;
	public NamedValue(String key, String value){
		this.key = key;
		this.value=value;
	}
}
