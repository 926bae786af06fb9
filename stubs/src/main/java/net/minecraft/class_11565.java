// Stand-in for a Minecraft interface that players implement.
package net.minecraft;

public interface class_11565 {
}
