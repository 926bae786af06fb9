// Stand-in for Minecraft's structure placement settings.
package net.minecraft;

public class class_3492 {
	class_2470 rotation = class_2470.field_11467;

	public class_3492 method_15123(class_2470 rotation) {
		this.rotation = rotation;
		return this;
	}
}
