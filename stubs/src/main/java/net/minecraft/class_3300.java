// Stand-in for Minecraft's resource manager over data pack folders, each holding data/<namespace>/...
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
	private final List<Path> packs;

	public class_3300(List<Path> packs) {
		this.packs = packs;
	}

	public Map<class_2960, class_3298> method_14488(String folder, Predicate<class_2960> filter) {
		Map<class_2960, class_3298> found = new HashMap<>();
		for (Path pack : packs) {
			Path data = pack.resolve("data");
			if (!Files.isDirectory(data)) continue;
			try (Stream<Path> files = Files.walk(data)) {
				files.filter(Files::isRegularFile).forEach(file -> {
					String relative = data.relativize(file).toString().replace('\\', '/');
					int slash = relative.indexOf('/');
					if (!relative.startsWith(folder + "/", slash + 1)) return;
					class_2960 id = class_2960.method_60655(relative.substring(0, slash), relative.substring(slash + 1));
					// Each resource here only opens its file, unlike Minecraft's, which also
					// records the pack it came from.
					if (filter.test(id)) found.put(id, () -> Files.newInputStream(file));
				});
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return found;
	}
}
