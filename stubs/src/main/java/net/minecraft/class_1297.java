// Stand-in for Minecraft's entity: a world, a position and a set of tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public abstract class class_1297 {
	private final class_1937 world;
	private final Set<String> tags = new HashSet<>();
	private class_243 position = new class_243(0, 0, 0);

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.world = world;
	}

	public class_1937 method_73183() {
		return world;
	}

	public class_243 method_73189() {
		return position;
	}

	public Set<String> method_5752() {
		return tags;
	}

	/**
	 * No cap here; Minecraft refuses new tags once an entity holds 1024.
	 */
	public boolean method_5780(String tag) {
		return tags.add(tag);
	}

	public void method_33574(class_243 position) {
		this.position = position;
	}

	public void method_31472() {
		world.entities.remove(this);
	}

	public void method_5773() {
	}
}
