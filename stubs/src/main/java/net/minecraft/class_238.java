// Stand-in for Minecraft's axis-aligned box.
package net.minecraft;

public class class_238 {
	final class_243 min, max;

	class_238(class_243 min, class_243 max) {
		this.min = min;
		this.max = max;
	}

	public class_238(class_2338 position) {
		this(new class_243(position), new class_243(position.x + 1, position.y + 1, position.z + 1));
	}

	public class_238 method_1014(double amount) {
		return new class_238(new class_243(min.field_1352 - amount, min.field_1351 - amount, min.field_1350 - amount), new class_243(max.field_1352 + amount, max.field_1351 + amount, max.field_1350 + amount));
	}

	/**
	 * Upper bounds count as inside here; Minecraft's box treats them as outside.
	 */
	boolean contains(class_243 point) {
		return point.field_1352 >= min.field_1352 && point.field_1352 <= max.field_1352 && point.field_1351 >= min.field_1351 && point.field_1351 <= max.field_1351 && point.field_1350 >= min.field_1350 && point.field_1350 <= max.field_1350;
	}
}
