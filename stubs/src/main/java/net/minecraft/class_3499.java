// Stand-in for Minecraft's structure template: placing one prints it rather than drawing blocks.
package net.minecraft;

public record class_3499(class_2960 id, class_2382 method_15160) {
	public boolean method_15172(class_3218 world, class_2338 position, class_2338 pivot, class_3492 settings, class_5819 random, int flags) {
		System.out.println("Placed " + id + " at " + position + " rotated " + settings.rotation.method_15434());
		return true;
	}
}
