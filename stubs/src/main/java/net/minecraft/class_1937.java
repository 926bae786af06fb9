// Stand-in for Minecraft's world: holds its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
	final List<class_1297> entities = new ArrayList<>();
	private final class_2874 dimensionType;

	protected class_1937(class_2874 dimensionType) {
		this.dimensionType = dimensionType;
	}

	/**
	 * Always false here; Minecraft's world reports whether it is client-side.
	 */
	public boolean method_8608() {
		return false;
	}

	public class_2874 method_54719() {
		return dimensionType;
	}
}
