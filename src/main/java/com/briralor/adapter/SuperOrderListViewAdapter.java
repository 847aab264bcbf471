/*
 * Declares an empty class with no members and no superclass beyond Object.
 */
package com.briralor.adapter;


public class SuperOrderListViewAdapter {

}
