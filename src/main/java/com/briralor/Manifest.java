/*
 * Exposes one custom permission name as a string constant in a nested class.
 */
package com.briralor;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.briralor.permission.JPUSH_MESSAGE";
	}
}
