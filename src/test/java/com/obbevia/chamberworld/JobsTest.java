package com.obbevia.chamberworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the stand-in host, which applies the mixin and starts the mod as Fabric does. */
class JobsTest {
	@TempDir
	Path pack;
	String printed;

	/** Runs the host; returns the sections the mod loaded, and keeps what the run printed. */
	String start(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer straight away.
		System.setOut(new PrintStream(buffer, true));
		try {
			ClassLoader loader = Launcher.run(args);
			// The name is looked up in the run's loader, so the field read is the one the mod's
			// initializer filled. The map's toString is what the assertions search.
			return loader.loadClass(StructureSection.class.getName()).getField("ALL_STRUCTURE_SECTIONS").get(null).toString();
		} finally {
			// Restoring in finally gives standard output back even when the run throws, and
			// printed still gets whatever was written, for failure messages.
			System.setOut(out);
			printed = buffer.toString();
		}
	}

	void section(String name, String json) throws Exception {
		Path path = Files.createDirectories(pack.resolve("data/demo/structure_sections/minecraft_the_end")).resolve(name);
		// Single quotes in the test JSON become double quotes, so no value here may contain an
		// apostrophe.
		Files.writeString(path, json.replace('\'', '"'));
	}

	@Test
	void startLoadsTheShippedSection() throws Exception {
		assertTrue(start("minecraft:overworld", "0", "64", "0", "0").contains("chamberworld:minecraft_overworld/room.json=StructureSection"));
	}

	@Test
	void dataPackSectionsLoadAndBadOnesAreSkipped() throws Exception {
		section("hall.json", "{'structure_id': 'demo:hall', 'rotations': ['none', '180'], 'weight': 2, 'occupiedPositions': {'0,0,0': {'west': 3}, '1,0,0': {'east': 4}}}");
		section("bad.json", "{'structure_id': 'demo:hall', 'rotations': [], 'weight': 2, 'occupiedPositions': {'0,0': {}}}");
		section("broken.json", "{");
		String loaded = start("minecraft:the_end", "0", "64", "0", "0", pack.toString());
		// Rotations print as enum constant names because the rotation enum has no toString of its
		// own: 'none' and '180' decode to field_11467 and field_11464.
		assertTrue(loaded.contains("demo:minecraft_the_end/hall.json=StructureSection[structureID=demo:hall, rotations=[field_11467, field_11464]"), loaded);
		assertTrue(loaded.contains("WEST=3") && loaded.contains("EAST=4") && loaded.contains("weight=2.0"), loaded);
		// bad.json, with an empty rotation list and a two-part key, and broken.json, which is not
		// valid JSON, must both be absent while hall.json still loads.
		assertTrue(!loaded.contains("bad.json") && !loaded.contains("broken.json"), loaded);
	}

	@Test
	void playerTickPlacesAtMostEightCellsOnlyWithoutACeiling() throws Exception {
		// One player tick in the overworld at y 64.
		start("minecraft:overworld", "0", "64", "0", "1");
		assertEquals(8, printed.lines().filter(line -> line.startsWith("Placed chamberworld:room at")).count(), printed);
		assertTrue(printed.contains("chamberworld:chunk_generated markers: 8"), printed);
		start("minecraft:the_nether", "0", "64", "0", "3");
		assertTrue(printed.contains("chamberworld:chunk_generated markers: 0") && !printed.contains("Placed"), printed);
	}
}
