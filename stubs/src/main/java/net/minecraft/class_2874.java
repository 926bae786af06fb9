// Stand-in for Minecraft's dimension type.
package net.minecraft;

public record class_2874(boolean method_54754) {
}
