/*
 * Permission kinds the game can register; their order matters, because the ordinals become request
 * codes.
 */
package com.telteza.base;

public enum PermissionType {
	Photo,
	Camera,
	Notification
}
