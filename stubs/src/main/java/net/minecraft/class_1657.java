// Stand-in for Minecraft's player; its tick is the target of the mod's mixin.
package net.minecraft;

public class class_1657 extends class_11890 implements class_11565 {
	public class_1657(class_1937 world) {
		super(new class_1299<class_1657>(), world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
	}
}
