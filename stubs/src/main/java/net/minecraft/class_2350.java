// Stand-in for Minecraft's direction.
package net.minecraft;

import com.mojang.serialization.Codec;

public enum class_2350 implements class_3542 {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	public static final Codec<class_2350> field_29502 = class_3542.method_28140(class_2350::values);
	final int x, y, z;

	class_2350(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static class_2350 method_10168(String name) {
		for (class_2350 direction : values()) if (direction.method_15434().equals(name)) return direction;
		return null;
	}

	public class_2350 method_10153() {
		return values()[ordinal() ^ 1];
	}

	@Override
	public String method_15434() {
		return name().toLowerCase();
	}
}
