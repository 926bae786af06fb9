// Stand-in for Minecraft's entity type.
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_6335> field_33456 = new class_1299<>();
}
