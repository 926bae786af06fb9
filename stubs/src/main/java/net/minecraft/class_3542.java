// Stand-in for Minecraft's string-identifiable interface: enums written by name.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface class_3542 {
	String method_15434();

	static <E extends Enum<E> & class_3542> Codec<E> method_28140(Supplier<E[]> values) {
		return json -> {
			String name = Codec.STRING.decode(json);
			for (E value : values.get()) if (value.method_15434().equals(name)) return value;
			return Codec.fail("Unknown element name: " + name);
		};
	}
}
