// Stand-in for Minecraft's block position.
package net.minecraft;

public class class_2338 extends class_2382 {
	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public static class_2338 method_49637(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(x + dx, y + dy, z + dz);
	}

	public class_2338 method_10081(class_2382 offset) {
		return method_10069(offset.x, offset.y, offset.z);
	}

	public class_2338 method_35830(int scale) {
		return new class_2338(x * scale, y * scale, z * scale);
	}

	public class_2338 method_10093(class_2350 direction) {
		return method_10069(direction.x, direction.y, direction.z);
	}

	public class_2338 method_10070(class_2470 rotation) {
		return switch (rotation) {
			case field_11467 -> this;
			case field_11463 -> new class_2338(-z, y, x);
			case field_11464 -> new class_2338(-x, y, -z);
			case field_11465 -> new class_2338(z, y, -x);
		};
	}
}
