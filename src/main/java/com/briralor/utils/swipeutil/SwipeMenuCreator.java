package com.briralor.utils.swipeutil;

/**
 * A interface for controller the ListView item's MenuItem.
 * 
 */
public interface SwipeMenuCreator {

	/**
	 * Fills the given menu; the interface doc says it controls a ListView item's menu items.
	 */
	void create(SwipeMenu menu);

}
