// Stand-in for Minecraft's structure template manager: reads data/<namespace>/structure/<path>.nbt once.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.ListBinaryTag;

public class class_3485 {
	private final class_3300 resources;
	private final Map<class_2960, Optional<class_3499>> loaded = new HashMap<>();

	public class_3485(class_3300 resources) {
		this.resources = resources;
	}

	public Optional<class_3499> method_15094(class_2960 id) {
		return loaded.computeIfAbsent(id, this::load);
	}

	private Optional<class_3499> load(class_2960 id) {
		class_2960 file = class_2960.method_60655(id.method_12836(), "structure/" + id.method_12832() + ".nbt");
		// Searches only the packs, whereas Minecraft also checks the world's generated structure
		// folder.
		class_3298 resource = resources.method_14488("structure", file::equals).get(file);
		if (resource == null) return Optional.empty();
		try (InputStream in = resource.method_14482()) {
			ListBinaryTag size = BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP).getList("size");
			// Reads only the size, whereas Minecraft also loads the blocks and entities.
			return Optional.of(new class_3499(id, new class_2382(size.getInt(0), size.getInt(1), size.getInt(2))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
