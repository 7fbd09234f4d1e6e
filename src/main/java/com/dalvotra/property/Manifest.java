/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.dalvotra.property;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.dalvotra.property.permission.JPUSH_MESSAGE";
	}
}
