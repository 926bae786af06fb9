// Stand-in for Minecraft's dedicated server. Arguments: dimension, x, y, z, ticks, then data pack folders.
package net.minecraft;

import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;

public class StandInServer implements Consumer<String[]> {
	@Override
	public void accept(String[] args) {
		List<Path> packs = new ArrayList<>(List.of(Path.of(URI.create(getClass().getResource("/fabric.mod.json").toString())).getParent()));
		for (int i = 5; i < args.length; i++) packs.add(Path.of(args[i]));
		class_3300 resources = new class_3300(packs);
		for (class_3302 reloader : ResourceLoader.get(class_3264.field_14190).reloaders.values()) {
			// Each reloader runs to completion in turn on the calling thread. Minecraft runs
			// reloaders together, with their preparation on worker threads.
			reloader.method_25931(() -> resources, Runnable::run, CompletableFuture::completedFuture, Runnable::run).join();
		}
		class_2960 dimension = class_2960.method_60654(args[0]);
		class_3218 world = new class_3218(dimension, dimension.equals(class_2960.method_60654("the_nether")), new class_3485(resources));
		class_1657 player = new class_1657(world);
		player.method_33574(new class_243(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3])));
		world.method_8649(player);
		for (int tick = Integer.parseInt(args[4]); tick > 0; tick--) player.method_5773();
		for (String tag : List.of("chamberworld:chunk_generated", "chamberworld:door_status")) {
			System.out.println(tag + " markers: " + world.entities.stream().filter(e -> e.method_5752().contains(tag)).count());
		}
	}
}
