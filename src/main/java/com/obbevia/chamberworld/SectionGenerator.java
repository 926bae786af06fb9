/*
 * Fills the space around a position with structure sections on a grid of 7-block cells, and keeps
 * all of its shared state in tagged marker entities in the level. checkNear visits shuffled cells
 * around a position and passes each one to checkChunk, which calls generateAtPos when the cell has
 * no chunk_generated marker. generateAtPos lists every section, rotation and offset that would
 * cover the cell. It keeps those whose cells are free and whose doors match the door_status
 * markers left by neighbours, then picks one by weight. placeInWorld places the template, marks
 * its cells as generated and leaves door_status markers on free neighbouring cells for later
 * placements to match.
 */
package com.obbevia.chamberworld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5819;
import net.minecraft.class_6335;

public class SectionGenerator {
	public static void checkNear(class_3218 serverLevel, class_243 position) {
		// Cell coordinates are world coordinates divided by 7; wherever a cell is turned back into
		// a world position, the same factor 7 is passed to method_35830.
		class_2338 chunkPos = class_2338.method_49637(position.field_1352 / 7.0, position.field_1351 / 7.0, position.field_1350 / 7.0);
		class_2960 dimensionID = serverLevel.method_27983().method_29177();
		// The search reaches 8 cells in the overworld and 16 elsewhere; the loop stops at maxRange
		// - 1, so the overworld cube reaches 7 cells out.
		int maxRange = dimensionID.equals(class_2960.method_60655("minecraft", "overworld")) ? 8 : 16;
		// Counts cells that triggered generation in this call; the call stops at 8.
		int work = 0;
		for (int range = 1; range < maxRange; range++) {
			ArrayList<int[]> locations = new ArrayList<>();
			// Each range lists the whole cube, (2*range+1)^3 cells, such as 27 at range 1 and 125
			// at range 2, so inner cells are listed again; checkChunk returns false for cells
			// already marked, so repeats don't add to work.
			for (int dx = -range; dx <= range; dx++)
				for (int dy = -range; dy <= range; dy++)
					for (int dz = -range; dz <= range; dz++)
						locations.add(new int[] { dx, dy, dz });
			// Shuffle the list
			Collections.shuffle(locations, new Random()); // we want a different shuffle each time
			// Look through them
			for (int[] d : locations) {
				if (checkChunk(serverLevel, chunkPos.method_10069(d[0], d[1], d[2]))) work++;
				// A cell counts once generateAtPos ran for it, even if that call placed nothing.
				if (work >= 8) return;
			}
		}
	}
	public static boolean checkChunk(class_3218 serverLevel, class_2338 chunkPos) {
		// Only cell heights 3 through 19 inclusive can generate.
		if (chunkPos.method_10264() < 3) return false;
		if (chunkPos.method_10264() > 19) return false;
		class_2338 realChunkPos = chunkPos.method_35830(7);
		// Check if a section is generated here
		List<class_6335> markers = serverLevel.method_8390(class_6335.class, new class_238(realChunkPos).method_1014(0.1), v -> v.method_5752().contains("chamberworld:chunk_generated"));
		// The query box is the cell's corner position grown by 0.1, so only markers placed at that
		// corner are found.
		if (markers.size() == 0) {
			// We need to generate!
			generateAtPos(serverLevel, chunkPos);
			// True means generation was attempted, not that a section was placed.
			return true;
		} else {
			// We don't need to generate.
			return false;
		}
	}
	public record SectionConfiguration(StructureSection section, class_2338 chunkPos, class_2470 rotation, double weight) {
		public Map<String, Map<class_2350, Integer>> occupiedPositions() {
			return this.section().getPositionsWithRotation(this.rotation());
		}
		/**
		 * A configuration fits only if every cell it covers is unmarked and every door_status
		 * marker on those cells agrees with this rotation's door value on the matching face.
		 */
		public boolean canBePlacedHere(class_3218 level) {
			Map<String, Map<class_2350, Integer>> occupiedPositions = this.occupiedPositions();
			for (String loc : occupiedPositions.keySet()) {
				class_2338 checkChunkPos = new class_2338(
					Integer.valueOf(loc.split(",")[0]),
					Integer.valueOf(loc.split(",")[1]),
					Integer.valueOf(loc.split(",")[2])
				).method_10081(this.chunkPos());
				class_2338 checkActualPos = checkChunkPos.method_35830(7);

				// Check if this place is already occupied
				List<class_6335> existenceMarkers = level.method_8390(class_6335.class, new class_238(checkActualPos).method_1014(0.1), v -> v.method_5752().contains("chamberworld:chunk_generated"));
				if (existenceMarkers.size() > 0) return false;

				// Make sure the door values match the neighbouring sections
				List<class_6335> statusMarkers = level.method_8390(class_6335.class, new class_238(checkActualPos).method_1014(0.1), v -> v.method_5752().contains("chamberworld:door_status"));
				for (class_6335 marker : statusMarkers) {
					// We have a marker here! Get the direction of the door.
					class_2350 doorDirection = class_2350.method_10168(marker.method_5752().stream().filter(v -> v.startsWith("chamberworld:directions/")).findAny().get().split("/")[1]);
					int expectedDoorValue = Integer.valueOf(marker.method_5752().stream().filter(v -> v.startsWith("chamberworld:door_value/")).findAny().get().split("/")[1]);
					// Now, see if this rotation of the section places something here.
					int configPlacesDoorValue = occupiedPositions.get(loc).getOrDefault(doorDirection.method_10153(), 0);
					if (configPlacesDoorValue != expectedDoorValue) return false;
				}
			}
			// Yes, this can be placed here.
			return true;
		}
		/**
		 * Positions are derived the same way as in canBePlacedHere, so the markers written here
		 * are the ones that later checks query.
		 */
		public void placeInWorld(class_3218 level) {
			class_2338 realChunkPos = this.chunkPos().method_35830(7);
			// Generate the room
			class_3499 template = this.section.getStructureTemplate(level);
			class_3492 settings = new class_3492().method_15123(this.rotation());
			class_2382 size = template.method_15160();
			// Shift the origin so the rotated template still covers the same area
			class_2338 placePos = realChunkPos.method_10069(
				this.rotation() == class_2470.field_11463 ? size.method_10260() - 1 : this.rotation() == class_2470.field_11464 ? size.method_10263() - 1 : 0,
				0,
				this.rotation() == class_2470.field_11465 ? size.method_10263() - 1 : this.rotation() == class_2470.field_11464 ? size.method_10260() - 1 : 0
			);
			template.method_15172(level, placePos, placePos, settings, class_5819.method_43047(), 2);
			// Mark the chunks as generated
			Map<String, Map<class_2350, Integer>> occupiedPositions = this.occupiedPositions();
			// The first pass marks every cell of the section as generated before any door markers
			// are written.
			for (String loc : occupiedPositions.keySet()) {
				class_2338 locRealPos = new class_2338(
					Integer.valueOf(loc.split(",")[0]),
					Integer.valueOf(loc.split(",")[1]),
					Integer.valueOf(loc.split(",")[2])
				).method_35830(7).method_10081(realChunkPos);
				// Delete the existing "door status" marker at this point
				List<class_6335> statusMarkers = level.method_8390(class_6335.class, new class_238(locRealPos).method_1014(0.1), v -> v.method_5752().contains("chamberworld:door_status"));
				// Door markers on cells this section now fills are no longer needed, so they are
				// removed.
				statusMarkers.forEach(v -> v.method_31472());
				// Add the "chunk generated" marker
				class_6335 marker = new class_6335(class_1299.field_33456, level);
				marker.method_33574(new class_243(locRealPos));
				marker.method_5780("chamberworld:chunk_generated");
				level.method_8649(marker);
			}
			// This pass runs after all cells are marked, so faces between two cells of the same
			// section are skipped by the check below.
			for (String loc : occupiedPositions.keySet()) {
				class_2338 locChunkPos = new class_2338(
					Integer.valueOf(loc.split(",")[0]),
					Integer.valueOf(loc.split(",")[1]),
					Integer.valueOf(loc.split(",")[2])
				).method_10081(this.chunkPos());
				// Add "door status" markers around this section
				for (class_2350 d : class_2350.values()) {
					class_2338 chunkPosInDirection = locChunkPos.method_10093(d);
					class_2338 actualPosInDirection = chunkPosInDirection.method_35830(7);
					List<class_6335> existenceMarkers = level.method_8390(class_6335.class, new class_238(actualPosInDirection).method_1014(0.1), v -> v.method_5752().contains("chamberworld:chunk_generated"));
					// Already generated neighbours get no marker; a free neighbour can collect
					// markers from several sections, and canBePlacedHere checks them all.
					if (existenceMarkers.size() <= 0) {
						// Add the "door status" marker
						class_6335 marker = new class_6335(class_1299.field_33456, level);
						marker.method_33574(new class_243(actualPosInDirection));
						marker.method_5780("chamberworld:door_status");
						marker.method_5780("chamberworld:directions/" + d.method_15434());
						marker.method_5780("chamberworld:door_value/" + occupiedPositions.get(loc).getOrDefault(d, 0));
						level.method_8649(marker);
					}
				}
			}
		}
	}
	/**
	 * For each section, rotation and occupied cell, this adds a configuration anchored so that
	 * this cell lands on chunkPos, so every returned option covers the requested cell.
	 */
	public static ArrayList<SectionConfiguration> getAllPossibleConfigurations(class_2960 dimension, class_2338 chunkPos) {
		ArrayList<SectionConfiguration> configurations = new ArrayList<>();
		for (StructureSection section : StructureSection.getAllStructureSectionsForDimension(dimension)) {
			for (class_2470 rotation : section.rotations()) {
				SectionConfiguration rotatedConfig = new SectionConfiguration(section, chunkPos, rotation, 0);
				Map<String, Map<class_2350, Integer>> occupiedPositions = rotatedConfig.occupiedPositions();
				for (String loc : occupiedPositions.keySet()) {
					class_2338 keyPos = new class_2338(
						Integer.valueOf(loc.split(",")[0]),
						Integer.valueOf(loc.split(",")[1]),
						Integer.valueOf(loc.split(",")[2])
					);
					// Spreads the section's weight over all of its options; for example, weight 6
					// with 2 rotations and 3 cells gives 6 / (2*3) = 1 each, so the section's
					// options still total 6.
					double weight = section.weight() / (section.rotations().size() * occupiedPositions.size());
					// Subtracts the cell's offset from chunkPos, so that offset cell sits at
					// chunkPos.
					SectionConfiguration offsetConfig = new SectionConfiguration(section, chunkPos.method_10081(keyPos.method_35830(-1)), rotation, weight);
					configurations.add(offsetConfig);
				}
			}
		}
		return configurations;
	}
	public static SectionConfiguration getStructureSectionToGenerate(class_3218 serverLevel, class_2338 chunkPos) {
		// Returns null when no option fits, and generateAtPos handles that case.
		List<SectionConfiguration> allValidConfigurations = getAllPossibleConfigurations(serverLevel.method_27983().method_29177(), chunkPos).stream().filter(v -> v.canBePlacedHere(serverLevel)).toList();
		if (allValidConfigurations.size() == 0) return null;

		double totalWeight = allValidConfigurations.stream().mapToDouble(SectionConfiguration::weight).sum();
		// r is drawn from the range 0 to totalWeight.
		double r = serverLevel.method_8409().method_43058() * totalWeight;

		double cumulative = 0;
		for (SectionConfiguration config : allValidConfigurations) {
			cumulative += config.weight;
			// With weights 1, 2 and 3 and r = 2.5, the running sums are 1 and then 3, so the
			// second option is chosen.
			if (r <= cumulative) {
				return config;
			}
		}
		// Fallback (shouldn't happen if sum > 0)
		return allValidConfigurations.get(allValidConfigurations.size() - 1);
	}
	public static void generateAtPos(class_3218 serverLevel, class_2338 chunkPos) {
		SectionConfiguration selectedSection = getStructureSectionToGenerate(serverLevel, chunkPos);

		if (selectedSection != null) {
			// If nothing fits, there is a 5% chance the cell is marked as generated anyway; after
			// that checkChunk skips it, while otherwise it can be tried again on a later call.
			selectedSection.placeInWorld(serverLevel);
		} else if (Math.random() < 0.05) {
			// Mark the chunk as generated
			class_6335 marker = new class_6335(class_1299.field_33456, serverLevel);
			marker.method_33574(new class_243(chunkPos.method_35830(7)));
			marker.method_5780("chamberworld:chunk_generated");
			serverLevel.method_8649(marker);
		}
	}
}
