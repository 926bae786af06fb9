// Stand-in for Minecraft's server world.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
	private final class_5321 key;
	private final class_3485 templates;
	private final class_5819 random = class_5819.method_43047();

	public class_3218(class_2960 dimension, boolean hasCeiling, class_3485 templates) {
		super(new class_2874(hasCeiling));
		this.key = new class_5321(dimension);
		this.templates = templates;
	}

	public class_5321 method_27983() {
		return key;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<T> filter) {
		// Matches on the entity's position, bounds included; Minecraft matches entities whose
		// bounding boxes intersect the box.
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.method_73189()) && filter.test(e)).toList();
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public class_5819 method_8409() {
		return random;
	}

	public class_3485 method_14183() {
		return templates;
	}
}
