// Stand-in for Minecraft's resource type.
package net.minecraft;

public enum class_3264 {
	field_14190
}
