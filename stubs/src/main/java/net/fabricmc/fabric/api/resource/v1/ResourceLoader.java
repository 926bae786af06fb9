// Stand-in for Fabric API's resource loader: keeps the reloaders registered for each resource type.
package net.fabricmc.fabric.api.resource.v1;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3302;

public final class ResourceLoader {
	private static final Map<class_3264, ResourceLoader> LOADERS = new EnumMap<>(class_3264.class);
	public final Map<class_2960, class_3302> reloaders = new LinkedHashMap<>();

	public static ResourceLoader get(class_3264 type) {
		return LOADERS.computeIfAbsent(type, t -> new ResourceLoader());
	}

	public void registerReloader(class_2960 id, class_3302 reloader) {
		reloaders.put(id, reloader);
	}
}
