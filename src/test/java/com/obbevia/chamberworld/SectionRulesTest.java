package com.obbevia.chamberworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.obbevia.chamberworld.SectionGenerator.SectionConfiguration;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3300;
import net.minecraft.class_3485;
import net.minecraft.class_6335;

import org.junit.jupiter.api.Test;

/** The rules that generation rests on, in a stand-in world over the mod's own resources. */
class SectionRulesTest {
	static final class_2960 OVERWORLD = class_2960.method_60654("overworld");
	final class_3218 world = new class_3218(OVERWORLD, false, new class_3485(new class_3300(List.of(Path.of("src/main/resources")))));

	static StructureSection section(String id, Map<String, Map<class_2350, Integer>> cells, class_2470... rotations) {
		return new StructureSection(class_2960.method_60654(id), List.of(rotations), cells, 6);
	}

	void marker(class_2338 cell, String... tags) {
		class_6335 marker = new class_6335(class_1299.field_33456, world);
		marker.method_33574(new class_243(cell.method_35830(7)));
		List.of(tags).forEach(marker::method_5780);
		world.method_8649(marker);
	}

	int count(class_2338 cell, double grow, String tag) {
		return world.method_8390(class_6335.class, new class_238(cell.method_35830(7)).method_1014(grow), m -> m.method_5752().contains(tag)).size();
	}

	@Test
	void rotationTurnsKeysAndDoorsAndShiftsToZero() {
		// Counterclockwise, the position rotation maps (x, y, z) to (z, y, -x), so (1,0,0) becomes
		// (0,0,-1) and (0,0,0) stays. Shifting z by +1 gives keys 0,0,0 and 0,0,1, and doors turn
		// NORTH to WEST and EAST to NORTH.
		assertEquals(Map.of("0,0,1", Map.of(class_2350.WEST, 1), "0,0,0", Map.of(class_2350.NORTH, 2)), StructureSection.rotateOccupiedPositions(
			Map.of("0,0,0", Map.of(class_2350.NORTH, 1), "1,0,0", Map.of(class_2350.EAST, 2)), class_2470.field_11465));
	}

	@Test
	void placementChecksNeighboursAndLeavesDoorMarkersOnOpenOnes() {
		class_2338 cell = new class_2338(0, 9, 0), west = cell.method_10093(class_2350.WEST);
		StructureSection room = section("chamberworld:room", Map.of("0,0,0", Map.of(class_2350.WEST, 1)), class_2470.field_11467);
		marker(west, "chamberworld:chunk_generated");
		marker(cell, "chamberworld:door_status", "chamberworld:directions/east", "chamberworld:door_value/1");
		assertTrue(new SectionConfiguration(room, cell, class_2470.field_11467, 1).canBePlacedHere(world));
		// Clockwise, the room's west door turns north: WEST is index 3 in the rotation's order,
		// and adding ordinal 1 wraps to NORTH.
		assertFalse(new SectionConfiguration(room, cell, class_2470.field_11463, 1).canBePlacedHere(world), "door value differs");
		assertFalse(new SectionConfiguration(room, west, class_2470.field_11467, 1).canBePlacedHere(world), "cell generated");

		new SectionConfiguration(room, cell, class_2470.field_11467, 1).placeInWorld(world);
		// The 0.1 box around the corner reaches only markers placed exactly at this cell.
		assertEquals(1, count(cell, 0.1, "chamberworld:chunk_generated"));
		assertEquals(0, count(cell, 0.1, "chamberworld:door_status"));
		// Grown by 8, the box spans corner-8 to corner+9 on each axis and so takes in the six
		// neighbouring corners, 7 blocks away. Leaving out the generated west one gives 5.
		assertEquals(5, count(cell, 8, "chamberworld:door_status"), "none on the generated neighbour");
		// The room has no east door, so the east neighbour's door marker carries value 0.
		assertEquals(1, count(cell.method_10093(class_2350.EAST), 0.1, "chamberworld:door_value/0"));
	}

	@Test
	void sectionsOfTheDimensionSplitTheirWeight() {
		StructureSection hall = section("demo:hall", Map.of("0,0,0", Map.of(), "1,0,0", Map.of(), "2,0,0", Map.of()), class_2470.field_11467, class_2470.field_11464);
		// Clearing drops anything an earlier load put in the shared static map.
		StructureSection.ALL_STRUCTURE_SECTIONS.clear();
		StructureSection.ALL_STRUCTURE_SECTIONS.put(class_2960.method_60654("demo:minecraft_overworld/hall.json"), hall);
		StructureSection.ALL_STRUCTURE_SECTIONS.put(class_2960.method_60654("demo:minecraft_the_nether/hall.json"), section("demo:other", Map.of()));
		assertEquals(List.of(hall), List.copyOf(StructureSection.getAllStructureSectionsForDimension(OVERWORLD)));
		List<SectionConfiguration> configurations = SectionGenerator.getAllPossibleConfigurations(OVERWORLD, new class_2338(0, 9, 0));
		// Three cells times two rotations give six configurations, and splitting the weight 6 six
		// ways gives 1.0 each; the section keyed under minecraft_the_nether counts for neither.
		assertEquals(6, configurations.size());
		assertTrue(configurations.stream().allMatch(c -> c.weight() == 1.0));
	}

	@Test
	void missingTemplateNamesTheId() {
		// The exception's message is exactly the missing template's id.
		assertEquals("demo:missing", assertThrows(NoSuchElementException.class, () -> section("demo:missing", Map.of()).getStructureTemplate(world)).getMessage());
	}
}
