/*
 * Result of a permission check; Unregistered means the type was never passed to
 * registerPermission.
 */
package com.telteza.base;

public enum PermissionState {
	Unregistered,
	Granted,
	Denied
}
