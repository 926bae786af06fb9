// Stand-in for Minecraft's block rotation.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;

public enum class_2470 implements class_3542 {
	field_11467("none"), field_11463("clockwise_90"), field_11464("180"), field_11465("counterclockwise_90");

	public static final Codec<class_2470> field_39313 = class_3542.method_28140(class_2470::values);
	private static final List<class_2350> CLOCKWISE = List.of(class_2350.NORTH, class_2350.EAST, class_2350.SOUTH, class_2350.WEST);
	private final String name;

	class_2470(String name) {
		this.name = name;
	}

	public class_2350 method_10503(class_2350 direction) {
		int index = CLOCKWISE.indexOf(direction);
		return index < 0 ? direction : CLOCKWISE.get((index + ordinal()) % 4);
	}

	@Override
	public String method_15434() {
		return name;
	}
}
