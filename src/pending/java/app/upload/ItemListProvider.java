/*
 * Supplies a new list on each get call, holding one default-constructed DefaultItem.
 */
package app.upload;

import java.util.ArrayList;
import java.util.List;

import item.DefaultItem;
import app.feed.card.ItemSource;

public class ItemListProvider implements ItemSource {

	@Override
	public Object get() {
		List<DefaultItem> list = new ArrayList();
		list.add(new DefaultItem());
		return list; 
	}
}
